/*
 * Declares the service surface that application code uses for configuration, platform data,
 * notifications, caching, charging records and outbound messages. Setter and getter pairs hold the
 * cold and warm configuration maps, the data buffer and the global data. Alarms, statistics and
 * logs each come in a plain form and a WithService form that appends a service String. Most of the
 * type is per-protocol senders. Each takes an IMessageBuilder first and a rawDataAttributes map
 * last, and declares throws Exception, so callers must catch or rethrow a checked Exception.
 */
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
 * Only abstract methods are declared, with no default methods or constants, so every
 * implementation must supply all of the protocol overloads below, including those for protocols it
 * never uses.
 */
public interface EquinoxUtils {

	// ImplSetterGetter
	public DataBuffer getDataBuffer();
	/**
	 * The cold configuration is two levels deep: an outer String key selects an inner Map from
	 * String to String, so a lookup is getHmColdConfig().get(outerKey).get(innerKey). With the
	 * standard maps the outer get returns null for an unknown key, and chaining the second get
	 * then throws NullPointerException.
	 */
	public void setHmColdConfig(Map<String, Map<String, String>> hmColdConfig);
	/**
	 * The warm configuration maps each String key to a List of Strings, so one key can carry
	 * several ordered values, unlike the single String held per inner key in the cold map.
	 */
	public void setHmWarmConfig(Map<String, List<String>> hmWarmConfig);
	/**
	 * Pairs with getDataBuffer, which is declared ahead of the setters, so the getter for each
	 * setter must be found by type rather than by position.
	 */
	public void setDataBuffer(DataBuffer dataBuffer);
	/**
	 * Pairs with getGlobalData, which sits under the global-data heading, so the setter and the
	 * getter for this value are in different groups.
	 */
	public void setGlobalData(GlobalData globalData);
	/**
	 * Returns the same nested shape that setHmColdConfig accepts, outer key to inner String map.
	 */
	public Map<String, Map<String, String>> getHmColdConfig();
	public Map<String, List<String>> getHmWarmConfig();

	// config-reader
	public String getConfigurationValue(String key) throws EquinoxUtilitiesException;
	/**
	 * Unlike getConfigurationValue, which yields one String per key, this returns an org.w3c.dom
	 * NodeList that callers walk with getLength and item(i). Both lookups declare the checked
	 * EquinoxUtilitiesException, so a failed lookup can surface as that exception.
	 */
	public NodeList getConfigurationList(String key) throws EquinoxUtilitiesException;

	// global-data
	public GlobalData getGlobalData();
	/**
	 * ConnectionPool is used here without an import, so under Java's name rules it resolves from
	 * this package, ec02.af.utils.
	 */
	public ConnectionPool getConnectionPool();
	
	// notification
	public void raiseAlarm(String name, String[] values, EAlarmSeverity severity, EAlarmCategory category, EAlarmType type);
	/**
	 * Takes the same five leading arguments as raiseAlarm, in the same order, and adds service as
	 * a sixth String at the end. values is a String array carried alongside the alarm name.
	 */
	public void raiseAlarmWithService(String name, String[] values, EAlarmSeverity severity, EAlarmCategory category, EAlarmType type, String service);
	/**
	 * Four counter methods share this group: name alone, name with service, name with EStatType,
	 * and name with type and service. Wherever both appear, the EStatType comes before the service
	 * String.
	 */
	public void incrementStats(String name);
	public void incrementStatsWithService(String name, String service);
	public void incrementStats(String name, EStatType type);
	public void incrementStatsWithService(String name, EStatType type, String service);
	/**
	 * writeLog takes name and then the log text, both Strings, so swapping them still compiles.
	 * The WithService form appends service as a third String.
	 */
	public void writeLog(String name, String log);
	public void writeLogWithService(String name, String log, String service);
	
	/**
	 * Reports its outcome as a boolean rather than through an exception, so a caller that ignores
	 * the result cannot tell whether the entry was stored. timeout is a plain int.
	 */
	public boolean addCacheEntry(String cacheName, String key, String value, int timeout);
	/**
	 * getCacheEntry is overloaded by parameter count. With cacheName alone it returns a Map from
	 * String to String for the whole named cache. With a key it returns one String, declared on
	 * the next line.
	 */
	public Map<String, String> getCacheEntry(String cacheName);
	public String getCacheEntry(String cacheName, String key);
	/**
	 * Also returns a boolean, like addCacheEntry, and takes cacheName before key in the same
	 * order.
	 */
	public boolean removeCacheEntry(String cacheName, String key);
	
	// cdr-handler
	public void writeCDRPartialStart();
	/**
	 * The three CDR partial writers take no arguments, return nothing and declare no exception.
	 * Nothing in their signatures enforces calling start before intermediate and end.
	 */
	public void writeCDRPartialIntermediate();
	public void writeCDRPartialEnd();
	
	// edr-handler
	public void writeEDR(String suffix, String edrName, InstanceData data) throws EquinoxUtilitiesException ;

	// messaging
	public void setTimeout(String name, int timeout);
	/**
	 * Takes a single String and returns nothing. Like setTimeout it declares no checked exception,
	 * unlike every sender that follows.
	 */
	public void setInstanceMessage(String instance);
	
	/**
	 * Most protocol senders come in four overloads: a base form, a form with EEquinoxRA.MODE
	 * inserted right after builder, and each of those with an extra meno placed just before
	 * rawDataAttributes. invoke, to and meno are all Strings, so swapping two of them still
	 * compiles.
	 */
	public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The mode form differs from the base form only by EEquinoxRA.MODE right after builder.
	 * Because the third argument is the typed CTypeSMPP, this overload and the six-parameter meno
	 * form below cannot be confused at a call site.
	 */
	public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * Has six parameters like the mode form, but here the second argument is the CTypeSMPP and the
	 * extra String sits between to and rawDataAttributes, so the parameter count alone does not
	 * tell the two forms apart.
	 */
	public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The longest form combines both additions: seven parameters, with mode second and meno sixth.
	 */
	public void sendSMPPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * Response senders repeat the four request parameter lists exactly, so only the method name
	 * decides whether a request or a response is sent.
	 */
	public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSMPPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSMPP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * Diameter has no cType enum. Its cType is a String before invoke, so the longer forms take
	 * four Strings in a row.
	 */
	public void sendDIAMETERRequestMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * A bare null literal as the second argument matches both this form and the six-parameter meno
	 * form, whose second parameter is the String cType. The call is then ambiguous and does not
	 * compile without a cast to EEquinoxRA.MODE.
	 */
	public void sendDIAMETERRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDIAMETERRequestMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDIAMETERRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The response forms take the same arguments as the request forms.
	 */
	public void sendDIAMETERResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The same null ambiguity between the mode form and the meno form applies to these response
	 * overloads, because their parameter lists match the request ones.
	 */
	public void sendDIAMETERResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDIAMETERResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDIAMETERResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * LDAP follows the SMPP shape with CTypeLDAP in place of CTypeSMPP. Because each protocol has
	 * its own cType enum, passing another protocol's cType here does not compile.
	 */
	public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendLDAPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * LDAP responses repeat the four LDAP request parameter lists, including the typed CTypeLDAP.
	 */
	public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendLDAPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeLDAP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * HTTP uses the same four shapes, keyed by CTypeHTTP, for both requests and the responses that
	 * follow.
	 */
	public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendHTTPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendHTTPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeHTTP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * SOCKET is the only family here with three kinds of sender: Request, Response and Noreply.
	 * Each kind comes in all four overload shapes, typed by CTypeSOCKET.
	 */
	public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * Takes exactly the SOCKET request parameters, so Noreply differs from the Request form only
	 * by method name.
	 */
	public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSOCKETNoreplyMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * DNS requests take the common four shapes; the raw data type is always REQUEST.
	 */
	public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * As in SMPP, the typed CTypeDNS third argument of the mode form keeps it apart from this
	 * six-parameter meno form at the call site.
	 */
	public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDNSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * DNS responses always require an ECodeDNS eCode, between invoke and to. The longer forms add
	 * meno just before rawDataAttributes.
	 */
	public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * Because eCode is a typed ECodeDNS placed between invoke and to, a request-style argument
	 * list with to directly after invoke matches no response overload and does not compile.
	 */
	public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDNSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDNS cType, String invoke, EEquinoxRawData.ECodeDNS eCode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * DHCP uses the common four shapes, typed by CTypeDHCP, for both requests and responses.
	 */
	public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDHCPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendDHCPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeDHCP cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * RADIUS takes four consecutive Strings (cType, invoke, auth, to) with no enum between them.
	 * Only their position tells them apart, and meno is the optional fifth.
	 */
	public void sendRADIUSRequestMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * With mode second, the mode form and the seven-parameter meno form differ only in that slot,
	 * since meno's second parameter is the String cType. A bare null there is ambiguous and needs
	 * a cast to EEquinoxRA.MODE.
	 */
	public void sendRADIUSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendRADIUSRequestMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendRADIUSRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * RADIUS responses repeat the request parameter lists, keeping auth between invoke and to in
	 * every form.
	 */
	public void sendRADIUSResponseMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendRADIUSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendRADIUSResponseMessage(IMessageBuilder builder, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendRADIUSResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String cType, String invoke, String auth, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * MethodSIP sits between invoke and to. The optional extra String is meno.
	 */
	public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The typed CTypeSIP and MethodSIP arguments give this mode form and the meno form different
	 * parameter types, so overload resolution separates them even though both have seven
	 * parameters.
	 */
	public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSIPRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeSIP cType, String invoke, EEquinoxRawData.MethodSIP method, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * SIP responses take neither cType nor method. ecode is always required and meno is
	 * optional.
	 */
	public void sendSIPResponseMessage(IMessageBuilder builder, String invoke, String ecode, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * Here ecode is a plain String, not a typed code as in DNS, so three Strings run from invoke
	 * to to. A bare null for mode is also ambiguous with the six-parameter meno form.
	 */
	public void sendSIPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String invoke, String ecode, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSIPResponseMessage(IMessageBuilder builder, String invoke, String ecode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendSIPResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, String invoke, String ecode, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * No mode overloads exist here. type and cType are separate FILECONTROL enums, and the
	 * optional meno goes just before rawDataAttributes.
	 */
	public void invokeOfflineData(IMessageBuilder builder, EEquinoxRawData.TypeFILECONTROL type, EEquinoxRawData.CTypeFILECONTROL cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The meno form keeps type before cType, the same order as the base form, and adds meno as the
	 * sixth argument.
	 */
	public void invokeOfflineData(IMessageBuilder builder, EEquinoxRawData.TypeFILECONTROL type, EEquinoxRawData.CTypeFILECONTROL cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * AMQP, PostgreSQL and Oracle senders offer only the base and meno forms, with no mode
	 * overloads.
	 */
	public void sendAMQPMessage(IMessageBuilder builder, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * AMQP takes no cType at all, only invoke, to, the optional meno and the attribute map, so
	 * every argument between builder and the map is a String.
	 */
	public void sendAMQPMessage(IMessageBuilder builder, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * Like AMQP, PostgreSQL takes no cType, unlike the Oracle sender just below, which requires a
	 * CTypeORACLEDB.
	 */
	public void sendPostgreSQLRequestMessage(IMessageBuilder builder, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendPostgreSQLRequestMessage(IMessageBuilder builder, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The typed CTypeORACLEDB comes before invoke, as the typed cType does in most families here.
	 */
	public void sendOracleRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeORACLEDB cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendOracleRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeORACLEDB cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * File notify responses offer only the base and meno forms. The longer form adds meno before
	 * rawDataAttributes.
	 */
	public void sendFileNotifyResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeFD cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The CTypeFD family is served only by this response sender, in base and meno forms.
	 */
	public void sendFileNotifyResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeFD cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * DCSM takes a TypeDCSM type and a String cType, and the optional meno goes just before
	 * rawDataAttributes.
	 */
	public void sendDCSMMessage(IMessageBuilder builder, EEquinoxRawData.TypeDCSM type, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * From cType onward, four Strings run in a row (cType, invoke, to, meno), so only their
	 * position tells them apart.
	 */
	public void sendDCSMMessage(IMessageBuilder builder, EEquinoxRawData.TypeDCSM type, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * WEBSOCKET uses the four-overload pattern.
	 */
	public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * As with SMPP, the typed CTypeWEBSOCKET third argument keeps this mode form apart from the
	 * six-parameter meno form.
	 */
	public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendWEBSOCKETRequestMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * WEBSOCKET responses repeat the four request parameter lists exactly.
	 */
	public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	public void sendWEBSOCKETResponseMessage(IMessageBuilder builder, EEquinoxRA.MODE mode, EEquinoxRawData.CTypeWEBSOCKET cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * AToA messages take a String cType and go out as HTTP raw data.
	 */
	public void sendAToARequestMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * With cType a String, this meno form takes four consecutive Strings (cType, invoke, to,
	 * meno). No mode overload exists for AToA.
	 */
	public void sendAToARequestMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * AToA responses take the same arguments as the AToA requests, in base and meno forms.
	 */
	public void sendAToAResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	public void sendAToAResponseMessage(IMessageBuilder builder, String cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * SS7 has only the base and meno forms, with no mode overloads.
	 */
	public void sendSS7Message(IMessageBuilder builder, EEquinoxRawData.CTypeESS cType, String invoke, String to, Map<String, String> rawDataAttributes) throws Exception;
	/**
	 * The meno form keeps the typed CTypeESS first and adds meno just before rawDataAttributes.
	 */
	public void sendSS7Message(IMessageBuilder builder, EEquinoxRawData.CTypeESS cType, String invoke, String to, String meno, Map<String, String> rawDataAttributes) throws Exception;

}
