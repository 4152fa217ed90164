/*
 * Parses one Equinox XML message string into an EquinoxPropertiesEC, a list of E01Data records,
 * and the db raw data's invoke value, ret type and atomic-transaction flag. Before the StAX pass,
 * getRawDataMessage splits the original text at each "<EquinoxRawData" and stores each element's
 * full text and its body or val text, because those bodies may not parse as XML. parse then walks
 * the working copy processMsg and fills prop from the EquinoxMessage, EquinoxRawData and
 * EquinoxInstance elements. It cuts each finished raw data element out of processMsg and restarts
 * the reader on what is left after a parse error, with rawIndex keeping the stream aligned with
 * the stored lists. Finally each raw data in prop gets its opening tag copied from the untouched
 * msg; the getters only show results once parse has run.
 */
package ec02.core.utils;

import ec02.af.exception.ExtractInstanceException;
import ec02.common.config.ConfigLoader;
import ec02.common.utils.ValidationUtils;
import ec02.core.data.CallerFacade;
import ec02.core.data.ECInstance;
import ec02.data.E01DataFactory;
import ec02.data.EquinoxPropertiesFactory;
import ec02.data.EquinoxRawDataFactory;
import ec02.data.InstanceDataFactory;
import ec02.data.KeyObjectFactory;
import ec02.data.enums.EEquinoxMessage;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.enums.EEventTypeDefault;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.EquinoxPropertiesEC;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;
import ec02.data.interfaces.KeyObject;
import ec02.enums.ECommandName;
import ec02.enums.ECompressLevel;
import ec02.enums.EE01MessageType;
import ec02.enums.EEqxMsgStatus;
import ec02.enums.EMsgContentType;
import ec02.exception.ConfigLoaderException;
import ec02.exception.MsgParserException;
import ec02.exception.NumberConversionException;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class MessageTransform {

	/**
	 * Shared by every instance; parse creates it on first use with external entity support turned
	 * off.
	 */
	private static XMLInputFactory xmlInputFactory = null;
	/**
	 * invoke attribute of the db raw data element; stays empty when the message has none.
	 */
	private String e01Invoke = "";
	/**
	 * Last record made by a message, ext-message, atomic or atomic-string element; a later data
	 * element overwrites its data.
	 */
	private E01Data currentE01Data;
	private EE01MessageType e01MessageType;
	private EquinoxPropertiesEC prop;
	private List<E01Data> listE01Data;
	/**
	 * Index k of this list and the next holds the body (or val text) and the full element text of
	 * the k-th "<EquinoxRawData" in msg, db ones included.
	 */
	private List<String> rawDataMsgList;
	private List<String> rawDataMsgIncludeTagList;
	/**
	 * Untouched input, used for error text and for the opening-tag scan after parsing.
	 */
	private String msg;
	/**
	 * Working copy that parse shrinks by removing each raw data element it has finished.
	 */
	private String processMsg;
	private ConfigLoader conf;
	/**
	 * True only when the db raw data has ctype exactly ATOMIC_TRANSACTION.
	 */
	private boolean atomicTransaction;

	/**
	 * msg and processMsg start empty; the String constructor sets both.
	 */
	public MessageTransform() {
		this.processMsg = "";
		this.msg = "";
	    this.prop = EquinoxPropertiesFactory.createECObject();
	    this.listE01Data = new ArrayList<E01Data>();
	      
	    this.conf = ConfigLoader.getInstance();
		this.atomicTransaction = false;
	
	}

	/**
	 * Chains to the default constructor, then stores the text both as the original and as the
	 * working copy.
	 */
	public MessageTransform(String msg) {
		this();
		this.msg = msg;
		this.processMsg = this.msg;
	}
	
	public String getE01Invoke() {
		return e01Invoke;
	}
	
	public EE01MessageType getE01MessageType() {
		return e01MessageType;
	}
	
	/**
	 * After parse this no longer contains the EquinoxRawData elements, since each one is cut out
	 * as it is handled.
	 */
	public String getEquinoxMessage() {
		return this.processMsg;
	}
	
	public List<E01Data> getE01Data() {
		return this.listE01Data;
	}
	
	public EquinoxPropertiesEC getEquinoxProperties() {
		return this.prop;
	}
	
	/**
	 * tag acts as a small state: "db" inside the db raw data, "EquinoxRawData" inside another raw
	 * data, "EquinoxInstance" once that element has opened. e01Data is the last message element's
	 * record, which later foreign elements attach keys to. Any exception, including the
	 * not-well-formed one thrown inside, leaves this method wrapped in MsgParserException.
	 */
	public EquinoxPropertiesEC parse() throws MsgParserException {
		XMLStreamReader reader = null;
		String tag = ""; 
		EquinoxRawData eqRawData = null;
		E01Data e01Data = null;
		int rawIndex = 0;
	      
	    // The two lists it fills are read by index in the end-element and error paths below, so it
	    // must run first.
	    this.getRawDataMessage(); //find specified raw data before parser that may some raw data text contain some special character could parser error

		try {
			if (xmlInputFactory == null) {
				xmlInputFactory = XMLInputFactory.newInstance();
				xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			}
			// Reads processMsg rather than msg, so a reader created after a removal never sees the
			// raw data already handled.
			reader = xmlInputFactory.createXMLStreamReader(new StringReader(this.processMsg));
		    while(reader.hasNext()) { 
		        try {
		        	reader.next();
		            switch(reader.getEventType()) {
			            case XMLStreamReader.START_ELEMENT:
							if ( "EquinoxMessage".equals(reader.getLocalName()) ) {
								this.parseEquinoxMessage(reader);
							}
							else if ("EquinoxRawData".equals(reader.getLocalName()) ) {
								// The db raw data creates no EquinoxRawData; it only sets the E01
								// fields, and its child elements go through the db branch below.
								if ( "db".equals(reader.getAttributeValue(null, "name")) ) {
									tag = "db";
									this.e01Invoke = reader.getAttributeValue(null, "invoke");
									String e01ret = reader.getAttributeValue(null, "ret");
									if (e01ret != null && !e01ret.isEmpty()) {
										// ret "0" looks up EE01MessageType.R0; a value with no
										// such constant throws IllegalArgumentException and the
										// parse fails.
										this.e01MessageType = EE01MessageType.valueOf("R" + e01ret);
									}
									this.atomicTransaction = (reader.getAttributeValue(null, "ctype") != null && reader.getAttributeValue(null, "ctype").equals("ATOMIC_TRANSACTION"));
								}
								else {
									// Only the attributes are read here; the body is attached at
									// the end tag from rawDataMsgList, because text inside may not
									// parse. tag becomes "EquinoxRawData".
									eqRawData = this.processRawDataAttributes(reader);
									tag = reader.getLocalName();
								}
							}
							else if ("db".equals(tag)) {
								if ( "foreign".equals(reader.getLocalName()) ) {
									// Keys go to the latest message record; before any message
									// element e01Data is null and the keys are dropped.
									this.parseE01Foreign(e01Data, reader);
								}
								else if ( "message".equals(reader.getLocalName()) ) {
									// Cleared so that, if a parse error follows, the recovery path
									// builds the raw data from its stored tag instead of reusing
									// an older object.
									eqRawData = null;
									e01Data = parseE01Message(reader);
								}
								else if ( "data".equals(reader.getLocalName()) ) {
									String data = reader.getAttributeValue(null, "value");
									currentE01Data.setData( (conf.isIncomingMsgDecode()) ? data : XML.encode(data) );
								}
								else if ( "ext-message".equals(reader.getLocalName()) ) {
									eqRawData = null;
									this.parseE01ExtendMessage(reader);
								}
								else if ( "atomic".equals(reader.getLocalName()) ) {
									this.parseE01Atomic(reader);
								}
								else if ( "atomic-string".equals(reader.getLocalName()) ) {
									this.parseE01AtomicString(reader);
								}
							}
							else if ("EquinoxInstance".equals(reader.getLocalName()) ) {
								tag = reader.getLocalName();
							}
							else if ("EquinoxInstance".equals(tag) ) {
								// tag is not reset at the instance's end, so every later child
								// element, not just the first, also comes here.
								this.parseInstance(reader);
					        }
		                break;
		                
		            	case XMLStreamReader.END_ELEMENT:
							// A db raw data element is not added to prop, but rawIndex still
							// advances so the lists stay aligned with the elements. It is cut from
							// processMsg like the others, so a restarted reader does not parse it again.
							if ( "EquinoxRawData".equals(reader.getLocalName()) && "db".equals(tag)) {
								this.processMsg = this.processMsg.replace(this.rawDataMsgIncludeTagList.get(rawIndex),"");
								tag = "";
								rawIndex ++;
							}
							else if ("EquinoxRawData".equals(tag)) {
								if ( "EquinoxRawData".equals(reader.getLocalName()) ) {
									// An HTML raw data with a val attribute takes its message from
									// that attribute, already passed through the decode setting,
									// rather than from the stored text.
									if (eqRawData != null && (eqRawData.hasAttr("val") && EMsgContentType.HTTP_TEXT_HTML.getTextValue().equals(eqRawData.getCType()))) {
										eqRawData.setRawDataMessage(eqRawData.getRawDataAttribute("val"));
									}
									else {
										// rawIndex counts every raw data closed so far, db ones
										// included, so it picks this element's stored body or val
										// text.
										String rawDataMessage = rawDataMsgList.get(rawIndex);
										if (eqRawData != null) eqRawData.setRawDataMessage(rawDataMessage);
									}
									// Cut out for the same reason as the db element above, before
									// the object is handed to prop.
									this.processMsg = this.processMsg.replace(this.rawDataMsgIncludeTagList.get(rawIndex),"");
									this.prop.addRawData(eqRawData);
									eqRawData = null;
									tag = "";
									rawIndex ++;
								}
							}
							else if ("db".equals(tag)) {
								if ("ext-message".equals(reader.getLocalName())) {
								}
								else if ("message".equals(reader.getLocalName())) {
								}
								else if ("foreign".equals(reader.getLocalName())) {
								}
							}
							else if ("EquinoxInstance".equals(tag)) {
							}
		                break;
		                
		            	case XMLStreamReader.CHARACTERS:
		                break;
						default:
							break;
		            }
		        }
		        catch (XMLStreamException e) {
		        	// The raw data at rawIndex is taken whole from the stored lists: rebuilt from
		        	// its tag if needed, given its stored text, cut from processMsg, and the
		        	// reader restarts on what is left.
		        	ECLog.w("found inappropriate format in [" + this.prop.getSession() + "]");
		        	// With no stored raw data left, the error lies outside any raw data and the
		        	// message is rejected.
		        	if(this.rawDataMsgList.size() > rawIndex){
		        		String includeTag = this.rawDataMsgIncludeTagList.get(rawIndex);
		        		if (eqRawData == null) {
		        			eqRawData = EquinoxRawDataFactory.createObject();
		        			// Drops the val attribute so the tag can be read, e.g. <EquinoxRawData
		        			// name="x" val="a<b"/> becomes <EquinoxRawData name="x" />, which
		        			// parses.
		        			String rawDataAttr = includeTag.replace("val=\"" + rawDataMsgList.get(rawIndex) + "\"","");

				        	// This reader only collects the opening tag's attributes into a new
				        	// raw data.
				        	XMLStreamReader tmpReader = xmlInputFactory.createXMLStreamReader(new StringReader(rawDataAttr));
					        while(tmpReader.hasNext()) {
					        	tmpReader.next();
					            switch(tmpReader.getEventType()) {
						            case XMLStreamReader.START_ELEMENT:
										if ("EquinoxRawData".equals(tmpReader.getLocalName()) ) {
											eqRawData = this.processRawDataAttributes(tmpReader);
										}
					                break;
					                
					            	case XMLStreamReader.END_ELEMENT:
					                break;
					                
					            	case XMLStreamReader.CHARACTERS:
					                break;
									default:
										break;
					            }
					        }
		        		}
		        		eqRawData.setRawDataMessage(rawDataMsgList.get(rawIndex));
		        		this.processMsg = this.processMsg.replace(includeTag,"");
		        		// The new reader starts at the top of the shortened text, so start
		        		// elements before the removed part, such as EquinoxMessage, are read
		        		// again.
		        		reader = xmlInputFactory.createXMLStreamReader(new StringReader(this.processMsg));
		        		this.prop.addRawData(eqRawData);
		        		eqRawData = null;
						tag = "";
						rawIndex ++;
		        	}
		        	else {
		        		throw new MsgParserException("invalid message, not well-form :" + msg, e);
		        	}
		        }
		    }
		} catch (Exception e) {
			throw new MsgParserException(e);
		} finally {
			if(reader != null) {
				try {
					reader.close();
				} catch (XMLStreamException e) {
					ECLog.w("cannot close xml stream reader", e);
				}
			}
		}
		
		// Runs after the reader is closed and only when no exception ended the loop.
		this.processRawDataCDATAAttributes();
	    
		return this.prop;
	}
	
	private void parseEquinoxMessage(XMLStreamReader reader) {
		this.prop.setFrom(reader.getAttributeValue(null, "from"));
		this.prop.setDiag(reader.getAttributeValue(null, "diag"));
		String ret = reader.getAttributeValue(null, "ret");
		this.prop.setRet(ret);
		
		if ("4".equals(ret)) {
			this.prop.tickTimeout();
		}
		this.prop.setSession(reader.getAttributeValue(null, "session"));
		this.prop.setTimeout(reader.getAttributeValue(null, "timeout"));
		String via = reader.getAttributeValue(null, "via");
		this.prop.setVia(via);
		
		String applicationName = "";
		try {
			applicationName = this.conf.getNodeValue("//Application/@group");
		} catch (ConfigLoaderException e) {				
		}
		
		if (applicationName.isEmpty() && via != null) {
			String[] viaParts = via.split("\\.");
			applicationName = (viaParts.length > 0) ? viaParts[0] : "";
		}
		this.prop.setApplicationName(applicationName.isEmpty() ? "unknown" : applicationName);	
	}
	
	/**
	 * Builds one key object from the foreign element's attributes and appends it to the given
	 * record, so a message can hold several keys.
	 */
	private void parseE01Foreign( E01Data e01Data, XMLStreamReader reader) throws NumberConversionException {
		KeyObject keyObj = KeyObjectFactory.createObject();
		keyObj.setObjectType(reader.getAttributeValue(null, "objecttype"));
		keyObj.setKey0(this.verifyKeyIsIP(reader.getAttributeValue(null, "key0")));
		keyObj.setKey1(reader.getAttributeValue(null, "key1"));
		keyObj.setKey2(reader.getAttributeValue(null, "key2"));
		keyObj.setKey3(reader.getAttributeValue(null, "key3"));
		keyObj.setKey4(reader.getAttributeValue(null, "key4"));
		if (e01Data != null) e01Data.addKeyObjectToList(keyObj);
	}
	
	/**
	 * Creates a record, makes it current and adds it to listE01Data; its first key object comes
	 * from the element's own key attributes. command is upper-cased into an ECommandName, so a
	 * missing or unknown command makes the parse fail.
	 */
	private E01Data parseE01Message(XMLStreamReader reader) throws NumberConversionException {
		this.currentE01Data = E01DataFactory.createObject(reader.getAttributeValue(null, "id"));
		KeyObject keyObj = KeyObjectFactory.createObject();
		this.currentE01Data.setCmdName(ECommandName.valueOf(reader.getAttributeValue(null, "command").toUpperCase()));
		this.currentE01Data.setResultCode(reader.getAttributeValue(null, "resultcode"));
		keyObj.setObjectType(reader.getAttributeValue(null, "objecttype"));
		keyObj.setKey0(this.verifyKeyIsIP(reader.getAttributeValue(null, "key0")));
		keyObj.setKey1(reader.getAttributeValue(null, "key1"));
		keyObj.setKey2(reader.getAttributeValue(null, "key2"));
		keyObj.setKey3(reader.getAttributeValue(null, "key3"));
		keyObj.setKey4(reader.getAttributeValue(null, "key4"));
		this.currentE01Data.addKeyObjectToList(keyObj);
		this.currentE01Data.setDescription(reader.getAttributeValue(null, "description"));
		String data = reader.getAttributeValue(null, "data");
		// Passed through XML.encode unless incoming decode is on, matching the raw data attribute
		// handling.
		this.currentE01Data.setData((conf.isIncomingMsgDecode()) ? data : XML.encode(data));
		this.listE01Data.add(this.currentE01Data);
		return this.currentE01Data;
	}

	/**
	 * Unlike a message, keys come from one comma-separated key attribute, e.g. "a,b,c" gives three
	 * keys, and the key object is set rather than appended; data is set only when present.
	 */
	private void parseE01ExtendMessage(XMLStreamReader reader) {
		this.currentE01Data = E01DataFactory.createObject(reader.getAttributeValue(null, "id"));
		this.currentE01Data.extendMessage();
		KeyObject keyObj = KeyObjectFactory.createObject();
		this.currentE01Data.setCmdName(ECommandName.valueOf(reader.getAttributeValue(null, "command").toUpperCase()));
		this.currentE01Data.setResultCode(reader.getAttributeValue(null, "resultcode"));
		keyObj.setObjectType(reader.getAttributeValue(null, "objecttype"));
		String tmpKey = reader.getAttributeValue(null, "key");
		if (tmpKey != null && !tmpKey.isEmpty()) {
			keyObj.setKeyObject(tmpKey.split(","));
		}
		this.currentE01Data.setKeyObject(keyObj);
		this.currentE01Data.setDescription(reader.getAttributeValue(null, "description"));
		String data = reader.getAttributeValue(null, "data");
		if (data != null && !data.isEmpty()) {
			this.currentE01Data.setData((conf.isIncomingMsgDecode()) ? data : XML.encode(data));
		}
		
		this.listE01Data.add(this.currentE01Data);
	}
	
	/**
	 * value is parsed as a long: a value that will not parse is logged and left unset, and a
	 * missing or blank one becomes 0. An unparsable min or max throws NumberFormatException, which
	 * fails the parse; missing ones become null.
	 */
	private void parseE01Atomic(XMLStreamReader reader) {
		this.currentE01Data = E01DataFactory.createObject(reader.getAttributeValue(null, "id"));
		this.currentE01Data.setAtomic(true);
		this.currentE01Data.setAtomicName(reader.getAttributeValue(null, "name"));
		String atomicValue = reader.getAttributeValue(null, "value");
		String atomicMin = reader.getAttributeValue(null, "min");
		String atomicMax = reader.getAttributeValue(null, "max");
		
		if (atomicValue != null && !atomicValue.trim().isEmpty()) {
			try {
				this.currentE01Data.setAtomicValue( Long.valueOf(atomicValue) );
			}
			catch (Exception e) {
				ECLog.e(e);
			}
		}
		else {
			this.currentE01Data.setAtomicValue(0L);	//atomic value defaults to 0 when none is sent
		}

		if (atomicMin != null && !atomicMin.trim().isEmpty()) {
			this.currentE01Data.setAtomicMin( Long.parseLong(atomicMin) );
		}
		else {
			this.currentE01Data.setAtomicMin(null);
		}
		
		if (atomicMax != null && !atomicMax.trim().isEmpty()) {
			this.currentE01Data.setAtomicMax( Long.parseLong(atomicMax) );
		}
		else {
			this.currentE01Data.setAtomicMax(null);
		}
		
		this.currentE01Data.setCmdName(ECommandName.valueOf(reader.getAttributeValue(null, "command").toUpperCase()));
		this.currentE01Data.setResultCode(reader.getAttributeValue(null, "resultcode"));
		this.currentE01Data.setDescription(reader.getAttributeValue(null, "description"));
		this.listE01Data.add(this.currentE01Data);
	}

	/**
	 * Unlike atomic, every value here is stored as a string with no conversion.
	 */
	private void parseE01AtomicString(XMLStreamReader reader) {
		this.currentE01Data = E01DataFactory.createObject(reader.getAttributeValue(null, "id"));
		this.currentE01Data.setAtomicString(true);
		this.currentE01Data.setAtomicStringName(reader.getAttributeValue(null, "name"));
		this.currentE01Data.setAtomicStringValue(reader.getAttributeValue(null, "value"));
		this.currentE01Data.setCmdName(ECommandName.valueOf( reader.getAttributeValue(null, "command").toUpperCase() ));
		this.currentE01Data.setResultCode(reader.getAttributeValue(null, "resultcode"));
		this.currentE01Data.setDescription(reader.getAttributeValue(null, "description"));
		this.currentE01Data.setAtomicStringUserData(reader.getAttributeValue(null, "user_data"));
		this.currentE01Data.setAtomicStringUserSpecialData(reader.getAttributeValue(null, "user_special_data"));
		this.listE01Data.add(this.currentE01Data);
	}

	/**
	 * Reads the first attribute of the child element, whatever its name. Empty means a new
	 * session: state IDLE and empty instance data. Otherwise ECInstance unpacks it and the stored
	 * sequence is advanced by one, e.g. 5 becomes 6. Any failure becomes MsgParserException.
	 */
	private void parseInstance(XMLStreamReader reader) throws MsgParserException {
		String instance = reader.getAttributeValue(0);
		try {
			if (instance.isEmpty()) {
				this.prop.setState("IDLE");
				this.prop.setInstanceData(this.parseAFInstance(""));
			}
			else {
				ECInstance afInstance = new ECInstance(instance);
				int msgSeq = afInstance.getSequence();
				this.prop.setInstanceSeq(msgSeq + 1);
				this.prop.setTimeoutManager(afInstance.getTimeouts());
				this.prop.setState(afInstance.getState());
				this.prop.setIsWriteCDRPartial(afInstance.isWriteCDRPartial());
				this.prop.setInstanceData(this.parseAFInstance(afInstance.getAfInstance()));
			}
		} catch (Exception e) {
			throw new MsgParserException("invalid instance format :", e);
		}
	}
	
	/**
	 * A decode failure is only logged; instance data is then built from an empty string, so the
	 * parse goes on.
	 */
	private InstanceData parseAFInstance(String instance) throws MsgParserException, ExtractInstanceException {		
		String tmpInstance = "";
		try {
			tmpInstance = this.decodeInstance(instance);
		} catch (ExtractInstanceException e) {
			ECLog.e("invalid instance format :" + instance);
		}
		return InstanceDataFactory.createObject(tmpInstance);
	}
	
	/**
	 * Empty input returns "" before the config is read. Any failure while decoding, reading the
	 * compression level or decompressing becomes ExtractInstanceException.
	 */
	private String decodeInstance(String instance) throws ExtractInstanceException {
		// instance: Base64 decode, then decompress unless compression is off, then read as UTF-8 text

		String decodedInstance = "";
		byte[] instanceBytes = null;
		byte[] base64DecodedInstance = null;
		if(instance.isEmpty()){return decodedInstance;}
		try {
			//Base64 decode
			base64DecodedInstance = Base64.getDecoder().decode(instance.getBytes());
			
			//Decompress instance with determine config compress instance level
			if(ECompressLevel.getInstance(CallerFacade.getConfig().getCompressInstanceLevel()) == ECompressLevel.NO_COMPRESSION) {
				instanceBytes = base64DecodedInstance;
			}
			else {
				instanceBytes = ECUtils.decompressBytes(base64DecodedInstance);
			}
    	
			decodedInstance = this.toUTF8String(instanceBytes);
		} catch (Exception e) {
			throw new ExtractInstanceException("Decompress instance error", e);
		}		

		return decodedInstance; 
	}
	
	/**
	 * Java always supports UTF-8, so the fallback to the platform charset is not reached in
	 * practice.
	 */
	private String toUTF8String(byte[] instanceBytes) {	

		String decodedInstance = "";
		try {
			decodedInstance = new String(instanceBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			decodedInstance = new String(instanceBytes);
		}
		return decodedInstance;
	}
	
	/**
	 * Copies every attribute of the current start element into a new raw data, passing values
	 * through XML.encode unless incoming decode is on, then sets the raw event type and the
	 * default event type.
	 */
	private EquinoxRawData processRawDataAttributes(XMLStreamReader reader) {
		EquinoxRawData eqRawData = EquinoxRawDataFactory.createObject();
		int attrLength = reader.getAttributeCount();
		String attrName, attrValue;
		for (int index=0; index < attrLength; index++) {
			attrName = reader.getAttributeName(index).toString();
			attrValue = reader.getAttributeValue(index);
			if (!conf.isIncomingMsgDecode()) {
				attrValue = XML.encode(attrValue); 
			}
			eqRawData.addRawDataAttribute(attrName, attrValue);
		}
		
		String ret = eqRawData.getRet();
		// A ret that matches EC_REGEX_RET and is not the normal value selects EEqxMsgStatus "R" +
		// ret, e.g. "3" looks up R3; a normal ret leaves the raw event type unset, and a missing
		// or non-matching one is only logged.
		if (ret != null && !ret.isEmpty() && RegularMachine.matches(RegularMachine.EC_REGEX_RET, ret)) {
			if (!ret.equals(EEquinoxMessage.Ret.NORMAL.getRet())) {
				eqRawData.setRawEventType(EEqxMsgStatus.valueOf("R" + ret).getEvent());
			}
		}
		else {
			ECLog.w("invalid raw event type,recieve ret : "+ret);
		}
		
		EEventTypeDefault eventType = EEventTypeDefault.UNKNOWN;
		if (eqRawData.getType().toUpperCase().equals(EEquinoxRawData.Type.REQUEST.name().toUpperCase())) { 
			//For request raw data
			try {
				// The name is NAME_REQUEST_CTYPE, with "/" turned into "_" and all upper-cased. For
				// example, name http with ctype text/plain gives HTTP_REQUEST_TEXT_PLAIN. It falls
				// back to NAME_REQUEST_UNKNOWN, then to UNKNOWN.
				eventType = EEventTypeDefault.valueOf(eqRawData.getName().toUpperCase() + "_" + eqRawData.getType().toUpperCase() + "_" + eqRawData.getCType().replace("/", "_").toUpperCase());
			}
			catch(IllegalArgumentException e) {
				try {
					eventType = EEventTypeDefault.valueOf(eqRawData.getName().toUpperCase() + "_" + eqRawData.getType().toUpperCase() + "_UNKNOWN");
				}
				catch(IllegalArgumentException ee) {
					eventType = EEventTypeDefault.UNKNOWN;
				}
			} 
		}
		else if (eqRawData.getType().toUpperCase().equals(EEquinoxRawData.Type.RESPONSE.name().toUpperCase())) {
			//For response raw data, event type is NAME_RESPONSE_RET
			try {
				// EIncomingRet maps any ret other than 1, 2 or 3, null included, to SUCCESS; e.g.
				// name http with ret 2 gives HTTP_RESPONSE_REJECT.
				eventType = EEventTypeDefault.valueOf(eqRawData.getName().toUpperCase() + "_" + eqRawData.getType().toUpperCase() + "_" + EIncomingRet.getInstance(eqRawData.getRet()).name().toUpperCase());
			}
			catch(IllegalArgumentException e) {
				try {
					eventType = EEventTypeDefault.valueOf(eqRawData.getName().toUpperCase() + "_" + eqRawData.getType().toUpperCase() + "_UNKNOWN");
				}
				catch(IllegalArgumentException ee) {
					eventType = EEventTypeDefault.UNKNOWN;
				}
			} 
		}
		// A type that is neither request nor response also ends here as UNKNOWN.
		if (eventType == EEventTypeDefault.UNKNOWN) {
			ECLog.w("cannot specify event type");
		}
		eqRawData.setEventType(eventType);
		return eqRawData;
	}
	
	/**
	 * Gives each raw data in prop its opening tag text from msg; the (?is) pattern matches
	 * case-insensitively and across line breaks, up to the first ">".
	 */
	private void processRawDataCDATAAttributes() {
		String pattern = "(?is)<EquinoxRawData.*?>";
		int rawDataNumber = 0;
		// The h-th raw data in prop gets the h-th opening tag in the original msg, rescanning from
		// the start each time. db raw data are not in prop, so their tags are not counted.
		for (EquinoxRawData rawData: this.prop.getRawDatas()) {
	    	rawDataNumber ++;
	    	int i = 0;
	    	Matcher matcher = Pattern.compile(pattern).matcher(this.msg);
		    while(matcher.find()){
		    	if (matcher.group().contains("name=\"db\"")) {
		    		continue;
		    	}
		    	// Example: for the second raw data, with tags db, A, B in msg, db is skipped, A
		    	// makes i 1, and B makes i 2 and is taken.
		    	if (rawDataNumber == ++i) {
		    		rawData.setRawDataCDATAElement(matcher.group());
		    		break;
		    	}
		    }
    	}
	}
	
	/**
	 * When key matches EC_REGEX_IPV4_BIT, characters 0-7, 8-15, 16-23 and 24-31 each go through
	 * NumberConversion.convertBinaryToDecimal and the results are joined with dots; any other key
	 * is returned as is, and null comes back as "null".
	 */
	private String verifyKeyIsIP(String key) throws NumberConversionException {
		StringBuilder key0 = new StringBuilder();
	    if (key != null && RegularMachine.matches(RegularMachine.EC_REGEX_IPV4_BIT, key)) {
	    	key0.append( NumberConversion.convertBinaryToDecimal(key.substring(0, 8)) );
	    	key0.append(".");
	    	key0.append( NumberConversion.convertBinaryToDecimal(key.substring(8, 16)) );
	    	key0.append(".");
	    	key0.append( NumberConversion.convertBinaryToDecimal(key.substring(16, 24)) );
	    	key0.append(".");
	    	key0.append( NumberConversion.convertBinaryToDecimal(key.substring(24, 32)) );
	    }
	    else {
	    	key0.append(key);
	    }
	    
	    return key0.toString();
	}
	
	/**
	 * Splits msg at each "<EquinoxRawData"; piece k after the first fills entry k-1 of both lists,
	 * and an empty msg gives empty lists. With a closing tag, the element runs to the first
	 * "</EquinoxRawData>" and the text is what lies between the first ">" and it. Otherwise the
	 * element ends at the first ">" and the text is the val value up to its next quote, e.g.
	 * <EquinoxRawData name="x" val="abc"/> gives abc.
	 */
	private void getRawDataMessage(){
		List<String> list = new ArrayList<String>();
		List<String> listIncludeTag = new ArrayList<String>();
		
		if(ValidationUtils.isNotNullOrEmpty(this.msg)) {
			String[] rawDatas = this.msg.split("<EquinoxRawData");
			
			int length = rawDatas.length-1;
			for (int i=1, j=0; i<=length ; i++, j++) {
				String text = "";
				String includeTag = "";
				if(rawDatas[i].indexOf("</EquinoxRawData>") > 0){
					includeTag = "<EquinoxRawData" + rawDatas[i].split("</EquinoxRawData>")[0] + "</EquinoxRawData>";
					text = rawDatas[i].substring(rawDatas[i].indexOf(">")+1).split("</EquinoxRawData>")[0];
				}
				else{
					includeTag = "<EquinoxRawData"+rawDatas[i].split(">")[0]+">";
					
					if(includeTag.contains("val=")){
						String val = includeTag.substring(includeTag.indexOf("val=")+5);	
						text = val.substring(0, val.indexOf("\""));
					}
				}
				listIncludeTag.add(j, includeTag);
				list.add(j,text);
			}
		}
		
		this.rawDataMsgList = list;
		this.rawDataMsgIncludeTagList = listIncludeTag;
	}
	
	
	public boolean isAtomicTransaction() {
		return this.atomicTransaction;  
	}
	
	
	/**
	 * Ret values of an incoming response raw data.
	 */
	private static enum EIncomingRet {
		
		SUCCESS("0"),
		PLATFORM_ERROR("1"),
		REJECT("2"),
		ABORT("3");
		
		private String value;
		
		EIncomingRet(String value) {
			this.value = value;
		}
		
		public String getRet() {
			return value;
		}
		
		public static EIncomingRet getInstance(String ret) {
			return Arrays.stream(EIncomingRet.values()).filter(item -> item.getRet().equals(ret)).findFirst().orElse(SUCCESS);
		}
	}
}
