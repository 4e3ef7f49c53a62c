package com.hp.asi.hpvmwaresrm;

import com.hp.asi.array.evaemdo.EVAArrayFactoryImpl;
import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.populate.Populatable;
import com.hp.asi.core.api.populate.PopulateHelper;
import com.hp.asi.core.api.repository.PersistenceNotInitializedException;
import com.hp.asi.core.api.repository.RepositoryFactory;
import com.hp.asi.core.impl.array.cache.CachedArrayFactoryImpl;
import com.hp.asi.core.impl.array.nocache.NoCachedArrayFactoryImpl;
import com.hp.asi.core.impl.authenticate.AuthenticationImpl;
import com.hp.asi.core.impl.config.cache.CfgFactoryCacheImpl;
import com.hp.asi.core.impl.config.rmibased.CfgFactoryImpl;
import com.hp.asi.core.impl.config.rmibased.ConfigurationRMIServer;
import com.hp.asi.core.impl.invocation.InvocationFactoryImpl;
import com.hp.asi.core.impl.invocation.InvocationRMIServer;
import com.hp.asi.core.impl.license.none.LicenseValidationFactoryImpl;
import com.hp.asi.core.impl.logging.v1.LogFactoryImpl;
import com.hp.asi.core.impl.operational.ApplicationConfiguration;
import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.core.util.EnvironmentLoggingThread;
import com.hp.asi.core.util.LoggingHelper;
import com.hp.asi.core.util.VersionInfo;
import com.hp.asi.repository.ejbjpa.impl.RepositoryFactoryImpl;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.LocalBean;
import javax.ejb.Singleton;

/**
 * Class to handle starting the SRA core services.
 */
@Singleton
@LocalBean
@javax.ejb.Startup
public class Startup
{
	
	private static final String FULL_APPLICATION_NAME = "HP EVA Storage Replication Adapter for VMware Site Recovery Manager";
	private static final String SHORT_APPLICATION_NAME = "HP EVA Storage Replication Adapter for VMware Site Recovery Manager";
	private static final String PREFIX_APPLICATION_NAME = "hpvmwaresrm";
	private static final String APPLICATION_VERSION = VersionInfo.getVersion();
	private static final String SERVICE_USER_NAME = "hpvmwaresrm";
	
	/**
	 * Constructor for Startup.
	 */
	public Startup()
	{
		startup();
	}
	
	/**
	 * Start up the SRA core server that will support the SRM API interface.
	 */
	public void startup()
	{
		
		System.out.println("Starting SRA Core Services...");
		
		final Date startDate = new Date();
		
		// Setup the application property names for the standard infrastructure.
		ApplicationConfiguration.setFullApplicationName(FULL_APPLICATION_NAME);
		ApplicationConfiguration.setShortApplicationName(SHORT_APPLICATION_NAME);
		ApplicationConfiguration.setPrefixApplicationName(PREFIX_APPLICATION_NAME);
		ApplicationConfiguration.setApplicationVersion(APPLICATION_VERSION);
		ApplicationConfiguration.setServiceUserName(SERVICE_USER_NAME);
		
		// Setup to log messages so that we get the logging factory setup.
		final FactoryAccess factoryAccess = FactoryAccess.getInstance();
		
		// Setup the log factory so that we can start logging.
		if (factoryAccess.getLogFactory() == null)
		{
			// This must come before the first LoggingHelper call so the messages below have a
			// factory. A log factory registered earlier is kept.
			factoryAccess.registerFactory(LogFactoryImpl.getInstance());
		}
		
		final String startingMessage = MessageFormat.format("{0} starting...", FULL_APPLICATION_NAME);
		final String versionStartingMessage = MessageFormat.format("{0} version {1} starting...",
			FULL_APPLICATION_NAME, APPLICATION_VERSION);
		
		LoggingHelper.log(Severity.INFORMATION, startingMessage, versionStartingMessage, null);
		System.out.println(versionStartingMessage);
		
		// A missing property is null, and "true".equalsIgnoreCase(null) is false, so logging is
		// off by default.
		if ("true".equalsIgnoreCase(System.getProperty("LogArguments")))
		{
			logArguments();
		}
		
		// Check to see if we wish to log the environment.
		if ("true".equalsIgnoreCase(System.getProperty("EnvironmentLogging.Enable",
			"false")))
		{
			// The environment thread is not joined and runs alongside the rest of startup.
			final EnvironmentLoggingThread environmentThread = new EnvironmentLoggingThread();
			environmentThread.start();
		}
		
		// Make sure that we have a repository factory in place.
		if (factoryAccess.getRepositoryFactory() == null)
		{
			// Each factory below is registered only when none is present, so an earlier
			// registration always wins.
			factoryAccess.registerFactory(RepositoryFactoryImpl.getInstance());
		}
		
		// Make sure that we have a license validation factory in place.
		if (factoryAccess.getLicenseValidationFactory() == null)
		{
			factoryAccess.registerFactory(LicenseValidationFactoryImpl.getInstance());
		}
		
		// Make sure that we have an authentication handler registered.
		if (factoryAccess.getAuthentication() == null)
		{
			factoryAccess.registerAuthentication(AuthenticationImpl.getInstance(true));
		}
		
		// Check to see if we have array factories already registered.  If we do
		// then we will skip the default array loading approach.
		final List<ArrayFactory> arrayFactories = factoryAccess.getArrayFactories();
		// A null or empty list both count as no factories. Any factory registered earlier means
		// the configured names and the EVA default are both skipped.
		if ((arrayFactories == null) || (arrayFactories.size() == 0))
		{
			// When this property is absent, the EVA factory is used. When it is set, it lists
			// fully qualified class names separated by semicolons, and each class needs a public
			// no-argument getInstance.
			final String arrayFactoryNames = ApplicationConfiguration.getProperty("Initialization.ArrayFactories");
			
			// Boolean.valueOf yields true only for "true", ignoring case. Any other value,
			// including the "FALSE" default, disables the cache wrapper.
			final boolean cacheArrayFactories = Boolean.valueOf(ApplicationConfiguration.getProperty(
				"Initialization.CacheArrayFactories", "FALSE"));
			
			// Determine if they have asked for specific array factories.
			if (arrayFactoryNames == null)
			{
				// Handle the various array factories in the way we have
				// pre-determined.
				final EVAArrayFactoryImpl evaArrayFactory = EVAArrayFactoryImpl.getInstance();
				
				// The EVA factory is always wrapped in the non-caching adapter first. When caching
				// is on, the cache wraps that adapter, never the EVA factory directly.
				ArrayFactory arrayFactory = new NoCachedArrayFactoryImpl(evaArrayFactory);
				
				if (cacheArrayFactories == true)
				{
					arrayFactory = new CachedArrayFactoryImpl(arrayFactory);
				}
				
				// Add the EVA array factory to the factories.
				factoryAccess.registerFactory(arrayFactory);
			}
			else
			{
				final String requestedMessage = "Specific array factories requested";
				final String requestedDetail = "The following array factories were requested: " + arrayFactoryNames
					+ ".  This should be a semicolon delimited list.";
				LoggingHelper.log(Severity.DEBUG, requestedMessage, requestedDetail, null);
				
				// Start up the array factories that were specified.
				final String[] arrayFactoryNameArray = arrayFactoryNames.split(";");
				
				for (String arrayFactoryName : arrayFactoryNameArray)
				{
					try
					{
						// Each name has its own try, so one bad entry is logged and the rest still
						// load. Startup carries on even if none of them loads.
						final Class<?> arrayFactoryClass = Class.forName(arrayFactoryName);
						final Method factoryGetInstance = arrayFactoryClass.getMethod("getInstance");
						
						// Passing null as the target works only for a static getInstance. An
						// instance method, or a result that is not an ArrayFactory, is caught by
						// the Throwable branch below.
						ArrayFactory arrayFactory = (ArrayFactory) factoryGetInstance.invoke(null);
						
						if (cacheArrayFactories == true)
						{
							arrayFactory = new CachedArrayFactoryImpl(arrayFactory);
						}
						
						factoryAccess.registerFactory(arrayFactory);
						final String loadedMessage = "Loaded array factory " + arrayFactoryName;
						LoggingHelper.log(Severity.DEBUG, loadedMessage, loadedMessage, null);
					}
					catch (ClassNotFoundException e)
					{
						final String failedMessage = "Failed to start array factory " + arrayFactoryName;
						final String failedDetail = "Unable to locate a class for the array factory "
							+ arrayFactoryName;
						LoggingHelper.logThrowable(Severity.ERROR, failedMessage, failedDetail, e);
					}
					catch (NoSuchMethodException e)
					{
						final String failedMessage = "Failed to start array factory " + arrayFactoryName;
						final String failedDetail = "Unable to locate the getInstance method "
							+ "in the class for the array factory " + arrayFactoryName;
						LoggingHelper.logThrowable(Severity.ERROR, failedMessage, failedDetail, e);
					}
					catch (Throwable e)
					{
						final String failedMessage = "Failed to start array factory " + arrayFactoryName;
						final String failedDetail = "Unexpected problem occurred while initializing the array factory "
							+ arrayFactoryName;
						LoggingHelper.logThrowable(Severity.ERROR, failedMessage, failedDetail, e);
					}
				}
			}
			
			for (final ArrayFactory arrayFactoryImpl : factoryAccess.getArrayFactories())
			{
				System.out.println("Factory: " + arrayFactoryImpl.getSupportedArrayTypes());
			}
			
		} // end if no array factories registered
		
		// The database repository factory needs to wait until the j2ee services have
		// started before we wish to use it.
		waitForJ2EEStartup();
		
		// Setup the configuration factory.
		if (factoryAccess.getConfigurationFactory() == null)
		{
			// This is reached only after the repository has answered, so the configuration and
			// invocation servers never start before the J2EE services are up.
			final CfgFactoryImpl configurationFactory = CfgFactoryImpl.getInstance();
			// true if we need to log on providing configurations related to
			// storage management.
			configurationFactory.setRequiresStorageAdministrator(true);
			// The same cached instance is both registered locally and handed to the RMI server, so
			// local and remote callers share one cache.
			final CfgFactoryCacheImpl cacheFactory = CfgFactoryCacheImpl.getInstance(configurationFactory);
			factoryAccess.registerFactory(cacheFactory);
			
			// Start the remote RMI configuration server up.
			try
			{
				// Creating the instance is what starts the server.
				ConfigurationRMIServer.getInstance(cacheFactory);
			}
			catch (RemoteException e)
			{
				// System.exit ends the whole JVM, not just this bean, so anything else running in
				// the same process stops too.
				LoggingHelper.logException(Severity.ERROR,
					"Configuration RMI Server failed to start",
					"Configuration RMI Server failed to start due to Remote Exception.",
					e);
				// Kill the application since we can't work without the RMI server.
				System.exit(1);
			}
			
		}
		
		// Setup the invocation factory.
		if (factoryAccess.getInvocationFactory() == null)
		{
			// Registration and the RMI server are tied together, so the server starts only when no
			// invocation factory was registered before.
			factoryAccess.registerFactory(InvocationFactoryImpl.getInstance());
			
			// Start the remote invocation server up.
			try
			{
				InvocationRMIServer.getInstance();
			}
			catch (RemoteException e)
			{
				LoggingHelper.logException(Severity.ERROR,
					"Invocation RMI Server failed to start",
					"Invocation RMI Server failed to start due to Remote Exception.",
					e);
				// Kill the application since we can't work without the RMI server.
				System.exit(1);
			}
		}
		
		final Date finishDate = new Date();
		
		// Get the time spent starting up the core services.
		final long totalDurationMillis = finishDate.getTime() - startDate.getTime();
		// For example, 125430 ms gives 2 minutes, 5 seconds and 430 milliseconds. Hours are not
		// split out, so 90 minutes shows as 90.
		final long minutes = totalDurationMillis / 60000l;
		final long seconds = (totalDurationMillis % 60000l) / 1000l;
		final long milliseconds = totalDurationMillis % 1000l;
		final String startedMessage = MessageFormat.format("{0} started...", FULL_APPLICATION_NAME);
		final String startedDetail = MessageFormat.format(
			"{0} version {1} started in {2} minutes {3} seconds {4} milliseconds...",
			FULL_APPLICATION_NAME, APPLICATION_VERSION, minutes, seconds, milliseconds);
		LoggingHelper.log(Severity.INFORMATION, startedMessage, startedDetail, null);
		System.out.println(startedDetail);
		
		// Kick the asynchronous tasks required for support of the application to
		// begin. This is a long-running thread that we are kicking off for support
		// of the application.
		new Thread("Asynchronous Core Service Startup...")
		{
			public void run()
			{
				// This runs on its own thread so the constructor returns without waiting for
				// pre-population.
				asynchronousStartupTasks();
			}
		}.start();
		
	}
	
	/**
	 * This method is to handle the asynchronous startup tasks required by the core
	 * services.
	 * <p>
	 * The method will get all of the population services in place and initialized
	 * prior to kicking off the pre-population task.
	 */
	public void asynchronousStartupTasks()
	{
		
		final FactoryAccess factoryAccess = FactoryAccess.getInstance();
		
		// Handle the population service.
		final SRMPopulate populate = SRMPopulate.getInstance();
		final List<Populatable> populatableObjects = new ArrayList<Populatable>();
		
		// Check to see if the array factories wish to handle population.
		for (final ArrayFactory arrayFactory : factoryAccess.getArrayFactories())
		{
			if (arrayFactory instanceof Populatable)
			{
				// Only array factories that implement Populatable take part. The list may be
				// empty, and the helper is still created and started.
				populatableObjects.add((Populatable) arrayFactory);
			}
		}
		
		final PopulateHelper populateHelper = new PopulateHelper(populate, populatableObjects);
		// The helper is published before pre-population starts, so other code can reach it while
		// pre-population is running.
		factoryAccess.setPopulateHelper(populateHelper);
		
		// Start the pre-population task.
		final String prepopulateStart = "Starting cache pre-population";
		LoggingHelper.log(Severity.INFORMATION, prepopulateStart,
			"All storage and virtualization information will be cached for configured vCenters.", null);
		System.out.println(prepopulateStart);
		final long startTime = new Date().getTime();
		// startPrepopulate only begins the work. The wait below blocks this background thread,
		// never the startup thread.
		populateHelper.startPrepopulate();
		
		// Wait for the pre-population task to complete before we can continue!
		populateHelper.waitForPrepopulate();
		
		// Get the total duration to do the pre-population.
		final long totalDurationMillis = (new Date().getTime()) - startTime;
		final long minutes = totalDurationMillis / 60000l;
		final long seconds = (totalDurationMillis % 60000l) / 1000l;
		final long milliseconds = totalDurationMillis % 1000l;
		
		final String prepopulateFinished = "Finished cache pre-population";
		final String prepopulateCompleted = MessageFormat.format(
			"Cache prepopulation completed in {0} minutes {1} seconds {2} milliseconds.",
			minutes, seconds, milliseconds);
		LoggingHelper.log(Severity.INFORMATION, prepopulateFinished, prepopulateCompleted, null);
		
		// Report the memory state as being used.
		Runtime rt = Runtime.getRuntime();
		// The value is in bytes. Each figure is divided by 1024 twice and truncated, so 1610612736
		// bytes reports as 1536MB.
		long usedBytes = (rt.totalMemory() - rt.freeMemory());
		LoggingHelper.log(Severity.INFORMATION,
			" MEMORY USED", " Total=" + rt.totalMemory() / 1024 / 1024 + "MB"
				+ " Free=" + rt.freeMemory() / 1024 / 1024 + "MB"
				+ " Used=" + usedBytes / 1024 / 1024 + "MB"
				+ " JVM Max memory=" + rt.maxMemory() / 1024 / 1024 + "MB",
			null);
		
		System.out.println(prepopulateCompleted);
	}
	
	/**
	 * This method to dump out the arguments passed into the application.
	 */
	private static void logArguments()
	{
		// Dump out the environment to the console.
		final String lineSeparator = System.getProperty("line.separator");
		// The capacity of 10000 characters only presizes the buffer, which grows as needed.
		final StringBuffer systemBuffer = new StringBuffer(10000);
		final StringBuffer javaBuffer = new StringBuffer(10000);
		systemBuffer.append("System Environment:");
		systemBuffer.append(lineSeparator);
		for (final Map.Entry<String, String> entry : System.getenv().entrySet())
		{
			systemBuffer.append("  ");
			systemBuffer.append(entry.getKey());
			systemBuffer.append("=");
			systemBuffer.append(entry.getValue());
			systemBuffer.append(lineSeparator);
		}
		javaBuffer.append("Java Environment:");
		javaBuffer.append(lineSeparator);
		for (final Map.Entry<Object, Object> entry : System.getProperties().entrySet())
		{
			javaBuffer.append("  ");
			javaBuffer.append(entry.getKey());
			javaBuffer.append("=");
			javaBuffer.append(entry.getValue());
			javaBuffer.append(lineSeparator);
		}
		final String systemEnvironment = systemBuffer.toString();
		final String javaEnvironment = javaBuffer.toString();
		System.out.println(systemEnvironment);
		System.out.println();
		System.out.println(javaEnvironment);
		System.out.println();
		// Both sections go to the log as a single DEBUG entry, in addition to the console output
		// above.
		LoggingHelper.log(Severity.DEBUG, "Java Environment", systemEnvironment + lineSeparator + javaEnvironment,
			null);
	}
	
	/**
	 * This method handles waiting for the J2EE services to start.
	 */
	private static void waitForJ2EEStartup()
	{
		// Attempt to read the most recent duration from the repository. Once we see
		// that we can access it, then we know the J2EE services have started.
		final RepositoryFactory repositoryFactory = FactoryAccess.getInstance().getRepositoryFactory();
		
		final String checkingMessage = "Checking that J2EE services have started...";
		
		LoggingHelper.log(Severity.INFORMATION, checkingMessage,
			"Checking for J2EE services to start.  If this takes too long, please verify that the J2EE service is running.", null);
		System.out.println(checkingMessage);
		boolean waiting = true;
		// There is no limit on attempts, so startup, and with it deployment of this bean, blocks
		// until the repository answers or the thread is interrupted. Only
		// PersistenceNotInitializedException is retried; any other exception leaves the loop and
		// propagates out of startup().
		while (waiting == true)
		{
			try
			{
				repositoryFactory.getMostRecentDuration();
				waiting = false;
			}
			catch (PersistenceNotInitializedException e)
			{
				// Just delay for a short period of time before we try to do this again.
				final String notStartedMessage = "J2EE services have not yet started...";
				LoggingHelper.log(Severity.INFORMATION, notStartedMessage,
					"Waiting for J2EE services to start.  If this takes too long, please verify that the J2EE service is running.", null);
				System.out.println(notStartedMessage);
				try
				{
					// Each failed attempt is logged, then waits five seconds. An interrupt ends
					// startup, keeping the thread's interrupt status.
					Thread.sleep(5000);
				}
				catch (InterruptedException ie)
				{
					Thread.currentThread().interrupt();
					throw new IllegalStateException("Interrupted while waiting for J2EE services to start", ie);
				}
			}
		}
		
		final String startedMessage = "J2EE services have started";
		LoggingHelper.log(Severity.INFORMATION, startedMessage, "Done waiting for J2EE services to start.", null);
		System.out.println(startedMessage);
	}
	
}
