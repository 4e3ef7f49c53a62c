/*
 * Boots the container with Initialization.ArrayFactories naming four classes, separated by
 * semicolons, of which only one is an array factory. It checks that only that factory is
 * registered and that each other name logs one SEVERE record.
 */
package com.hp.asi.hpvmwaresrm;

import static org.junit.Assert.assertEquals;

import com.hp.asi.array.evaemdo.EVAArrayFactoryImpl;
import com.hp.asi.core.impl.operational.FactoryAccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

/**
 * Array factories named in Initialization.ArrayFactories, bad entries among them.
 */
public class ConfiguredArrayFactoriesTest
{
	
	@Test
	public void loadsTheGoodNamesAndLogsEachBadOne()
	{
		System.setProperty("Initialization.ArrayFactories",
			"no.such.Factory;java.lang.Object;com.hp.asi.array.evaemdo.EVAArrayFactoryImpl;java.util.Calendar");
		Boot.container();
		// The EVA singleton itself is expected in the registry, with nothing wrapped around it.
		assertEquals(Arrays.asList(EVAArrayFactoryImpl.getInstance()), FactoryAccess.getInstance().getArrayFactories());
		final List<String> failed = new ArrayList<String>();
		for (final LogRecord record : Boot.LOGGED)
		{
			if (record.getLevel() == Level.SEVERE)
			{
				// LogFactoryImpl writes message + ": " + detail, so the text before the first
				// colon is the message alone.
				failed.add(record.getMessage().substring(0, record.getMessage().indexOf(':')));
			}
		}
		assertEquals(Arrays.asList("Failed to start array factory no.such.Factory",
			"Failed to start array factory java.lang.Object", "Failed to start array factory java.util.Calendar"),
			failed);
	}
	
}
