package com.hp.asi.core.api.common;

/**
 * Severity of a logged entry.
 */
public enum Severity
{
	DEBUG, INFORMATION, ERROR
}
