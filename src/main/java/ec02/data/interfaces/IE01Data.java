/*
 * Describes one E01 command: its name, id, key objects and data, the result code and description
 * it comes back with, and optional settings for atomic counters, atomic strings, expiry, search
 * type and params.
 */
package ec02.data.interfaces;

import ec02.enums.ECommandName;
import ec02.enums.EE01Param;
import ec02.enums.EE01SearchType;

import java.util.List;

/**
 * IE01Data
 */
public interface IE01Data {

    void extendMessage();
    boolean isExtends();
    
    List<KeyObject> getKeyObjects();
    void setKeyObjects(List<KeyObject> keyObjects);

    String getData();
    void setData(String data);

    String getResultCode();
    void setResultCode(String resultCode);

    String getDescription();
    void setDescription(String description);

    /**
     * The getter returns a String while setCmdName takes an ECommandName, so callers read the name
     * back in string form, not as the enum.
     */
    String getCmdName();
    void setCmdName(final ECommandName cmdName);

    String getId();
    void setId(final String id);

    void setAtomic(boolean atomic);
    boolean isAtomic();

    String getAtomicName();
    void setAtomicName(final String atomicName);

    long getAtomicValue();
    void setAtomicValue(final long atomicValue);

    /**
     * The counter value is a primitive long but the bounds are boxed Long, so either bound may be
     * null; the same holds for the boxed Integer expiry below.
     */
    Long getAtomicMin();
    void setAtomicMin(final Long atomicMin);

    Long getAtomicMax();
    void setAtomicMax(final Long atomicMax);

    Integer getExpire();
    void setExpire(final Integer expire);

    EE01SearchType getSearchType();
    void setSearchType(final EE01SearchType searchType);

    List<EE01Param> getParams();
    /**
     * Params are passed as varargs but come back as a List.
     */
    void setParams(EE01Param... params);

    boolean isAtomicString();
    void setAtomicString(final boolean atomicString);

    String getAtomicStringName();
    void setAtomicStringName(final String atomicStringName);

    String getAtomicStringValue();
    void setAtomicStringValue(final String atomicStringValue);

    String getAtomicStringReturnService();
    void setAtomicStringReturnService(final String atomicStringReturnService);

    String getAtomicStringSpecialObj();
    void setAtomicStringSpecialObj(final String atomicStringSpecialObj);

    String getAtomicStringUserData();
    void setAtomicStringUserData(final String atomicStringUserData);

    String getAtomicStringUserSpecialData();
    void setAtomicStringUserSpecialData(final String atomicStringUserSpecialData);

    /**
     * Keys can be given as one KeyObject, as a whole list, or as one more entry added to the list.
     */
    KeyObject getKeyObject();
    void setKeyObject(final KeyObject keyObject);
    void addKeyObjectToList(final KeyObject keyObject);
}
