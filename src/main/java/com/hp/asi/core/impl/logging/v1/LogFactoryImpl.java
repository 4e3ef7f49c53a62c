package com.hp.asi.core.impl.logging.v1;

import com.hp.asi.core.api.common.Severity;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log factory that writes each entry to java.util.logging.
 */
public final class LogFactoryImpl
{
	
	private static final LogFactoryImpl INSTANCE = new LogFactoryImpl();
	
	private final Logger logger = Logger.getLogger(LogFactoryImpl.class.getName());
	
	/**
	 * Get the log factory.
	 */
	public static LogFactoryImpl getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Log an entry: DEBUG as FINE, INFORMATION as INFO and ERROR as SEVERE.
	 */
	public void log(final Severity severity, final String message, final String detail, final Throwable throwable)
	{
		final Level level = (severity == Severity.ERROR) ? Level.SEVERE
			: ((severity == Severity.DEBUG) ? Level.FINE : Level.INFO);
		logger.log(level, message + ": " + detail, throwable);
	}
	
}
