/*
 * Assembles one outgoing XML EquinoxMessage string from a DataBuffer and EquinoxPropertiesEC. The
 * two-argument constructor copies what the buffer holds (logs, stats, alarms, E01 commands, ESxx
 * raw data, E11 instance data, timeouts, EDR entries and CDR record type) into fields and sets the
 * has* flags. buildMessage then reads only those fields, calls the gen* methods in a fixed order
 * and stores the text, which getResultMessage returns, so buildMessage must run first. Each gen*
 * method returns an XML fragment, mostly one or more EquinoxRawData elements, or an empty string.
 * Static helpers rewrite a received message into an error reply, build a reject reply and format
 * an EDR line.
 */
package ec02.core.utils;

import ec02.af.exception.ComposeInstanceException;
import ec02.common.config.ConfigLoader;
import ec02.common.utils.ValidationUtils;
import ec02.core.data.CallerFacade;
import ec02.core.data.ECInstance;
import ec02.data.ESxxDataFactory;
import ec02.data.enums.ECDRRecordType;
import ec02.data.enums.EEquinoxMessage;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.interfaces.AlarmData;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.E11Data;
import ec02.data.interfaces.ESxxData;
import ec02.data.interfaces.EquinoxPropertiesEC;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;
import ec02.data.interfaces.KeyObject;
import ec02.data.interfaces.LogData;
import ec02.data.interfaces.StatData;
import ec02.data.interfaces.StdCDRData;
import ec02.data.interfaces.StdEDRData;
import ec02.data.interfaces.StdEDRFactory;
import ec02.enums.ECommandName;
import ec02.enums.ECompressLevel;
import ec02.enums.EE01Param;
import ec02.enums.EMsgContentType;
import ec02.exception.MessageBuilderException;
import ec02.exception.NumberConversionException;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * One instance builds one message. Its fields are filled either by the two-argument constructor
 * or, for reject replies, directly by createRejectMessage, and buildMessage reads them.
 */
public class MessageBuilder {
	/**
	 * Stays empty until buildMessage finishes without an exception.
	 */
	private String resultMessage = "";
	private EquinoxPropertiesEC equinoxProperties;

	private List<LogData> logs;
	private List<AlarmData> alarms;
	private List<StatData> stats;
	/**
	 * Written into the invoke attribute of the E01 request. The constructor replaces it only when
	 * the buffer's invoke is non-null and non-empty.
	 */
	private String e01Invoke = "default_invoke";
	/**
	 * When non-empty, it makes the E01 address "<applicationName>.E01.<resource>". Otherwise the
	 * address ends in "E01.0".
	 */
	private String e01Resource = "";

	/**
	 * These flags decide which optional sections buildMessage emits. The no-argument constructor
	 * leaves them all false.
	 */
	private boolean hasLog = false;
	private boolean hasAlarm = false;
	private boolean hasStat = false;
	private boolean hasE01ListCommand = false;
	private boolean hasESxxDatas = false;
	private boolean hasE11Data = false;

	private List<E01Data> e01ListCommandDatas;
	/**
	 * Initialised to an empty list so that createRejectMessage can add entries to a builder made
	 * with the no-argument constructor.
	 */
	private List<ESxxData> esxxDatas = new ArrayList<ESxxData>();
	private E11Data e11Data;

	private boolean hasE01AtomicTransaction = false;

	private String applicationName = "";
	private InstanceData instanceData;
	/**
	 * Keys have the form "name:alias" and values are the log text; genEDR splits the keys.
	 */
	private Map<String, String> edrDatas = new HashMap<String, String>();
	/**
	 * Full is the default, which genCDR treats like any unknown type.
	 */
	private ECDRRecordType cdrRecordType = ECDRRecordType.Full;
	private ECInstance ecInstance;

	/**
	 * Used twice: buildMessage takes the timeout attribute from it, and genInstance passes it into
	 * the ECInstance.
	 */
	private Map<String, Integer> timeouts;

	/**
	 * Leaves equinoxProperties null. setEquinoxProperties must be called before buildMessage, as
	 * createRejectMessage does.
	 */
	public MessageBuilder() {
	}

	/**
	 * Reads every section from the buffer once, at construction. buildMessage works from these
	 * fields and never goes back to the buffer.
	 */
	public MessageBuilder(final EquinoxPropertiesEC equinoxProperties, final DataBuffer dataBuffer) {
		this.equinoxProperties = equinoxProperties;

		hasLog = dataBuffer.hasLog();
		if (hasLog) {
			logs = dataBuffer.getLogs();
		}
		hasStat = dataBuffer.hasStat();
		if (hasStat) {
			stats = dataBuffer.getStats();
		}
		hasAlarm = dataBuffer.hasAlarm();
		if (hasAlarm) {
			alarms = dataBuffer.getAlarms();
		}
		// A null or empty invoke keeps "default_invoke".
		if (null != dataBuffer.getInvoke() && !dataBuffer.getInvoke().isEmpty()) {
			e01Invoke = dataBuffer.getInvoke();
		}
		e01Resource = dataBuffer.getE01Resource();
		applicationName = equinoxProperties.getApplicationName();
		// True when the buffer holds at least one E01 command. The list is stored even when it is
		// empty, but it is then never rendered.
		hasE01ListCommand = (!dataBuffer.getE01Commands().isEmpty()) && dataBuffer.getE01Commands().size() > 0;
		e01ListCommandDatas = dataBuffer.getE01Commands();

		// Chooses between genE01AtomicTransaction and genE01 inside buildMessage.
		hasE01AtomicTransaction = dataBuffer.isE01AtomicTransaction();
		hasESxxDatas = (!dataBuffer.getESxxDatas().isEmpty()) && dataBuffer.getESxxDatas().size() > 0;
		esxxDatas = dataBuffer.getESxxDatas();
		// The E11 instance counts only when its EquinoxInstance string is non-empty. Otherwise
		// genInstance puts an empty composed instance into the ECInstance.
		hasE11Data = dataBuffer.getE11Data() != null && !dataBuffer.getE11Data().getEquinoxInstance().isEmpty();
		e11Data = dataBuffer.getE11Data();

		instanceData = equinoxProperties.getInstanceData();
		timeouts = dataBuffer.getTimeouts();
		edrDatas = dataBuffer.getStdERDs();
		cdrRecordType = dataBuffer.getECDRRecordType();
	}

	/**
	 * Section order is header attributes, log, stat, alarm, E01, ESxx, EDR, CDR, instance. genCDR
	 * can set isWriteCDRPartial on the properties, and genInstance reads that flag when it builds
	 * the ECInstance, so CDR must come before instance. Any exception leaves resultMessage at its
	 * previous value.
	 */
	public void buildMessage() throws MessageBuilderException {
		final StringBuilder message = new StringBuilder("<?xml version=\"1.0\" encoding=\"tis-620\" ?>");
		// The configured timeout is used only when the update flag is set. Otherwise the attribute
		// reads "none".
		String timeoutVal = (equinoxProperties.getTimeoutUpdateFlag()) ? equinoxProperties.getTimeout() : "none";

		// A non-empty timeouts map overrides that value with the value of the entry
		// ECInstance.getMinimumTimeout returns. A null result keeps the earlier value.
		if (timeouts != null && timeouts.size() > 0) {
			timeoutVal = ECInstance.getMinimumTimeout(timeouts) != null ? ECInstance.getMinimumTimeout(timeouts).getValue()
				+ "" : timeoutVal;
		}

		// Header attribute values are appended as they are, with no XML encoding.
		message.append("<").append("EquinoxMessage").append(" ");
		message.append("diag").append("=").append("\"").append(equinoxProperties.getDiag()).append("\"").append(" ");
		message.append("from").append("=").append("\"").append(equinoxProperties.getFrom()).append("\"").append(" ");
		message.append("ret").append("=").append("\"").append(equinoxProperties.retrieveRet()).append("\"").append(" ");

		message.append("session").append("=").append("\"").append(equinoxProperties.getSession()).append("\"")
			.append(" ");
		message.append("via").append("=").append("\"").append(equinoxProperties.getVia()).append("\"").append(" ");
		message.append("timeout").append("=").append("\"").append(timeoutVal).append("\"").append(" ");
		message.append(">");
		if (hasLog) {
			message.append(genLog());
		}
		if (hasStat) {
			message.append(genStat());
		}
		if (hasAlarm) {
			message.append(genAlarm());
		}

		if (hasE01ListCommand) {
			if (hasE01AtomicTransaction) {
				message.append(genE01AtomicTransaction());
			} else {
				message.append(genE01());
			}
		}
		if (hasESxxDatas) {
			message.append(genESxx());
		}

		// EDR and CDR are appended without a flag check. Each returns an empty string when it has
		// nothing to send.
		message.append(genEDR());
		message.append(genCDR(cdrRecordType));
		// Callers see only MessageBuilderException, with the instance failure as its cause.
		try {
			message.append(genInstance());
		} catch (final ComposeInstanceException e) {
			throw new MessageBuilderException(e);
		}
		message.append("<").append("/").append("EquinoxMessage").append(">");
		resultMessage = message.toString();
	}

	/**
	 * Groups logs by service and emits one NOREPLY EquinoxRawData per service, addressed
	 * "<app>.E06.<service>" and named EQLOG. A null or empty service counts as "0". Example: logs
	 * with services "1", "" and "1" give two elements, "1" holding two log entries and "0" holding
	 * one. Entries keep their order within a group, but groups come out in HashMap iteration
	 * order, which is not defined.
	 */
	private String genLog() {
		final StringBuilder data = new StringBuilder();
		final Map<String, StringBuilder> hmData = new HashMap<String, StringBuilder>();
		for (final LogData log : logs) {
			String service =
				log.getService() == null || log.getService().isEmpty() ? "0" : log.getService();
			// The opening tag is made once per service. The closing tag is added after the loop,
			// once every entry is in.
			if (!hmData.containsKey(service)) {
				final StringBuilder eqrawdata = new StringBuilder();
				eqrawdata.append("<").append("EquinoxRawData").append(" ");
				eqrawdata.append("to").append("=").append("\"").append(applicationName).append(".").append("E06")
					.append(".").append(service).append("\"").append(" ");
				eqrawdata.append("name").append("=").append("\"").append("EQLOG").append("\"").append(" ");
				eqrawdata.append("type").append("=").append("\"").append(EEquinoxRawData.Type.NOREPLY.getType())
					.append("\"").append(" ");
				eqrawdata.append(">");
				hmData.put(service, eqrawdata);
			}

			final StringBuilder logdata = new StringBuilder();
			logdata.append("<").append("log").append(" ");
			logdata.append("name").append("=").append("\"").append(log.getName()).append("\"").append(" ");
			// Only the value is run through XML.encode, and only when ConfigLoader's
			// outgoing-encode setting is on. The name is written as it is.
			logdata.append("value").append("=").append("\"")
				.append(ConfigLoader.getInstance().isOutgoingMsgEncode() ? XML.encode(log.getLog()) : log.getLog())
				.append("\"").append("/").append(">");
			// append changes the stored builder in place, so the put only stores the same object
			// again.
			hmData.put(service, hmData.get(service).append(logdata));
		}

		for (final Entry<String, StringBuilder> entry : hmData.entrySet()) {
			data.append(entry.getValue()).append("<").append("/").append("EquinoxRawData").append(">");
		}
		return data.toString();
	}

	/**
	 * Works like genLog, but the address is "<app>.E03.<service>", the name is EQALARM, and each
	 * alarm element also carries severity, category and type.
	 */
	private String genAlarm() {
		final StringBuilder data = new StringBuilder();
		final Map<String, StringBuilder> hmData = new HashMap<String, StringBuilder>();
		for (final AlarmData alarm : alarms) {
			final String service =
				alarm.getService() == null || alarm.getService().isEmpty() ? "0" : alarm
					.getService();
			if (!hmData.containsKey(service)) {
				final StringBuilder eqrawdata = new StringBuilder();
				eqrawdata.append("<").append("EquinoxRawData").append(" ");
				eqrawdata.append("to").append("=").append("\"").append(applicationName).append(".").append("E03")
					.append(".").append(service).append("\"").append(" ");
				eqrawdata.append("name").append("=").append("\"").append("EQALARM").append("\"").append(" ");
				eqrawdata.append("type").append("=").append("\"").append(EEquinoxRawData.Type.NOREPLY.getType())
					.append("\"").append(" ");
				eqrawdata.append(">");
				hmData.put(service, eqrawdata);
			}

			StringBuilder value = new StringBuilder();
			// Joins the alarm's value array with "|". For example, ["a", "b", "c"] gives "a|b|c",
			// one element gives just that element and an empty array gives "".
			for (int i = 0; i < alarm.getValue().length; i++) {
				value.append(alarm.getValue()[i]);
				if (i != alarm.getValue().length - 1) {
					value.append("|");
				}
			}
			final StringBuilder alarmdata = new StringBuilder();
			alarmdata.append("<").append("alarm").append(" ");
			alarmdata.append("name").append("=").append("\"").append(alarm.getName()).append("\"").append(" ");
			alarmdata.append("value").append("=").append("\"")
				.append(ConfigLoader.getInstance().isOutgoingMsgEncode() ? XML.encode(value.toString()) : value)
				.append("\"").append(" ");
			alarmdata.append("severity").append("=").append("\"").append(alarm.getAlarmSeverity().getSeverityName())
				.append("\"").append(" ");
			alarmdata.append("category").append("=").append("\"").append(alarm.getAlarmCategory().getCategoryName())
				.append("\"").append(" ");
			alarmdata.append("type").append("=").append("\"").append(alarm.getAlarmType().getType()).append("\"")
				.append("/").append(">");
			hmData.put(service, hmData.get(service).append(alarmdata));
		}

		for (final Entry<String, StringBuilder> entry : hmData.entrySet()) {
			data.append(entry.getValue()).append("<").append("/").append("EquinoxRawData").append(">");
		}
		return data.toString();
	}

	/**
	 * Works like genLog, but the address is "<app>.E04.<service>" and the name is EQSTAT. Each
	 * stats element has only name and type, and neither is encoded.
	 */
	private String genStat() {
		final StringBuilder data = new StringBuilder();
		final Map<String, StringBuilder> hmData = new HashMap<String, StringBuilder>();
		for (final StatData stat : stats) {
			final String service =
				stat.getService() == null || stat.getService().isEmpty() ? "0" : stat
					.getService();
			if (!hmData.containsKey(service)) {
				final StringBuilder eqrawdata = new StringBuilder();
				eqrawdata.append("<").append("EquinoxRawData").append(" ");
				eqrawdata.append("to").append("=").append("\"").append(applicationName).append(".").append("E04")
					.append(".").append(service).append("\"").append(" ");
				eqrawdata.append("name").append("=").append("\"").append("EQSTAT").append("\"").append(" ");
				eqrawdata.append("type").append("=").append("\"").append(EEquinoxRawData.Type.NOREPLY.getType())
					.append("\"").append(" ");
				eqrawdata.append(">");
				hmData.put(service, eqrawdata);
			}

			final StringBuilder statdata = new StringBuilder();
			statdata.append("<").append("stats").append(" ");
			statdata.append("name").append("=").append("\"").append(stat.getName()).append("\"").append(" ");
			statdata.append("type").append("=").append("\"").append(stat.getType()).append("\"").append("/")
				.append(">");
			hmData.put(service, hmData.get(service).append(statdata));
		}

		for (final Entry<String, StringBuilder> entry : hmData.entrySet()) {
			data.append(entry.getValue()).append("<").append("/").append("EquinoxRawData").append(">");
		}
		return data.toString();
	}

	/**
	 * Wraps every E01 command in one REQUEST raw data element with name and ctype "db". Example:
	 * for applicationName "app", an empty resource gives to="app.E01.0" and resource "2" gives
	 * to="app.E01.2".
	 */
	private String genE01() throws MessageBuilderException {
		final StringBuilder data = new StringBuilder();

		String to = "";
		if (null != e01Resource && !e01Resource.isEmpty()) {
			to =
				new StringBuilder().append(applicationName).append(".").append("E01").append(".").append(e01Resource)
					.toString();
		} else {
			to = new StringBuilder().append(applicationName).append(".").append("E01.0").toString();
		}

		data.append("<").append("EquinoxRawData").append(" ");
		data.append("to").append("=").append("\"").append(to).append("\"").append(" ");
		data.append("name").append("=").append("\"").append("db").append("\"").append(" ");
		data.append("ctype").append("=").append("\"").append("db").append("\"").append(" ");
		data.append("type").append("=").append("\"").append(EEquinoxRawData.Type.REQUEST.getType()).append("\"")
			.append(" ");
		data.append("invoke").append("=").append("\"").append(e01Invoke).append("\"").append(" ");
		data.append(">");

		// false means genE01Param adds no implied parameters to ADD or REPLACE commands.
		data.append(genE01ListCommands(false));

		data.append("<").append("/").append("EquinoxRawData").append(">");
		return data.toString();
	}

	/**
	 * Each command takes the first matching branch, checked in this order: extends, atomic, atomic
	 * string, then plain message. A command flagged both extends and atomic is rendered as
	 * extends. The transaction flag reaches only the extends and plain branches.
	 */
	private String genE01ListCommands(boolean e01AtomicTransaction) throws MessageBuilderException {
		final StringBuilder data = new StringBuilder();

		for (final E01Data e01Data : e01ListCommandDatas) {

			if (e01Data.isExtends()) {
				data.append(genE01ExtendsMsg(e01Data, e01AtomicTransaction));
			} else if (e01Data.isAtomic()) {
				data.append(genE01AtomicMsg(e01Data));
			} else if (e01Data.isAtomicString()) {
				data.append(genE01AtomicStringMsg(e01Data));
			} else {
				data.append(genE01Msg(e01Data, e01AtomicTransaction));
			}
		}
		return data.toString();
	}

	/**
	 * Needs a key object and data, or it throws. Attributes come out in this order: command, id,
	 * expire, param, type, objecttype, key, data. Only data is XML-encoded, and it follows
	 * CallerFacade's outgoing-encode setting rather than ConfigLoader's.
	 */
	private String genE01ExtendsMsg(E01Data e01Data, boolean isAtomic) throws MessageBuilderException {
		if (e01Data.getKeyObject() == null || e01Data.getData() == null) {
			throw new MessageBuilderException("E01 extends message key or data is null");
		}

		StringBuilder extData = new StringBuilder();

		String id = e01Data.getId();
		String cmd = e01Data.getCmdName();

		StringBuilder key = new StringBuilder();
		KeyObject keyObject = e01Data.getKeyObject();
		int keySize = keyObject.getKeySize();
		for (int i = 0; i < keySize; i++) {
			if (i == 0) {
				key.append(chkKey(keyObject.getKey(i)));
			} else {
				key.append(keyObject.getKey(i));
			}

			if (i != keyObject.getKeySize() - 1) {
				key.append(",");
			}
		}

		extData.append("<").append("ext-message").append(" ").append("command").append("=").append("\"").append(cmd)
			.append("\"").append(" ").append("id").append("=").append("\"").append(id).append("\"").append(" ");

		extData.append(genE01Expire(e01Data));
		extData.append(genE01Param(e01Data, isAtomic));

		extData.append(genE01SearchType(e01Data));
		extData.append("objecttype").append("=").append("\"").append(e01Data.getKeyObject().getObjectType())
			.append("\"").append(" ").append("key").append("=").append("\"").append(key.toString()).append("\"")
			.append(" ").append("data").append("=").append("\"")
			.append(CallerFacade.isOutgoingMsgEncode() ? XML.encode(e01Data.getData()) : e01Data.getData())
			.append("\"").append("/").append(">");

		return extData.toString();
	}

	/**
	 * Turns an IPv4 key into the concatenated binary strings of its four octets. A key with a
	 * subnet becomes the first N characters of that string, where N is the prefix length. Any
	 * other key comes back unchanged.
	 */
	private String chkKey(String key) {
		// Stays "" when a conversion fails or the address does not split into four parts, so the
		// key attribute is then empty.
		String calKey = "";
		if(RegularMachine.matches(RegularMachine.EC_REGEX_IPV4, key)){
			//IPV4
			String[] ipSub = key.split("\\.");
			// A NumberConversionException is only logged, and the method returns "".
			StringBuilder sbIpBinary = new StringBuilder();
			try {
				if (ipSub.length == 4) {
					sbIpBinary.append(NumberConversion.convertDecimalToBinary(ipSub[0]));
					sbIpBinary.append(NumberConversion.convertDecimalToBinary(ipSub[1]));
					sbIpBinary.append(NumberConversion.convertDecimalToBinary(ipSub[2]));
					sbIpBinary.append(NumberConversion.convertDecimalToBinary(ipSub[3]));
					calKey = sbIpBinary.toString();
				}
			} catch (NumberConversionException e) {
				ECLog.w("", e);
			}			
		} else if (RegularMachine.matches(RegularMachine.EC_REGEX_IPV4_WITH_SUBNET, key)){
			//CIDR
			String[] ipSub = key.split("/");
			String ip = ipSub[0];
			String lenNetid = ipSub[1];
			
			String[] ipCidr = ip.split("\\.");
			StringBuilder cidrIpBinary = new StringBuilder();
			
			try {
				if (ipCidr.length == 4) {
					cidrIpBinary.append(NumberConversion.convertDecimalToBinary(ipCidr[0]));
					cidrIpBinary.append(NumberConversion.convertDecimalToBinary(ipCidr[1]));
					cidrIpBinary.append(NumberConversion.convertDecimalToBinary(ipCidr[2]));
					cidrIpBinary.append(NumberConversion.convertDecimalToBinary(ipCidr[3]));
					// This branch catches every Exception, so a non-numeric prefix, or one longer
					// than the binary string, is logged and yields "".
					calKey = cidrIpBinary.toString().substring(0, Integer.valueOf(lenNetid));
				}
			} catch (Exception e) {
				ECLog.w("", e);
			}
			
		} else {
			calKey = key;
		}
		
		return calKey;
	}

	/**
	 * Renders an atomic element, and its name must be non-empty. It never gets a param or expire
	 * attribute.
	 */
	private String genE01AtomicMsg(E01Data e01Data) throws MessageBuilderException {
		if (e01Data.getAtomicName() == null || e01Data.getAtomicName().isEmpty()) {
			throw new MessageBuilderException("E01 atomic name is null or empty");
		}

		StringBuilder atomicData = new StringBuilder();
		String id = e01Data.getId();
		String cmd = e01Data.getCmdName();
		atomicData.append("<").append("atomic").append(" ").append("command").append("=").append("\"").append(cmd)
			.append("\"").append(" ").append("name").append("=").append("\"").append(e01Data.getAtomicName())
			.append("\"").append(" ");
		// id is written only when present, unlike extends and plain messages, which always write
		// it.
		if (id != null && !id.isEmpty()) {
			atomicData.append("id").append("=").append("\"").append(id).append("\"").append(" ");
		}

		// The command is compared case-insensitively against the enum name. Only INCREASE adds
		// value, plus min and max when they are set. Other commands carry just command, name and
		// the optional id.
		if (cmd.equalsIgnoreCase(ECommandName.INCREASE.name())) {
			atomicData.append("value").append("=").append("\"").append(e01Data.getAtomicValue()).append("\"")
				.append(" ");
			if (e01Data.getAtomicMin() != null) {
				atomicData.append("min").append("=").append("\"").append(e01Data.getAtomicMin().toString()).append("\"")
					.append(" ");
			}
			if (e01Data.getAtomicMax() != null) {
				atomicData.append("max").append("=").append("\"").append(e01Data.getAtomicMax().toString()).append("\"")
					.append(" ");
			}
		}

		atomicData.append("/").append(">");

		return atomicData.toString();
	}

	/**
	 * Renders an atomic-string element, and its name must be non-empty. Which extra attributes
	 * appear depends on the command. A param attribute is always computed without transaction
	 * mode.
	 */
	private String genE01AtomicStringMsg(E01Data e01Data) throws MessageBuilderException {

		if (e01Data.getAtomicStringName() == null || e01Data.getAtomicStringName().isEmpty()) {
			throw new MessageBuilderException("E01 atomic string name is null or empty");
		}

		StringBuilder atomicStringData = new StringBuilder();
		String id = e01Data.getId();
		String cmd = e01Data.getCmdName();
		atomicStringData.append("<").append("atomic-string").append(" ").append("command").append("=").append("\"")
			.append(cmd).append("\"").append(" ").append("name").append("=").append("\"")
			.append(e01Data.getAtomicStringName()).append("\"").append(" ");
		if (id != null && !id.isEmpty()) {
			atomicStringData.append("id").append("=").append("\"").append(id).append("\"").append(" ");
		}

		// These four commands need a non-empty value, and an empty one throws. The value is
		// written without XML encoding.
		if (cmd.equalsIgnoreCase(ECommandName.INIT.name()) || cmd.equalsIgnoreCase(ECommandName.ADD.name())
			|| cmd.equalsIgnoreCase(ECommandName.DELETE.name()) || cmd.equalsIgnoreCase(ECommandName.CHECK.name())) {

			if (e01Data.getAtomicStringValue() == null || e01Data.getAtomicStringValue().isEmpty()) {
				throw new MessageBuilderException("e01 atomic string value is null or empty");
			}

			atomicStringData.append("value").append("=").append("\"").append(e01Data.getAtomicStringValue())
				.append("\"").append(" ");

		}

		// STREAM adds return_service, special_obj and user_data, each only when it is non-empty.
		if (cmd.equalsIgnoreCase(ECommandName.STREAM.name())) {
			if (e01Data.getAtomicStringReturnService() != null && !e01Data.getAtomicStringReturnService().isEmpty()) {
				atomicStringData.append("return_service").append("=").append("\"")
					.append(e01Data.getAtomicStringReturnService()).append("\"").append(" ");
			}
			if (e01Data.getAtomicStringSpecialObj() != null && !e01Data.getAtomicStringSpecialObj().isEmpty()) {
				atomicStringData.append("special_obj").append("=").append("\"")
					.append(e01Data.getAtomicStringSpecialObj()).append("\"").append(" ");
			}
			if (e01Data.getAtomicStringUserData() != null && !e01Data.getAtomicStringUserData().isEmpty()) {
				atomicStringData.append("user_data").append("=").append("\"")
					.append(e01Data.getAtomicStringUserData()).append("\"").append(" ");
			}
		}

		atomicStringData.append(genE01Param(e01Data, false));

		atomicStringData.append("/").append(">");

		return atomicStringData.toString();

	}

	/**
	 * Nests the key objects. The first becomes a message element carrying command, id, expire,
	 * param and type. Each later key object opens a foreign element inside the previous one.
	 * Example with three key objects: <message …><foreign …><foreign
	 * …><data/></foreign></foreign></message>. Only key0 of each object goes through chkKey.
	 */
	private String genE01Msg(E01Data e01Data, boolean isAtomic) throws MessageBuilderException {
		if (e01Data.getKeyObjects() == null || e01Data.getData() == null) {
			throw new MessageBuilderException("E01 message key or data is null");
		}

		StringBuilder message = new StringBuilder();
		String id = e01Data.getId();
		String cmd = e01Data.getCmdName();
		int keyObjectsSize = e01Data.getKeyObjects().size();

		for (int i = 0; i < keyObjectsSize; i++) {
			if (i == 0) {
				message.append("<").append("message").append(" ").append("command").append("=").append("\"").append(cmd)
					.append("\"").append(" ").append("id").append("=").append("\"").append(id).append("\"")
					.append(" ");
				message.append(genE01Expire(e01Data));
				message.append(genE01Param(e01Data, isAtomic));

				message.append(genE01SearchType(e01Data));
			} else {
				message.append("<").append("foreign").append(" ");
			}
			message.append("objecttype").append("=").append("\"")
				.append(e01Data.getKeyObjects().get(i).getObjectType()).append("\"").append(" ").append("key0")
				.append("=").append("\"").append(chkKey(e01Data.getKeyObjects().get(i).getKey0())).append("\"").append(" ")
				.append("key1").append("=").append("\"").append(e01Data.getKeyObjects().get(i).getKey1())
				.append("\"").append(" ").append("key2").append("=").append("\"")
				.append(e01Data.getKeyObjects().get(i).getKey2()).append("\"").append(" ").append("key3").append("=")
				.append("\"").append(e01Data.getKeyObjects().get(i).getKey3()).append("\"").append(" ")
				.append("key4").append("=").append("\"").append(e01Data.getKeyObjects().get(i).getKey4())
				.append("\"").append(" ").append(">");

			// Data goes after the last key object's opening tag, so it sits in the innermost
			// element.
			if (i == keyObjectsSize - 1) {
				message.append("<").append("data").append(" ").append("value").append("=").append("\"")
					.append(CallerFacade.isOutgoingMsgEncode() ? XML.encode(e01Data.getData()) : e01Data.getData())
					.append("\"").append("/").append(">");
			}
		}

		// Starts at 1 because the first key object is the message element itself, which is closed
		// separately below.
		for (int i = 1; i < keyObjectsSize; i++) {
			message.append("<").append("/").append("foreign").append(">");
		}

		message.append("<").append("/").append("message").append(">");

		return message.toString();
	}

	/**
	 * A null expire adds nothing, a negative one throws and 0 is allowed.
	 */
	private String genE01Expire(E01Data e01Data) throws MessageBuilderException {
		StringBuilder expire = new StringBuilder();
		if (e01Data.getExpire() != null) {

			if (e01Data.getExpire() < 0) {
				throw new MessageBuilderException("E01 expire time cannot be negative integer.");
			}

			expire.append("expire").append("=").append("\"").append(e01Data.getExpire()).append("\"").append(" ");
		}
		return expire.toString();
	}

	/**
	 * The type attribute appears only when a search type is set.
	 */
	private String genE01SearchType(E01Data e01Data) {
		StringBuilder searchType = new StringBuilder();
		if (e01Data.getSearchType() != null) {
			searchType.append("type").append("=").append("\"").append(e01Data.getSearchType()).append("\"").append(" ");
		}
		return searchType.toString();
	}

	/**
	 * Joins the command's params with "|" into one param attribute and writes nothing when there
	 * are none. Example: params [A, B] give param="A|B".
	 */
	private String genE01Param(E01Data e01Data, boolean isAtomic) {
		StringBuilder param = new StringBuilder();
		// In transaction mode, ADD gets REPLACE_IF_EXIST and REPLACE gets ADD_IF_EMPTY through
		// setParams, unless already present. This changes the E01Data itself. Matching here is
		// case-sensitive on getCommandName, unlike the equalsIgnoreCase checks in the atomic
		// methods.
		if (isAtomic) {
			if ((e01Data.getCmdName().equals(ECommandName.ADD.getCommandName()))
				&& !e01Data.getParams().contains(EE01Param.REPLACE_IF_EXIST)) {
				e01Data.setParams(EE01Param.REPLACE_IF_EXIST);
			}
			if ((e01Data.getCmdName().equals(ECommandName.REPLACE.getCommandName()))
				&& !e01Data.getParams().contains(EE01Param.ADD_IF_EMPTY)) {
				e01Data.setParams(EE01Param.ADD_IF_EMPTY);
			}
		}
		if (e01Data.getParams() != null && !e01Data.getParams().isEmpty()) {
			StringBuilder tmpParam = new StringBuilder();
			for (EE01Param p : e01Data.getParams()) {
				if (tmpParam.length() > 0) {
					tmpParam.append("|");
				}
				// Each parameter is written through its toString.
				tmpParam.append(p);
			}
			param.append("param").append("=").append("\"").append(tmpParam).append("\"")
				.append(" ");
		}

		return param.toString();
	}

	/**
	 * Turns the E11 instance string into bytes with the platform default charset and compresses
	 * them unless the configured level is NO_COMPRESSION. It then Base64-encodes the result. Any
	 * failure, including a null instance, becomes a ComposeInstanceException.
	 */
	private String composeInstance() throws ComposeInstanceException {
		try {
			final String messageInstance = e11Data.getEquinoxInstance();
			byte[] comInstance;
			// The compression level is read from the CallerFacade config on every call.
			if (ECompressLevel.getInstance(CallerFacade.getConfig().getCompressInstanceLevel()) == ECompressLevel.NO_COMPRESSION) {
				comInstance = messageInstance.getBytes();
			} else {
				comInstance = ECUtils.compressBytes(messageInstance.getBytes(),
					ECompressLevel.getInstance(CallerFacade.getConfig().getCompressInstanceLevel()));
			}

			final byte[] inst = Base64.getEncoder().encode(comInstance);
			String instance;
			// Base64 output is ASCII, so the default-charset fallback gives the same text.
			try {
				instance = new String(inst, "UTF-8");
			} catch (final UnsupportedEncodingException e) {
				instance = new String(inst);
			}
			return instance;
		} catch (final Exception e) {
			throw new ComposeInstanceException("Compress instance error", e);
		}
	}

	/**
	 * Places ECInstance.getInstanceValue() in the val attribute of EquinoxInstance/value.
	 */
	private String genInstance() throws ComposeInstanceException {
		final StringBuilder instance = new StringBuilder();
		instance.append("<").append("EquinoxInstance").append(">").append("<").append("value").append(" ")
			.append("val").append("=").append("\"");

		// composeInstance runs only when hasE11Data is set, so a builder without E11 data never
		// touches e11Data.
		final String composeInstance = (hasE11Data) ? composeInstance() : "";
		// isWriteCDRPartial is read after genCDR has run in buildMessage, so a partial CDR written
		// for this message is already reflected here.
		final ECInstance ecInstance =
			new ECInstance(equinoxProperties.getInstanceSeq(), equinoxProperties.getState(),
				equinoxProperties.isWriteCDRPartial(), composeInstance, timeouts);

		instance.append(ecInstance.getInstanceValue());

		instance.append("\"").append(" ").append("/").append(">").append("<").append("/").append("EquinoxInstance")
			.append(">");

		return instance.toString();
	}

	/**
	 * Returns "" until buildMessage succeeds.
	 */
	public String getResultMessage() {
		return resultMessage;
	}

	public void setEquinoxProperties(final EquinoxPropertiesEC equinoxProperties) {
		this.equinoxProperties = equinoxProperties;
	}

	/**
	 * Rewrites a received raw XML message into an error reply with regular expressions. ret
	 * becomes ERROR, type "request" becomes the RESPONSE type and an empty diag becomes "ec02
	 * internal error". Null or empty input returns "". Each replaceAll changes every match,
	 * including matches inside nested raw data elements.
	 */
	public static String createErrorMessage(String message) {
		String temp = "";
		if (ValidationUtils.isNotNullOrEmpty(message)) {
			String to = XML.extractValueFromAttribute(message, "from");
			String from = "";
			// Example: from="app.ES01.x" gives to="app.ES01.x" and from="app.ES00". With no from
			// attribute, from is left "".
			if (!to.isEmpty()) {
				from = to.split("[.]")[0] + ".ES00";
			}
			// The ret, to and from patterns need whitespace around the attribute, and ret needs
			// one or two digits. Attributes that do not match are left unchanged.
			temp =
				message
					.replaceAll("\\sret=['\"][0-9]{1,2}[\"']\\s+", " ret=\""
						+ EEquinoxMessage.Ret.ERROR.getRet() + "\" ")
					.replaceAll(
						"type=[\"']request[\"']",
						" type=\"" + EEquinoxRawData.Type.RESPONSE.getType() + "\" ")
					.replaceAll("diag=[\"'][\\s]*[\"']", " diag=\"ec02 internal error\" ")
					.replaceAll("\\sto=['\"][\\w\\d.]*['\"]\\s", " to=\"" + to + "\" ")
					.replaceAll("\\sfrom=['\"][\\w\\d.]*['\"]\\s", " from=\"" + from + "\" ");
		}
		return temp;

	}

	/**
	 * Changes the given properties to a REJECT reply from "<app>.ES00" with diag "application
	 * error", then builds it with a fresh builder.
	 */
	public static String createRejectMessage(final EquinoxPropertiesEC equinoxProperties) throws MessageBuilderException {
		if (equinoxProperties == null) {
			throw new MessageBuilderException("equinox property is null");
		}
		equinoxProperties.setRet(EEquinoxMessage.Ret.REJECT);
		equinoxProperties.setDiag("application error");
		equinoxProperties.setFrom(equinoxProperties.getApplicationName() + ".ES00");
		MessageBuilder msgBuilder = new MessageBuilder();
		// Each raw data element becomes a RESPONSE addressed back to its orig value, with orig
		// removed, and is wrapped in an HTTP ESxxData for genESxx.
		for (EquinoxRawData rawData : equinoxProperties.getRawDatas()) {
			rawData.setTo(rawData.getOrig());
			rawData.setType(EEquinoxRawData.Type.RESPONSE);
			try {
				// A failure to remove orig is only logged, and the element is still sent.
				rawData.removeAttr("orig");
			} catch (Exception ex) {
				ECLog.w(ex);
			}
			ESxxData esxx = ESxxDataFactory.createObject(EEquinoxRawData.Name.HTTP);
			esxx.setEquinoxRawData(rawData);
			msgBuilder.esxxDatas.add(esxx);
		}
		// Set by hand because hasESxxDatas is otherwise derived only by the two-argument
		// constructor. edrDatas stays an empty map, so genEDR returns "".
		msgBuilder.hasESxxDatas = !msgBuilder.esxxDatas.isEmpty();
		// Built through the no-argument constructor, so no log, stat, alarm, E01 or E11 sections
		// are emitted, only the raw data turned back above. Timeouts stay null, and the CDR record
		// type is Full.
		msgBuilder.setEquinoxProperties(equinoxProperties);
		msgBuilder.buildMessage();
		return msgBuilder.getResultMessage();
	}

	/**
	 * Same as genE01, except that ctype is "ATOMIC_TRANSACTION" and the commands are rendered in
	 * transaction mode, so genE01Param can add the implied ADD and REPLACE parameters.
	 */
	private String genE01AtomicTransaction() throws MessageBuilderException {
		final StringBuilder data = new StringBuilder();

		String to = "";
		if (null != e01Resource && !e01Resource.isEmpty()) {
			to =
				new StringBuilder().append(applicationName).append(".").append("E01").append(".").append(e01Resource)
					.toString();
		} else {
			to = new StringBuilder().append(applicationName).append(".").append("E01.0").toString();
		}

		data.append("<").append("EquinoxRawData").append(" ");
		data.append("to").append("=").append("\"").append(to).append("\"").append(" ");
		data.append("name").append("=").append("\"").append("db").append("\"").append(" ");
		data.append("ctype").append("=").append("\"").append("ATOMIC_TRANSACTION").append("\"").append(" ");
		data.append("type").append("=").append("\"").append(EEquinoxRawData.Type.REQUEST.getType()).append("\"")
			.append(" ");
		data.append("invoke").append("=").append("\"").append(e01Invoke).append("\"").append(" ");
		data.append(">");

		data.append(genE01ListCommands(true));

		data.append("<").append("/").append("EquinoxRawData").append(">");
		return data.toString();
	}

	/**
	 * Emits one raw data element per ESxxData, copying its attribute map in iteration order. The
	 * body normally becomes unescaped element content. For text/html or text/plain ctype it moves
	 * instead into a trimmed, always XML-encoded val attribute. An invoke of "default_invoke" is
	 * added when the map has none.
	 */
	private String genESxx() {
		final StringBuilder data = new StringBuilder();
		for (final ESxxData esxx : esxxDatas) {
			data.append("<").append("EquinoxRawData").append(" ");
			final Map<String, String> rawDataAttr = esxx.getEquinoxRawData().getRawDataAttributes();
			boolean isCtypeText = false;
			for (final Entry<String, String> entry : rawDataAttr.entrySet()) {
				data.append(entry.getKey()).append("=").append("\"");
				data.append(CallerFacade.isOutgoingMsgEncode() ? XML.encode(entry.getValue()) : entry.getValue());
				data.append("\"").append(" ");
				// Only the ctype key can switch to text mode, and the check runs inside the loop,
				// so val appears right after ctype.
				if (entry.getKey().equals("ctype")
					&& (entry.getValue().equals(EMsgContentType.HTTP_TEXT_HTML.getTextValue()) || entry.getValue()
						.equals(EMsgContentType.HTTP_TEXT_PLAIN.getTextValue()))) {
					isCtypeText = true;
					// If the map already has val, the loop writes it and the body is dropped,
					// because isCtypeText is still true.
					if (!rawDataAttr.containsKey("val")) {
						data.append("val").append("=").append("\"");
						if (esxx.getEquinoxRawData().getRawDataMessage() != null
							&& !esxx.getEquinoxRawData().getRawDataMessage().isEmpty()) {
							data.append(XML.encode(esxx.getEquinoxRawData().getRawDataMessage().trim()));
						}
						data.append("\"").append(" ");
					}
				}
			}
			// This branch also closes the opening tag, so exactly one ">" is written either way.
			if (!rawDataAttr.containsKey("invoke")) {
				data.append("invoke").append(" =\"default_invoke\" >");
			} else {
				data.append(">");
			}
			if (!isCtypeText) {
				data.append(esxx.getEquinoxRawData().getRawDataMessage());
			}
			data.append("<").append("/").append("EquinoxRawData").append(">");
		}
		return data.toString();
	}

	/**
	 * Returns "" when there is no CDR object. Partial record types always create a record and mark
	 * the properties as having written a partial CDR. The emitted record is a single log entry in
	 * "<app>.E06.0" named EQLOG.
	 */
	private String genCDR(final ECDRRecordType ecdrRecordType) {
		final StringBuilder data = new StringBuilder();
		final StdCDRData cdr = CallerFacade.getCDR().getAfCDRObject();
		boolean isRecordCreated = true;

		if (cdr != null) {
			switch (ecdrRecordType) {
				case PartialStart:
					cdr.createRecordPartialStart(instanceData);
					equinoxProperties.setIsWriteCDRPartial(true);
					break;
				case PartialIntermediate:
					cdr.createRecordPartialIntermediate(instanceData);
					equinoxProperties.setIsWriteCDRPartial(true);
					break;
				case PartialEnd:
					cdr.createRecordPartialEnd(instanceData);
					equinoxProperties.setIsWriteCDRPartial(true);
					break;
				case Full:
				default:
					// A Full record needs ret END and no earlier partial record. Example: ret END
					// with isWriteCDRPartial false creates the record. ret END after a
					// PartialStart, or any ret other than END, emits nothing. The else-if
					// condition is the exact negation, so every other case clears isRecordCreated.
					if ((EEquinoxMessage.Ret.getByValue(equinoxProperties.retrieveRet()) == EEquinoxMessage.Ret.END)
						&& !equinoxProperties.isWriteCDRPartial()) {
						cdr.createRecord(instanceData);
					} else if ((EEquinoxMessage.Ret.getByValue(equinoxProperties.retrieveRet()) != EEquinoxMessage.Ret.END)
						|| equinoxProperties.isWriteCDRPartial()) {
						isRecordCreated = false;
					}
					break;
			}

			if (isRecordCreated) {
				data.append("<").append("EquinoxRawData").append(" ");
				data.append("to").append("=").append("\"").append(applicationName).append(".").append("E06")
					.append(".").append("0").append("\"").append(" ");
				data.append("name").append("=").append("\"").append("EQLOG").append("\"").append(" ");
				data.append("type").append("=").append("\"").append(EEquinoxRawData.Type.NOREPLY.getType())
					.append("\"").append(" ");
				data.append(">");

				data.append("<").append("log").append(" ");
				data.append("name").append("=").append("\"").append(cdr.getRecordName()).append("\"").append(" ");

				// genCDRMessage is called in only one branch, so the timestamp is taken once.
				data.append("value")
					.append("=")
					.append("\"")
					.append(
						ConfigLoader.getInstance().isOutgoingMsgEncode() ? XML.encode(genCDRMessage(cdr,
							ecdrRecordType)) : genCDRMessage(cdr, ecdrRecordType)).append("\"").append("/")
					.append(">");

				data.append("<").append("/").append("EquinoxRawData").append(">");
			}
		}
		return data.toString();
	}

	/**
	 * Joins the CDR fields with the CDR delimiter. The fields are application, component, record
	 * type, timestamp, record name, session, sub-session, originating service, result and service
	 * time, followed by the dynamic field values in map iteration order. Dynamic field keys are
	 * not written.
	 */
	private String genCDRMessage(final StdCDRData cdr, final ECDRRecordType recordType) {
		final StringBuilder data = new StringBuilder();
		data.append(cdr.getApplicationName());
		data.append(cdr.getDelimiter().getValue());
		data.append(cdr.getComponentName());
		data.append(cdr.getDelimiter().getValue());
		data.append(recordType.getRecordType());
		data.append(cdr.getDelimiter().getValue());
		// A new SimpleDateFormat on each call, using the JVM default time zone, gives the pattern
		// yyyyMMdd-HH:mm:ss.
		data.append(new SimpleDateFormat("yyyyMMdd-HH:mm:ss").format(new Date()));
		data.append(cdr.getDelimiter().getValue());
		data.append(cdr.getRecordName());
		data.append(cdr.getDelimiter().getValue());
		data.append(equinoxProperties.getSession());
		data.append(cdr.getDelimiter().getValue());
		data.append(cdr.getSubSessionId());
		data.append(cdr.getDelimiter().getValue());
		data.append(cdr.getOriginatingServiceName());
		data.append(cdr.getDelimiter().getValue());
		data.append(cdr.getApplicationResult());
		data.append(cdr.getDelimiter().getValue());
		data.append(cdr.getServiceTime());

		for (final Entry<String, String> entry : cdr.getDynamicFields().entrySet()) {
			data.append(cdr.getDelimiter().getValue());
			data.append(entry.getValue());
		}

		return data.toString();
	}

	/**
	 * Each edrDatas key is split on ":". The part before picks the EDR, which must exist, be in
	 * the configured EDR list, and have EDR enabled. The part after becomes the log name.
	 * "rec:alias" is looked up as "rec" and logged as "alias"; a key without exactly one ":" gets
	 * an empty log name.
	 */
	private String genEDR() {
		boolean hasEdr = false;
		final StringBuilder data = new StringBuilder();
		final StdEDRFactory edrFactory = CallerFacade.getEDR().getAfEDRObject();

		// The header is written before any entry is checked. hasEdr decides at the end whether the
		// whole fragment is kept.
		if (edrFactory != null) {
			data.append("<").append("EquinoxRawData").append(" ");
			data.append("to").append("=").append("\"").append(applicationName).append(".").append("E06").append(".")
				.append("0").append("\"").append(" ");
			data.append("name").append("=").append("\"").append("EQLOG").append("\"").append(" ");
			data.append("type").append("=").append("\"").append(EEquinoxRawData.Type.NOREPLY.getType()).append("\"")
				.append(" ");
			data.append(">");

			final Set<Entry<String, String>> entrySet = edrDatas.entrySet();
			for (final Entry<String, String> entry : entrySet) {
				final String[] splitString = entry.getKey().split(":");
				final String name = splitString[0];
				final String value = (splitString.length == 2) ? splitString[1] : "";
				// The EDR must exist, EDR must be enabled in the config and the name must be in
				// the configured EDR list. Entries failing any test are skipped without notice.
				if (edrFactory.getEdr(name) != null && CallerFacade.getConfig().isEDREnable()) {
					if (CallerFacade.getConfig().getEDRList().contains(name)) {
						hasEdr = true;
						data.append("<").append("log").append(" ");
						data.append("name").append("=").append("\"").append(value).append("\"").append(" ");
						data.append("value").append("=").append("\"");
						data.append(ConfigLoader.getInstance().isOutgoingMsgEncode() ? XML.encode(entry.getValue()) : entry
							.getValue()).append("\"").append("/").append(">");
					}
				}
			}
			data.append("<").append("/").append("EquinoxRawData").append(">");
		}
		// Returns "" when there is no factory or no entry qualified, so an empty raw data element
		// is never sent.
		return hasEdr ? data.toString() : "";
	}

	/**
	 * Formats one EDR line joined with the factory's delimiter, like genCDRMessage but with no
	 * record-type field. The fields are application, component, timestamp, record name, session
	 * id, destination service, invoke id, received event, service result and response time,
	 * followed by the dynamic field values in map iteration order.
	 */
	public static String genEDRMessage(final StdEDRFactory edrFactory, final StdEDRData edrData) {
		final StringBuilder data = new StringBuilder();
		data.append(edrFactory.getApplicationName());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrFactory.getComponentName());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(new SimpleDateFormat("yyyyMMdd-HH:mm:ss").format(new Date()));
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrData.getRecordName());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrData.getSessionId());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrData.getDestinationServiceName());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrData.getInvokeId());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrData.getReceivedEvent().getReceivedEvent());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrData.getServiceResult());
		data.append(edrFactory.getDelimiter().getValue());
		data.append(edrData.getResponseTime());

		for (final Entry<String, String> entry : edrData.getDynamicFields().entrySet()) {
			data.append(edrFactory.getDelimiter().getValue());
			data.append(entry.getValue());
		}
		return data.toString();
	}
}
