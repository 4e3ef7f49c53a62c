/*
 * Checks the lookup order of ApplicationConfiguration.getProperty: a system property first, then
 * the properties file named by the prefix, then the default.
 */
package com.hp.asi.core.impl.operational;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A system property wins over the properties file, which wins over the default.
 */
public class ApplicationConfigurationTest
{
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	@Test
	public void readsSystemPropertyThenFileThenDefault() throws Exception
	{
		// The prefix is a full path into the temporary folder, so the file that getProperty reads
		// is hpvmwaresrm.properties there and not in the working directory.
		final File prefix = new File(folder.getRoot(), "hpvmwaresrm");
		try (FileWriter writer = new FileWriter(prefix.getPath() + ".properties"))
		{
			writer.write("Test.System=file\nTest.File=file\n");
		}
		System.setProperty("Test.System", "system");
		ApplicationConfiguration.setPrefixApplicationName(prefix.getPath());
		// Test.System is also set in the file, so getting "system" shows that the system property
		// wins.
		assertEquals("system", ApplicationConfiguration.getProperty("Test.System", "default"));
		assertEquals("file", ApplicationConfiguration.getProperty("Test.File", "default"));
		assertEquals("default", ApplicationConfiguration.getProperty("Test.Absent", "default"));
	}
	
}
