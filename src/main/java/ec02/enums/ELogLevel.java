package ec02.enums;

/**
 * Log levels. The A-prefixed constants are the AF log levels that LogManager stores as "A" + name.
 */
public enum ELogLevel {
	DEBUG, INFO, WARN, ERROR, FATAL, ADEBUG, AINFO, AWARN, AERROR, AFATAL
}
