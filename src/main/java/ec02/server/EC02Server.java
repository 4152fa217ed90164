package ec02.server;

import ec02.af.abstracts.AbstractAF;
import ec02.af.data.ServiceFarm;
import ec02.af.utils.ConnectionPool;
import ec02.common.config.ConfigLoader;
import ec02.controller.EC02Controller;
import ec02.core.data.CacheData;
import ec02.core.data.CallerFacade;
import ec02.core.log.LogManager;
import ec02.core.utils.ECLog;
import ec02.core.utils.ModelClassLoader;
import ec02.core.utils.ModelFactory;
import ec02.core.utils.RegularMachine;

/**
 * The start the host calls: initialize once with the configuration, then process each incoming
 * message into its reply, and reload the warm configuration when it changes.
 */
public class EC02Server {

	private AbstractAF application;

	/**
	 * Loads the configuration and the AF, hands the AF's CDR and EDR definitions on and lets the AF
	 * verify the configuration. Returns false when any step fails.
	 */
	public boolean initialize(String configuration, String group, String service, String instance) {
		RegularMachine.start();
		ConfigLoader config = ConfigLoader.getInstance();
		if (!config.firstLoad(configuration, group, service, instance)) {
			return false;
		}
		LogManager.getInstance().initial();
		config.initialAFLogConfiguration();
		if (config.isTraceNumberEnable()) {
			config.initialTraceFile();
			Thread sweeper = new Thread(CacheData.getInstance(), "trace-sweeper");
			sweeper.setDaemon(true);
			sweeper.start();
		}
		registServiceFarms();
		try {
			String function = CallerFacade.getLibraryFunction();
			try {
				Class.forName(function);
			} catch (ClassNotFoundException notOnClassPath) {
				ModelClassLoader.getInstance().setClassFileDirectory(CallerFacade.getLibraryDirectory());
				ModelClassLoader.getInstance().loadJar(CallerFacade.getColdConfig().get("Library").get("jar"));
			}
			ModelFactory modelFactory = new ModelFactory();
			modelFactory.setModel(function);
			modelFactory.createModel();
			application = modelFactory.getModel();
		} catch (Exception e) {
			ECLog.e("cannot load application", e);
			return false;
		}
		CallerFacade.getCDR().setAfCDRObject(application.initializedCallDetailRecord());
		CallerFacade.getEDR().setAfEDRObject(application.initializedEventDetailRecord());
		return application.verifyAFConfiguration(configuration);
	}

	/**
	 * A message that carries a configured trace number marks the current thread, so its log lines
	 * go to the trace file.
	 */
	public String process(String message, int outgoingSize) {
		if (CallerFacade.isTraceNumberEnable()) {
			for (String number : CallerFacade.getTraceNumber().getNumbers()) {
				if (message.contains(number)) {
					CallerFacade.addCache(Thread.currentThread().getName());
				}
			}
		}
		return new EC02Controller().process(message, outgoingSize);
	}

	public boolean reload(String configuration) {
		if (!ConfigLoader.getInstance().reload(configuration)) {
			return false;
		}
		registServiceFarms();
		return application.verifyAFConfiguration(configuration);
	}

	private void registServiceFarms() {
		for (ServiceFarm serviceFarm : ConfigLoader.getInstance().getServiceFarms()) {
			ConnectionPool.getInstance().registServiceFarm(serviceFarm);
		}
	}
}
