package ec02.enums;

/**
 * Alarm type, written out by name in the EQALARM raw data.
 */
public enum EAlarmType {

	RAISE;

	public String getType() {
		return name();
	}
}
