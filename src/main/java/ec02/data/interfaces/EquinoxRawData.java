package ec02.data.interfaces;

/**
 *
 * EquinoxRawData
 */
public interface EquinoxRawData extends IEquinoxRawData {
}
