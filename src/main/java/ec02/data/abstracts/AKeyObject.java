/*
 * Stores an object type and positional keys in one string map, with the type under "objecttype"
 * and key N under the decimal text of N. Getters return "" for a missing entry, and setters write
 * straight into the map. contents starts as null, so it must be assigned before any call.
 * getKeySet and getObjectAndKey rebuild ordered views from the map, and getKeySize counts every
 * entry except the type.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.IKeyObject;

import java.util.Map;

/**
 * An abstract class for keyObjectItem.
 *
 */
public abstract class AKeyObject implements IKeyObject {
    protected Map<String, String> contents = null;
    private static final String DEFAULT_VALUE = "";

    @Override
    public String getObjectType() {
        Object obj = this.contents.get("objecttype");
        return (obj == null) ? DEFAULT_VALUE : (String) obj;
    }

    @Override
    public void setObjectType(String objectType) {
        this.contents.put("objecttype", objectType);
    }

    @Override
    public String getKey0() {
        Object obj = this.contents.get("0");
        return (obj == null) ? DEFAULT_VALUE : (String) obj;
    }

    @Override
    public void setKey0(String key0) {
        this.contents.put("0", key0);
    }

    @Override
    public String getKey1() {
        Object obj = this.contents.get("1");
        return (obj == null) ? DEFAULT_VALUE : (String) obj;
    }

    @Override
    public void setKey1(String key1) {
        this.contents.put("1", key1);
    }

    @Override
    public String getKey2() {
        Object obj = this.contents.get("2");
        return (obj == null) ? DEFAULT_VALUE : (String) obj;
    }

    @Override
    public void setKey2(String key2) {
        this.contents.put("2", key2);
    }

    @Override
    public String getKey3() {
        Object obj = this.contents.get("3");
        return (obj == null) ? DEFAULT_VALUE : (String) obj;
    }

    @Override
    public void setKey3(String key3) {
        this.contents.put("3", key3);
    }

    @Override
    public String getKey4() {
        Object obj = this.contents.get("4");
        return (obj == null) ? DEFAULT_VALUE : (String) obj;
    }

    @Override
    public void setKey4(String key4) {
        this.contents.put("4", key4);
    }

    @Override
    public String getKey(int index) {
        // Any int is accepted: getKey(7) reads entry "7" and returns "" if it is absent. getKey0
        // to getKey4 are the same lookups for 0 to 4.
        Object obj = this.contents.get(String.valueOf(index));
        return (obj == null) ? DEFAULT_VALUE : (String) obj;
    }

    @Override
    public void setKey(String index, String key) {
        this.contents.put(index, key);
    }

    @Override
    public void setKeyObject(String[] keyObject) {
        // Writes entries 0 to length-1 and leaves existing higher-numbered entries in place. A
        // null element is stored as null and later read back as "" by the getters.
        for (int index = 0; index < keyObject.length; index++) {
            String key = keyObject[index];
            this.contents.put(String.valueOf(index), key);
        }
    }

    @Override
    public String[] getKeySet() {
        // Reads indexes 0 to getKeySize()-1, so the result matches the map only when the keys run
        // from "0" without gaps. For example, keys "0" and "2" give [key0, null].
        String[] keyObject = new String[this.getKeySize()];
        for (int index = 0; index < this.getKeySize(); index++) {
            keyObject[index] = this.contents.get(String.valueOf(index));
        }

        return keyObject;
    }

    @Override
    public String getObjectAndKey() {
        StringBuilder compositeItemBuilder;
        if (this.contents.containsKey("objecttype")) {
            compositeItemBuilder = new StringBuilder(this.contents.get("objecttype"));
        } else {
            compositeItemBuilder = new StringBuilder();
        }

        // Appends "|" and each numeric entry in index order after the type. Type T with keys a and
        // b gives "T|a|b", and without a type the result starts with "|".
        for (int index = 0; index < this.contents.size(); index++) {
            String key = String.valueOf(index);
            if (this.contents.containsKey(key)) {
                compositeItemBuilder.append("|").append(this.contents.get(key));
            }
        }

        return compositeItemBuilder.toString();
    }

    @Override
    public int getKeySize() {
        // all entries except the object type
        return this.contents.size() - (this.contents.containsKey("objecttype") ? 1 : 0);
    }
}
