package ec02.enums;

/**
 * Service farm routing methods, named as the configuration's method attribute.
 */
public enum ERoutingMethod {

	RR("round robin"), RC("routing context");

	private String fullMethodName = "";

	ERoutingMethod(final String fullMethodName) {
		this.fullMethodName = fullMethodName;
	}

	public String getFullMethodName() {
		return this.fullMethodName;
	}
}
