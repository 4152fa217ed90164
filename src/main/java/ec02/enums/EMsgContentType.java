package ec02.enums;

/**
 * Text content types whose body goes out in the val attribute.
 */
public enum EMsgContentType {

	HTTP_TEXT_HTML("text/html"), HTTP_TEXT_PLAIN("text/plain");

	private String textValue = "";

	EMsgContentType(final String textValue) {
		this.textValue = textValue;
	}

	public String getTextValue() {
		return this.textValue;
	}
}
