package com.hp.asi.core.util;

import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.impl.operational.FactoryAccess;

/**
 * Logs through the log factory registered on FactoryAccess, which must be registered first.
 */
public final class LoggingHelper
{
	
	private LoggingHelper()
	{
	}
	
	/**
	 * Log a message with its detail and an optional throwable.
	 */
	public static void log(final Severity severity, final String message, final String detail,
		final Throwable throwable)
	{
		FactoryAccess.getInstance().getLogFactory().log(severity, message, detail, throwable);
	}
	
	/**
	 * Log a message with its detail and the throwable that caused it.
	 */
	public static void logThrowable(final Severity severity, final String message, final String detail,
		final Throwable throwable)
	{
		log(severity, message, detail, throwable);
	}
	
	/**
	 * Log a message with its detail and the exception that caused it.
	 */
	public static void logException(final Severity severity, final String message, final String detail,
		final Exception exception)
	{
		log(severity, message, detail, exception);
	}
	
}
