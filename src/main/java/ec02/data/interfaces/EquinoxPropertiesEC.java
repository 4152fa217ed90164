/*
 * Adds setters for properties that the base interface only reads, such as ret, via, session, from,
 * application name and instance sequence. It also holds a list of raw data entries, instance data,
 * a CDR-partial flag and a map of named timeouts.
 */
package ec02.data.interfaces;

import java.util.List;
import java.util.Map;

/**
 * EquinoxPropertiesEC
 */
public interface EquinoxPropertiesEC extends EquinoxPropertiesAF {

    /**
     * Overloads the base setRet, which takes an EEquinoxMessage.Ret constant, with a plain string
     * form.
     */
    void setRet(String ret);
    void setVia(String via);
    void setSession(String session);
    void setFrom(String from);
    void setApplicationName(String applicationName);
    void setInstanceSeq(int instanceSeq);

    void addRawData(final EquinoxRawData data);
    void setRawData(final List<EquinoxRawData> rawData);
    void setInstanceData(final InstanceData instanceData);

    List<EquinoxRawData>    getRawDatas();
    
    int getRawDataSize();
    
    InstanceData getInstanceData();

    void setIsWriteCDRPartial(boolean isWriteCDRPartial);

    void setTimeoutManager(Map<String, Integer> timeouts);

    Map<String, Integer> getTimeoutManager();
}
