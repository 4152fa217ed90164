/*
 * Holds one object together with values keyed by InstanceKey, readable one key at a time, as a key
 * set, or as a count.
 */
package ec02.data.interfaces;

import java.util.Set;

/**
 * IInstanceData
 */
public interface IInstanceData {

    @Override
    String toString();

    void setObject(Object obj);

    Object getObject();

    Set<InstanceKey> getKeys();

    int size();

    Object get(InstanceKey key);

    void set(InstanceKey key, Object value);
}
