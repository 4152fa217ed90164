package ec02.data.interfaces;

import ec02.enums.EE01MessageType;
import ec02.enums.EE01Param;
import ec02.enums.EE01SearchType;
import ec02.enums.EStatus;

import java.util.List;
import java.util.Map;

/**
 * IGlobalData
 */
public interface IGlobalData {
    
    /**
     * The event type is a String here, not an EEventType.
     */
    String getGlobalDataEventType();
    EE01MessageType getGlobalDataMessageType();
    void configService(String service);
    String getServiceConfig();

    void setMessageType(EE01MessageType messageType);
    /**
     * Takes a String cmdName, unlike IE01Data, which takes ECommandName.
     */
    void setCmdName(String cmdName);
    EStatus getStatus();
    void setStatus(EStatus status);
    void setResultCode(String resultCode);
    void setDescription(String description);

    String getCmdName();
    List<E01Data> getDataResultSet();
    Map<String, E01Data> getDataResult();
    boolean isReceive();
    String getResultCode();
    String getDescription();
    String getData();
    void setData(String data);

    /**
     * Add variants take one KeyObject or a List, the data, the e01Service, an optional int expire
     * and optional params. A three-argument call picks the fixed overload over the varargs one.
     * add(k, d, s, 5) binds 5 to expire, not to params.
     */
    void add(KeyObject keyObject, String data, String e01Service);
    void add(KeyObject keyObject, String data, String e01Service, final EE01Param... e01Param);
    void add(KeyObject keyObject, String data, String e01Service, final int expire);
    void add(KeyObject keyObject, String data, String e01Service, final int expire, final EE01Param... e01Param);
    void add(List<KeyObject> keyObject, String data, String e01Service);
    void add(List<KeyObject> keyObject, String data, String e01Service, final EE01Param... e01Param);
    void add(List<KeyObject> keyObject, String data, String e01Service, final int expire);
    void add(List<KeyObject> keyObject, String data, String e01Service, final int expire, final EE01Param... e01Param);

    /**
     * A search type can only be given together with a params list.
     */
    void search(KeyObject keyObject, String e01Service);
    void search(KeyObject keyObject, String e01Service, final EE01Param... e01Param);
    void search(KeyObject keyObject, String e01Service, final EE01SearchType searchType, final EE01Param... e01Param);
    void search(List<KeyObject> keyObject, String e01Service);
    void search(List<KeyObject> keyObject, String e01Service, final EE01Param... e01Param);
    void search(List<KeyObject> keyObject, String e01Service, final EE01SearchType searchType, final EE01Param... e01Param);

    /**
     * Replace mirrors add's eight overloads, with the same data, e01Service and optional int expire.
     */
    void replace(KeyObject keyObject, String data, String e01Service);
    void replace(KeyObject keyObject, String data, String e01Service, final EE01Param... e01Param);
    void replace(KeyObject keyObject, String data, String e01Service, final int expire);
    void replace(KeyObject keyObject, String data, String e01Service, final int expire, final EE01Param... e01Param);
    void replace(List<KeyObject> keyObject, String data, String e01Service);
    void replace(List<KeyObject> keyObject, String data, String e01Service, final EE01Param... e01Param);
    void replace(List<KeyObject> keyObject, String data, String e01Service, final int expire);
    void replace(List<KeyObject> keyObject, String data, String e01Service, final int expire, final EE01Param... e01Param);

    /**
     * Delete takes no data or expiry arguments.
     */
    void delete(KeyObject keyObject, String e01Service);
    void delete(KeyObject keyObject, String e01Service, final EE01Param... e01Param);
    void delete(List<KeyObject> keyObject, String e01Service);
    void delete(List<KeyObject> keyObject, String e01Service, final EE01Param... e01Param);
    

    /**
     * These forms address data by objectType and a keySet array instead of KeyObjects. Search
     * and delete drop the data and expiry arguments.
     */
    void add(String objectType, String[] keySet, String data, String e01Service);
    void add(String objectType, String[] keySet, String data, String e01Service, final EE01Param... e01Param);
    void add(String objectType, String[] keySet, String data, String e01Service, final int expire);
    void add(String objectType, String[] keySet, String data, String e01Service, final int expire, final EE01Param... e01Param);
    
    void search(String objectType, String[] keySet, String e01Service);
    void search(String objectType, String[] keySet, String e01Service, final EE01Param... e01Param);

    void replace(String objectType, String[] keySet, String data, String e01Service);
    void replace(String objectType, String[] keySet, String data, String e01Service, final EE01Param... e01Param);
    void replace(String objectType, String[] keySet, String data, String e01Service, final int expire);
    void replace(String objectType, String[] keySet, String data, String e01Service, final int expire, final EE01Param... e01Param);

    void delete(String objectType, String[] keySet, String e01Service);
    void delete(String objectType, String[] keySet, String e01Service, final EE01Param... e01Param);

    /**
     * min and max are boxed Long, so either can be passed as null. Overloads without e01Service
     * leave it out entirely.
     */
    void increase(String objectType, long value);
    void increase(String objectType, long value, String e01Service);
    void increase(String objectType, long value, Long min, Long max);
    void increase(String objectType, long value, Long min, Long max, String e01Service);

    void get(String objectType);
    void get(String objectType, String e01Service);
    void clear(String objectType);
    void clear(String objectType, String e01Service);

    void setTransactionId(String transactionId);
    String getTransactionId();

    void setAtomicTransaction(boolean atomicTransaction);
    boolean isAtomicTransaction();

    /**
     * Calls for a named atomic string. The first four take the name, a value and the e01Service.
     * get, truncate and destroy take the name and the e01Service. stream adds the return service,
     * stream key and user data, matching the IE01Data atomic-string fields.
     */
    void initAtomicString(String atomicStringName, String atomicStringExpire, String e01Service, final EE01Param... e01Params);
    void addAtomicString(String atomicStringName, String messageID, String e01Service, final EE01Param... e01Params);
    void deleteAtomicString(String atomicStringName, String messageID, String e01Service, final EE01Param... e01Params);
    void checkAtomicString(String atomicStringName, String messageID, String e01Service, final EE01Param... e01Params);
    void getAtomicString(String atomicStringName, String e01Service, final EE01Param... e01Params);
    void truncateAtomicString(String atomicStringName, String e01Service, final EE01Param... e01Params);
    void destroyAtomicString(String atomicStringName, String e01Service, final EE01Param... e01Params);
    void streamAtomicString(String atomicStringName, String e01Service, String returnStreamE01Service, String atomicStringE01StreamKey, String atomicStringUserDefinedMessage1, final EE01Param... e01Params);
}
