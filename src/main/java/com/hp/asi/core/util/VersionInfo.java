package com.hp.asi.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The application's version, as the build writes it into version.properties.
 */
public final class VersionInfo
{
	
	private VersionInfo()
	{
	}
	
	/**
	 * Get the application's version.
	 */
	public static String getVersion()
	{
		final Properties properties = new Properties();
		try (InputStream input = VersionInfo.class.getResourceAsStream("version.properties"))
		{
			properties.load(input);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return properties.getProperty("version");
	}
	
}
