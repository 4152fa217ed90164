/*
 * Collects requests for a data service and holds the reply to them. Each add, search, replace,
 * delete, increase, get, clear and atomic-string method builds one E01Data through
 * getInstanceE01Data. It fills in that request's key or atomic fields, its command name and any
 * data, expiry or params, then passes it to dataBuffer.putE01ListCommands, and returns nothing.
 * The configured service, the transaction id and the atomic-transaction flag are also written to
 * dataBuffer, so dataBuffer must be set before any of these calls. The reply side is field state:
 * status, result code, description, command name, data and the e01Datas list, read back through
 * the getters and getDataResult.
 */
package ec02.data.abstracts;

import ec02.data.E01DataFactory;
import ec02.data.KeyObjectFactory;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.IGlobalData;
import ec02.data.interfaces.KeyObject;
import ec02.enums.ECommandName;
import ec02.enums.EE01MessageType;
import ec02.enums.EE01Param;
import ec02.enums.EE01SearchType;
import ec02.enums.EStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An abstract class for IGlobalData interface.
 */
public abstract class AGlobalData implements IGlobalData {
    /**
     * Reply entries read by getDataResultSet and getDataResult. Nothing in this class assigns it,
     * so it must be filled before getDataResult is called, because that method iterates it and
     * throws NullPointerException on null.
     */
    protected List<E01Data> e01Datas;
    /**
     * Starts as NonReceive. isReceive reports this enum's own getStatus() flag, so no separate
     * boolean is kept.
     */
    protected EStatus status = EStatus.NonReceive;
    /**
     * resultCode, description, cmdName and data start as empty strings rather than null, so their
     * getters return "" until a setter runs. The setters store whatever they are given, null
     * included.
     */
    protected String resultCode = "";
    protected String description = "";
    protected String cmdName = "";
    protected String data = ""; // retrieve data
    /**
     * Shared sink for every request built here, and holder of the service, transaction id and
     * atomic-transaction flag. It is never assigned in this class, so it must be set before
     * configService, any request method or the transaction accessors are used.
     */
    protected DataBuffer dataBuffer;
    /**
     * Defaults to R0. getGlobalDataEventType returns its getDescription(), and
     * getGlobalDataMessageType returns the enum itself.
     */
    protected EE01MessageType e01MessageType = EE01MessageType.R0;
    /**
     * Local copy of the service given to configService, returned by getServiceConfig. The request
     * methods take their own e01Service argument and do not read this field.
     */
    protected String e01Service = "";

    @Override
    public String getGlobalDataEventType() {
        return e01MessageType.getDescription();
    }

    @Override
    public EE01MessageType getGlobalDataMessageType() {
        return e01MessageType;
    }

    @Override
    public void configService(String service) {
        // The buffer is updated before the field, so if dataBuffer is null the call throws and
        // e01Service keeps its previous value.
        this.dataBuffer.keepE01Service(service);
        this.e01Service = service;
    }

    @Override
    public String getServiceConfig() {
        return this.e01Service;
    }

    @Override
    public void setMessageType(EE01MessageType messageType) {
        this.e01MessageType = messageType;
    }

    @Override
    public void setCmdName(final String cmdName) {
        this.cmdName = cmdName;
    }

    @Override
    public EStatus getStatus() {
        return this.status;
    }

    @Override
    public void setStatus(final EStatus status) {
        this.status = status;
    }

    @Override
    public void setResultCode(final String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public String getCmdName() {
        return this.cmdName;
    }

    @Override
    public List<E01Data> getDataResultSet() {
        // Returns the field itself, not a copy, so callers see the same list and any change they
        // make to it.
        return this.e01Datas;
    }

    @Override
    public Map<String, E01Data> getDataResult() {
        // A new map is built on each call, so adding to or removing from the returned map does not
        // change e01Datas. The E01Data objects in it are the same instances.
        Map<String, E01Data> dataMap = new HashMap<>();
        int count = 0;
        for (E01Data e01Data : this.e01Datas) {
            count++;
            // entries without a usable id are keyed by their position (1-based)
            String key = (e01Data.getId() == null
                    || "null".equals(e01Data.getId().trim()) || e01Data.getId().trim().isEmpty()) ? String
                            .valueOf(count) : e01Data.getId();
            // A usable id is used untrimmed as the key. Example: ids "A", null, "  ", "A" give
            // keys "A", "2", "3", "A"; the fourth entry replaces the first, leaving 3 entries. A
            // real id such as "2" can collide the same way with a positional key, and the later
            // entry wins.
            dataMap.put(key, e01Data);
        }

        return dataMap;
    }

    @Override
    public boolean isReceive() {
        // Delegates to the status enum, so the result follows whatever setStatus last stored; a
        // null status makes this throw NullPointerException.
        return this.status.getStatus();
    }

    @Override
    public String getResultCode() {
        return this.resultCode;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getData() {
        return this.data;
    }

    @Override
    public void setData(final String data) {
        this.data = data;
    }

    /**
     * Builds a single-key request from the instance chosen by getInstanceE01Data, then sets the
     * key object and command name. data and expire are applied only when non-null, so search and
     * delete, which pass null for both, leave those fields as the new instance has them. The
     * params null check skips setParams only when a caller passes an explicit null array. Callers
     * that omit the varargs pass an empty array, so setParams still runs, with zero params.
     */
    private E01Data initialE01Data(final ECommandName commandName, final KeyObject keyObject,
            final String e01Service, final String data, Integer expire, final EE01Param... e01Param) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setKeyObject(keyObject);
        e01Data.setCmdName(commandName);
        if (data != null) {
            e01Data.setData(data);
        }

        if (expire != null) {
            e01Data.setExpire(expire);
        }

        if (e01Param != null) {
            e01Data.setParams(e01Param);
        }

        return e01Data;
    }

    /**
     * Same as the single-key builder, except the whole list goes in through setKeyObjects, so one
     * request carries several keys. data, expire and params are handled with the same null checks.
     */
    private E01Data initialE01Data(final ECommandName commandName, final List<KeyObject> keyObjectList,
            final String e01Service, final String data, Integer expire, final EE01Param... e01Param) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setKeyObjects(keyObjectList);
        e01Data.setCmdName(commandName);
        if (data != null) {
            e01Data.setData(data);
        }

        if (expire != null) {
            e01Data.setExpire(expire);
        }

        if (e01Param != null) {
            e01Data.setParams(e01Param);
        }

        return e01Data;
    }

    /**
     * Builds the key from objectType and keySet through KeyObjectFactory instead of taking a ready
     * KeyObject. extendMessage runs after the key and command name are set and before data, expiry
     * and params, so moving that call changes which fields are already filled when it runs. The
     * null checks match initialE01Data.
     */
    private E01Data initialE01DataExtend(final ECommandName commandName, String objectType, String[] keySet,
            final String e01Service, final String data, Integer expire, final EE01Param... e01Param) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        KeyObject keyObject = KeyObjectFactory.createObject(objectType, keySet);
        e01Data.setKeyObject(keyObject);
        e01Data.setCmdName(commandName);

        e01Data.extendMessage();

        if (data != null) {
            e01Data.setData(data);
        }

        if (expire != null) {
            e01Data.setExpire(expire);
        }

        if (e01Param != null) {
            e01Data.setParams(e01Param);
        }

        return e01Data;
    }

    /**
     * Each add overload builds one ADD request and hands it to dataBuffer. Overloads without
     * expire pass null, so no expiry is set on the request.
     */
    @Override
    public void add(final KeyObject keyObject, final String data, final String e01Service) {
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final KeyObject keyObject, final String data, final String e01Service,
            final EE01Param... e01Param) {
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final KeyObject keyObject, final String data, final String e01Service, int expire) {
        // The int expire is boxed to Integer and is therefore never null here, so 0 or a negative
        // value is applied like any other; no range check happens in this class.
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, expire);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final KeyObject keyObject, final String data, final String e01Service, int expire,
            final EE01Param... e01Param) {
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, expire, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final List<KeyObject> keyObject, final String data, final String e01Service) {
        // The list overloads put every KeyObject of the list into a single request, not one
        // request per key.
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final List<KeyObject> keyObject, final String data, final String e01Service,
            final EE01Param... e01Param) {
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final List<KeyObject> keyObject, final String data, final String e01Service, int expire) {
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, expire);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final List<KeyObject> keyObject, final String data, final String e01Service, int expire,
            final EE01Param... e01Param) {
        final E01Data e01Data = this.initialE01Data(ECommandName.ADD, keyObject, e01Service, data, expire, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final KeyObject keyObject, final String e01Service) {

        // Searches pass null for both data and expiry, so only the key, the command name and any
        // params reach the request.
        final E01Data e01Data = this.initialE01Data(ECommandName.SEARCH, keyObject, e01Service, null, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final KeyObject keyObject, final String e01Service, final EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.SEARCH, keyObject, e01Service, null, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final KeyObject keyObject, final String e01Service, final EE01SearchType searchType,
            final EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.SEARCH, keyObject, e01Service, null, null, e01Param);
        // searchType is set after the request is built and is passed through even when null.
        e01Data.setSearchType(searchType);

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final List<KeyObject> keyObject, final String e01Service) {

        final E01Data e01Data = this.initialE01Data(ECommandName.SEARCH, keyObject, e01Service, null, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final List<KeyObject> keyObject, final String e01Service, final EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.SEARCH, keyObject, e01Service, null, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final List<KeyObject> keyObject, final String e01Service, final EE01SearchType searchType,
            final EE01Param... e01Param) {

        // Same as the single-key version: searchType is applied last, on top of the key list and
        // params.
        final E01Data e01Data = this.initialE01Data(ECommandName.SEARCH, keyObject, e01Service, null, null, e01Param);
        e01Data.setSearchType(searchType);

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final KeyObject keyObject, final String data, final String e01Service) {

        // Replace mirrors add with ECommandName.REPLACE. data is applied when non-null, and expire
        // is optional in the same way.
        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final KeyObject keyObject, final String data, final String e01Service,
            EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final KeyObject keyObject, final String data, final String e01Service, int expire) {

        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, expire);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final KeyObject keyObject, final String data, final String e01Service, int expire,
            EE01Param... e01Param) {

        // The expiry and params combine exactly as in add, so a request can carry both.
        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, expire,
                e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final List<KeyObject> keyObject, final String data, final String e01Service) {

        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final List<KeyObject> keyObject, final String data, final String e01Service,
            EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final List<KeyObject> keyObject, final String data, final String e01Service, int expire) {

        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, expire);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final List<KeyObject> keyObject, final String data, final String e01Service, int expire,
            EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.REPLACE, keyObject, e01Service, data, expire,
                e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void delete(final KeyObject keyObject, final String e01Service) {

        // Deletes, like searches, pass null data and expiry, so only the key, the command name and
        // any params are set.
        final E01Data e01Data = this.initialE01Data(ECommandName.DELETE, keyObject, e01Service, null, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void delete(final KeyObject keyObject, final String e01Service, EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.DELETE, keyObject, e01Service, null, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void delete(final List<KeyObject> keyObject, final String e01Service) {

        final E01Data e01Data = this.initialE01Data(ECommandName.DELETE, keyObject, e01Service, null, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void delete(final List<KeyObject> keyObject, final String e01Service, EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01Data(ECommandName.DELETE, keyObject, e01Service, null, null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final String objectType, final String[] keySet, final String data, final String e01Service) {

        // The objectType/keySet overloads all go through initialE01DataExtend, so each of them
        // calls extendMessage on its request. keySet is handed to KeyObjectFactory unchanged.
        final E01Data e01Data = this.initialE01DataExtend(ECommandName.ADD, objectType, keySet, e01Service, data, null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final String objectType, final String[] keySet, final String data, final String e01Service,
            final EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.ADD, objectType, keySet, e01Service, data, null,
                e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final String objectType, final String[] keySet, final String data, final String e01Service,
            int expire) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.ADD, objectType, keySet, e01Service, data,
                expire);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void add(final String objectType, final String[] keySet, final String data, final String e01Service,
            int expire, final EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.ADD, objectType, keySet, e01Service, data,
                expire, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final String objectType, final String[] keySet, final String e01Service) {

        // Extended search passes null data and expiry, like the KeyObject search overloads.
        final E01Data e01Data = this.initialE01DataExtend(ECommandName.SEARCH, objectType, keySet, e01Service, null,
                null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void search(final String objectType, final String[] keySet, final String e01Service,
            final EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.SEARCH, objectType, keySet, e01Service, null,
                null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final String objectType, final String[] keySet, final String data, final String e01Service) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.REPLACE, objectType, keySet, e01Service, data,
                null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final String objectType, final String[] keySet, final String data, final String e01Service,
            EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.REPLACE, objectType, keySet, e01Service, data,
                null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final String objectType, final String[] keySet, final String data, final String e01Service,
            int expire) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.REPLACE, objectType, keySet, e01Service, data,
                expire);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void replace(final String objectType, final String[] keySet, final String data, final String e01Service,
            int expire, EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.REPLACE, objectType, keySet, e01Service, data,
                expire, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void delete(final String objectType, final String[] keySet, final String e01Service) {

        // Extended delete likewise sets only the generated key, the command name, extendMessage
        // and any params.
        final E01Data e01Data = this.initialE01DataExtend(ECommandName.DELETE, objectType, keySet, e01Service, null,
                null);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void delete(final String objectType, final String[] keySet, final String e01Service,
            EE01Param... e01Param) {

        final E01Data e01Data = this.initialE01DataExtend(ECommandName.DELETE, objectType, keySet, e01Service, null,
                null, e01Param);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void increase(final String objectType, long value) {
        // All four increase overloads end in setAtomic. An omitted min, max or service becomes
        // null, and a null service selects the default factory entry point.
        this.setAtomic(objectType, value, null, null, null);
    }

    @Override
    public void increase(final String objectType, long value, final String e01Service) {
        this.setAtomic(objectType, value, null, null, e01Service);
    }

    @Override
    public void increase(final String objectType, long value, Long min, Long max) {
        this.setAtomic(objectType, value, min, max, null);
    }

    @Override
    public void increase(final String objectType, long value, Long min, Long max, final String e01Service) {
        this.setAtomic(objectType, value, min, max, e01Service);
    }

    /**
     * Builds an atomic counter request: setAtomic(true), ECommandName.INCREASE, and objectType
     * used as the atomic name. Unlike expire in the keyed builders, min and max are passed to
     * their setters even when null. Example: increase("c", 5) sends name "c", value 5, min null
     * and max null on an instance from E01DataFactory.createObject().
     */
    private void setAtomic(final String objectType, long value, Long min, Long max, final String e01Service) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomic(true);
        e01Data.setCmdName(ECommandName.INCREASE);
        e01Data.setAtomicName(objectType);
        e01Data.setAtomicValue(value);
        e01Data.setAtomicMin(min);
        e01Data.setAtomicMax(max);

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void get(final String objectType) {
        // Passing null gives the same default instance as calling get with a null or empty
        // service.
        E01Data e01Data = getInstanceE01Data(null);
        e01Data.setAtomic(true);
        // GET is also the command name used by getAtomicString. Here it is paired with
        // setAtomic(true) and setAtomicName, whereas getAtomicString pairs it with
        // setAtomicString(true).
        e01Data.setCmdName(ECommandName.GET);
        e01Data.setAtomicName(objectType);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void get(final String objectType, final String e01Service) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomic(true);
        e01Data.setCmdName(ECommandName.GET);
        e01Data.setAtomicName(objectType);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void clear(final String objectType) {
        E01Data e01Data = getInstanceE01Data(null);
        e01Data.setAtomic(true);
        // Same shape as get but with ECommandName.CLEAR; no value, min or max is set.
        e01Data.setCmdName(ECommandName.CLEAR);
        e01Data.setAtomicName(objectType);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void clear(final String objectType, final String e01Service) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomic(true);
        e01Data.setCmdName(ECommandName.CLEAR);
        e01Data.setAtomicName(objectType);
        this.dataBuffer.putE01ListCommands(e01Data);
    }

    @Override
    public void setTransactionId(final String transactionId) {
        // The transaction id is stored only as the buffer's invoke value, so anything else holding
        // the same dataBuffer sees it, and getTransactionId reads it back from there.
        this.dataBuffer.setInvoke(transactionId);
    }

    @Override
    public String getTransactionId() {
        return this.dataBuffer.getInvoke();
    }

    @Override
    public void setAtomicTransaction(final boolean atomicTransaction) {
        // The flag lives only in dataBuffer; isAtomicTransaction reads it back from the buffer.
        this.dataBuffer.setE01AtomicTransaction(atomicTransaction);
    }

    @Override
    public boolean isAtomicTransaction() {
        return this.dataBuffer.isE01AtomicTransaction();
    }

    private E01Data getInstanceE01Data(final String e01Service) {
        E01Data e01Data;
        // null or empty selects createObject(). Any other string, including whitespace such as "
        // ", goes to createObject(e01Service), because isEmpty does not trim.
        if (e01Service == null || e01Service.isEmpty()) {
            e01Data = E01DataFactory.createObject();
        } else {
            e01Data = E01DataFactory.createObject(e01Service);
        }

        return e01Data;
    }

    /**
     * Initialize an atomic string to an ibmdata service.
     *
     * @param atomicStringName   the atomic string name will be set on an ibmdata
     *                           service
     * @param atomicStringExpire the value set on the atomic string
     * @param e01Service         an ibmdata service name
     * @param e01Params          set extra flag if it is not null
     */

    @Override
    public void initAtomicString(String atomicStringName, String atomicStringExpire, String e01Service,
            EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        e01Data.setCmdName(ECommandName.INIT);
        e01Data.setAtomicStringName(atomicStringName);
        // atomicStringExpire goes through setAtomicStringValue, the same slot that
        // addAtomicString, deleteAtomicString and checkAtomicString fill with a message id.
        e01Data.setAtomicStringValue(atomicStringExpire);

        // Same params rule as in initialE01Data: only an explicit null array skips setParams.
        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);

    }

    /**
     * Add a message id to an atomic string of an ibmdata service.
     *
     * @param atomicStringName the atomic string name will be set on an ibmdata
     *                         service
     * @param messageID        a unique message id
     * @param e01Service       an ibmdata service name
     * @param e01Params        set extra flag if it is not null
     */

    @Override
    public void addAtomicString(String atomicStringName, String messageID, String e01Service,
            EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        // ECommandName.ADD is shared with the keyed add methods. This request carries
        // setAtomicString(true) and an atomic-string name and value instead of a KeyObject.
        e01Data.setCmdName(ECommandName.ADD);
        e01Data.setAtomicStringName(atomicStringName);
        e01Data.setAtomicStringValue(messageID);

        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    /**
     * removing an assigned message to the ibmdata's atomic string
     *
     * @param atomicStringName the atomic string name will be set on an ibmdata
     *                         service
     * @param messageID        a unique message id
     * @param e01Service       an ibmdata service name
     * @param e01Params        set extra flag if it is not null
     */

    @Override
    public void deleteAtomicString(String atomicStringName, String messageID, String e01Service,
            EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        // DELETE is shared with the keyed delete methods in the same way; messageID fills the
        // value slot.
        e01Data.setCmdName(ECommandName.DELETE);
        e01Data.setAtomicStringName(atomicStringName);
        e01Data.setAtomicStringValue(messageID);

        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    /**
     * checking an assigned message existing to the ibmdata's atomic string
     *
     * @param atomicStringName the atomic string name will be set on an ibmdata
     *                         service
     * @param messageID        a unique message id
     * @param e01Service       an ibmdata service name
     * @param e01Params        set extra flag if it is not null
     */
    @Override
    public void checkAtomicString(String atomicStringName, String messageID, String e01Service,
            EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        // CHECK is used only here; the request carries the name and the message id and nothing
        // else.
        e01Data.setCmdName(ECommandName.CHECK);
        e01Data.setAtomicStringName(atomicStringName);
        e01Data.setAtomicStringValue(messageID);

        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    /**
     * Getting a list of assigned message to the ibmdata's atomic string
     *
     * @param atomicStringName the atomic string name will be set on an ibmdata
     *                         service
     * @param e01Service       an ibmdata service name
     * @param e01Params        set extra flag if it is not null
     */
    @Override
    public void getAtomicString(String atomicStringName, String e01Service, EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        e01Data.setCmdName(ECommandName.GET);
        // No value is set for GET, TRUNCATE or DESTROY; the name is the only field that identifies
        // the atomic string.
        e01Data.setAtomicStringName(atomicStringName);

        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);

    }

    /**
     * truncate all of messages that is assigned to the ibmdata's atomic string
     *
     * @param atomicStringName the atomic string name will be set on an ibmdata
     *                         service
     * @param e01Service       an ibmdata service name
     * @param e01Params        set extra flag if it is not null
     */
    @Override
    public void truncateAtomicString(String atomicStringName, String e01Service, EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        e01Data.setCmdName(ECommandName.TRUNCATE);
        e01Data.setAtomicStringName(atomicStringName);

        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    /**
     * destroy the ibmdata's atomic string
     *
     * @param atomicStringName the atomic string name will be set on an ibmdata
     *                         service
     * @param e01Service       an ibmdata service name
     * @param e01Params        set extra flag if it is not null
     */
    @Override
    public void destroyAtomicString(String atomicStringName, String e01Service, EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        e01Data.setCmdName(ECommandName.DESTROY);
        e01Data.setAtomicStringName(atomicStringName);

        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);
    }

    /**
     * Streaming the messages assigned to the ibmdata's atomic string.
     *
     * @param atomicStringName                the atomic string name will be set on
     *                                        an ibmdata service
     * @param e01Service                      an ibmdata service name
     * @param returnStreamE01Service          the service the stream result is
     *                                        returned to
     * @param atomicStringE01StreamKey        the special object key of the stream
     * @param atomicStringUserDefinedMessage1 user defined data of the stream
     * @param e01Params                       set extra flag if it is not null
     */
    @Override
    public void streamAtomicString(String atomicStringName, String e01Service, String returnStreamE01Service,
            String atomicStringE01StreamKey, String atomicStringUserDefinedMessage1, EE01Param... e01Params) {
        E01Data e01Data = getInstanceE01Data(e01Service);
        e01Data.setAtomicString(true);
        e01Data.setCmdName(ECommandName.STREAM);
        e01Data.setAtomicStringName(atomicStringName);
        // Streaming sets a return service, a special object and user data instead of a value. Each
        // is passed to its setter even when null.
        e01Data.setAtomicStringReturnService(returnStreamE01Service);
        e01Data.setAtomicStringSpecialObj(atomicStringE01StreamKey);
        e01Data.setAtomicStringUserData(atomicStringUserDefinedMessage1);

        if (e01Params != null) {
            e01Data.setParams(e01Params);
        }

        this.dataBuffer.putE01ListCommands(e01Data);
    }
}
