package com.hp.asi.array.evaemdo;

import com.hp.asi.core.api.array.ArrayFactory;

import java.util.Collections;
import java.util.List;

/**
 * Array factory for EVA arrays.
 */
public final class EVAArrayFactoryImpl implements ArrayFactory
{
	
	private static final EVAArrayFactoryImpl INSTANCE = new EVAArrayFactoryImpl();
	
	/**
	 * Get the EVA array factory.
	 */
	public static EVAArrayFactoryImpl getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Get the array types that this factory supports: EVA.
	 */
	public List<String> getSupportedArrayTypes()
	{
		return Collections.singletonList("EVA");
	}
	
}
