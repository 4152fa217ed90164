/*
 * Checked exception the connection pool throws for an unknown service farm key or a failed farm
 * call, optionally carrying the cause.
 */
package ec02.af.exception;

public class ConnectionPoolException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionPoolException() {
    }

    public ConnectionPoolException(String e, Throwable t) {
        super(e, t);
    }

    public ConnectionPoolException(String e) {
        super(e);
    }

    public ConnectionPoolException(Throwable t) {
        super(t);
    }



}
