package ec02.enums;

/**
 * Alarm severity, written out by name in the EQALARM raw data.
 */
public enum EAlarmSeverity {

	MAJOR;

	public String getSeverityName() {
		return name();
	}
}
