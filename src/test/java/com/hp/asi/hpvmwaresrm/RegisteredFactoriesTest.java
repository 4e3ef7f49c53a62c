/*
 * Registers factories on FactoryAccess before the container boots. It checks that Startup keeps
 * them, retries a repository that first throws PersistenceNotInitializedException, and stops with
 * IllegalStateException when its thread is interrupted while it waits. Test methods run in name
 * order, so the boot test runs before the interrupt test.
 */
package com.hp.asi.hpvmwaresrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.repository.PersistenceNotInitializedException;
import com.hp.asi.core.api.repository.RepositoryFactory;
import com.hp.asi.core.impl.operational.FactoryAccess;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Factories registered before Startup runs, among them a repository that is not ready at first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RegisteredFactoriesTest
{
	
	@Test
	public void keepsThemAndRetriesTheRepository() throws Exception
	{
		final AtomicInteger calls = new AtomicInteger();
		final FactoryAccess factoryAccess = FactoryAccess.getInstance();
		factoryAccess.registerFactory(new RepositoryFactory()
		{
			public Long getMostRecentDuration() throws PersistenceNotInitializedException
			{
				// The first call throws and the second answers null, so two calls in all means
				// exactly one retry.
				if (calls.incrementAndGet() == 1)
				{
					throw new PersistenceNotInitializedException("not yet", null);
				}
				return null;
			}
		});
		final ArrayFactory arrayFactory = new ArrayFactory()
		{
			public List<String> getSupportedArrayTypes()
			{
				return Arrays.asList("TEST");
			}
		};
		factoryAccess.registerFactory(arrayFactory);
		Boot.container();
		assertEquals(2, calls.get());
		// The registry is expected to hold just the factory registered here.
		assertEquals(Arrays.asList(arrayFactory), factoryAccess.getArrayFactories());
		assertTrue(Boot.printed().contains("J2EE services have not yet started..."));
	}
	
	@Test(timeout = 10000)
	public void stopsWaitingWhenInterrupted()
	{
		FactoryAccess.getInstance().registerFactory(new RepositoryFactory()
		{
			public Long getMostRecentDuration() throws PersistenceNotInitializedException
			{
				throw new PersistenceNotInitializedException("not yet", null);
			}
		});
		// The interrupt is set before construction, so Startup's wait on a repository that always
		// throws is expected to end in IllegalStateException. Thread.interrupted then checks that
		// the flag was restored and clears it.
		Thread.currentThread().interrupt();
		try
		{
			new Startup();
			fail();
		}
		catch (IllegalStateException e)
		{
			assertTrue(Thread.interrupted());
		}
	}
	
}
