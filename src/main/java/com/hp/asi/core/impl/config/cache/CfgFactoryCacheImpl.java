package com.hp.asi.core.impl.config.cache;

import com.hp.asi.core.impl.config.rmibased.CfgFactoryImpl;

import java.rmi.Remote;

/**
 * Caching configuration factory over a configuration factory, served over RMI.
 */
public final class CfgFactoryCacheImpl implements Remote
{
	
	private static CfgFactoryCacheImpl instance;
	
	private final CfgFactoryImpl configurationFactory;
	
	private CfgFactoryCacheImpl(final CfgFactoryImpl configurationFactory)
	{
		this.configurationFactory = configurationFactory;
	}
	
	/**
	 * Get the caching configuration factory, created over the factory of the first call.
	 */
	public static synchronized CfgFactoryCacheImpl getInstance(final CfgFactoryImpl configurationFactory)
	{
		if (instance == null)
		{
			instance = new CfgFactoryCacheImpl(configurationFactory);
		}
		return instance;
	}
	
}
