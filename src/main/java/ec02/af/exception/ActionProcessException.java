package ec02.af.exception;

/**
 * Checked failure the AF throws from actionProcess.
 */
public class ActionProcessException extends Exception {

	private static final long serialVersionUID = 1L;

    public ActionProcessException(String e) {
        super(e);
    }
}
