package ec02.exception;

/**
 * Checked failure from ConfigParser; parser and XPath errors arrive as the wrapped cause.
 */
public class MessageParserException extends Exception {

	private static final long serialVersionUID = 1L;

    public MessageParserException(String e, Throwable t) {
        super(e, t);
    }
}
