package com.hp.asi.repository.ejbjpa.impl;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Session bean that reads the durations through the container's persistence.
 */
@Stateless
public class DurationBean
{
	
	@PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * Get the newest stored duration in milliseconds, or null when none is stored.
	 */
	public Long getMostRecentDuration()
	{
		final List<Long> durations = entityManager.createQuery(
			"SELECT d.milliseconds FROM Duration d ORDER BY d.id DESC", Long.class).setMaxResults(1).getResultList();
		return durations.isEmpty() ? null : durations.get(0);
	}
	
}
