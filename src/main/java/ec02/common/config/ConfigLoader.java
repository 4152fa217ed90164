/*
 * Parses an XML configuration string once into a process-wide singleton, then serves its settings
 * through getters and cached XPath lookups. firstLoad records the group, service and instance
 * names, parses the XML, attaches the log4j "EC02Log" rolling file logger, and then reads the cold
 * section and the warm section in that order. The cold section goes into hmColdConfig, and its
 * EnvProperty entries become system properties. The warm section fills flags, service farms,
 * custom log definitions, trace and number-pool data, and hmWarmConfig. reload re-reads only the
 * warm section, rebuilds the log appenders, and puts the backed-up maps, cache and parser back if
 * any step throws. It relies on the names and home directory that firstLoad set.
 */
package ec02.common.config;

import ec02.af.data.ServiceFarm;
import ec02.af.data.ServiceNode;
import ec02.af.utils.AFLog;
import ec02.common.utils.ValidationUtils;
import ec02.core.data.AFLogConf;
import ec02.core.data.TraceNumber;
import ec02.core.log.LogManager;
import ec02.core.utils.ECLog;
import ec02.core.utils.ECValidation;
import ec02.core.utils.FileManager;
import ec02.enums.ECompressLevel;
import ec02.enums.EConfiguration;
import ec02.enums.EInstanceMode;
import ec02.enums.ERoutingMethod;
import ec02.exception.ConfigLoaderException;
import ec02.exception.ECValidationException;
import ec02.exception.FileExistException;
import ec02.exception.MessageParserException;
import ec02.exception.ServiceFarmException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.CompositeTriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.TimeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.AbstractConfiguration;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Singleton Class for load configuration from XML file
 * <p>
 * The configuration used in EC02 that loaded from XML is divided into
 * - cold
 * - warm
 */
public class ConfigLoader {
	/**
	 * Filled by getInstance. firstLoad reaches its private loaders through this field rather than
	 * through this.
	 */
	private static ConfigLoader configLoader = null;
	/**
	 * Holds the parsed document that every XPath lookup runs against; backupConfiguration swaps in
	 * a new one for each reload.
	 */
	private ConfigParser configParser = new ConfigParser(EInstanceMode.STRING);
	private ConfigParser configParserBK;
	/**
	 * Maps an XPath string to a String stored by getNodeValue or a NodeList stored by getNodeList.
	 * Asking for one xpath through both methods makes the second cast fail, and that failure is
	 * rethrown as ConfigLoaderException.
	 */
	private Map<String,Object> cacheConfig = new ConcurrentHashMap<String,Object>();
	/**
	 * Holds the farms built by the latest warm load; loadWarmConfiguration replaces the list on
	 * each call.
	 */
	private List<ServiceFarm> serviceFarms = new ArrayList<ServiceFarm>();
	/**
	 * Filled by loadWarmConfiguration; initialAFLogConfiguration builds appenders from it and then
	 * replaces it with an empty list.
	 */
	private List<AFLogConf> afLogsConf = new ArrayList<AFLogConf>();
	/**
	 * Maps a log name to its level string, as taken from LogLevel or fixed for "trace1". This
	 * class only ever adds entries.
	 */
	private Map<String,String> afLogLevel = new HashMap<String,String>();
	/**
	 * Set only when a Trace element has a type other than "none"; until then it stays null, and
	 * initialTraceFile dereferences it.
	 */
	private TraceNumber traceObj;
	private String serviceGroup = "";
	private String serviceName = "";
	private String serviceInstance = "";
	private Map<String,String> hmEC02Config = new HashMap<String,String>();
	/**
	 * Maps each cold element name, other than EnvProperty, to its attributes with trimmed values.
	 */
	private Map<String,Map<String,String>> hmColdConfig = new HashMap<String,Map<String,String>>();
	/**
	 * Maps each warm element name that has no dedicated handling to the values of its first
	 * attribute, in document order.
	 */
	private Map<String,List<String>> hmWarmConfig = new HashMap<String,List<String>>();
	/**
	 * The backup maps are shallow copies made by backupConfiguration, so the inner maps and lists
	 * stay shared with the live ones.
	 */
	private Map<String,String> hmEC02ConfigBK = new HashMap<String,String>();
	private Map<String,Map<String,String>> hmColdConfigBK = new HashMap<String,Map<String,String>>();
	private Map<String,List<String>> hmWarmConfigBK = new HashMap<String,List<String>>();
	private Map<String,Object> cacheConfigBK = new ConcurrentHashMap<String,Object>();
	private static final String GET_DATA_ERROR = "get data error";
	private boolean isIncomingMsgDecode = true;
	private boolean isOutgoingMsgEncode = true;
	private boolean isIncomingMsgTrim = false;
	private boolean isOutgoingMsgTrim = false;
	private boolean isHiddenInstance = false;
	private boolean isCustomLogEnable = false;
	private boolean isTraceNumberEnable = false;
	private boolean isServiceFarmEnable = false;
	/**
	 * Stays null until a NumberPool element is read; it then maps each pool id to {q-size,
	 * q-offset} as strings.
	 */
	private Map<String,String[]> hmNumberPool = null;
	private int compressInstanceLevel = ECompressLevel.NO_COMPRESSION.getLevel();
	private boolean isEDREnable = false;
	private List<String> edrList = new ArrayList<String>(); 

	private ConfigLoader(){
	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static ConfigLoader getInstance() {
		if(configLoader == null) configLoader = new ConfigLoader();
		return configLoader;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Refusing clone keeps the single instance from being copied.
		throw new CloneNotSupportedException(); 
	}
	public boolean isHiddenInstance() {
		return isHiddenInstance;
	}

	public void setHiddenInstance(boolean isHiddenInstance) {
		this.isHiddenInstance = isHiddenInstance;
	}

	public boolean isIncomingMsgDecode() {
		return isIncomingMsgDecode;
	}
	public boolean isOutgoingMsgEncode() {
		return isOutgoingMsgEncode;
	}
	public boolean isIncomingMsgTrim() {
		return isIncomingMsgTrim;
	}
	public boolean isOutgoingMsgTrim() {
		return isOutgoingMsgTrim;
	}

	public boolean isTraceNumberEnable() {
		return isTraceNumberEnable;
	}

	public TraceNumber getTraceNumber(){
		return traceObj;
	}

	public boolean isCustomLogEnable() {
		return isCustomLogEnable;
	}

	public boolean isServiceFarmEnable() {
		return isServiceFarmEnable;
	}

	public int getCompressInstanceLevel() {
		return compressInstanceLevel;
	}

	public boolean isEDREnable() {
		return isEDREnable;
	}

	/**
	 * Returns false after logging any exception. Fields set before the failing step keep their new
	 * values.
	 */
	public synchronized boolean firstLoad(String xmlMessage, String serviceGroup, String serviceName, String serviceInstance) {
		try {
			this.serviceGroup = serviceGroup;
			this.serviceName = serviceName;
			this.serviceInstance = serviceInstance;
			hmEC02Config.put("group", serviceGroup);
			hmEC02Config.put("service", serviceName);
			hmEC02Config.put("instance", serviceInstance);

			// As in reload: a lookup made before (e.g. by a log line of a failed first load) must
			// not answer from the cache.
			cacheConfig.clear();
			configParser.setXMLMessage(xmlMessage);
			configParser.parseXMLMessage();

			// Logging is set up before the sections are loaded because it reads HomeDirectory and
			// LogMaxFileSize by XPath, not from the maps. Custom logs and the trace file are only
			// built by reload or by direct calls.
			configLoader.initialLogConfiguration(serviceGroup,serviceName,serviceInstance);
			configLoader.loadColdConfiguration();
			configLoader.loadWarmConfiguration();
		}catch(Exception exception) {
			ECLog.e(exception);
			return false;
		}
		return true;
	}
	/**
	 * Holds the monitor for the whole swap, which is the same lock that synchronized firstLoad
	 * takes.
	 */
	public boolean reload(String xmlMessage){
		synchronized(this){
			try{
				// backupConfiguration also replaces the parser, so the XML set below goes into a
				// new parser while the old one is kept for restoring.
				backupConfiguration();
			}catch(Exception e1){
				ECLog.e("Can't backup configuration before reload");
				return false;
			}
			try{
				cacheConfig.clear();
				configParser.setXMLMessage(xmlMessage);
				configParser.parseXMLMessage();
				// Warm entries are merged into the live hmWarmConfig. The flags, farms, trace and
				// EDR fields it changes are not in the backup, so restoreConfiguration does not
				// undo them.
				loadWarmConfiguration();
				// Runs after the warm load because it reads LogMaxFileSize from the refreshed warm
				// map.
				reloadLogConfiguration();
				LogManager.getInstance().initial();
				initialAFLogConfiguration();
				// isTraceNumberEnable is only ever set to true in loadWarmConfiguration, so after
				// a trace is enabled, each later reload rebuilds its file from the last traceObj.
				if(isTraceNumberEnable) configLoader.initialTraceFile();
			}catch(Exception exception){
				ECLog.e(exception);
				// On failure the maps, cache and parser saved by backupConfiguration are put back.
				restoreConfiguration();
				return false;
			}
		}
		return true;
	}

	public Map<String,List<String>> getWarmConfiguration(){
		return this.hmWarmConfig;
	}
	public Map<String,Map<String,String>> getColdConfiguration(){
		return this.hmColdConfig;
	}
	/**
	 * A cache hit answers without touching the parser; on a miss the parser result is stored under
	 * the xpath and returned. Parser errors are logged and rethrown as ConfigLoaderException.
	 */
	public String getNodeValue(String xpath) throws ConfigLoaderException {
		if(cacheConfig.containsKey(xpath)){
			try{
				return (String)cacheConfig.get(xpath);
			}catch(ClassCastException exception){
				throw new ConfigLoaderException(GET_DATA_ERROR,exception);
			}
		}else{
			try{
				String value = configParser.processXPathInnerText(xpath);
				cacheConfig.put(xpath, value);
				return value;
			}catch(MessageParserException exception){
				ECLog.e(exception);
				throw new ConfigLoaderException(GET_DATA_ERROR,exception);
			}
		}
	}
	/**
	 * Works like getNodeValue but caches the NodeList and rethrows parser errors without logging
	 * them.
	 */
	public NodeList getNodeList(String xpath) throws ConfigLoaderException {
		if(cacheConfig.containsKey(xpath)){
			try{
				return (NodeList)cacheConfig.get(xpath);
			}catch(ClassCastException exception){
				throw new ConfigLoaderException(GET_DATA_ERROR,exception);
			}
		}else{
			try{
				NodeList nodeList = configParser.processXPathGetNodeList(xpath);
				cacheConfig.put(xpath, nodeList);
				return nodeList;
			}catch(MessageParserException exception){
				throw new ConfigLoaderException("process parser error",exception);
			}
		}
	}
	public Map<String,String[]>  getNumberPool(){
		return hmNumberPool;
	}
	public List<String> getEDRList(){
		return edrList;
	}
	public String getServiceGroup(){
		return serviceGroup;
	}
	public String getServiceName(){
		return serviceName;
	}
	public String getServiceInstance(){
		return serviceInstance;
	}
	public boolean isHasWarmKey(String key){
		return this.hmWarmConfig.containsKey(key);
	}
	public String getAFLibraryFunction(){
		// Requires a Library element in the cold section; without one, the first get returns null
		// and the second get throws NullPointerException.
		return this.getColdConfiguration().get("Library").get("function");
	}
	public String getAFInstanceFunction(){
		return this.getColdConfiguration().get("Library").get("instance");
	}
	public String getLibraryDirectory(){
		return this.getColdConfiguration().get("Library").get("directory");
	}
	public List<AFLogConf> getAFLogConf(){
		return afLogsConf;
	}
	/**
	 * Throws for an unknown name instead of returning null.
	 */
	public String getAFLogLevel(String logName) throws ConfigLoaderException{
		if(!afLogLevel.containsKey(logName)) throw new ConfigLoaderException("Log Name not found : " + logName);
		return afLogLevel.get(logName);
	}
	/**
	 * Never returns false; an unknown name ends in ConfigLoaderException.
	 */
	public boolean isHasLog(String logName) throws ConfigLoaderException{
		if(!afLogLevel.containsKey(logName)) throw new ConfigLoaderException("cannot found log name : " + logName);
		return true;
	}

	public List<ServiceFarm> getServiceFarms() {
		return serviceFarms;
	}

	private void backupConfiguration(){
		// new HashMap copies only the top-level entries, so later put calls on the live maps do
		// not reach these copies.
		hmEC02ConfigBK = new HashMap<String,String>(hmEC02Config);
		hmColdConfigBK = new HashMap<String,Map<String,String>>(hmColdConfig);
		hmWarmConfigBK = new HashMap<String,List<String>>(hmWarmConfig);
		cacheConfigBK = new ConcurrentHashMap<String,Object>(cacheConfig);
		// The live parser is kept aside and the reload parses into a new one.
		configParserBK = configParser;
		configParser = new ConfigParser(EInstanceMode.STRING);
	}
	private void restoreConfiguration(){
		// Points the live fields at the saved objects rather than copying them back, so the
		// reload's partial results are dropped.
		hmEC02Config = hmEC02ConfigBK;
		hmColdConfig = hmColdConfigBK;
		hmWarmConfig = hmWarmConfigBK;
		cacheConfig = cacheConfigBK;
		configParser = configParserBK;
	}
	/**
	 * Builds a rolling file appender named "application" under HomeDirectory/log and binds it to
	 * the non-additive logger "EC02Log" at level ALL.
	 */
	private void initialLogConfiguration(String serviceGroup,String serviceName, String serviceInstance) throws ConfigLoaderException {
		String fileSize = null;
		try{
			// An invalid size falls back to "1GB", while a failed lookup leaves fileSize null and
			// passes it on unchanged.
			fileSize = getNodeValue("//configuration/" + EConfiguration.warm.getName() + "/" + EConfiguration.LogMaxFileSize.getName() + "/@value");
			ValidationUtils.isValidFileSize(fileSize);
		}catch(ECValidationException ece){
			fileSize = "1GB";
		}catch(ConfigLoaderException cle){
		}

		// A failure here propagates, so firstLoad returns false.
		String homeDirectory = getNodeValue("//configuration/" + EConfiguration.cold.getName() + "/" + EConfiguration.HomeDirectory.getName() + "/@value");	
		// For home "/app", group "g", service "s", instance "1", the file is
		// /app/log/g.EC02LIB.s.1.log and rolled files take _%d{yyyyMMdd}_%i before .log.
		String filename = homeDirectory + File.separator + "log" + File.separator + serviceGroup + ".EC02LIB." + serviceName + "." + serviceInstance + ".log";
		String pattern = homeDirectory + File.separator + "log" + File.separator +  serviceGroup + ".EC02LIB." + serviceName + "." + serviceInstance + "_%d{yyyyMMdd}_%i.log";

		LoggerContext loggerContext = (LoggerContext)org.apache.logging.log4j.LogManager.getContext(false);
		Configuration configuration = loggerContext.getConfiguration();
		PatternLayout patternLayout = PatternLayout.createLayout("%p|%d{HH:mm:ss:SSS}|%X{ThreadName}|%msg%n", null, configuration, null, null, true, false, null, null);
		SizeBasedTriggeringPolicy sizeBasedPolicy = SizeBasedTriggeringPolicy.createPolicy(fileSize);
		// The composite rolls on whichever comes first: the size limit, or a change in the
		// pattern's smallest time unit, which is a day for yyyyMMdd.
		TimeBasedTriggeringPolicy timeBasedPolicy = TimeBasedTriggeringPolicy.createPolicy("1", "true");
		CompositeTriggeringPolicy compositeTrigger = CompositeTriggeringPolicy.createPolicy(sizeBasedPolicy,timeBasedPolicy);
		// Keeps indexes 1 to 256 for each date; with "max" ordering the highest index is the
		// newest file, and "0" is the compression level.
		DefaultRolloverStrategy drs = DefaultRolloverStrategy.createStrategy("256", "1", "max", "0", null, true, configuration);

		// The output is buffered in 8192 bytes but flushed after every event, and appender errors
		// are swallowed instead of thrown to the caller.
		RollingFileAppender rollingFileAppender = RollingFileAppender.newBuilder().
				withFileName(filename).
				withFilePattern(pattern).
				withAppend(true).
				withName("application").
				withBufferedIo(true).
				withBufferSize(8192).
				withImmediateFlush(true).
				withPolicy(compositeTrigger).
				withStrategy(drs).
				withLayout(patternLayout).
				withIgnoreExceptions(true).
				withAdvertise(true).
				withConfiguration(configuration).build();
		rollingFileAppender.start();
		configuration.addAppender(rollingFileAppender);

		AppenderRef ref = AppenderRef.createAppenderRef("application", null, null);
		AppenderRef[] refs = new AppenderRef[] {ref};

		// additivity false keeps EC02Log events from also reaching parent loggers such as the
		// root.
		LoggerConfig loggerConfig =  LoggerConfig.createLogger(false, Level.ALL, "EC02Log", "true", refs, null, configuration, null);
		loggerConfig.addAppender(rollingFileAppender, null, null);

		configuration.addLogger("EC02Log", loggerConfig);

		// updateLoggers makes Logger objects that already exist pick up the new logger
		// configuration.
		loggerContext.updateLoggers();
	}
	/**
	 * Unlike the first load, it takes the size from the warm map just reloaded. When the key is
	 * absent, the empty string goes through the same validation and fallback to "1GB".
	 */
	private void reloadLogConfiguration() throws ConfigLoaderException{
		String fileSize = "";
		if(getWarmConfiguration().containsKey(EConfiguration.LogMaxFileSize.getName())){
			fileSize = getWarmConfiguration().get(EConfiguration.LogMaxFileSize.getName()).get(0);
		}
		try{
			ValidationUtils.isValidFileSize(fileSize);
		}catch(ECValidationException exception){
			fileSize = "1GB";
			ECLog.w(exception.getMessage());
		}
		ECLog.i("Log max file size : " + fileSize);
		// HomeDirectory is still read by XPath, so the lookup runs against the newly parsed
		// document.
		String homeDirectory = getNodeValue("//configuration/" + EConfiguration.cold.getName() + "/" + EConfiguration.HomeDirectory.getName() + "/@value");	
		String filename = homeDirectory + File.separator + "log" + File.separator + serviceGroup + ".EC02LIB." + serviceName + "." + serviceInstance + ".log";
		String pattern = homeDirectory + File.separator + "log" + File.separator +  serviceGroup + ".EC02LIB." + serviceName + "." + serviceInstance + "_%d{yyyyMMdd}_%i.log";

		LoggerContext loggerContext = (LoggerContext)org.apache.logging.log4j.LogManager.getContext(false);
		Configuration configuration = loggerContext.getConfiguration();
		PatternLayout patternLayout = PatternLayout.createLayout("%p|%d{HH:mm:ss:SSS}|%X{ThreadName}|%msg%n", null, configuration, null, null, true, false, null, null);
		SizeBasedTriggeringPolicy sizeBasedPolicy = SizeBasedTriggeringPolicy.createPolicy(fileSize);
		TimeBasedTriggeringPolicy timeBasedPolicy = TimeBasedTriggeringPolicy.createPolicy("1", "true");
		CompositeTriggeringPolicy compositeTrigger = CompositeTriggeringPolicy.createPolicy(sizeBasedPolicy,timeBasedPolicy);
		DefaultRolloverStrategy drs = DefaultRolloverStrategy.createStrategy("256", "1", "max", "0", null, true, configuration);

		// What the first load registered under these names is stopped and replaced, or the new
		// appender would stay unused with its file open.
		configuration.removeLogger("EC02Log");
		((AbstractConfiguration)configuration).removeAppender("application");
		RollingFileAppender rollingFileAppender = RollingFileAppender.newBuilder().
				withFileName(filename).
				withFilePattern(pattern).
				withAppend(true).
				withName("application").
				withBufferedIo(true).
				withBufferSize(8192).
				withImmediateFlush(true).
				withPolicy(compositeTrigger).
				withStrategy(drs).
				withLayout(patternLayout).
				withIgnoreExceptions(true).
				withAdvertise(true).
				withConfiguration(configuration).build();
		rollingFileAppender.start();
		configuration.addAppender(rollingFileAppender);

		AppenderRef ref = AppenderRef.createAppenderRef("application", null, null);
		AppenderRef[] refs = new AppenderRef[] {ref};

		LoggerConfig loggerConfig =  LoggerConfig.createLogger(false, Level.ALL, "EC02Log", "true", refs, null, configuration, null);
		loggerConfig.addAppender(rollingFileAppender, null, null);

		configuration.addLogger("EC02Log", loggerConfig);

		loggerContext.updateLoggers();
	}
	/**
	 * Requires traceObj to be set. It builds a size-only rolling appender of 1GB for the trace
	 * file, with rolled names formed as the file path plus "_1", "_2" and so on, up to 256.
	 */
	public void initialTraceFile(){
		LoggerContext loggerContext = (LoggerContext)org.apache.logging.log4j.LogManager.getContext(false);
		Configuration configuration = loggerContext.getConfiguration();
		PatternLayout patternLayout = PatternLayout.createLayout("%p|%d{HH:mm:ss:SSS}|%X{ThreadName}|%msg%n", null, configuration, null, null, true, false, null, null);
		SizeBasedTriggeringPolicy policy = SizeBasedTriggeringPolicy.createPolicy("1GB");
		DefaultRolloverStrategy drs = DefaultRolloverStrategy.createStrategy("256", "1", "max", "0", null, true, configuration);

		// Removing first lets a repeated call replace the "trace1" logger and appender instead of
		// adding a second set.
		configuration.removeLogger("trace1");
		((AbstractConfiguration)configuration).removeAppender("trace1Appender");
		RollingFileAppender rollingFileAppender = RollingFileAppender.newBuilder().
				withFileName(traceObj.getFullPathFile()).
				withFilePattern(traceObj.getFullPathFile() + "_%i").
				withAppend(true).
				withName("trace1Appender").
				withBufferedIo(true).
				withBufferSize(8192).
				withImmediateFlush(true).
				withPolicy(policy).
				withStrategy(drs).
				withLayout(patternLayout).
				withIgnoreExceptions(true).
				withAdvertise(true).
				withConfiguration(configuration).build();
		rollingFileAppender.start();
		configuration.addAppender(rollingFileAppender);

		AppenderRef ref = AppenderRef.createAppenderRef("trace1Appender", null, null);
		AppenderRef[] refs = new AppenderRef[] {ref};

		LoggerConfig loggerConfig =  LoggerConfig.createLogger(false, Level.TRACE, "trace1", "true", refs, null, configuration, null);
		loggerConfig.addAppender(rollingFileAppender, null, null);

		configuration.addLogger("trace1", loggerConfig);
		// ALog writes to a named log only for the levels listed for its name.
		afLogLevel.put("trace1", "DEBUG|INFO|WARN|ERROR|FATAL");

		loggerContext.updateLoggers();
	}
	/**
	 * For each definition that passes validation, it creates an appender and a logger that share
	 * the definition's name. A definition whose target file already exists has that file rotated
	 * and is then set up as usual.
	 */
	public void initialAFLogConfiguration(){
		ECLog.d("Initial Custom AF Log");
		LoggerContext loggerContext = (LoggerContext)org.apache.logging.log4j.LogManager.getContext(false);
		Configuration configuration = loggerContext.getConfiguration();
		for(AFLogConf conf : afLogsConf){

			try{
				ECValidation.validate(conf);
			}catch(ECValidationException exception){
				// A definition that fails validation gets no appender or level entry, but it stays
				// in the list that startAFLog walks.
				ECLog.e(exception.getMessage());
				continue;
			}catch(FileExistException exception){
				ECLog.w(conf.getLogName() + " : file name is rotated");
				FileManager.rotateFile(conf.getProperties("TargetDirectory") + "/" + conf.getProperties("Filename"));
			}

			String logName = conf.getLogName();
			String logLevel = conf.getProperties("LogLevel");
			String targetDirectory = conf.getProperties("TargetDirectory");
			String filename = conf.getProperties("Filename");
			String fullPathFilename = targetDirectory + "/" + filename;
			String pattern = conf.getProperties("LogPattern");
			String datePattern = conf.getProperties("DatePattern");
			String rollingInterval = conf.getProperties("RollingInterval");
			afLogLevel.put(conf.getLogName(), logLevel);

			PatternLayout patternLayout = PatternLayout.createLayout(pattern, null, configuration, null, null, true, false, null, null);
			// A RollingInterval that is not a positive number becomes "1"; its unit is the
			// smallest unit in DatePattern.
			TimeBasedTriggeringPolicy policy = TimeBasedTriggeringPolicy.createPolicy((ValidationUtils.isPositiveNumber(rollingInterval) ? rollingInterval : "1"), "true");
			DefaultRolloverStrategy drs = DefaultRolloverStrategy.createStrategy("256", "1", "max", "0", null, true, configuration);

			configuration.removeLogger(logName);
			((AbstractConfiguration)configuration).removeAppender(logName);
			// The date is appended straight after the file name, so "/logs/a.log" with DatePattern
			// yyyyMMdd rolls to a.log followed by the eight date digits.
			RollingFileAppender rollingFileAppender = RollingFileAppender.newBuilder().
					withFileName(fullPathFilename).
					withFilePattern(fullPathFilename + "%d{" + datePattern + "}").
					withAppend(true).
					withName(logName).
					withBufferedIo(true).
					withBufferSize(8192).
					withImmediateFlush(true).
					withPolicy(policy).
					withStrategy(drs).
					withLayout(patternLayout).
					withIgnoreExceptions(true).
					withAdvertise(true).
					withConfiguration(configuration).build();

			rollingFileAppender.start();
			configuration.addAppender(rollingFileAppender);

			AppenderRef ref = AppenderRef.createAppenderRef(logName, null, null);
			AppenderRef[] refs = new AppenderRef[] {ref};

			LoggerConfig loggerConfig =  LoggerConfig.createLogger(false, Level.TRACE, conf.getLogName(), "true", refs, null, configuration, null);
			loggerConfig.addAppender(rollingFileAppender, null, null);
			configuration.addLogger(conf.getLogName() , loggerConfig);
		}
		// Must run before the list is replaced below. It starts one AFLog thread for each entry
		// read, including any that failed validation.
		startAFLog();
		// A fresh list means the next call sees only the definitions read by the next warm load.
		this.afLogsConf = new ArrayList<AFLogConf>();
		loggerContext.updateLoggers();
	}
	private void startAFLog(){
		for(AFLogConf conf : afLogsConf){
			new Thread(new AFLog(conf.getLogName())).start();
		}
	}

	/**
	 * Sorts each child of warm by element name. Dedicated handlers set fields directly, and all
	 * other elements are collected in tempMap and merged into hmWarmConfig at the end.
	 */
	private void loadWarmConfiguration() throws ConfigLoaderException{
		Map<String,List<String>> tempMap = new HashMap<String,List<String>>();
		// The farm list holds the farms of this load only.
		serviceFarms = new ArrayList<ServiceFarm>();
		NodeList nodeList = getNodeList("//configuration/warm/*");
		int nodeLength = nodeList.getLength();
		for(int i = 0 ; i < nodeLength ; i++){
			// A bad method name, or a missing or non-numeric disable-period, sensitivity-threshold
			// or priority, raises an IllegalArgumentException. That drops the whole farm and logs
			// it as an invalid method.
			if(nodeList.item(i).getNodeName().equals(EConfiguration.ServiceFarm.getName())){
				String name = "";
				String disablePeriod = "";
				String threshold  = "";
				String tempMethod = "";
				try{
					ERoutingMethod method = null;
					NamedNodeMap nodeMap = nodeList.item(i).getAttributes();
					for(int j = 0 ; j < nodeMap.getLength() ; j++){
						if(nodeMap.item(j).getNodeName().equals("name")){
							name = nodeMap.item(j).getNodeValue();
						}else if(nodeMap.item(j).getNodeName().equals("method")){
							tempMethod = nodeMap.item(j).getNodeValue();
							method = ERoutingMethod.valueOf(tempMethod);
						}else if(nodeMap.item(j).getNodeName().equals("disable-period")){
							disablePeriod = nodeMap.item(j).getNodeValue();
						}else if(nodeMap.item(j).getNodeName().equals("sensitivity-threshold")){
							threshold = nodeMap.item(j).getNodeValue();
						}
					}
					ServiceFarm serviceFarm = new ServiceFarm(method);
					// The attribute is multiplied by 1000, so disable-period "30" becomes 30000.
					serviceFarm.setDisablePeriod(Integer.parseInt(disablePeriod)*1000);
					serviceFarm.setMethod(method);
					serviceFarm.setName(name);
					serviceFarm.setSensitivityThreshold(Integer.parseInt(threshold));

					NodeList serviceNodeList = nodeList.item(i).getChildNodes();
					for(int j = 0 ; j < serviceNodeList.getLength() ; j++){
						ServiceNode node = new ServiceNode();
						// seq is the node's index among all child nodes of the farm element.
						node.setSeq(j);
						NamedNodeMap nnm = serviceNodeList.item(j).getAttributes();
						for(int k = 0 ; k < nnm.getLength() ; k++){
							if(nnm.item(k).getNodeName().equals("id")){
								node.setId(nnm.item(k).getNodeValue());
							}else if(nnm.item(k).getNodeName().equals("context")){
								node.setContext(nnm.item(k).getNodeValue());
							}else if(nnm.item(k).getNodeName().equals("priority")){
								node.setPriority(Integer.parseInt(nnm.item(k).getNodeValue()));
							}else if(nnm.item(k).getNodeName().equals("resource")){
								node.setResource(nnm.item(k).getNodeValue());
							}
						}
						// A node the farm rejects is only logged, and the farm is still kept.
						try{
							serviceFarm.registServiceNode(node);
						}catch(ServiceFarmException exception){
							ECLog.e("regist node fail :" + node.getId());
						}

					}
					serviceFarms.add(serviceFarm);
					// This flag is set to true when a farm is added, and nothing here sets it back
					// to false.
					this.isServiceFarmEnable = true;
				}catch(IllegalArgumentException exception){
					ECLog.e("service farm, invalid method :" + tempMethod);
				}
			}else if(nodeList.item(i).getNodeName().equalsIgnoreCase(EConfiguration.AFLOG.getName()) && nodeList.item(i).hasChildNodes()){

				// Matched without regard to case, and only when the element has children; the name
				// attribute must be present.
				String logName = nodeList.item(i).getAttributes().getNamedItem("name").getNodeValue();
				AFLogConf afLogConf = new AFLogConf();
				afLogConf.setLogName(logName);
				NodeList nodeListChild = nodeList.item(i).getChildNodes();

				for(int j = 0 ; j < nodeListChild.getLength() ; j++){
					Node node = nodeListChild.item(j);

					if(Node.ELEMENT_NODE == node.getNodeType()){
						String name = node.getNodeName();
						// A child with a value attribute becomes a property with that value. A
						// Custom child joins its entries as name:value;, so entries a=1 and b=2
						// give "a:1;b:2;". Any other child without a value is only warned about.
						if(node.getAttributes().getNamedItem("value") != null){

							String value = node.getAttributes().getNamedItem("value").getNodeValue();
							afLogConf.addProperty(name, value);
						}else{
							if(name.equalsIgnoreCase("Custom")){
								NodeList customList = node.getChildNodes();

								StringBuilder builder = new StringBuilder();
								for(int k = 0 ; k < customList.getLength() ; k++){
									NamedNodeMap nodeMap = customList.item(k).getAttributes();
									if(nodeMap.getNamedItem("name") != null && nodeMap.getNamedItem("value") != null){
										builder.append(nodeMap.getNamedItem("name").getNodeValue());
										builder.append(":");
										builder.append(nodeMap.getNamedItem("value").getNodeValue());
										builder.append(";");
									}
								}
								afLogConf.addProperty(name, builder.toString());
							}else{
								ECLog.w("attribute invalid value : " + name);
							}
						}
					}
				}
				afLogsConf.add(afLogConf);
				this.isCustomLogEnable = true;
			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.IncomingMsgDecode.getName())){

				// This flag and the next four are true only for the exact text "true", so "TRUE"
				// gives false; a missing value attribute throws out of the warm load.
				this.isIncomingMsgDecode = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue().equals("true");

			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.OutgoingMsgEncode.getName())){

				this.isOutgoingMsgEncode = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue().equals("true");

			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.IncomingMsgTrim.getName())){

				this.isIncomingMsgTrim = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue().equals("true");

			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.OutgoingMsgTrim.getName())){

				this.isOutgoingMsgTrim = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue().equals("true");

			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.HiddenInstance.getName())){

				this.isHiddenInstance = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue().equals("true");

			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.Trace.getName())){
				NamedNodeMap nodeMap = nodeList.item(i).getAttributes();
				String type = nodeMap.getNamedItem("type").getNodeValue();
				// A type of "none" leaves isTraceNumberEnable and traceObj as an earlier load left
				// them.
				if(!"none".equals(type)){
					this.isTraceNumberEnable = true;
					String directory = nodeMap.getNamedItem("directory").getNodeValue();
					String fileName = nodeMap.getNamedItem("filename").getNodeValue();
					traceObj = new TraceNumber();
					traceObj.setType(type);
					traceObj.setDirectory(directory);
					traceObj.setFileName(fileName);

					NodeList numberNodes = nodeList.item(i).getChildNodes();
					// Each child contributes the text of its value attribute as one trace number,
					// in document order.
					for(int k = 0 ; k < numberNodes.getLength() ; k++){
						Node node = numberNodes.item(k);
						Node nodeNumber = node.getAttributes().getNamedItem("value");
						traceObj.addNumber(nodeNumber.getNodeValue());
					}
				}
			}else if(nodeList.item(i).getNodeName().equalsIgnoreCase(EConfiguration.NumberPool.getName())){
				// Each NumberPool element starts a new map. A failure partway is logged, and the
				// entries read before it are kept.
				hmNumberPool = new HashMap<String,String[]>();
				try{
					NodeList numberPools = nodeList.item(i).getChildNodes();
					for(int k = 0 ; k < numberPools.getLength() ; k++){
						Node node = numberPools.item(k);
						String id = node.getAttributes().getNamedItem("id").getNodeValue();
						String qSize = node.getAttributes().getNamedItem("q-size").getNodeValue();
						String qOffset = node.getAttributes().getNamedItem("q-offset").getNodeValue();
						hmNumberPool.put(id,new String[] {qSize,qOffset});
					}
				}catch(Exception exception){
					ECLog.e(exception);
				}
			}else if(nodeList.item(i).getNodeName().equalsIgnoreCase(EConfiguration.CompressInstance.getName())){
				// A non-numeric value throws NumberFormatException out of the warm load.
				compressInstanceLevel = Integer.parseInt(nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue());
			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.EdrEnable.getName())){
				// This flag is true only for the text "yes", unlike the flags above.
				this.isEDREnable = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue().equals("yes");
			}else if(nodeList.item(i).getNodeName().equals(EConfiguration.EdrList.getName())){
				// The list is split on commas only, without trimming, so "a, b" gives "a" and "
				// b". The items replace edrList.
				String[] edr = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue().split(",");
				if(edr != null){
					this.edrList = new ArrayList<String>(Arrays.asList(edr));
				}
			}else{
				// Only the first attribute is used, whatever its name, so <X value="a"/> followed
				// by <X value="b"/> gives X -> [a, b]. A failure on the first occurrence is logged
				// and that element is skipped.
				if(tempMap.containsKey(nodeList.item(i).getNodeName())){
					tempMap.get(nodeList.item(i).getNodeName()).add(nodeList.item(i).getAttributes().item(0).getNodeValue());
				}else{
					List<String> tempList = new ArrayList<String>();
					try{
						tempList.add(nodeList.item(i).getAttributes().item(0).getNodeValue());
						tempMap.put(nodeList.item(i).getNodeName(),tempList);
					}catch(Exception e){
						ECLog.e(e);
					}
				}
			}
		}
		// Keys from this load replace earlier lists, and keys missing from this load keep their
		// old lists.
		for(Map.Entry<String,List<String>> entry : tempMap.entrySet()){
			this.hmWarmConfig.put(entry.getKey(),entry.getValue());
		}
	}
	/**
	 * Each cold element except EnvProperty becomes a map of its trimmed attribute values, and a
	 * repeated element name keeps only the last map.
	 */
	private void loadColdConfiguration()throws ConfigLoaderException{
		NodeList nodeList = getNodeList("//configuration/cold/*");
		int nodeLength = nodeList.getLength();
		for(int i = 0 ; i < nodeLength ; i++){
			if(!nodeList.item(i).getNodeName().equals("EnvProperty")){

				Map<String,String> tmpMap = new HashMap<String,String>();

				for(int j = 0 ; j< nodeList.item(i).getAttributes().getLength(); j++){
					tmpMap.put(nodeList.item(i).getAttributes().item(j).getNodeName(), nodeList.item(i).getAttributes().item(j).getNodeValue().trim());	
				}

				hmColdConfig.put(nodeList.item(i).getNodeName(),tmpMap);
			}else{
				NodeList propertyNodeList = nodeList.item(i).getChildNodes();
				for(int k = 0 ; k < propertyNodeList.getLength() ; k++){
					// Only children that have both name and value attributes are applied; the rest
					// are skipped without a message.
					if(propertyNodeList.item(k).getAttributes().getNamedItem("name") != null && 
							propertyNodeList.item(k).getAttributes().getNamedItem("value") != null){
						// These become JVM-wide system properties that stay set after any later
						// reload or restore.
						System.setProperty(propertyNodeList.item(k).getAttributes().getNamedItem("name").getNodeValue(),
								propertyNodeList.item(k).getAttributes().getNamedItem("value").getNodeValue());
					}
				}
			}
		}	
	}
}
