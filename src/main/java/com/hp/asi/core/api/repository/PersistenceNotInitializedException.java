package com.hp.asi.core.api.repository;

/**
 * Thrown while the persistence services are not yet available.
 */
public class PersistenceNotInitializedException extends Exception
{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for PersistenceNotInitializedException.
	 */
	public PersistenceNotInitializedException(final String message, final Throwable cause)
	{
		super(message, cause);
	}
	
}
