package ec02.core.utils;

public class ECStringUtils {

	private ECStringUtils () {}
	
	/**
	 * Removes tabs, line breaks and whitespace between tags<br>
	 */
	public static String trimString(String value) {
		// Null and "" are returned unchanged.
		if (value==null || value.isEmpty()) { return value ;}
		
		// For example, "<a>\n\t<b/> </a>" becomes "<a><b/></a>". Tabs and line breaks inside text
		// are removed as well.
		return value.replaceAll("\t|\r|\n", "").replaceAll(">\\s*<", "><") ;
	}

	/**
	 * When isTrim is true, a string of only whitespace counts as empty.
	 */
	public static boolean isNotEmpty(String val , boolean isTrim) {
		
		if (isTrim) { // use .trim()
			return val != null && !val.trim().isEmpty() ;
		}
		return val != null && !val.isEmpty() ;
		
	}
	
	public static boolean isEmpty(String val , boolean isTrim) {
		
		if (isTrim) { // use .trim()
			return val == null || val.trim().isEmpty() ;
		} else { // don't use .trim()
			return val == null || val.isEmpty() ;
		}
	}

}
