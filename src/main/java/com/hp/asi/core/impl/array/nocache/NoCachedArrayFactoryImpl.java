package com.hp.asi.core.impl.array.nocache;

import com.hp.asi.core.api.array.ArrayFactory;

import java.util.List;

/**
 * Array factory that hands each call to the factory it wraps, without caching.
 */
public class NoCachedArrayFactoryImpl implements ArrayFactory
{
	
	private final ArrayFactory arrayFactory;
	
	/**
	 * Constructor for NoCachedArrayFactoryImpl.
	 */
	public NoCachedArrayFactoryImpl(final ArrayFactory arrayFactory)
	{
		this.arrayFactory = arrayFactory;
	}
	
	/**
	 * Get the array types that the wrapped factory supports.
	 */
	public List<String> getSupportedArrayTypes()
	{
		return arrayFactory.getSupportedArrayTypes();
	}
	
}
