package com.hp.asi.core.impl.config.rmibased;

import com.hp.asi.core.impl.config.cache.CfgFactoryCacheImpl;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI server for the configuration factory, in a registry of its own on port 1099.
 */
public final class ConfigurationRMIServer
{
	
	/** The port of the configuration registry. */
	public static final int PORT = 1099;
	/** The name that the configuration factory is bound to. */
	public static final String NAME = "ConfigurationFactory";
	
	private static ConfigurationRMIServer instance;
	
	private final Registry registry;
	
	private ConfigurationRMIServer(final Registry registry)
	{
		this.registry = registry;
	}
	
	/**
	 * Get the configuration server, serving the factory of the first call.
	 */
	public static synchronized ConfigurationRMIServer getInstance(final CfgFactoryCacheImpl configurationFactory)
		throws RemoteException
	{
		if (instance == null)
		{
			final Registry registry = LocateRegistry.createRegistry(PORT);
			registry.rebind(NAME, UnicastRemoteObject.exportObject(configurationFactory, 0));
			instance = new ConfigurationRMIServer(registry);
		}
		return instance;
	}
	
}
