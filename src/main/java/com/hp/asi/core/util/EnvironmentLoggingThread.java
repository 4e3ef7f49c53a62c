package com.hp.asi.core.util;

import com.hp.asi.core.api.common.Severity;

import java.lang.management.ManagementFactory;
import java.text.MessageFormat;

/**
 * Daemon thread that logs the JVM's environment as it starts and then once a minute.
 */
public class EnvironmentLoggingThread extends Thread
{
	
	/**
	 * Constructor for EnvironmentLoggingThread.
	 */
	public EnvironmentLoggingThread()
	{
		super("Environment Logging");
		setDaemon(true);
	}
	
	/**
	 * Log the environment once a minute until interrupted.
	 */
	public void run()
	{
		final Runtime runtime = Runtime.getRuntime();
		while (true)
		{
			LoggingHelper.log(Severity.INFORMATION, "JVM environment", MessageFormat.format(
				"Total={0}MB Free={1}MB Max={2}MB Processors={3} Threads={4}",
				runtime.totalMemory() / 1024 / 1024, runtime.freeMemory() / 1024 / 1024,
				runtime.maxMemory() / 1024 / 1024, runtime.availableProcessors(),
				ManagementFactory.getThreadMXBean().getThreadCount()), null);
			try
			{
				Thread.sleep(60000);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
	
}
