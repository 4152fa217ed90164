/*
 * Declares an object type with five named keys, which can also be reached by index or set as one
 * array, plus a combined object-and-key string and a key count.
 */
package ec02.data.interfaces;

/**
 * IKeyObject
 */
public interface IKeyObject {

    String getObjectType();
    void setObjectType(String objectType);

    String getKey0();
    void setKey0(String key0);

    String getKey1();
    void setKey1(String key1);

    String getKey2();
    void setKey2(String key2);

    String getKey3();
    void setKey3(String key3);

    String getKey4();
    void setKey4(String key4);

    String getKey(int index);
    /**
     * Takes its index as a String, whereas getKey takes an int.
     */
    void setKey(String index, String key);

    void setKeyObject(String[] keyObject);
    String[] getKeySet();

    String getObjectAndKey();

    int getKeySize();
}
