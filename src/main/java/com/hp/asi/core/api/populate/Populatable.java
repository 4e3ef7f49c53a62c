package com.hp.asi.core.api.populate;

/**
 * Something that can fill its cache ahead of use.
 */
public interface Populatable
{
	
	/**
	 * Fill the cache ahead of use.
	 */
	void prepopulate();
	
}
