/*
 * Boots the container once with no settings and checks the default start. It looks for the start
 * and finish messages, one uncached EVA factory, and the configuration and invocation factories
 * each in an RMI registry of its own. It also checks that pre-population runs in the background.
 */
package com.hp.asi.hpvmwaresrm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.impl.array.nocache.NoCachedArrayFactoryImpl;
import com.hp.asi.core.impl.invocation.InvocationFactoryImpl;
import com.hp.asi.core.impl.operational.FactoryAccess;

import java.rmi.registry.LocateRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The default start, with no settings.
 */
public class StartupTest
{
	
	private static final FactoryAccess FACTORY_ACCESS = FactoryAccess.getInstance();
	
	@BeforeClass
	public static void start()
	{
		Boot.container();
	}
	
	@Test
	public void startsOnceTheRepositoryAnswers() throws Exception
	{
		final String printed = Boot.printed();
		assertTrue(printed.contains("Manager version 1.0.0 starting..."));
		assertTrue(printed.contains("J2EE services have started"));
		// "0 minutes" expects the whole start to finish within one minute.
		assertTrue(printed.contains("Manager version 1.0.0 started in 0 minutes "));
	}
	
	@Test
	public void registersTheUncachedEvaFactory() throws Exception
	{
		assertEquals(1, FACTORY_ACCESS.getArrayFactories().size());
		assertTrue(FACTORY_ACCESS.getArrayFactories().get(0) instanceof NoCachedArrayFactoryImpl);
		assertTrue(Boot.printed().contains("Factory: [EVA]"));
	}
	
	@Test
	public void servesTheConfigurationFactoryOn1099() throws Exception
	{
		assertNotNull(FACTORY_ACCESS.getConfigurationFactory());
		// Each server creates a registry of its own, so the registry on 1099 lists only the name
		// that ConfigurationRMIServer binds.
		assertArrayEquals(new String[] {"ConfigurationFactory"}, LocateRegistry.getRegistry(1099).list());
	}
	
	@Test
	public void servesTheInvocationFactoryOn1100() throws Exception
	{
		// InvocationRMIServer exports whatever FactoryAccess holds, so the singleton has to be
		// registered before that server starts.
		assertSame(InvocationFactoryImpl.getInstance(), FACTORY_ACCESS.getInvocationFactory());
		assertArrayEquals(new String[] {"InvocationFactory"}, LocateRegistry.getRegistry(1100).list());
	}
	
	@Test
	public void prepopulatesInTheBackground() throws Exception
	{
		// Boot.printed first joins the asynchronous startup threads, so the completion message has
		// already been printed when the output is read.
		assertTrue(Boot.printed().contains("Cache prepopulation completed in 0 minutes "));
		assertNotNull(FACTORY_ACCESS.getPopulateHelper());
	}
	
}
