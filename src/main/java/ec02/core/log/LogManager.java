package ec02.core.log;

import ec02.common.config.ConfigLoader;
import ec02.common.utils.ValidationUtils;
import ec02.core.utils.ECLog;
import ec02.enums.ELogLevel;
import ec02.exception.ConfigLoaderException;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that records enabled log levels as map keys; the values are always empty strings. AF
 * levels are stored with an "A" prefix.
 */
public class LogManager {

	private static LogManager logManager;
	private ConfigLoader conf;
	private Map<String, String> logInfo = new HashMap<String, String>();

	@Override
	public LogManager clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	private LogManager() {
		this.conf = ConfigLoader.getInstance();
		this.initial();
	}

	// thread safe
	public static synchronized LogManager getInstance() {
		// Created lazily under the class lock. The constructor loads the levels straight away
		// through initial().
		if (logManager == null) {
			logManager = new LogManager();
		}
		return logManager;
	}

	/**
	 * Reloads under the instance lock so that two reloads cannot interleave their clear and put
	 * steps. On a config failure the previous levels are restored.
	 */
	public void initial() {
		synchronized (this) {
			if (!initialProcess()) {
				ECLog.e("Roll-back,log value");

			}
		}
	}

	/**
	 * Rebuilds the level set from the warm config SFLOG and AFLOG values. Each value holds level
	 * names separated by pipes. Returns false on ConfigLoaderException or an unknown level name,
	 * after putting back the snapshot.
	 */
	private boolean initialProcess() {
		// The snapshot is taken before clear() so that a failed reload can roll back.
		Map<String, String> snapshot = new HashMap<String, String>(logInfo);
		logInfo.clear();
		String afPrefix = "A"; // in order to know is AF log not the EC log
		try {
			String nodeValue = conf.getNodeValue("//configuration/warm/SFLOG/@value");
			if (nodeValue != null && !nodeValue.isEmpty()) {
				// For example, "DEBUG|ERROR" enables the keys DEBUG and ERROR.
				String[] values = nodeValue.split("\\|");
				for (String level : values) {
					// A name with no matching enum constant, including one with spaces around it,
					// throws IllegalArgumentException, which rolls back like a config failure.
					ELogLevel elevel = ELogLevel.valueOf(level);
					switch (elevel) {
					case DEBUG:
						logInfo.put(ELogLevel.DEBUG.name(), "");
						break;
					case INFO:
						logInfo.put(ELogLevel.INFO.name(), "");
						break;
					case WARN:
						logInfo.put(ELogLevel.WARN.name(), "");
						break;
					case ERROR:
						logInfo.put(ELogLevel.ERROR.name(), "");
						break;
					case FATAL:
						logInfo.put(ELogLevel.FATAL.name(), "");
						break;
					default:
						break;
					}
				}
			}
			// for AF log
			String afNodeValue = conf.getNodeValue("//configuration/warm/AFLOG/@value");
			if (ValidationUtils.isNotNullOrEmpty(afNodeValue)) {
				String[] values = afNodeValue.split("\\|");
				for (String level : values) {
					ELogLevel elevel = ELogLevel.valueOf(level);
					switch (elevel) {
					case DEBUG:
						// The key is prefixed, e.g. WARN becomes "AWARN". That is the name
						// isAWarnEnable looks up through ELogLevel.AWARN.
						logInfo.put(afPrefix + ELogLevel.DEBUG.name(), "");
						break;
					case INFO:
						logInfo.put(afPrefix + ELogLevel.INFO.name(), "");
						break;
					case WARN:
						logInfo.put(afPrefix + ELogLevel.WARN.name(), "");
						break;
					case ERROR:
						logInfo.put(afPrefix + ELogLevel.ERROR.name(), "");
						break;
					case FATAL:
						logInfo.put(afPrefix + ELogLevel.FATAL.name(), "");
						break;
					default:
						break;
					}
				}
			}
			return true;
		} catch (ConfigLoaderException | IllegalArgumentException e) {
			logInfo = snapshot;
			ECLog.e("FAILED,initial log", e);
			return false;
		}
	}

	public boolean isDebugEnable() {
		return logInfo.containsKey(ELogLevel.DEBUG.name());
	}

	public boolean isInfoEnable() {
		return logInfo.containsKey(ELogLevel.INFO.name());

	}

	public boolean isWarnEnable() {
		return logInfo.containsKey(ELogLevel.WARN.name());
	}

	public boolean isErrorEnable() {
		return logInfo.containsKey(ELogLevel.ERROR.name());
	}

	public boolean isFatalEnable() {
		return logInfo.containsKey(ELogLevel.FATAL.name());
	}
	
	// for AF log
	public boolean isADebugEnable() {
		return logInfo.containsKey(ELogLevel.ADEBUG.name());
	}

	public boolean isAInfoEnable() {
		return logInfo.containsKey(ELogLevel.AINFO.name());

	}

	public boolean isAWarnEnable() {
		return logInfo.containsKey(ELogLevel.AWARN.name());
	}

	public boolean isAErrorEnable() {
		return logInfo.containsKey(ELogLevel.AERROR.name());
	}

	public boolean isAFatalEnable() {
		return logInfo.containsKey(ELogLevel.AFATAL.name());
	}

}
