package ec02.exception;

/**
 * Checked failure from ServiceFarm routing and registration.
 */
public class ServiceFarmException extends Exception {

	private static final long serialVersionUID = 1L;

    public ServiceFarmException(String e) {
        super(e);
    }
}
