package ec02.exception;

/**
 * Checked failure from ConfigLoader lookups; parser errors arrive as the wrapped cause.
 */
public class ConfigLoaderException extends Exception {

	private static final long serialVersionUID = 1L;

    public ConfigLoaderException(String e) {
        super(e);
    }

    public ConfigLoaderException(String e, Throwable t) {
        super(e, t);
    }
}
