package ec02.af.exception;

/**
 * Checked failure while compressing the outgoing instance; the cause is wrapped.
 */
public class ComposeInstanceException extends Exception {

	private static final long serialVersionUID = 1L;

    public ComposeInstanceException(String e, Throwable t) {
        super(e, t);
    }
}
