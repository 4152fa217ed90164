package ec02.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for XML attribute values.
 */
public class XML {

	private XML() {}

	/**
	 * Escapes &amp; &lt; &gt; &quot; and &apos; for an attribute value; null stays null.
	 */
	public static String encode(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
			.replace("'", "&apos;");
	}

	/**
	 * The value of the first name="..." in the text, found without parsing, so it works on text
	 * that is not well-formed; "" when the attribute is absent.
	 */
	public static String extractValueFromAttribute(String message, String name) {
		Matcher matcher = Pattern.compile("(?:^|\\s)" + Pattern.quote(name) + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(message);
		return matcher.find() ? matcher.group(1) : "";
	}
}
