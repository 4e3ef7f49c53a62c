package com.hp.asi.core.impl.config.rmibased;

import com.hp.asi.core.impl.config.cache.CfgFactoryCacheImpl;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI server for the configuration factory, in a registry of its own on port 1099.
 */
public final class ConfigurationRMIServer
{
	
	private static final int PORT = 1099;
	private static final String NAME = "ConfigurationFactory";
	
	private static ConfigurationRMIServer instance;
	
	private ConfigurationRMIServer()
	{
	}
	
	/**
	 * Get the configuration server, serving the factory of the first call.
	 */
	public static synchronized ConfigurationRMIServer getInstance(final CfgFactoryCacheImpl configurationFactory)
		throws RemoteException
	{
		if (instance == null)
		{
			LocateRegistry.createRegistry(PORT).rebind(NAME, UnicastRemoteObject.exportObject(configurationFactory, 0));
			instance = new ConfigurationRMIServer();
		}
		return instance;
	}
	
}
