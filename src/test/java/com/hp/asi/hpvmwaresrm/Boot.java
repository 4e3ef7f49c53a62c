package com.hp.asi.hpvmwaresrm;

import com.hp.asi.core.impl.logging.v1.LogFactoryImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.ejb.embeddable.EJBContainer;

/**
 * Boots the embedded EJB container as the launcher does, keeping what is printed and logged.
 */
final class Boot
{
	
	static final List<LogRecord> LOGGED = new CopyOnWriteArrayList<LogRecord>();
	private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
	private static final Logger LOGGER = Logger.getLogger(LogFactoryImpl.class.getName());
	
	private Boot()
	{
	}
	
	/**
	 * Boot the container, which creates Startup.
	 */
	static void container()
	{
		System.setOut(new PrintStream(PRINTED, true));
		LOGGER.addHandler(new Handler()
		{
			public void publish(final LogRecord record)
			{
				LOGGED.add(record);
			}
			
			public void flush()
			{
			}
			
			public void close()
			{
			}
		});
		EJBContainer.createEJBContainer();
	}
	
	/**
	 * Wait for Startup's asynchronous tasks to end, then answer all that was printed.
	 */
	static String printed() throws InterruptedException
	{
		for (final Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getName().equals("Asynchronous Core Service Startup..."))
			{
				thread.join();
			}
		}
		return PRINTED.toString();
	}
	
}
