package ec02.enums;

/**
 * Configuration XML elements; the name of each is the element name in the configuration.
 */
public enum EConfiguration {

	warm("warm"), cold("cold"), LogMaxFileSize("LogMaxFileSize"), HomeDirectory("HomeDirectory"),
	ServiceFarm("ServiceFarm"), AFLOG("AFLOG"), IncomingMsgDecode("IncomingMsgDecode"),
	OutgoingMsgEncode("OutgoingMsgEncode"), IncomingMsgTrim("IncomingMsgTrim"), OutgoingMsgTrim("OutgoingMsgTrim"),
	HiddenInstance("HiddenInstance"), Trace("Trace"), NumberPool("NumberPool"), CompressInstance("CompressInstance"),
	EdrEnable("EdrEnable"), EdrList("EdrList"), Application("Application"), Listener("Listener"),
	Library("Library"), ThreadPool("ThreadPool");

	private String name = "";

	EConfiguration(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Looks a constant up by its element name; an unknown name throws IllegalArgumentException.
	 */
	public static EConfiguration valueOfName(String name) {
		for (EConfiguration configuration : values()) {
			if (configuration.name.equals(name)) {
				return configuration;
			}
		}
		throw new IllegalArgumentException("unknown configuration : " + name);
	}
}
