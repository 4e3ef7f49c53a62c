package com.hp.asi.core.api.populate;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runs a population service over a list of populatable objects on a thread of its own.
 */
public class PopulateHelper
{
	
	private final Populate populate;
	private final List<Populatable> populatables;
	private final CountDownLatch finished = new CountDownLatch(1);
	
	/**
	 * Constructor for PopulateHelper.
	 */
	public PopulateHelper(final Populate populate, final List<Populatable> populatables)
	{
		this.populate = populate;
		this.populatables = populatables;
	}
	
	/**
	 * Start the pre-population on its own thread and return at once.
	 */
	public void startPrepopulate()
	{
		new Thread("Cache Pre-population")
		{
			public void run()
			{
				try
				{
					populate.prepopulate(populatables);
				}
				finally
				{
					finished.countDown();
				}
			}
		}.start();
	}
	
	/**
	 * Wait until the pre-population is done.
	 */
	public void waitForPrepopulate()
	{
		try
		{
			finished.await();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
	
}
