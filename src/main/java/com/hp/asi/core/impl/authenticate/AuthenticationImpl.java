package com.hp.asi.core.impl.authenticate;

/**
 * The authentication handler.
 */
public final class AuthenticationImpl
{
	
	private static AuthenticationImpl instance;
	
	private final boolean enabled;
	
	private AuthenticationImpl(final boolean enabled)
	{
		this.enabled = enabled;
	}
	
	/**
	 * Get the authentication handler, created with the flag of the first call.
	 */
	public static synchronized AuthenticationImpl getInstance(final boolean enabled)
	{
		if (instance == null)
		{
			instance = new AuthenticationImpl(enabled);
		}
		return instance;
	}
	
}
