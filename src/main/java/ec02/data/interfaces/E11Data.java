package ec02.data.interfaces;

/**
 * E11Data
 */
public interface E11Data extends IE11Data {
}
