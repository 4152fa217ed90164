/*
 * Wraps a single EquinoxRawData entry with a getter and setter.
 */
package ec02.data.interfaces;

/**
 * IESxxData
 */
public interface IESxxData {

    EquinoxRawData getEquinoxRawData();
    void setEquinoxRawData(EquinoxRawData equinoxRawData);
}
