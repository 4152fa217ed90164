package ec02.exception;

/**
 * Checked failure from ECValidation and ValidationUtils.
 */
public class ECValidationException extends Exception {

	private static final long serialVersionUID = 1L;

    public ECValidationException(String e) {
        super(e);
    }
}
