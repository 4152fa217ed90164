package ec02.exception;

/**
 * Checked failure from MessageTransform; parser errors arrive as the wrapped cause.
 */
public class MsgParserException extends Exception {

	private static final long serialVersionUID = 1L;

    public MsgParserException(String e, Throwable t) {
        super(e, t);
    }

    public MsgParserException(Throwable t) {
        super(t);
    }
}
