package com.hp.asi.core.impl.invocation;

import com.hp.asi.core.impl.operational.FactoryAccess;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI server for the registered invocation factory, in a registry of its own on port 1100.
 */
public final class InvocationRMIServer
{
	
	/** The port of the invocation registry. */
	public static final int PORT = 1100;
	/** The name that the invocation factory is bound to. */
	public static final String NAME = "InvocationFactory";
	
	private static InvocationRMIServer instance;
	
	private final Registry registry;
	
	private InvocationRMIServer(final Registry registry)
	{
		this.registry = registry;
	}
	
	/**
	 * Get the invocation server, serving the invocation factory registered on FactoryAccess.
	 */
	public static synchronized InvocationRMIServer getInstance() throws RemoteException
	{
		if (instance == null)
		{
			final Registry registry = LocateRegistry.createRegistry(PORT);
			registry.rebind(NAME, UnicastRemoteObject.exportObject(
				FactoryAccess.getInstance().getInvocationFactory(), 0));
			instance = new InvocationRMIServer(registry);
		}
		return instance;
	}
	
}
