/*
 * Holds one free-standing object and a map from InstanceKey to objects. size, getKeys, get and set
 * go straight to instanceObjectMap, which this class never creates, so it must be assigned first.
 * toString returns instanceString as stored.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.IInstanceData;
import ec02.data.interfaces.InstanceKey;

import java.util.Map;
import java.util.Set;

/**
 * An abstract class holding an instance object and a map of keyed objects.
 *
 */
public abstract class AInstanceData implements IInstanceData {
    protected String instanceString;
    protected Object instanceObj;
    protected Map<InstanceKey, Object> instanceObjectMap;

    @Override
    public String toString() {
        return this.instanceString;
    }

    @Override
    public void setObject(Object obj) {
        this.instanceObj = obj;
    }

    @Override
    public Object getObject() {
        return this.instanceObj;
    }

    @Override
    public int size() {
        return this.instanceObjectMap.size();
    }

    @Override
    public Set<InstanceKey> getKeys() {
        // Returns the map's live key view, so removing a key through it removes that entry from
        // the map.
        return this.instanceObjectMap.keySet();
    }

    @Override
    public Object get(InstanceKey key) {
        return this.instanceObjectMap.get(key);
    }

    @Override
    public void set(InstanceKey key, Object value) {
        this.instanceObjectMap.put(key, value);
    }
}
