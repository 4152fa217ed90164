package ec02.exception;

/**
 * Checked failure from ModelFactory when the AF class cannot be created.
 */
public class ModelFactoryException extends Exception {

	private static final long serialVersionUID = 1L;

    public ModelFactoryException(String e) {
        super(e);
    }
}
