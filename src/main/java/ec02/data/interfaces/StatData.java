/*
 * Read-write contract for a stat record: its name, its EStatType type and its service name.
 */
package ec02.data.interfaces;

import ec02.enums.EStatType;

/**
 * StatData
 */
public interface StatData {

    String getName();
    void setName(String name);

    EStatType getType();
    void setType(EStatType type);

    String getService();
    void setService(String service);
}
