package com.hp.asi.repository.ejbjpa.impl;

import com.hp.asi.core.api.repository.PersistenceNotInitializedException;
import com.hp.asi.core.api.repository.RepositoryFactory;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Repository factory that reaches the container's persistence through DurationBean.
 */
public final class RepositoryFactoryImpl implements RepositoryFactory
{
	
	private static final RepositoryFactoryImpl INSTANCE = new RepositoryFactoryImpl();
	
	/**
	 * Get the repository factory.
	 */
	public static RepositoryFactoryImpl getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Get the newest stored duration in milliseconds, or null when none is stored.
	 */
	public Long getMostRecentDuration() throws PersistenceNotInitializedException
	{
		final DurationBean durationBean;
		try
		{
			durationBean = (DurationBean) new InitialContext().lookup("java:module/DurationBean");
		}
		catch (NamingException e)
		{
			throw new PersistenceNotInitializedException("The repository bean is not available", e);
		}
		return durationBean.getMostRecentDuration();
	}
	
}
