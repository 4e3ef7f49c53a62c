package com.hp.asi.core.api.array;

import java.util.List;

/**
 * Factory for the storage arrays of one or more array types.
 */
public interface ArrayFactory
{
	
	/**
	 * Get the array types that this factory supports.
	 */
	List<String> getSupportedArrayTypes();
	
}
