package ec02.exception;

/**
 * Checked failure from ConfStrValidation; the message names the rejected configuration value.
 */
public class ConfStrValidationException extends Exception {

	private static final long serialVersionUID = 1L;

    public ConfStrValidationException(String e) {
        super(e);
    }
}
