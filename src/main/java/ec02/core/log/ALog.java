/*
 * Static logging helpers over Log4j 2 that put the calling class's simple name and line number in
 * front of each message. There are three routes. writeWithEC logs to the "EC02Log" logger at
 * standard levels. write with a logName logs to that named logger only when ConfigLoader allows
 * it, either by its configured level or by isHasLog. write without a logName logs to "EC02Log" at
 * the custom A levels from CustomLogLevel. Each route stores a thread name in the Log4j
 * ThreadContext before logging. The is...Enable checks only forward to the package's LogManager
 * singleton.
 */
package ec02.core.log;

import ec02.common.config.ConfigLoader;
import ec02.enums.ELogLevel;
import ec02.exception.ConfigLoaderException;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;

public abstract class ALog {
	/**
	 * Obtained once when ALog loads; every is...Enable method reads through it.
	 */
	private static LogManager logManager = LogManager.getInstance();
	
	public static boolean isDebugEnable(){
		return ALog.logManager.isDebugEnable();
	}
	
	public static boolean isInfoEnable(){
		return ALog.logManager.isInfoEnable();
	}
	
	public static boolean isWarnEnable(){
		return ALog.logManager.isWarnEnable();
	}
	
	public static boolean isErrorEnable(){
		return ALog.logManager.isErrorEnable();
	}
	
	public static boolean isFatalEnable(){
		return ALog.logManager.isFatalEnable();
	}
	
	public static boolean isADebugEnable(){
		return ALog.logManager.isADebugEnable();
	}
	
	public static boolean isAInfoEnable(){
		return ALog.logManager.isAInfoEnable();
	}
	
	public static boolean isAWarnEnable(){
		return ALog.logManager.isAWarnEnable();
	}
	
	public static boolean isAErrorEnable(){
		return ALog.logManager.isAErrorEnable();
	}
	
	public static boolean isAFatalEnable(){
		return ALog.logManager.isAFatalEnable();
	}
	
	// "<SimpleClassName>|<line>|" of the calling frame
	private static String generatePrefixMessage(StackTraceElement caller){
		String[] className = caller.getClassName().split("\\.");
		return className[className.length-1] + "|" + caller.getLineNumber() + "|";
	}
	
	protected static void writeWithEC(ELogLevel level, String message){
		// Frame 0 is getStackTrace and frame 1 is this method, so index 3 also skips the direct
		// caller and names the frame that called it. The prefix therefore points one call above
		// whatever invoked this method. Every method below uses the same index.
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller) + message;
		
		switch(level){
		case DEBUG:
			logger.debug(logMsg);
			break;
		case INFO:
			logger.info(logMsg);
			break;
		case WARN:
			logger.warn(logMsg);
			break;
		case ERROR:
			logger.error(logMsg);
			break;
		case FATAL:
			logger.fatal(logMsg);
			break;
		}
	}

	/**
	 * The exception-only forms log just the prefix as the message and pass the exception to Log4j
	 * for its stack trace. Exception arguments pick this overload over the Throwable one, and the
	 * two behave the same.
	 */
	protected static void writeWithEC(ELogLevel level, Exception cause){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller);

		switch(level){
		case DEBUG:
			logger.debug(logMsg, cause);
			break;
		case INFO:
			logger.info(logMsg, cause);
			break;
		case WARN:
			logger.warn(logMsg, cause);
			break;
		case ERROR:
			logger.error(logMsg, cause);
			break;
		case FATAL:
			logger.fatal(logMsg, cause);
			break;
		}
	}
	
	protected static void writeWithEC(ELogLevel level, Throwable cause){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller);

		switch(level){
		case DEBUG:
			logger.debug(logMsg, cause);
			break;
		case INFO:
			logger.info(logMsg, cause);
			break;
		case WARN:
			logger.warn(logMsg, cause);
			break;
		case ERROR:
			logger.error(logMsg, cause);
			break;
		case FATAL:
			logger.fatal(logMsg, cause);
			break;
		}
	}
	
	protected static void writeWithEC(ELogLevel level, String message, Exception cause){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		// Adds "|" after the prefix, giving for example "Foo|42||msg", while the message-only form
		// gives "Foo|42|msg".
		String logMsg = ALog.generatePrefixMessage(caller) + "|" + message;

		switch(level){
		case DEBUG:
			logger.debug(logMsg, cause);
			break;
		case INFO:
			logger.info(logMsg, cause);
			break;
		case WARN:
			logger.warn(logMsg, cause);
			break;
		case ERROR:
			logger.error(logMsg, cause);
			break;
		case FATAL:
			logger.fatal(logMsg, cause);
			break;
		}
	}
	
	protected static void writeWithEC(ELogLevel level, String message, Throwable cause){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller) + "|" + message;

		switch(level){
		case DEBUG:
			logger.debug(logMsg, cause);
			break;
		case INFO:
			logger.info(logMsg, cause);
			break;
		case WARN:
			logger.warn(logMsg, cause);
			break;
		case ERROR:
			logger.error(logMsg, cause);
			break;
		case FATAL:
			logger.fatal(logMsg, cause);
			break;
		}
	}
	
	/**
	 * Logs only when the level configured for logName contains the enum name; for example, INFO
	 * passes when that value contains "INFO". It writes to the logger named logName, not to
	 * "EC02Log".
	 */
	public static void write(ELogLevel level, String logName, String message){
		// Any exception, whether from the config lookup or from logging, is swallowed, so a
		// missing or bad log config makes the call do nothing.
		try {
			if(ConfigLoader.getInstance().getAFLogLevel(logName).contains(level.name())){		
				StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
				ALog.setThreadName();
				Logger logger = org.apache.logging.log4j.LogManager.getLogger(logName);
				String logMsg = ALog.generatePrefixMessage(caller) + message;
				
				switch(level){
				case DEBUG:
					logger.debug(logMsg);
					break;
				case INFO:
					logger.info(logMsg);
					break;
				case WARN:
					logger.warn(logMsg);
					break;
				case ERROR:
					logger.error(logMsg);
					break;
				case FATAL:
					logger.fatal(logMsg);
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	public static void write(ELogLevel level, String logName, Exception cause){
		// Only ConfigLoaderException is caught here and in the Throwable form, so other runtime
		// exceptions reach the caller. The forms that take a String message catch Exception
		// instead.
		try {
			if(ConfigLoader.getInstance().getAFLogLevel(logName).contains(level.name())){
				StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
				ALog.setThreadName();
				Logger logger = org.apache.logging.log4j.LogManager.getLogger(logName);
				String logMsg = ALog.generatePrefixMessage(caller);
	
				switch(level){
				case DEBUG:
					logger.debug(logMsg, cause);
					break;
				case INFO:
					logger.info(logMsg, cause);
					break;
				case WARN:
					logger.warn(logMsg, cause);
					break;
				case ERROR:
					logger.error(logMsg, cause);
					break;
				case FATAL:
					logger.fatal(logMsg, cause);
					break;
				}
			}
		} catch (ConfigLoaderException e) {
		}
	}
	
	public static void write(ELogLevel level, String logName, Throwable cause){
		try {
			if(ConfigLoader.getInstance().getAFLogLevel(logName).contains(level.name())){
				StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
				ALog.setThreadName();
				Logger logger = org.apache.logging.log4j.LogManager.getLogger(logName);
				String logMsg = ALog.generatePrefixMessage(caller);
	
				switch(level){
				case DEBUG:
					logger.debug(logMsg, cause);
					break;
				case INFO:
					logger.info(logMsg, cause);
					break;
				case WARN:
					logger.warn(logMsg, cause);
					break;
				case ERROR:
					logger.error(logMsg, cause);
					break;
				case FATAL:
					logger.fatal(logMsg, cause);
					break;
				}
			}
		} catch (ConfigLoaderException e) {
		}
	}
	
	public static void write(ELogLevel level, String logName, String message, Exception cause){
		try {
			if(ConfigLoader.getInstance().getAFLogLevel(logName).contains(level.name())){
				StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
				ALog.setThreadName();
				Logger logger = org.apache.logging.log4j.LogManager.getLogger(logName);
				// The "|" goes after the message, giving "Foo|42|msg|", the reverse of
				// writeWithEC's "Foo|42||msg".
				String logMsg = ALog.generatePrefixMessage(caller) + message + "|";
	
				switch(level){
				case DEBUG:
					logger.debug(logMsg, cause);
					break;
				case INFO:
					logger.info(logMsg, cause);
					break;
				case WARN:
					logger.warn(logMsg, cause);
					break;
				case ERROR:
					logger.error(logMsg, cause);
					break;
				case FATAL:
					logger.fatal(logMsg, cause);
					break;
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Maps each ELogLevel to the matching custom A level rather than the standard one, and any
	 * other ELogLevel constant logs nothing. There is no config check; only Log4j's own threshold
	 * for "EC02Log" decides.
	 */
	public static void write(ELogLevel level, String message){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller) + message;
		
		switch(level){
		case DEBUG:
			logger.log(CustomLogLevel.ADEBUG, logMsg);
			break;
		case INFO:
			logger.log(CustomLogLevel.AINFO, logMsg);
			break;
		case WARN:
			logger.log(CustomLogLevel.AWARN, logMsg);
			break;
		case ERROR:
			logger.log(CustomLogLevel.AERROR, logMsg);
			break;
		case FATAL:
			logger.log(CustomLogLevel.AFATAL, logMsg);
			break;
		}
	}

	/**
	 * Uses the same mapping to A levels, with the exception attached and the prefix alone as the
	 * message.
	 */
	public static void write(ELogLevel level, Exception cause){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller);
	
		switch(level){

		case DEBUG:
			logger.log(CustomLogLevel.ADEBUG, logMsg, cause);
			break;
		case INFO:
			logger.log(CustomLogLevel.AINFO, logMsg, cause);
			break;
		case WARN:
			logger.log(CustomLogLevel.AWARN, logMsg, cause);
			break;
		case ERROR:
			logger.log(CustomLogLevel.AERROR, logMsg, cause);
			break;
		case FATAL:
			logger.log(CustomLogLevel.AFATAL, logMsg, cause);
			break;
		}
	}
	
	public static void write(ELogLevel level, Throwable cause){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller);
	
		switch(level){
		case DEBUG:
			logger.log(CustomLogLevel.ADEBUG, logMsg, cause);
			break;
		case INFO:
			logger.log(CustomLogLevel.AINFO, logMsg, cause);
			break;
		case WARN:
			logger.log(CustomLogLevel.AWARN, logMsg, cause);
			break;
		case ERROR:
			logger.log(CustomLogLevel.AERROR, logMsg, cause);
			break;
		case FATAL:
			logger.log(CustomLogLevel.AFATAL, logMsg, cause);
			break;
		}
	}
	
	/**
	 * The Throwable comes before the message because write(level, String, Throwable) already
	 * treats its String as a log name.
	 */
	public static void write(ELogLevel level, Throwable cause, String message){
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		ALog.setThreadName();
		Logger logger = org.apache.logging.log4j.LogManager.getLogger("EC02Log");
		String logMsg = ALog.generatePrefixMessage(caller) + message;
	
		switch(level){
		case DEBUG:
			logger.log(CustomLogLevel.ADEBUG, logMsg, cause);
			break;
		case INFO:
			logger.log(CustomLogLevel.AINFO, logMsg, cause);
			break;
		case WARN:
			logger.log(CustomLogLevel.AWARN, logMsg, cause);
			break;
		case ERROR:
			logger.log(CustomLogLevel.AERROR, logMsg, cause);
			break;
		case FATAL:
			logger.log(CustomLogLevel.AFATAL, logMsg, cause);
			break;
		}
	}
	
	/**
	 * Logs at INFO whenever ConfigLoader reports logName through isHasLog. No level check applies
	 * here beyond the named logger's own Log4j threshold.
	 */
	public static void write(String logName, String message){
		try {
			if(ConfigLoader.getInstance().isHasLog(logName)){		
				StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
				ALog.setThreadName();
				Logger logger = org.apache.logging.log4j.LogManager.getLogger(logName);
				String logMsg = ALog.generatePrefixMessage(caller) + message;			
				
				logger.info(logMsg);
			}
		} catch (ConfigLoaderException e) {
		}
	}

	public static void write(String logName, Exception cause){
		try {
			if(ConfigLoader.getInstance().isHasLog(logName)){
				StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
				ALog.setThreadName();
				Logger logger = org.apache.logging.log4j.LogManager.getLogger(logName);
				String logMsg = ALog.generatePrefixMessage(caller);
	
				logger.info(logMsg, cause);
			}
		} catch (ConfigLoaderException e) {
		}
	}
	

	public static void write(String logName, String message, Exception cause){
		try {
			if(ConfigLoader.getInstance().isHasLog(logName)){
				StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
				ALog.setThreadName();
				Logger logger = org.apache.logging.log4j.LogManager.getLogger(logName);
				// Uses the same "msg|" layout as the level-checked form; only
				// ConfigLoaderException is caught.
				String logMsg = ALog.generatePrefixMessage(caller) + message + "|";
				
				logger.info(logMsg, cause);
			}
		} catch (ConfigLoaderException e) {
		}
	}
	
	/**
	 * Looks up a name stored in ThreadContext under the thread's numeric id, for example the key
	 * "17", and falls back to Thread.getName() when that entry is absent or empty. The result goes
	 * under "ThreadName", where Log4j layouts can read it, and stays in this thread's context
	 * after the call.
	 */
	private static void setThreadName(){
		String threadName = ThreadContext.get(String.valueOf(Thread.currentThread().getId()));
		ThreadContext.put("ThreadName", threadName != null && !threadName.isEmpty() ? threadName : Thread.currentThread().getName());
	}
}
