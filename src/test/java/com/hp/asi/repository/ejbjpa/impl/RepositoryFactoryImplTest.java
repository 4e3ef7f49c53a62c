/*
 * Checks that the repository factory singleton, used with no container started, throws
 * PersistenceNotInitializedException when asked for its most recent duration.
 */
package com.hp.asi.repository.ejbjpa.impl;

import com.hp.asi.core.api.repository.PersistenceNotInitializedException;

import org.junit.Test;

/**
 * Without its container the repository is not initialized.
 */
public class RepositoryFactoryImplTest
{
	
	@Test(expected = PersistenceNotInitializedException.class)
	public void isNotInitializedWithoutTheContainer() throws Exception
	{
		// The return value is ignored, because the test passes only if this call throws the
		// expected exception.
		RepositoryFactoryImpl.getInstance().getMostRecentDuration();
	}
	
}
