package ec02.data.interfaces;

/**
 * E01Data
 */
public interface E01Data extends IE01Data {
}
