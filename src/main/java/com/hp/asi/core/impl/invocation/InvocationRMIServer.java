package com.hp.asi.core.impl.invocation;

import com.hp.asi.core.impl.operational.FactoryAccess;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI server for the registered invocation factory, in a registry of its own on port 1100.
 */
public final class InvocationRMIServer
{
	
	private static final int PORT = 1100;
	private static final String NAME = "InvocationFactory";
	
	private static InvocationRMIServer instance;
	
	private InvocationRMIServer()
	{
	}
	
	/**
	 * Get the invocation server, serving the invocation factory registered on FactoryAccess.
	 */
	public static synchronized InvocationRMIServer getInstance() throws RemoteException
	{
		if (instance == null)
		{
			LocateRegistry.createRegistry(PORT).rebind(NAME, UnicastRemoteObject.exportObject(
				FactoryAccess.getInstance().getInvocationFactory(), 0));
			instance = new InvocationRMIServer();
		}
		return instance;
	}
	
}
