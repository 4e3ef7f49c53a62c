package com.hp.asi.core.impl.operational;

import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.populate.PopulateHelper;
import com.hp.asi.core.api.repository.RepositoryFactory;
import com.hp.asi.core.impl.authenticate.AuthenticationImpl;
import com.hp.asi.core.impl.config.cache.CfgFactoryCacheImpl;
import com.hp.asi.core.impl.invocation.InvocationFactoryImpl;
import com.hp.asi.core.impl.license.none.LicenseValidationFactoryImpl;
import com.hp.asi.core.impl.logging.v1.LogFactoryImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one registry of the application's factories. Each getter answers null until its factory
 * is registered.
 */
public final class FactoryAccess
{
	
	private static final FactoryAccess INSTANCE = new FactoryAccess();
	
	private final List<ArrayFactory> arrayFactories = new CopyOnWriteArrayList<ArrayFactory>();
	private volatile LogFactoryImpl logFactory;
	private volatile RepositoryFactory repositoryFactory;
	private volatile LicenseValidationFactoryImpl licenseValidationFactory;
	private volatile CfgFactoryCacheImpl configurationFactory;
	private volatile InvocationFactoryImpl invocationFactory;
	private volatile AuthenticationImpl authentication;
	private volatile PopulateHelper populateHelper;
	
	/**
	 * Get the registry.
	 */
	public static FactoryAccess getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Register the log factory.
	 */
	public void registerFactory(final LogFactoryImpl factory)
	{
		logFactory = factory;
	}
	
	/**
	 * Get the log factory.
	 */
	public LogFactoryImpl getLogFactory()
	{
		return logFactory;
	}
	
	/**
	 * Register the repository factory.
	 */
	public void registerFactory(final RepositoryFactory factory)
	{
		repositoryFactory = factory;
	}
	
	/**
	 * Get the repository factory.
	 */
	public RepositoryFactory getRepositoryFactory()
	{
		return repositoryFactory;
	}
	
	/**
	 * Register the licence validation factory.
	 */
	public void registerFactory(final LicenseValidationFactoryImpl factory)
	{
		licenseValidationFactory = factory;
	}
	
	/**
	 * Get the licence validation factory.
	 */
	public LicenseValidationFactoryImpl getLicenseValidationFactory()
	{
		return licenseValidationFactory;
	}
	
	/**
	 * Register the configuration factory.
	 */
	public void registerFactory(final CfgFactoryCacheImpl factory)
	{
		configurationFactory = factory;
	}
	
	/**
	 * Get the configuration factory.
	 */
	public CfgFactoryCacheImpl getConfigurationFactory()
	{
		return configurationFactory;
	}
	
	/**
	 * Register the invocation factory.
	 */
	public void registerFactory(final InvocationFactoryImpl factory)
	{
		invocationFactory = factory;
	}
	
	/**
	 * Get the invocation factory.
	 */
	public InvocationFactoryImpl getInvocationFactory()
	{
		return invocationFactory;
	}
	
	/**
	 * Add an array factory to the registered ones.
	 */
	public void registerFactory(final ArrayFactory factory)
	{
		arrayFactories.add(factory);
	}
	
	/**
	 * Get the registered array factories.
	 */
	public List<ArrayFactory> getArrayFactories()
	{
		return arrayFactories;
	}
	
	/**
	 * Register the authentication handler.
	 */
	public void registerAuthentication(final AuthenticationImpl handler)
	{
		authentication = handler;
	}
	
	/**
	 * Get the authentication handler.
	 */
	public AuthenticationImpl getAuthentication()
	{
		return authentication;
	}
	
	/**
	 * Set the pre-population helper.
	 */
	public void setPopulateHelper(final PopulateHelper helper)
	{
		populateHelper = helper;
	}
	
	/**
	 * Get the pre-population helper.
	 */
	public PopulateHelper getPopulateHelper()
	{
		return populateHelper;
	}
	
}
