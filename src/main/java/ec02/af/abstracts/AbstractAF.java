/*
 * Gives an abstract IEC02 base class one helper object through which it queues alarms, statistics,
 * logs, CDR and EDR records, timeouts and outgoing protocol messages into a data buffer, and reads
 * configuration, cache entries and pooled connections from process-wide singletons. The helper is
 * rebuilt each time the properties are set, so the properties must be set before the buffer,
 * global data and configuration maps are attached. Each protocol send takes one path: a public
 * overload fills in the default mode and a null suffix, a shared builder creates the raw data with
 * invoke id, attributes and a normal return code, a per-protocol helper sets the address, type and
 * content type, and the result is appended to the buffer.
 */
package ec02.af.abstracts;

import ec02.af.data.AFCachePool;
import ec02.af.interfaces.IEC02;
import ec02.af.utils.ConnectionPool;
import ec02.af.utils.EquinoxUtils;
import ec02.common.config.ConfigLoader;
import ec02.core.data.EventDetailRecord;
import ec02.core.utils.MessageBuilder;
import ec02.data.AlarmDataFactory;
import ec02.data.E11DataFactory;
import ec02.data.ESxxDataFactory;
import ec02.data.LogDataFactory;
import ec02.data.StatDataFactory;
import ec02.data.enums.ECDRRecordType;
import ec02.data.enums.EEquinoxMessage;
import ec02.data.enums.EEquinoxRA;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.interfaces.AlarmData;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.E11Data;
import ec02.data.interfaces.ESxxData;
import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.GlobalData;
import ec02.data.interfaces.IMessageBuilder;
import ec02.data.interfaces.InstanceData;
import ec02.data.interfaces.LogData;
import ec02.data.interfaces.StatData;
import ec02.data.interfaces.StdEDRData;
import ec02.data.interfaces.StdEDRFactory;
import ec02.enums.EAlarmCategory;
import ec02.enums.EAlarmSeverity;
import ec02.enums.EAlarmType;
import ec02.enums.EStatType;
import ec02.exception.ConfigLoaderException;
import ec02.exception.EquinoxUtilitiesException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NodeList;

/**
 * Subclasses reach every buffer, config, cache and send operation through getEquinoxUtils(); the
 * class keeps only the properties and the helper built from them.
 */
public abstract class AbstractAF implements IEC02 {

    /**
     * Stays null until setEquinoxProperties is called. The helper's address-building methods read
     * the application name from the properties copy they got at construction.
     */
    private EquinoxPropertiesAF equinoxProperties;

    /**
     * Field initializers run in declaration order, so this first helper is built while
     * equinoxProperties is still null. It works for buffer, stat, log and cache calls, but any
     * send method would dereference null properties until setEquinoxProperties replaces it.
     */
    private EquinoxUtils equinoxUtils = new EquinoxUtilImpl(this, equinoxProperties);

    /**
     * Swaps in a new helper bound to the given properties. Anything attached to the previous
     * helper (data buffer, global data, cold and warm config maps) is not carried over, so callers
     * must set properties first and attach the rest afterwards.
     */
    public void setEquinoxProperties(EquinoxPropertiesAF equinoxProperties) {
        this.equinoxProperties = equinoxProperties;
        // A new object is needed because the helper's properties field is final and cannot be
        // reassigned in place.
        equinoxUtils = new EquinoxUtilImpl(this, equinoxProperties);
    }

    /**
     * Returns the live reference; writeEDR reads the session id through this getter rather than
     * through the helper's own copy.
     */
    public EquinoxPropertiesAF getEquinoxProperties() {
        return equinoxProperties;
    }

    /**
     * The returned object changes identity after each setEquinoxProperties call, so callers should
     * not cache it across that call.
     */
    public EquinoxUtils getEquinoxUtils() {
        return equinoxUtils;
    }

    /**
     * Non-static inner helper. It shadows the outer properties field with its own final copy, and
     * all address strings are built from that copy, while writeEDR reads the outer one through
     * abstractAF.
     */
    private class EquinoxUtilImpl implements EquinoxUtils {

        /**
         * Fixed at construction and used by every set*Message helper as the source of the
         * application name that starts each destination address.
         */
        private final EquinoxPropertiesAF equinoxProperties;

        /**
         * Back-reference to the owner, used only by writeEDR to read the session id from the
         * owner's current properties.
         */
        private final AbstractAF abstractAF;

        /**
         * Target of nearly every write in this class: alarms, stats, logs, CDR partials, EDRs,
         * timeouts, E11 data and protocol messages. It is null until setDataBuffer runs, so those
         * writes require it to be attached first.
         */
        private DataBuffer dataBuffer;

        /**
         * Only stored and handed back; nothing in this class reads its contents.
         */
        private GlobalData globalData;

        /**
         * Cold config maps a key to a nested key-value map and warm config maps a key to a list of
         * strings. Both are stored by reference through their setters and returned unchanged by
         * their getters.
         */
        private Map<String, Map<String, String>> hmColdConfig;
        private Map<String, List<String>> hmWarmConfig;

        /**
         * Package-private constructor; the outer class calls it from the field initializer and
         * from setEquinoxProperties, passing itself and the current properties.
         */
        EquinoxUtilImpl(AbstractAF abstractAF, EquinoxPropertiesAF equinoxProperties) {
            this.abstractAF = abstractAF;
            this.equinoxProperties = equinoxProperties;
        }

        @Override
        public DataBuffer getDataBuffer() {
            return this.dataBuffer;
        }

        /**
         * Stores the caller's map reference, so later changes the caller makes to that map show
         * through getHmColdConfig.
         */
        @Override
        public void setHmColdConfig(Map<String, Map<String, String>> hmColdConfig) {
            this.hmColdConfig = hmColdConfig;
        }

        /**
         * Stores the caller's list map by reference, just as the cold config setter does.
         */
        @Override
        public void setHmWarmConfig(Map<String, List<String>> hmWarmConfig) {
            this.hmWarmConfig = hmWarmConfig;
        }

        @Override
        public void setDataBuffer(DataBuffer dataBuffer) {
            this.dataBuffer = dataBuffer;
        }

        @Override
        public void setGlobalData(GlobalData globalData) {
            this.globalData = globalData;
        }

        @Override
        public Map<String, Map<String, String>> getHmColdConfig() {
            return this.hmColdConfig;
        }

        @Override
        public Map<String, List<String>> getHmWarmConfig() {
            return this.hmWarmConfig;
        }

        /**
         * Looks a key up through the ConfigLoader singleton, so every helper instance sees the
         * same configuration source.
         */
        public String getConfigurationValue(String key) throws EquinoxUtilitiesException {
            try {
                return ConfigLoader.getInstance().getNodeValue(key);
            } catch (ConfigLoaderException e) {
                // Only the message text is carried into the new exception; the original
                // ConfigLoaderException is not attached as its cause.
                throw new EquinoxUtilitiesException(e.getMessage());
            }
        }

        /**
         * Same lookup and exception translation as getConfigurationValue, but it returns the
         * matching DOM node list rather than a single value.
         */
        public NodeList getConfigurationList(String key) throws EquinoxUtilitiesException {
            try {
                return ConfigLoader.getInstance().getNodeList(key);
            } catch (ConfigLoaderException e) {
                throw new EquinoxUtilitiesException(e.getMessage());
            }
        }

        /**
         * Returns whatever setGlobalData last stored, or null if it was never called on this
         * helper instance.
         */
        public GlobalData getGlobalData() {
            return globalData;
        }

        /**
         * Hands back the process-wide pool on each call; it is not tied to this helper or its
         * properties.
         */
        public ConnectionPool getConnectionPool() {
            return ConnectionPool.getInstance();
        }

        /**
         * Builds a fresh alarm record for each call and appends it to the buffer, so two calls
         * with the same name queue two separate alarms. No service is set on this path.
         */
        public void raiseAlarm(String name, String[] values, EAlarmSeverity severity, EAlarmCategory category, EAlarmType type) {
            AlarmData data = AlarmDataFactory.createObject();
            data.setName(name);
            data.setValue(values);
            data.setAlarmCategory(category);
            data.setAlarmSeverity(severity);
            data.setAlarmType(type);
            // Throws NullPointerException if setDataBuffer has not been called on this helper
            // instance.
            dataBuffer.putAlarm(data);
        }

        /**
         * Identical to raiseAlarm except that the service is also recorded on the alarm before it
         * is queued.
         */
        public void raiseAlarmWithService(String name, String[] values, EAlarmSeverity severity, EAlarmCategory category, EAlarmType type, String service) {
            AlarmData data = AlarmDataFactory.createObject();
            data.setName(name);
            data.setValue(values);
            data.setAlarmCategory(category);
            data.setAlarmSeverity(severity);
            data.setAlarmType(type);
            data.setService(service);
            dataBuffer.putAlarm(data);
        }

        /**
         * Each call appends one new stat record holding only a name, so the type is left at the
         * record's default. Counting or aggregation is up to whatever consumes the buffer.
         */
        public void incrementStats(String name) {
            StatData data = StatDataFactory.createObject();
            data.setName(name);
            dataBuffer.putStat(data);
        }

        /**
         * Same as the name-only overload, with a service attached to the stat record.
         */
        public void incrementStatsWithService(String name, String service) {
            StatData data = StatDataFactory.createObject();
            data.setName(name);
            data.setService(service);
            dataBuffer.putStat(data);
        }

        /**
         * Name plus explicit stat type; one record per call, with no service.
         */
        public void incrementStats(String name, EStatType type) {
            StatData data = StatDataFactory.createObject();
            data.setName(name);
            data.setType(type);
            dataBuffer.putStat(data);
        }

        /**
         * Full form that sets name, type and service before queuing the record.
         */
        public void incrementStatsWithService(String name, EStatType type, String service) {
            StatData data = StatDataFactory.createObject();
            data.setName(name);
            data.setType(type);
            data.setService(service);
            dataBuffer.putStat(data);
        }

        /**
         * Creates one log record per call holding the name and text and queues it through the
         * buffer's putlog method.
         */
        public void writeLog(String name, String log) {
            LogData data = LogDataFactory.createObject();
            data.setName(name);
            data.setLog(log);
            dataBuffer.putlog(data);
        }

        /**
         * Like writeLog, but it tags the record with a service before queuing.
         */
        public void writeLogWithService(String name, String log, String service) {
            LogData data = LogDataFactory.createObject();
            data.setName(name);
            data.setLog(log);
            data.setService(service);
            dataBuffer.putlog(data);
        }

        /**
         * Delegates to the singleton cache pool, so entries are shared by every instance in the
         * process. The boolean result comes straight from the pool.
         */
        public boolean addCacheEntry(String cacheName, String key, String value, int timeout) {
            return AFCachePool.getInstance().addCacheEntry(cacheName, key, value, timeout);
        }

        /**
         * Returns the whole named cache as a map from the shared pool.
         */
        public Map<String, String> getCacheEntry(String cacheName) {
            return AFCachePool.getInstance().getCacheEntry(cacheName);
        }

        /**
         * Single-key lookup in the shared pool; the result is passed back unchanged.
         */
        public String getCacheEntry(String cacheName, String key) {
            return AFCachePool.getInstance().getCacheEntry(cacheName, key);
        }

        /**
         * Removal in the shared pool; true or false comes straight from the pool's own result.
         */
        public boolean removeCacheEntry(String cacheName, String key) {
            return AFCachePool.getInstance().removeCacheEntry(cacheName, key);
        }

        /**
         * These three methods differ only in the record type passed to the buffer: partial start,
         * intermediate or end. The caller chooses the order in which they are issued.
         */
        public void writeCDRPartialStart() {
            dataBuffer.writeCDRPartial(ECDRRecordType.PartialStart);
        }

        public void writeCDRPartialIntermediate() {
            dataBuffer.writeCDRPartial(ECDRRecordType.PartialIntermediate);
        }

        public void writeCDRPartialEnd() {
            dataBuffer.writeCDRPartial(ECDRRecordType.PartialEnd);
        }

        /**
         * Looks the named EDR template up in the shared EDR factory, fills it from the instance
         * data, stamps the record name and the owner's session id, renders it to a message, and
         * queues it under a key formed from the name and suffix.
         */
        public void writeEDR(String suffix, String edrName, InstanceData data) throws EquinoxUtilitiesException {

            StdEDRFactory afEDRObject = EventDetailRecord.getInstance().getAfEDRObject();
            StdEDRData edr = afEDRObject.getEdr(edrName);
            // An unknown EDR name stops here with an exception, so nothing is queued for it.
            if (edr == null) {
                throw new EquinoxUtilitiesException("EDR not found : " + edrName);
            }

            // The record is filled from the instance data first, and the name and session id are
            // applied afterwards; all three happen before the message is generated from this edr
            // object.
            edr.createRecord(data);
            edr.setRecordName(edrName);
            // Reads the owner's current properties rather than the helper's own copy. After
            // setEquinoxProperties both point to the same object, so the session comes from the
            // most recent properties.
            edr.setSessionId(abstractAF.getEquinoxProperties().getSession());

            // The message is rendered from both the factory and the filled edr and is stored only
            // as this string.
            String message = MessageBuilder.genEDRMessage(afEDRObject, edr);
            // A null suffix becomes empty so the buffer key never contains the text null.
            if (suffix == null) {
                suffix = "";
            }

            // Key example: edrName usage with suffix null gives usage: and with suffix 2 gives
            // usage:2. Two calls that form the same key both go to putStdERD under that key; what
            // happens to the earlier one depends on the buffer.
            dataBuffer.putStdERD(edrName + ":" + suffix, message);
        }

        /**
         * The name and timeout value are handed straight to the buffer, which decides how they are
         * stored and applied.
         */
        public void setTimeout(String name, int timeout) {
            dataBuffer.putTimeout(name, timeout);
        }

        /**
         * Wraps the instance string in a new E11 data object and sets it on the buffer, using a
         * setter rather than an append.
         */
        @Override
        public void setInstanceMessage(String instance) {
            E11Data data = E11DataFactory.createObject();
            data.setEquinoxInstance(instance);
            dataBuffer.setE11Data(data);
        }

        // Builds the outgoing raw data for the given resource with a normal return code
        private ESxxData getInstanceESxxData(EEquinoxRawData.Name name, IMessageBuilder builder, String invoke, Map<String, String> rawDataAttributes) throws Exception {

            ESxxData data = ESxxDataFactory.createObject(name);
            // The invoke id and the attribute map are set first, then the return code, and the
            // builder's output is attached last as the payload to send.
            data.getEquinoxRawData().setInvoke(invoke);
            data.getEquinoxRawData().setRawDataAttributes(rawDataAttributes);
            data.getEquinoxRawData().setRet(EEquinoxMessage.Ret.NORMAL.getRet());
            data.getEquinoxRawData().setRawDataForSent(builder);

            return data;
        }

        /**
         * Destination format is application name, then the SMPP value for the mode, then the
         * target, then the optional suffix, all joined by dots. Example: application A, mode value
         * R, to peer, meno m1 gives A.R.peer.m1; with meno null or empty it gives A.R.peer.
         */
        private void setSMPPMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, EEquinoxRawData.TypeSMPP type, String to, String meno, ESxxData data) {

            // Both null and empty meno produce the short form, so an empty suffix never adds a
            // trailing dot.
            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SMPP.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SMPP.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * Request overloads without a mode default to CLIENT, and those without meno pass null so
         * the address has no suffix. All four converge on the seven-argument version.
         */
        @Override
        public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSMPPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSMPPRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendSMPPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        /**
         * The single place where SMPP requests are built: raw data under the SMPP name, address
         * and REQUEST type from setSMPPMessage, then appended to the buffer. Builder failures
         * propagate before anything is queued.
         */
        @Override
        public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SMPP, builder, invoke, rawDataAttributes);
            setSMPPMessage(mode, cType, EEquinoxRawData.TypeSMPP.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * Response overloads default to SERVER mode, the opposite of the request default, and pass
         * a null suffix when none is given.
         */
        @Override
        public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSMPPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSMPPResponseMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendSMPPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, meno, rawDataAttributes);
        }

        /**
         * Same build path as the request, with type RESPONSE; the mode still selects the RA value
         * inside the address.
         */
        @Override
        public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SMPP, builder, invoke, rawDataAttributes);
            setSMPPMessage(mode, cType, EEquinoxRawData.TypeSMPP.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * DIAMETER takes its content type as a free string rather than an enum. Otherwise the
         * address and type rules match the SMPP helper.
         */
        private void setDIAMETERMessage(EEquinoxRA.MODE mode, String cType, EEquinoxRawData.TypeDIAMETER type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DIAMETER.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DIAMETER.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * DIAMETER request overloads default to CLIENT mode and a null suffix, all leading to the
         * full version below.
         */
        @Override

        public void sendDIAMETERRequestMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDIAMETERRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDIAMETERRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDIAMETERRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDIAMETERRequestMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendDIAMETERRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        /**
         * Builds the raw data under the DIAMETER name, sets REQUEST type and the string content
         * type, and queues the result.
         */
        @Override

        public void sendDIAMETERRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.DIAMETER, builder, invoke, rawDataAttributes);
            setDIAMETERMessage(mode, cType, EEquinoxRawData.TypeDIAMETER.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * DIAMETER response overloads default to SERVER mode and delegate to the full response
         * method.
         */
        @Override

        public void sendDIAMETERResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDIAMETERResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDIAMETERResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDIAMETERResponseMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);

        }

        @Override

        public void sendDIAMETERResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendDIAMETERResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendDIAMETERResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // Same as the DIAMETER request path, but the type set is RESPONSE.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.DIAMETER, builder, invoke, rawDataAttributes);
            setDIAMETERMessage(mode, cType, EEquinoxRawData.TypeDIAMETER.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * LDAP address and type setup; the address pattern is the same application.ra.to[.meno]
         * form used by the other mode-based protocols.
         */
        private void setLDAPMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, EEquinoxRawData.TypeLDAP type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.LDAP.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.LDAP.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * LDAP requests default to CLIENT mode and no suffix when the caller omits them.
         */
        @Override
        public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendLDAPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendLDAPRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendLDAPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        /**
         * Creates the LDAP raw data, sets REQUEST type through setLDAPMessage, and appends it to
         * the buffer.
         */
        @Override
        public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.LDAP, builder, invoke, rawDataAttributes);
            setLDAPMessage(mode, cType, EEquinoxRawData.TypeLDAP.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * LDAP responses default to SERVER mode and no suffix.
         */
        @Override
        public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendLDAPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendLDAPResponseMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendLDAPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override
        public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // Identical to the LDAP request path except that the type is RESPONSE.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.LDAP, builder, invoke, rawDataAttributes);
            setLDAPMessage(mode, cType, EEquinoxRawData.TypeLDAP.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * HTTP address and type setup, using the HTTP RA value chosen by mode as the second
         * address segment.
         */
        private void setHTTPMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, EEquinoxRawData.TypeHTTP type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.HTTP.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.HTTP.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * HTTP request overloads default to CLIENT mode; a missing meno becomes null, giving the
         * short address.
         */
        @Override

        public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendHTTPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendHTTPRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendHTTPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds HTTP raw data with the normal return code, marks it as a REQUEST, and queues
            // it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.HTTP, builder, invoke, rawDataAttributes);
            setHTTPMessage(mode, cType, EEquinoxRawData.TypeHTTP.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * HTTP response overloads default to SERVER mode before reaching the full method.
         */
        @Override

        public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendHTTPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendHTTPResponseMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendHTTPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // Same as the HTTP request path with RESPONSE type.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.HTTP, builder, invoke, rawDataAttributes);
            setHTTPMessage(mode, cType, EEquinoxRawData.TypeHTTP.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * SOCKET address and type setup. Its callers pass REQUEST, RESPONSE or NOREPLY as the
         * type.
         */
        private void setSOCKETMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, EEquinoxRawData.TypeSOCKET type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SOCKET.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SOCKET.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * SOCKET request overloads default to CLIENT mode and no suffix.
         */
        @Override

        public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds SOCKET raw data, sets REQUEST type and queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SOCKET, builder, invoke, rawDataAttributes);
            setSOCKETMessage(mode, cType, EEquinoxRawData.TypeSOCKET.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * The no-mode, no-suffix response overload delegates with SERVER mode and a null suffix.
         */
        @Override

        public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETResponseMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        /**
         * Builds the response inline with SERVER mode rather than delegating; the queued result
         * matches what the full overload would produce for SERVER mode.
         */
        @Override

        public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SOCKET, builder, invoke, rawDataAttributes);
            setSOCKETMessage(EEquinoxRA.MODE.SERVER, cType, EEquinoxRawData.TypeSOCKET.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * Full SOCKET response path: caller-chosen mode, RESPONSE type, then queued.
         */
        @Override

        public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SOCKET, builder, invoke, rawDataAttributes);
            setSOCKETMessage(mode, cType, EEquinoxRawData.TypeSOCKET.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * No-reply overloads default to CLIENT mode, as the request overloads do, rather than
         * SERVER.
         */
        @Override

        public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETNoreplyMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETNoreplyMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendSOCKETNoreplyMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds SOCKET raw data marked NOREPLY and queues it like any other send.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SOCKET, builder, invoke, rawDataAttributes);
            setSOCKETMessage(mode, cType, EEquinoxRawData.TypeSOCKET.NOREPLY, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * Request form of the DNS helper: its type is always REQUEST and no error code is set.
         * Overload resolution picks this one when no ECodeDNS argument is present.
         */
        private void setDNSMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DNS.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DNS.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(EEquinoxRawData.TypeDNS.REQUEST);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * Response form of the DNS helper: type RESPONSE plus an error code. The address argument
         * is named from, but callers pass their to value, so the address is built the same way as
         * in the request form.
         */
        private void setDNSMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, EEquinoxRawData.ECodeDNS eCode, String from, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DNS.valueOf(mode).getValue() + "." + from + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DNS.valueOf(mode).getValue() + "." + from);
            }

            data.getEquinoxRawData().setType(EEquinoxRawData.TypeDNS.RESPONSE);
            data.getEquinoxRawData().setCType(cType);
            data.getEquinoxRawData().setECode(eCode);

        }

        /**
         * DNS request overloads default to CLIENT mode and a null suffix.
         */
        @Override

        public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDNSRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDNSRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendDNSRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds DNS raw data and calls the request helper, which fixes the type to REQUEST.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.DNS, builder, invoke, rawDataAttributes);
            setDNSMessage(mode, cType, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * DNS response overloads carry an error code and default to SERVER mode.
         */
        @Override

        public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDNSResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, eCode, to, null, rawDataAttributes);
        }

        @Override

        public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDNSResponseMessage(builder, mode, cType, invoke, eCode, to, null, rawDataAttributes);
        }

        @Override

        public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendDNSResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, eCode, to, meno, rawDataAttributes);
        }

        @Override
        public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Passing eCode selects the response helper overload, which sets RESPONSE type and the
            // error code.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.DNS, builder, invoke, rawDataAttributes);
            setDNSMessage(mode, cType, eCode, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * DHCP address and type setup following the same mode-based address pattern.
         */
        private void setDHCPMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, EEquinoxRawData.TypeDHCP type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DHCP.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DHCP.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * DHCP request overloads default to CLIENT mode and a null suffix.
         */
        @Override

        public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDHCPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDHCPRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendDHCPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds DHCP raw data, marks it REQUEST and queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.DHCP, builder, invoke, rawDataAttributes);
            setDHCPMessage(mode, cType, EEquinoxRawData.TypeDHCP.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * DHCP response overloads default to SERVER mode.
         */
        @Override

        public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDHCPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDHCPResponseMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendDHCPResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override

        public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // DHCP response path: the same build as the request with RESPONSE type.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.DHCP, builder, invoke, rawDataAttributes);
            setDHCPMessage(mode, cType, EEquinoxRawData.TypeDHCP.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * RADIUS uses a string content type and also records an auth value in the raw data's
         * attribute map.
         */
        private void setRADIUSMessage(EEquinoxRA.MODE mode, String cType, EEquinoxRawData.TypeRADIUS type, String auth, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.RADIUS.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.RADIUS.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);
            // The auth value goes into the map returned by getRawDataAttributes, which
            // getInstanceESxxData set from the caller's attributes just before this helper runs. A
            // null auth is stored under the key as given.
            data.getEquinoxRawData().getRawDataAttributes().put("auth", auth);

        }

        /**
         * RADIUS request overloads take an auth value and default to CLIENT mode and no suffix.
         */
        @Override

        public void sendRADIUSRequestMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendRADIUSRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, auth, to, null, rawDataAttributes);
        }

        @Override

        public void sendRADIUSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendRADIUSRequestMessage(builder, mode, cType, invoke, auth, to, null, rawDataAttributes);
        }

        @Override

        public void sendRADIUSRequestMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendRADIUSRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, auth, to, meno, rawDataAttributes);
        }

        @Override

        public void sendRADIUSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds RADIUS raw data, then sets REQUEST type, content type and the auth attribute,
            // then queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.RADIUS, builder, invoke, rawDataAttributes);
            setRADIUSMessage(mode, cType, EEquinoxRawData.TypeRADIUS.REQUEST, auth, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * RADIUS response overloads default to SERVER mode and pass auth through unchanged.
         */
        @Override

        public void sendRADIUSResponseMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendRADIUSResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, auth, to, null, rawDataAttributes);
        }

        @Override
        public void sendRADIUSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendRADIUSResponseMessage(builder, mode, cType, invoke, auth, to, null, rawDataAttributes);
        }

        @Override

        public void sendRADIUSResponseMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendRADIUSResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, auth, to, meno, rawDataAttributes);
        }

        @Override

        public void sendRADIUSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Same as the RADIUS request path with RESPONSE type.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.RADIUS, builder, invoke, rawDataAttributes);
            setRADIUSMessage(mode, cType, EEquinoxRawData.TypeRADIUS.RESPONSE, auth, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * SIP request helper: besides address, type and content type it also records the SIP
         * method.
         */
        private void setSIPMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSIP cType, EEquinoxRawData.TypeSIP type, EEquinoxRawData.MethodSIP method, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SIP.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SIP.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);
            data.getEquinoxRawData().setMethod(method);

        }

        /**
         * SIP response helper: it sets no content type or method, only the type and an ecode
         * attribute.
         */
        private void setSIPMessage(EEquinoxRA.MODE mode, EEquinoxRawData.TypeSIP type, String ecode, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SIP.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SIP.valueOf(mode).getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            // The response code travels as the ecode entry in the raw data's attribute map rather
            // than as a typed field.
            data.getEquinoxRawData().getRawDataAttributes().put("ecode", ecode);

        }

        /**
         * SIP request overloads default to CLIENT mode and a null suffix.
         */
        @Override

        public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSIPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, method, to, null, rawDataAttributes);
        }

        @Override

        public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSIPRequestMessage(builder, mode, cType, invoke, method, to, null, rawDataAttributes);
        }

        @Override

        public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendSIPRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, method, to, meno, rawDataAttributes);
        }

        @Override
        public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds SIP raw data, then sets REQUEST type, content type and method before queuing.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SIP, builder, invoke, rawDataAttributes);
            setSIPMessage(mode, cType, EEquinoxRawData.TypeSIP.REQUEST, method, to, meno, data);
            dataBuffer.putESxxDatas(data);

        }

        /**
         * SIP response overloads take a string ecode and default to SERVER mode.
         */
        @Override
        public void sendSIPResponseMessage(IMessageBuilder builder, String invoke, String ecode, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSIPResponseMessage(builder, EEquinoxRA.MODE.SERVER, invoke, ecode, to, null, rawDataAttributes);
        }

        @Override
        public void sendSIPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String invoke, String ecode, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSIPResponseMessage(builder, mode, invoke, ecode, to, null, rawDataAttributes);
        }

        @Override
        public void sendSIPResponseMessage(IMessageBuilder builder, String invoke, String ecode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendSIPResponseMessage(builder, EEquinoxRA.MODE.SERVER, invoke, ecode, to, meno, rawDataAttributes);
        }

        @Override
        public void sendSIPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String invoke, String ecode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // Chooses the response helper, which puts ecode into the attributes and sets RESPONSE
            // type.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SIP, builder, invoke, rawDataAttributes);
            setSIPMessage(mode, EEquinoxRawData.TypeSIP.RESPONSE, ecode, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * File-control addresses always use the ES22 RA value; there is no mode choice here.
         */
        private void setFILECONTROLMessage(EEquinoxRawData.CTypeFILECONTROL cType, EEquinoxRawData.TypeFILECONTROL type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.FILECONTROL.ES22.getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.FILECONTROL.ES22.getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);

        }

        /**
         * The overload without meno delegates with a null suffix; note that the type comes before
         * the content type in these signatures.
         */
        @Override
        public void invokeOfflineData(IMessageBuilder builder, EEquinoxRawData.TypeFILECONTROL type, EEquinoxRawData.CTypeFILECONTROL cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            invokeOfflineData(builder, type, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void invokeOfflineData(IMessageBuilder builder, EEquinoxRawData.TypeFILECONTROL type, EEquinoxRawData.CTypeFILECONTROL cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // The helper takes content type before type, the reverse of this method's parameters,
            // so the arguments are swapped in the call.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.FILECONTROL, builder, invoke, rawDataAttributes);
            setFILECONTROLMessage(cType, type, to, meno, data);

            dataBuffer.putESxxDatas(data);
        }

        /**
         * AMQP addresses always use the ES20 value. The type is fixed to NOREPLY and the content
         * type to UNKNOWN, so callers choose only the target and suffix.
         */
        private void setAMQPMessage(String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.AMQP.ES20.getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.AMQP.ES20.getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(EEquinoxRawData.TypeAMQP.NOREPLY);
            data.getEquinoxRawData().setCType(EEquinoxRawData.CTypeAMQP.UNKNOWN);
        }

        /**
         * Delegates with a null suffix, giving application.ES20-value.to as the address.
         */
        @Override
        public void sendAMQPMessage(IMessageBuilder builder, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendAMQPMessage(builder, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendAMQPMessage(IMessageBuilder builder, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds AMQP raw data, applies the fixed type and content type, and queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.AMQP, builder, invoke, rawDataAttributes);
            setAMQPMessage(to, meno, data);

            dataBuffer.putESxxDatas(data);
        }

        /**
         * PostgreSQL addresses always use the ES40 value, with type fixed to REQUEST and content
         * type fixed to EXEC.
         */
        private void setPostgreSQLRequestMessage(String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.POSTGRES.ES40.getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.POSTGRES.ES40.getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(EEquinoxRawData.TypePOSTGRES.REQUEST);
            data.getEquinoxRawData().setCType(EEquinoxRawData.CTypePOSTGRES.EXEC);
        }

        /**
         * The overload without meno delegates with a null suffix.
         */
        @Override
        public void sendPostgreSQLRequestMessage(IMessageBuilder builder, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendPostgreSQLRequestMessage(builder, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendPostgreSQLRequestMessage(IMessageBuilder builder, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds raw data under the POSTGRES name, applies the fixed request settings, and
            // queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.POSTGRES, builder, invoke, rawDataAttributes);
            setPostgreSQLRequestMessage(to, meno, data);

            dataBuffer.putESxxDatas(data);
        }

        /**
         * Oracle addresses always use the ES41 value; the type is fixed to REQUEST while the
         * caller supplies the content type.
         */
        private void setOracleRequestMessage(EEquinoxRawData.CTypeORACLEDB cType, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.ORACLEDB.ES41.getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.ORACLEDB.ES41.getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(EEquinoxRawData.TypeORACLEDB.REQUEST);
            data.getEquinoxRawData().setCType(cType);
        }

        /**
         * The overload without meno delegates with a null suffix.
         */
        @Override
        public void sendOracleRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeORACLEDB cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendOracleRequestMessage(builder, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendOracleRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeORACLEDB cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds raw data under the ORACLEDB name, sets REQUEST type and the given content
            // type, and queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.ORACLEDB, builder, invoke, rawDataAttributes);
            setOracleRequestMessage(cType, to, meno, data);

            dataBuffer.putESxxDatas(data);
        }

        /**
         * File-notify addresses always use the ES12 value, and the type is always RESPONSE; only
         * the content type varies.
         */
        private void setFDMessage(EEquinoxRawData.CTypeFD cType, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.FD.ES12.getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.FD.ES12.getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(EEquinoxRawData.TypeFD.RESPONSE);
            data.getEquinoxRawData().setCType(cType);
        }

        /**
         * The overload without meno delegates with a null suffix.
         */
        @Override
        public void sendFileNotifyResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeFD cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendFileNotifyResponseMessage(builder, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendFileNotifyResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeFD cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Builds FD raw data, marks it RESPONSE, and queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.FD, builder, invoke, rawDataAttributes);
            setFDMessage(cType, to, meno, data);

            dataBuffer.putESxxDatas(data);
        }

        /**
         * DCSM addresses always use the ES27 value; both the type and the string content type come
         * from the caller.
         */
        private void setDCSMMessage(String cType, EEquinoxRawData.TypeDCSM type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DCSM.ES27.getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.DCSM.ES27.getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);
        }

        /**
         * The overload without meno delegates with a null suffix.
         */
        @Override

        public void sendDCSMMessage(IMessageBuilder builder, EEquinoxRawData.TypeDCSM type, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendDCSMMessage(builder, type, cType, invoke, to, null, rawDataAttributes);
        }

        @Override

        public void sendDCSMMessage(IMessageBuilder builder, EEquinoxRawData.TypeDCSM type, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // Builds DCSM raw data; the helper takes content type before type, so the order
            // differs from this method's parameters.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.DCSM, builder, invoke, rawDataAttributes);
            setDCSMMessage(cType, type, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * WEBSOCKET address and type setup using the mode-selected RA value.
         */
        private void setWEBSOCKETMessage(EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, EEquinoxRawData.TypeWEBSOCKET type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.WEBSOCKET.valueOf(mode).getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.WEBSOCKET.valueOf(mode).getValue() + "." + to);
            }
            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);
        }

        /**
         * WEBSOCKET request overloads default to CLIENT mode and a null suffix.
         */
        @Override
        public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendWEBSOCKETRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendWEBSOCKETRequestMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendWEBSOCKETRequestMessage(builder, EEquinoxRA.MODE.CLIENT, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override
        public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // Builds WEBSOCKET raw data, marks it REQUEST, and queues it.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.WEBSOCKET, builder, invoke, rawDataAttributes);
            setWEBSOCKETMessage(mode, cType, EEquinoxRawData.TypeWEBSOCKET.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * WEBSOCKET response overloads default to SERVER mode.
         */
        @Override
        public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendWEBSOCKETResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendWEBSOCKETResponseMessage(builder, mode, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            sendWEBSOCKETResponseMessage(builder, EEquinoxRA.MODE.SERVER, cType, invoke, to, meno, rawDataAttributes);
        }

        @Override
        public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // Same as the WEBSOCKET request path with RESPONSE type.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.WEBSOCKET, builder, invoke, rawDataAttributes);
            setWEBSOCKETMessage(mode, cType, EEquinoxRawData.TypeWEBSOCKET.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * AToA addresses always use the ES00 value and take the generic Type enum along with a
         * string content type.
         */
        private void setATOAMessage(String cType, EEquinoxRawData.Type type, String to, String meno, ESxxData data) {
            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.ATOA.ES00.getValue() + "." + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.ATOA.ES00.getValue() + "." + to);
            }

            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);
        }

        /**
         * The overload without meno delegates with a null suffix.
         */
        @Override
        public void sendAToARequestMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendAToARequestMessage(builder, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendAToARequestMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // The raw data is created through the shared builder, and the address is then set with
            // the ES00 segment by setATOAMessage before the request is queued.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.HTTP, builder, invoke, rawDataAttributes);
            setATOAMessage(cType, EEquinoxRawData.Type.REQUEST, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * The response overload without meno delegates with a null suffix.
         */
        @Override
        public void sendAToAResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendAToAResponseMessage(builder, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendAToAResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {
            // Same as the AToA request path, but the type is set to RESPONSE.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.HTTP, builder, invoke, rawDataAttributes);
            setATOAMessage(cType, EEquinoxRawData.Type.RESPONSE, to, meno, data);
            dataBuffer.putESxxDatas(data);
        }

        /**
         * SS7 addresses always use the ESS value and prefix the target with ESS_. Example:
         * application A, RA value R, to node1, meno m1 gives A.R.ESS_node1.m1.
         */
        private void setSS7Message(EEquinoxRawData.CTypeESS cType, EEquinoxRawData.TypeSS7 type, String to, String meno, ESxxData data) {

            if (meno != null && !meno.isEmpty()) {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SS7.ESS.getValue() + "." + "ESS_" + to + "." + meno);
            } else {
                data.getEquinoxRawData().setTo(equinoxProperties.getApplicationName() + "." + EEquinoxRA.SS7.ESS.getValue() + "." + "ESS_" + to);
            }
            data.getEquinoxRawData().setType(type);
            data.getEquinoxRawData().setCType(cType);
        }

        /**
         * The overload without meno delegates with a null suffix.
         */
        @Override
        public void sendSS7Message(IMessageBuilder builder, EEquinoxRawData.CTypeESS cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception {
            sendSS7Message(builder, cType, invoke, to, null, rawDataAttributes);
        }

        @Override
        public void sendSS7Message(IMessageBuilder builder, EEquinoxRawData.CTypeESS cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception {

            // A null map is replaced with a new one so the method entry below can always be added.
            if (rawDataAttributes == null) {
                rawDataAttributes = new HashMap<>();
            }
            // When the caller passes a map, this writes into that same map object, so the caller
            // sees method set to POST afterwards and any earlier method value is replaced.
            rawDataAttributes.put("method", "POST");

            // The map that now holds the method entry is what becomes the raw data's attributes;
            // the type is then fixed to REQUEST.
            ESxxData data = getInstanceESxxData(EEquinoxRawData.Name.SS7, builder, invoke, rawDataAttributes);
            setSS7Message(cType, EEquinoxRawData.TypeSS7.REQUEST, to, meno, data);

            dataBuffer.putESxxDatas(data);
        }
    }
}
