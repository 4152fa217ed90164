package ec02.enums;

/**
 * Type of an incoming E01 result, named "R" + the ret of its db raw data.
 */
public enum EE01MessageType {

	R0("normal"), R1("error"), R2("reject"), R3("abort"), R4("timeout");

	private String description = "";

	EE01MessageType(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}
}
