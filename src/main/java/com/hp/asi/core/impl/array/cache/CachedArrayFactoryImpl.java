package com.hp.asi.core.impl.array.cache;

import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.populate.Populatable;

import java.util.List;

/**
 * Array factory that keeps the wrapped factory's answers after the first call.
 */
public class CachedArrayFactoryImpl implements ArrayFactory, Populatable
{
	
	private final ArrayFactory arrayFactory;
	private List<String> supportedArrayTypes;
	
	/**
	 * Constructor for CachedArrayFactoryImpl.
	 */
	public CachedArrayFactoryImpl(final ArrayFactory arrayFactory)
	{
		this.arrayFactory = arrayFactory;
	}
	
	/**
	 * Get the array types that the wrapped factory supports, asking it on the first call only.
	 */
	public synchronized List<String> getSupportedArrayTypes()
	{
		if (supportedArrayTypes == null)
		{
			supportedArrayTypes = arrayFactory.getSupportedArrayTypes();
		}
		return supportedArrayTypes;
	}
	
	/**
	 * Fill the cache ahead of use.
	 */
	public void prepopulate()
	{
		getSupportedArrayTypes();
	}
	
}
