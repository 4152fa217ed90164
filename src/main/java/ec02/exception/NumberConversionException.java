package ec02.exception;

/**
 * Checked failure from NumberConversion for input of the wrong form.
 */
public class NumberConversionException extends Exception {

	private static final long serialVersionUID = 1L;

    public NumberConversionException(String e) {
        super(e);
    }
}
