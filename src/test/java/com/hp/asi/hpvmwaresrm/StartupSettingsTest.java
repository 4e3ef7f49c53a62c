/*
 * Boots the container once with three settings on and checks what each one turns on: printing the
 * system environment, a running EnvironmentLoggingThread, and a CachedArrayFactoryImpl around the
 * EVA factory.
 */
package com.hp.asi.hpvmwaresrm;

import static org.junit.Assert.assertTrue;

import com.hp.asi.core.impl.array.cache.CachedArrayFactoryImpl;
import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.core.util.EnvironmentLoggingThread;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A start with argument and environment logging and cached array factories.
 */
public class StartupSettingsTest
{
	
	@BeforeClass
	public static void start()
	{
		// getProperty reads system properties before the properties file, so setting them here
		// before the boot makes them take effect.
		System.setProperty("LogArguments", "true");
		System.setProperty("EnvironmentLogging.Enable", "true");
		System.setProperty("Initialization.CacheArrayFactories", "true");
		Boot.container();
	}
	
	@Test
	public void printsTheEnvironments() throws Exception
	{
		final String printed = Boot.printed();
		assertTrue(printed.contains("System Environment:"));
		assertTrue(printed.contains("  java.version=" + System.getProperty("java.version")));
	}
	
	@Test
	public void startsTheEnvironmentLoggingThread()
	{
		boolean running = false;
		for (final Thread thread : Thread.getAllStackTraces().keySet())
		{
			// Any live thread of that class makes the test pass.
			running |= thread instanceof EnvironmentLoggingThread;
		}
		assertTrue(running);
	}
	
	@Test
	public void registersTheCachedEvaFactory() throws Exception
	{
		assertTrue(FactoryAccess.getInstance().getArrayFactories().get(0) instanceof CachedArrayFactoryImpl);
		assertTrue(Boot.printed().contains("Factory: [EVA]"));
	}
	
}
