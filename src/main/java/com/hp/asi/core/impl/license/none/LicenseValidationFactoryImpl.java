package com.hp.asi.core.impl.license.none;

/**
 * The licence validation factory of an application that validates no licence.
 */
public final class LicenseValidationFactoryImpl
{
	
	private static final LicenseValidationFactoryImpl INSTANCE = new LicenseValidationFactoryImpl();
	
	/**
	 * Get the licence validation factory.
	 */
	public static LicenseValidationFactoryImpl getInstance()
	{
		return INSTANCE;
	}
	
}
