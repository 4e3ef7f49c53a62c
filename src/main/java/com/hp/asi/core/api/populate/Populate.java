package com.hp.asi.core.api.populate;

import java.util.List;

/**
 * Population service that pre-populates a list of populatable objects.
 */
public interface Populate
{
	
	/**
	 * Pre-populate each of the populatable objects.
	 */
	void prepopulate(List<Populatable> populatables);
	
}
