package ec02.data.interfaces;

import ec02.data.enums.EStdLogDelimiter;

/**
 * StdEDRFactory: the AF's EDR definitions, registered by name.
 */
public interface StdEDRFactory {

    void registEdr(String edrName, StdEDRData edr);

    /**
     * Returns the EDR registered under the name, or null.
     */
    StdEDRData getEdr(String edrName);

    String getApplicationName();
    void setApplicationName(String applicationName);

    String getComponentName();

    EStdLogDelimiter getDelimiter();
}
