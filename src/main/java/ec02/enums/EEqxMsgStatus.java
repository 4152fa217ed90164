package ec02.enums;

/**
 * Raw event type of an incoming raw data, named "R" + its ret.
 */
public enum EEqxMsgStatus {

	R1("error"), R2("reject"), R3("abort"), R4("timeout");

	private String event = "";

	EEqxMsgStatus(final String event) {
		this.event = event;
	}

	public String getEvent() {
		return this.event;
	}
}
