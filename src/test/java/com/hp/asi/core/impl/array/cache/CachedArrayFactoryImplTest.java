/*
 * Checks that CachedArrayFactoryImpl asks the factory it wraps only once: prepopulate makes that
 * one call, and later getSupportedArrayTypes calls answer the kept list without asking again.
 */
package com.hp.asi.core.impl.array.cache;

import static org.junit.Assert.assertEquals;

import com.hp.asi.core.api.array.ArrayFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The cache asks the wrapped factory once, and pre-population is that one time.
 */
public class CachedArrayFactoryImplTest
{
	
	private int calls;
	
	@Test
	public void asksTheWrappedFactoryOnceWhenPrepopulated()
	{
		final CachedArrayFactoryImpl cache = new CachedArrayFactoryImpl(new ArrayFactory()
		{
			public List<String> getSupportedArrayTypes()
			{
				calls++;
				return Arrays.asList("EVA");
			}
		});
		cache.prepopulate();
		assertEquals(1, calls);
		assertEquals(Arrays.asList("EVA"), cache.getSupportedArrayTypes());
		assertEquals(Arrays.asList("EVA"), cache.getSupportedArrayTypes());
		// The count is still 1 after two reads, so both reads came from the cached list.
		assertEquals(1, calls);
	}
	
}
