package ec02.exception;

/**
 * Checked failure from MessageBuilder; instance errors arrive as the wrapped cause.
 */
public class MessageBuilderException extends Exception {

	private static final long serialVersionUID = 1L;

    public MessageBuilderException(String e) {
        super(e);
    }

    public MessageBuilderException(Throwable t) {
        super(t);
    }
}
