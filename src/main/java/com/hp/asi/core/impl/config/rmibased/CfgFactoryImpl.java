package com.hp.asi.core.impl.config.rmibased;

/**
 * The configuration factory.
 */
public final class CfgFactoryImpl
{
	
	private static final CfgFactoryImpl INSTANCE = new CfgFactoryImpl();
	
	private volatile boolean requiresStorageAdministrator;
	
	/**
	 * Get the configuration factory.
	 */
	public static CfgFactoryImpl getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Set whether a storage administrator must log on for configurations related to storage management.
	 */
	public void setRequiresStorageAdministrator(final boolean requiresStorageAdministrator)
	{
		this.requiresStorageAdministrator = requiresStorageAdministrator;
	}
	
}
