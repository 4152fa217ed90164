/*
 * Checks JVM system properties for a Windows OS name or the user "toro"; an absent user name
 * counts as a match.
 */
package ec02.core.utils;

public class PlatformEnvironment {


	public static boolean isWindowPlatform() {
		String os = System.getProperty("os.name");
		if (os == null)
			os = "";
		return os.toLowerCase().contains("window");
	}
	
	public static boolean isToroUser() {
		String user = System.getProperty("user.name");
		return user == null || user.equalsIgnoreCase("toro");
	}

}
