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
    void configService(String listen);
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
     * Add variants take one KeyObject or a List, an optional int expire and optional params. A
     * three-argument call picks the fixed overload over the varargs one. add(k, s, e, 5) binds 5
     * to expire, not to params.
     */
    void add(KeyObject key, String storage, String expired);
    void add(KeyObject key, String storage, String expired, final EE01Param... params);
    void add(KeyObject key, String storage, String expired, final int expire);
    void add(KeyObject key, String storage, String expired, final int expire, final EE01Param... params);
    void add(List<KeyObject> key, String storage, String expired);
    void add(List<KeyObject> key, String storage, String expired, final EE01Param... params);
    void add(List<KeyObject> key, String storage, String expired, final int expire);
    void add(List<KeyObject> key, String storage, String expired, final int expire, final EE01Param... params);

    /**
     * A search type can only be given together with a params list.
     */
    void search(KeyObject key, String storage);
    void search(KeyObject key, String storage, final EE01Param... params);
    void search(KeyObject key, String storage, final EE01SearchType searchType, final EE01Param... params);
    void search(List<KeyObject> key, String storage);
    void search(List<KeyObject> key, String storage, final EE01Param... params);
    void search(List<KeyObject> key, String storage, final EE01SearchType searchType, final EE01Param... params);

    /**
     * Replace mirrors add's eight overloads, with the same expired string and optional int expire.
     */
    void replace(KeyObject key, String storage, String expired);
    void replace(KeyObject key, String storage, String expired, final EE01Param... params);
    void replace(KeyObject key, String storage, String expired, final int expire);
    void replace(KeyObject key, String storage, String expired, final int expire, final EE01Param... params);
    void replace(List<KeyObject> key, String storage, String expired);
    void replace(List<KeyObject> key, String storage, String expired, final EE01Param... params);
    void replace(List<KeyObject> key, String storage, String expired, final int expire);
    void replace(List<KeyObject> key, String storage, String expired, final int expire, final EE01Param... params);

    /**
     * Delete takes no expiry arguments.
     */
    void delete(KeyObject key, String storage);
    void delete(KeyObject key, String storage, final EE01Param... params);
    void delete(List<KeyObject> key, String storage);
    void delete(List<KeyObject> key, String storage, final EE01Param... params);
    

    /**
     * These forms address data by transactionID and a value array instead of KeyObjects. Search
     * and delete drop the expiry arguments.
     */
    void add(String transactionID, String[] value, String storage, String expired);
    void add(String transactionID, String[] value, String storage, String expired, final EE01Param... params);
    void add(String transactionID, String[] value, String storage, String expired, final int expire);
    void add(String transactionID, String[] value, String storage, String expired, final int expire, final EE01Param... params);
    
    void search(String transactionID, String[] value, String storage);
    void search(String transactionID, String[] value, String storage, final EE01Param... params);

    void replace(String transactionID, String[] value, String storage, String expired);
    void replace(String transactionID, String[] value, String storage, String expired, final EE01Param... params);
    void replace(String transactionID, String[] value, String storage, String expired, final int expire);
    void replace(String transactionID, String[] value, String storage, String expired, final int expire, final EE01Param... params);

    void delete(String transactionID, String[] value, String storage);
    void delete(String transactionID, String[] value, String storage, final EE01Param... params);

    /**
     * min and max are boxed Long, so either can be passed as null. Overloads without storage leave
     * it out entirely.
     */
    void increase(String var, long increaseBy);
    void increase(String var, long increaseBy, String storage);
    void increase(String var, long increaseBy, Long min, Long max);
    void increase(String var, long increaseBy, Long min, Long max, String storage);

    void get(String name);
    void get(String name, String storage);
    void clear(String transactionID);
    void clear(String transactionID, String storage);

    void setTransactionId(String transactionId);
    String getTransactionId();

    void setAtomicTransaction(boolean atomicTransaction);
    boolean isAtomicTransaction();

    /**
     * Calls for a named atomic string. The first four take name, transactionID and id. get,
     * truncate and destroy take storage first and no transaction. stream adds streamedValue and
     * returnService, matching the IE01Data atomic-string fields.
     */
    void initAtomicString(String atomicStringName, String transactionID, String id, final EE01Param... params);
    void addAtomicString(String atomicStringName, String transactionID, String id, final EE01Param... params);
    void deleteAtomicString(String atomicStringName, String transactionID, String id, final EE01Param... params);
    void checkAtomicString(String atomicStringName, String transactionID, String id, final EE01Param... params);
    void getAtomicString(String storage, String atomicStringName, final EE01Param... params);
    void truncateAtomicString(String storage, String atomicStringName, final EE01Param... params);
    void destroyAtomicString(String storage, String atomicStringName, final EE01Param... params);
    void streamAtomicString(String atomicStringName, String transactionID, String id, String streamedValue, String returnService, final EE01Param... params);
}
