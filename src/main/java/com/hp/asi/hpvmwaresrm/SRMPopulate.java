package com.hp.asi.hpvmwaresrm;

import com.hp.asi.core.api.populate.Populatable;
import com.hp.asi.core.api.populate.Populate;

import java.util.List;

/**
 * The population service of the SRA: pre-populates each populatable in turn.
 */
public final class SRMPopulate implements Populate
{
	
	private static final SRMPopulate INSTANCE = new SRMPopulate();
	
	/**
	 * Get the population service.
	 */
	public static SRMPopulate getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Pre-populate each of the populatable objects in turn.
	 */
	public void prepopulate(final List<Populatable> populatables)
	{
		for (final Populatable populatable : populatables)
		{
			populatable.prepopulate();
		}
	}
	
}
