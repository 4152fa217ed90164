package ec02.exception;

/**
 * Checked failure when a custom AF log file already exists.
 */
public class FileExistException extends Exception {

	private static final long serialVersionUID = 1L;

    public FileExistException(String e) {
        super(e);
    }
}
