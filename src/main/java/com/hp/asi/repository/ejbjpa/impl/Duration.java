package com.hp.asi.repository.ejbjpa.impl;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A stored duration in milliseconds; the highest id is the newest.
 */
@Entity
public class Duration
{
	
	@Id
	@GeneratedValue
	private Long id;
	
	private long milliseconds;
	
}
