/*
 * Carries one value, the Equinox instance name, as a string.
 */
package ec02.data.interfaces;

/**
 * IE11Data
 */
public interface IE11Data {

    String getEquinoxInstance();
    void setEquinoxInstance(String equinoxInstance);
}
