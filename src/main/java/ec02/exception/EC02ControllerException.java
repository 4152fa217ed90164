package ec02.exception;

/**
 * Checked failure from EC02Controller when the AF gives no usable dialogue.
 */
public class EC02ControllerException extends Exception {

	private static final long serialVersionUID = 1L;

    public EC02ControllerException(String e) {
        super(e);
    }
}
