/*
 * Holds the application's regular expressions as EC_REGEX_ constants and matches strings against
 * them. start() must run before matches. It collects every public EC_REGEX_ field by reflection
 * and compiles each into a map keyed by the expression text itself, so callers pass a constant's
 * value, not its name.
 */
package ec02.core.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class RegularMachine {

    // ipv4
    public static final String EC_REGEX_IPV4 = "^(([\\d]|[1-9][\\d]|1[\\d]{2}|2[0-4][\\d]|25[0-5])\\.){3}([\\d]|[1-9][\\d]|1[\\d]{2}|2[0-4][\\d]|25[0-5])$";

    public static final String EC_REGEX_IPV4_WITH_SUBNET = "^(([\\d]|[1-9][\\d]|1[\\d]{2}|2[0-4][\\d]|25[0-5])\\.){3}([\\d]|[1-9][\\d]|1[\\d]{2}|2[0-4][\\d]|25[0-5])/[\\d]{2}";

    public static final String EC_REGEX_IPV6 = "^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$";

    public static final String EC_REGEX_IPV6_COMPRESSED_PATTERN = "^((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)$";
	
    public static final String EC_REGEX_POSITIVE_NUMBER = "[1-9][\\d]*";

	public static final String EC_REGEX_COMPRESSION_LEVEL_NUMBER = "^[0-9]$";
	
	public static final String EC_REGEX_FILE_SIZE = "[1-9][\\d]*([K|M|G|T]B)?";
	
	public static final String EC_REGEX_BOOLEAN_WORD = "true|false";
	
	public static final String EC_REGEX_YES_NO_WORD = "yes|no";
	
	public static final String EC_REGEX_RET = "0|1|2|3|4";
	
	public static final String EC_REGEX_IPV4_BIT = "[01]{32}";

    public static final String EC_REGEX_BIT_STR = "[01]+";

    public static final String EC_REGEX_DEC_STR = "[\\d]+";

    public static final String EC_REGEX_HEX_STR = "\\b[0-9A-Fa-f]+\\b";

    public static final String EC_REGEX_TIME_STR = "[\\d]*[D|H|M]$";

    public static final String EC_REGEX_LOG_LEVEL = "FATAL|ERROR|WARN|INFO|DEBUG";


    private static RegularMachine instance;
	private static Map<String,Pattern> patterns;
	private static List<String> regularSet;

	private RegularMachine(){
		
	}
	
	
	/**
	 * Calling start again replaces both collections with freshly built ones.
	 */
	public static void start(){
		
		RegularMachine.patterns = new HashMap<String,Pattern>() ;
		RegularMachine.regularSet = new ArrayList<String>();
		
		RegularMachine.registerRegularExpression();
		RegularMachine.compilePattern();
	}
	
	private static void registerRegularExpression(){
		
		String prefix = "EC_REGEX";

		for (Field f : RegularMachine.class.getFields()) {
			if (f.getName().startsWith(prefix)) {
				try {
					// The fields are static, so reading them through the null instance works.
					RegularMachine.regularSet.add(f.get(RegularMachine.instance).toString());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private static void compilePattern(){
		for(String k : RegularMachine.regularSet)
			RegularMachine.patterns.put(k, Pattern.compile(k));
	}

	
	public static boolean matches(String strRegex,String strContent){
		// An expression that start did not register prints a message and counts as no match rather
		// than throwing.
		if(!RegularMachine.patterns.containsKey(strRegex)){
			System.out.println("regular expression not found :" + strRegex);
			return false;
		}
		// Uses Matcher.matches, so the whole string must match even for constants without ^ and $.
		return RegularMachine.patterns.get(strRegex).matcher(strContent).matches();

	}

}
