package ec02.exception;

/**
 * Checked failure from ModelClassLoader when the AF jar is missing.
 */
public class JARNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

    public JARNotFoundException(String e) {
        super(e);
    }
}
