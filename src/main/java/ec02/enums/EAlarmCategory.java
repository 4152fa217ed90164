package ec02.enums;

/**
 * Alarm category, written out by name in the EQALARM raw data.
 */
public enum EAlarmCategory {

	APPLICATION;

	public String getCategoryName() {
		return name();
	}
}
