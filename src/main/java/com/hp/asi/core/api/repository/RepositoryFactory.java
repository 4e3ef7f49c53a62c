package com.hp.asi.core.api.repository;

/**
 * Factory for the repository that the application persists to.
 */
public interface RepositoryFactory
{
	
	/**
	 * Get the newest stored duration in milliseconds, or null when none is stored.
	 */
	Long getMostRecentDuration() throws PersistenceNotInitializedException;
	
}
