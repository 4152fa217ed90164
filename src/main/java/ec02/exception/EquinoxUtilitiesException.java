package ec02.exception;

/**
 * Checked failure from the AF utilities (EquinoxUtils).
 */
public class EquinoxUtilitiesException extends Exception {

	private static final long serialVersionUID = 1L;

    public EquinoxUtilitiesException(String e) {
        super(e);
    }
}
