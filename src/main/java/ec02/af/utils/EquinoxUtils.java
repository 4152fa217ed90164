package ec02.af.utils;

import ec02.data.enums.EEquinoxRA;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.GlobalData;
import ec02.data.interfaces.IMessageBuilder;
import ec02.data.interfaces.InstanceData;
import ec02.enums.EAlarmCategory;
import ec02.enums.EAlarmSeverity;
import ec02.enums.EAlarmType;
import ec02.enums.EStatType;
import ec02.exception.EquinoxUtilitiesException;

import java.util.List;
import java.util.Map;

import org.w3c.dom.NodeList;

/**
 * Contract for configuration, alarms, stats, logs, cache, CDR/EDR output and protocol messaging.
 * Every send and invoke method declares a checked Exception, so each call site must catch it or
 * declare it.
 */
public interface EquinoxUtils {

	// ImplSetterGetter
	public DataBuffer getDataBuffer();
	/**
	 * Cold config is two-level (name to key/value map), while warm config maps a name to a list of
	 * strings. The two shapes differ, so neither setter accepts the other's map.
	 */
	public void setHmColdConfig(Map<String, Map<String, String>> hmColdConfig);
	public void setHmWarmConfig(Map<String, List<String>> hmWarmConfig);
	public void setDataBuffer(DataBuffer dataBuffer);
	public void setGlobalData(GlobalData globalData);
	public Map<String, Map<String, String>> getHmColdConfig();
	public Map<String, List<String>> getHmWarmConfig();

	// config-reader
	public String getConfigurationValue(String name) throws EquinoxUtilitiesException;
	/**
	 * Returns a DOM NodeList for a name, where getConfigurationValue returns a single string. Both
	 * report failure through the checked EquinoxUtilitiesException.
	 */
	public NodeList getConfigurationList(String name) throws EquinoxUtilitiesException;

	// global-data
	public GlobalData getGlobalData();
	public ConnectionPool getConnectionPool();
	
	// notification
	public void raiseAlarm(String alarmId, String[] args, EAlarmSeverity severity, EAlarmCategory category, EAlarmType type);
	/**
	 * Same arguments as raiseAlarm plus a trailing serviceType. args is a plain array, not
	 * varargs, so callers must build a String[] even for a single argument.
	 */
	public void raiseAlarmWithService(String alarmId, String[] args, EAlarmSeverity severity, EAlarmCategory category, EAlarmType type, String serviceType);
	public void incrementStats(String statId);
	public void incrementStatsWithService(String statId, String serviceType);
	/**
	 * The EStatType overloads add a type to the same stat id. incrementStatsWithService with two
	 * Strings resolves to the serviceType form, not a typed one.
	 */
	public void incrementStats(String statId, EStatType statType);
	public void incrementStatsWithService(String statId, EStatType statType, String serviceType);
	public void writeLog(String logType, String message);
	public void writeLogWithService(String logType, String message, String serviceType);
	
	public boolean addCacheEntry(String cacheName, String key, String value, int ttl);
	/**
	 * Overloaded by arity: the one-argument form returns the whole named cache as a key-to-value
	 * map, and the two-argument form returns a single value.
	 */
	public Map<String, String> getCacheEntry(String cacheName);
	public String getCacheEntry(String cacheName, String key);
	public boolean removeCacheEntry(String cacheName, String key);
	
	// cdr-handler
	public void writeCDRPartialStart();
	/**
	 * The partial CDR writers take no arguments, so the record content has to come from state
	 * already held by the implementation.
	 */
	public void writeCDRPartialIntermediate();
	public void writeCDRPartialEnd();
	
	// edr-handler
	public void writeEDR(String edrType, String edrSubType, InstanceData instanceData) throws EquinoxUtilitiesException ;

	// messaging
	public void setTimeout(String timeoutType, int millisecond);
	public void setInstanceMessage(String message);
	
	/**
	 * Most protocol senders come in four overloads: a base form, a form with EEquinoxRA.MODE
	 * inserted right after message, and each of those with an extra instanceId placed just before
	 * attr. peerName, callbackType and instanceId are all Strings, so swapping two of them still
	 * compiles.
	 */
	public void sendSMPPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSMPPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSMPPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSMPPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSMPPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSMPPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSMPPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSMPPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSMPP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	/**
	 * Diameter has no commandType enum. encodedMessage is always the String just before attr. In
	 * the six-argument request form the extra String is tsDestination, not an instance id.
	 */
	public void sendDIAMETERRequestMessage(IMessageBuilder message, String peerName, String callbackType, String encodedMessage, Map<String, String> attr) throws Exception;
	public void sendDIAMETERRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String peerName, String callbackType, String encodedMessage, Map<String, String> attr) throws Exception;
	public void sendDIAMETERRequestMessage(IMessageBuilder message, String peerName, String callbackType, String tsDestination, String encodedMessage, Map<String, String> attr) throws Exception;
	public void sendDIAMETERRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String peerName, String callbackType, String tsDestination, String encodedMessage, Map<String, String> attr) throws Exception;
	/**
	 * In the longer response forms the extra String before encodedMessage is instanceId. This is
	 * the same position tsDestination takes in the request forms, so the meaning of that slot
	 * depends on request versus response.
	 */
	public void sendDIAMETERResponseMessage(IMessageBuilder message, String peerName, String callbackType, String encodedMessage, Map<String, String> attr) throws Exception;
	public void sendDIAMETERResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String peerName, String callbackType, String encodedMessage, Map<String, String> attr) throws Exception;
	public void sendDIAMETERResponseMessage(IMessageBuilder message, String peerName, String callbackType, String instanceId, String encodedMessage, Map<String, String> attr) throws Exception;
	public void sendDIAMETERResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String peerName, String callbackType, String instanceId, String encodedMessage, Map<String, String> attr) throws Exception;
	public void sendLDAPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendLDAPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendLDAPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendLDAPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendLDAPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendLDAPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendLDAPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendLDAPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeLDAP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendHTTPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendHTTPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendHTTPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendHTTPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeHTTP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSOCKETRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSOCKETRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSOCKETRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSOCKETRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	/**
	 * Noreply forms have the same four shapes as the SOCKET request and response forms. Only the
	 * method name selects the kind of send.
	 */
	public void sendSOCKETNoreplyMessage(IMessageBuilder message, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSOCKETNoreplyMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSOCKETNoreplyMessage(IMessageBuilder message, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendSOCKETNoreplyMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSOCKET commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	/**
	 * DNS requests take dnsServerName and entityName instead of peerName and callbackType. The
	 * optional extra String is ftEndPoint, not instanceId.
	 */
	public void sendDNSRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, String entityName, Map<String, String> attr) throws Exception;
	public void sendDNSRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, String entityName, Map<String, String> attr) throws Exception;
	public void sendDNSRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, String entityName, String ftEndPoint, Map<String, String> attr) throws Exception;
	public void sendDNSRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, String entityName, String ftEndPoint, Map<String, String> attr) throws Exception;
	/**
	 * DNS responses always require an ECodeDNS errorCode and an instanceId. The longer forms add
	 * messageBody just before attr.
	 */
	public void sendDNSResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, EEquinoxRawData.ECodeDNS errorCode, String instanceId, Map<String, String> attr) throws Exception;
	public void sendDNSResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, EEquinoxRawData.ECodeDNS errorCode, String instanceId, Map<String, String> attr) throws Exception;
	public void sendDNSResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, EEquinoxRawData.ECodeDNS errorCode, String instanceId, String messageBody, Map<String, String> attr) throws Exception;
	public void sendDNSResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDNS commandType, String dnsServerName, EEquinoxRawData.ECodeDNS errorCode, String instanceId, String messageBody, Map<String, String> attr) throws Exception;
	public void sendDHCPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendDHCPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendDHCPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendDHCPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeDHCP commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	/**
	 * RADIUS takes four consecutive Strings (clientName, instanceId, encodedMessage, originator)
	 * with no enum between them. Only their position tells them apart, and packetType is the
	 * optional fifth.
	 */
	public void sendRADIUSRequestMessage(IMessageBuilder message, String clientName, String instanceId, String encodedMessage, String originator, Map<String, String> attr) throws Exception;
	public void sendRADIUSRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String clientName, String instanceId, String encodedMessage, String originator, Map<String, String> attr) throws Exception;
	public void sendRADIUSRequestMessage(IMessageBuilder message, String clientName, String instanceId, String encodedMessage, String originator, String packetType, Map<String, String> attr) throws Exception;
	public void sendRADIUSRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String clientName, String instanceId, String encodedMessage, String originator, String packetType, Map<String, String> attr) throws Exception;
	public void sendRADIUSResponseMessage(IMessageBuilder message, String clientName, String instanceId, String encodedMessage, String originator, Map<String, String> attr) throws Exception;
	public void sendRADIUSResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String clientName, String instanceId, String encodedMessage, String originator, Map<String, String> attr) throws Exception;
	public void sendRADIUSResponseMessage(IMessageBuilder message, String clientName, String instanceId, String encodedMessage, String originator, String packetType, Map<String, String> attr) throws Exception;
	public void sendRADIUSResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String clientName, String instanceId, String encodedMessage, String originator, String packetType, Map<String, String> attr) throws Exception;
	/**
	 * MethodSIP sits between peerName and callbackType. The optional extra String is
	 * transactionId, not instanceId.
	 */
	public void sendSIPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeSIP commandType, String peerName, EEquinoxRawData.MethodSIP method, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSIPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSIP commandType, String peerName, EEquinoxRawData.MethodSIP method, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSIPRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeSIP commandType, String peerName, EEquinoxRawData.MethodSIP method, String callbackType, String transactionId, Map<String, String> attr) throws Exception;
	public void sendSIPRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeSIP commandType, String peerName, EEquinoxRawData.MethodSIP method, String callbackType, String transactionId, Map<String, String> attr) throws Exception;
	/**
	 * SIP responses take neither commandType nor method. transactionId is always required and
	 * messageBody is optional.
	 */
	public void sendSIPResponseMessage(IMessageBuilder message, String peerName, String callbackType, String transactionId, Map<String, String> attr) throws Exception;
	public void sendSIPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String peerName, String callbackType, String transactionId, Map<String, String> attr) throws Exception;
	public void sendSIPResponseMessage(IMessageBuilder message, String peerName, String callbackType, String transactionId, String messageBody, Map<String, String> attr) throws Exception;
	public void sendSIPResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, String peerName, String callbackType, String transactionId, String messageBody, Map<String, String> attr) throws Exception;
	/**
	 * No deliveryMode overloads exist here. messageType and commandType are separate FILECONTROL
	 * enums, and the optional messageBody goes just before attr.
	 */
	public void invokeOfflineData(IMessageBuilder message, EEquinoxRawData.TypeFILECONTROL messageType, EEquinoxRawData.CTypeFILECONTROL commandType, String endPointName, String callbackType, Map<String, String> attr) throws Exception;
	public void invokeOfflineData(IMessageBuilder message, EEquinoxRawData.TypeFILECONTROL messageType, EEquinoxRawData.CTypeFILECONTROL commandType, String endPointName, String callbackType, String messageBody, Map<String, String> attr) throws Exception;
	/**
	 * AMQP, PostgreSQL and Oracle senders offer only the base and instanceId forms, with no
	 * deliveryMode overloads.
	 */
	public void sendAMQPMessage(IMessageBuilder message, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendAMQPMessage(IMessageBuilder message, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendPostgreSQLRequestMessage(IMessageBuilder message, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendPostgreSQLRequestMessage(IMessageBuilder message, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	public void sendOracleRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeORACLEDB commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendOracleRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeORACLEDB commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;
	/**
	 * File notify responses always require instanceId. The longer form adds messageBody before
	 * attr.
	 */
	public void sendFileNotifyResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeFD commandType, String entityName, String instanceId, Map<String, String> attr) throws Exception;
	public void sendFileNotifyResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeFD commandType, String entityName, String instanceId, String messageBody, Map<String, String> attr) throws Exception;
	/**
	 * DCSM takes callbackName rather than callbackType, and the optional messageBody goes just
	 * before attr.
	 */
	public void sendDCSMMessage(IMessageBuilder message, EEquinoxRawData.TypeDCSM messageType, String connName, String callbackName, String endPointName, Map<String, String> attr) throws Exception;
	public void sendDCSMMessage(IMessageBuilder message, EEquinoxRawData.TypeDCSM messageType, String connName, String callbackName, String endPointName, String messageBody, Map<String, String> attr) throws Exception;
	/**
	 * WEBSOCKET uses the four-overload pattern, but its optional id is named requestId rather than
	 * instanceId.
	 */
	public void sendWEBSOCKETRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendWEBSOCKETRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendWEBSOCKETRequestMessage(IMessageBuilder message, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, String requestId, Map<String, String> attr) throws Exception;
	public void sendWEBSOCKETRequestMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, String requestId, Map<String, String> attr) throws Exception;
	public void sendWEBSOCKETResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendWEBSOCKETResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendWEBSOCKETResponseMessage(IMessageBuilder message, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, String requestId, Map<String, String> attr) throws Exception;
	public void sendWEBSOCKETResponseMessage(IMessageBuilder message, EEquinoxRA.MODE deliveryMode, EEquinoxRawData.CTypeWEBSOCKET commandType, String peerName, String callbackType, String requestId, Map<String, String> attr) throws Exception;
	/**
	 * The third argument means actionName in the four-String form and modeName in the five-String
	 * form. Adding processInstance changes what that slot is read as.
	 */
	public void sendAToARequestMessage(IMessageBuilder message, String instanceName, String actionName, String requestId, Map<String, String> attr) throws Exception;
	public void sendAToARequestMessage(IMessageBuilder message, String instanceName, String modeName, String requestId, String processInstance, Map<String, String> attr) throws Exception;
	public void sendAToAResponseMessage(IMessageBuilder message, String instanceName, String actionName, String requestId, Map<String, String> attr) throws Exception;
	public void sendAToAResponseMessage(IMessageBuilder message, String instanceName, String modeName, String requestId, String processInstance, Map<String, String> attr) throws Exception;
	/**
	 * SS7 has only the base and instanceId forms, with no deliveryMode overloads.
	 */
	public void sendSS7Message(IMessageBuilder message, EEquinoxRawData.CTypeESS commandType, String peerName, String callbackType, Map<String, String> attr) throws Exception;
	public void sendSS7Message(IMessageBuilder message, EEquinoxRawData.CTypeESS commandType, String peerName, String callbackType, String instanceId, Map<String, String> attr) throws Exception;

}
