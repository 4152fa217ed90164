package ec02.af.exception;

/**
 * Checked failure while decoding the incoming instance; the cause is wrapped.
 */
public class ExtractInstanceException extends Exception {

	private static final long serialVersionUID = 1L;

    public ExtractInstanceException(String e, Throwable t) {
        super(e, t);
    }
}
