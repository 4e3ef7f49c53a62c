package com.hp.asi.core.impl.operational;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The application's names and settings.
 */
public final class ApplicationConfiguration
{
	
	private static String fullApplicationName;
	private static String shortApplicationName;
	private static String prefixApplicationName;
	private static String applicationVersion;
	private static String serviceUserName;
	private static Properties properties;
	
	private ApplicationConfiguration()
	{
	}
	
	/**
	 * Set the full application name.
	 */
	public static void setFullApplicationName(final String name)
	{
		fullApplicationName = name;
	}
	
	/**
	 * Set the short application name.
	 */
	public static void setShortApplicationName(final String name)
	{
		shortApplicationName = name;
	}
	
	/**
	 * Set the prefix application name, which names the properties file.
	 */
	public static void setPrefixApplicationName(final String name)
	{
		prefixApplicationName = name;
	}
	
	/**
	 * Set the application version.
	 */
	public static void setApplicationVersion(final String version)
	{
		applicationVersion = version;
	}
	
	/**
	 * Set the user name of the service.
	 */
	public static void setServiceUserName(final String name)
	{
		serviceUserName = name;
	}
	
	/**
	 * Get a setting, or null when it is not set.
	 */
	public static String getProperty(final String name)
	{
		return getProperty(name, null);
	}
	
	/**
	 * Get a setting: the system property of that name, else the value in the properties file
	 * "prefix application name".properties in the working directory, else the default.
	 */
	public static synchronized String getProperty(final String name, final String defaultValue)
	{
		final String value = System.getProperty(name);
		if (value != null)
		{
			return value;
		}
		if (properties == null)
		{
			properties = new Properties();
			final File file = new File(prefixApplicationName + ".properties");
			if (file.isFile())
			{
				try (InputStream input = new FileInputStream(file))
				{
					properties.load(input);
				}
				catch (IOException e)
				{
					throw new UncheckedIOException(e);
				}
			}
		}
		return properties.getProperty(name, defaultValue);
	}
	
}
