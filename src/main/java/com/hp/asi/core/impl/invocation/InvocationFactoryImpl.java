package com.hp.asi.core.impl.invocation;

import java.rmi.Remote;

/**
 * The invocation factory, served over RMI.
 */
public final class InvocationFactoryImpl implements Remote
{
	
	private static final InvocationFactoryImpl INSTANCE = new InvocationFactoryImpl();
	
	/**
	 * Get the invocation factory.
	 */
	public static InvocationFactoryImpl getInstance()
	{
		return INSTANCE;
	}
	
}
