package com.hp.asi.hpvmwaresrm;

import javax.ejb.embeddable.EJBContainer;

/**
 * Starts the SRA in the embedded EJB container, which creates Startup, and keeps it running
 * until the process is stopped.
 */
public final class Launcher
{
	
	private Launcher()
	{
	}
	
	/**
	 * Start the embedded EJB container and wait until the process is stopped.
	 */
	public static void main(final String[] args) throws InterruptedException
	{
		EJBContainer.createEJBContainer();
		Thread.currentThread().join();
	}
	
}
