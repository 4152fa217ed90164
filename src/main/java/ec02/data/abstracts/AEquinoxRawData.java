/*
 * Models one raw message as a map of string attributes plus an event type, message text, the raw
 * CDATA element and an optional message object. Typed setters such as setType, setCType, setName,
 * setECode and setMethod turn enum values into strings and store them under fixed keys. The
 * getters read those keys back and return an empty string when a key is absent. A subclass must
 * assign rawDataAttr before any attribute call, because nothing here creates the map. The outgoing
 * message text is either set directly or produced by a builder in setRawDataForSent.
 */
package ec02.data.abstracts;

import ec02.data.enums.EEquinoxRawData;
import ec02.data.enums.EEventType;
import ec02.data.enums.EEventTypeDefault;
import ec02.data.interfaces.IEquinoxRawData;
import ec02.data.interfaces.IMessageBuilder;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AEquinoxRawData implements IEquinoxRawData {

	/**
	 * Every attribute getter and setter goes through this one map, so typed and untyped calls on
	 * the same key overwrite each other; for example, setType(...) followed by
	 * putAttribute("type", "x") leaves "x".
	 */
	protected Map<String, String> rawDataAttr;
	protected String rawEventType;
	protected EEventType eventType;
	protected String rawDataMessage;
	protected String rawDataCDATAElement;
	protected Object rawDataObject;

	/**
	 * Defaults give "Unknown" for the raw event type, UNKNOWN for the event type and an empty
	 * message; the attribute map, CDATA element and message object stay null.
	 */
	protected AEquinoxRawData() {
		rawEventType = "Unknown";
		eventType = EEventTypeDefault.UNKNOWN;
		rawDataMessage = "";
	}

	@Override
	public String getTo() {
		String result = rawDataAttr.get("to");
		// A missing key and a key mapped to null both come back as an empty string, so callers
		// cannot tell the two apart.
		return (result == null) ? "" : result;
	}

	@Override
	public void setTo(String to) {
		rawDataAttr.put("to", to);
	}

	@Override
	public String getName() {
		String result = rawDataAttr.get("name");
		return (result == null) ? "" : result;
	}

	@Override
	public void setName(EEquinoxRawData.Name name) {
		rawDataAttr.put("name", name.getName());
	}

	/**
	 * Each setCType overload writes the same "ctype" key, so only the last call counts.
	 */
	@Override
	public void setCType(String cType) {
		rawDataAttr.put("ctype", cType);
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeAMQP cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeDHCP cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeDNS cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeFILECONTROL cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeFD cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeHTTP cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeLDAP cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeORACLEDB cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypePOSTGRES cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeSMPP cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeSIP cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public String getCType() {
		String result = rawDataAttr.get("ctype");
		return (result == null) ? "" : result;
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeSOCKET cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeWEBSOCKET cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public void setCType(EEquinoxRawData.CTypeESS cType) {
		rawDataAttr.put("ctype", cType.getCType());
	}

	@Override
	public String getRawEventType() {
		return rawEventType;
	}

	@Override
	public EEventType getEventType() {
		return eventType;
	}

	@Override
	public void setEventType(EEventType eventType) {
		this.eventType = eventType;
	}

	@Override
	public void setRawEventType(String rawEventType) {
		this.rawEventType = rawEventType;
	}

	@Override
	public Map<String, String> getRawDataAttributes() {
		return rawDataAttr;
	}

	@Override
	public void setRawDataAttributes(Map<String, String> map) {
		// Entries are merged into the existing map rather than replacing it: matching keys are
		// overwritten, others are kept, and a null map changes nothing.
		if (map != null) {
			rawDataAttr.putAll(map);
		}
	}

	@Override
	public String getRawDataAttribute(String attribute) {
		String result = rawDataAttr.get(attribute);
		return (result == null) ? "" : result;
	}

	@Override
	public void addRawDataAttribute(String key, String value) {
		rawDataAttr.put(key, value);
	}

	@Override
	public void setRawDataMessage(String rawDataMessage) {
		this.rawDataMessage = rawDataMessage;
	}

	@Override
	public String getRawDataMessage() {
		return rawDataMessage;
	}

	@Override
	public void setRawDataForSent(IMessageBuilder builder) throws Exception {
		// Replaces the message text with the builder's output; if buildMessage throws, the
		// exception propagates and the old text stays.
		rawDataMessage = builder.buildMessage();
	}

	private String toJavaClassName(String className) {
		return className.substring(0, 1).toUpperCase() + className.substring(1);
	}

	@Override
	public String getInvoke() {
		String result = rawDataAttr.get("invoke");
		return (result == null) ? "" : result;
	}

	@Override
	public void setInvoke(String invoke) {
		rawDataAttr.put("invoke", invoke);
	}

	@Override
	public String getRet() {
		String result = rawDataAttr.get("ret");
		return (result == null) ? "" : result;
	}

	@Override
	public void setRet(String ret) {
		rawDataAttr.put("ret", ret);
	}

	@Override
	public String getOrig() {
		String result = rawDataAttr.get("orig");
		return (result == null) ? "" : result;
	}

	@Override
	public void setOrig(String orig) {
		rawDataAttr.put("orig", orig);
	}

	@Override
	public String getType() {
		String result = rawDataAttr.get("type");
		return (result == null) ? "" : result;
	}

	/**
	 * Each setType overload writes the same "type" key, so only the last call counts.
	 */
	@Override
	public void setType(EEquinoxRawData.TypeSOCKET type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.Type type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeAMQP type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeDB type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeDHCP type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeDIAMETER type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeDNS type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeFILECONTROL type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeFD type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeHTTP type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeLDAP type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeORACLEDB type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypePOSTGRES type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeRADIUS type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeSIP type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeSMPP type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeDCSM type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeWEBSOCKET type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public void setType(EEquinoxRawData.TypeSS7 type) {
		rawDataAttr.put("type", type.getType());
	}

	@Override
	public boolean hasAttr(String key) {
		return rawDataAttr.containsKey(key);
	}

	@Override
	public void putAttribute(String key, String value) {
		rawDataAttr.put(key, value);
	}

	@Override
	public void removeAttr(String attr) throws Exception {
		// Unlike a plain Map.remove, a missing key is reported by throwing a checked Exception
		// that names the attribute.
		if (hasAttr(attr)) {
			rawDataAttr.remove(attr);
		} else {
			throw new Exception("attribute not available :" + attr);
		}
	}

	// Reads the value of the given attribute from the EquinoxRawData tag in the raw CDATA element
	@Override
	public String getRawDataCDATAAttributes(String attribute) {
		String value = "";
		// The case-insensitive, dot-matches-newline pattern finds the shortest run from
		// "<EquinoxRawData" to the attribute followed by a quoted value, and the attribute is
		// inserted as regex text, not quoted. For example, for attribute ret and element
		// <EquinoxRawData name="x" ret="0">, the match is <EquinoxRawData name="x" ret="0".
		Pattern pattern = Pattern.compile("(?is)<EquinoxRawData.*?" + attribute + "=\".*?\"");
		// The CDATA element must be set first, since a null input makes matcher throw
		// NullPointerException.
		Matcher matcher = pattern.matcher(rawDataCDATAElement);
		if (matcher.find()) {
			// Stripping the prefix up to ret=" and every quote leaves 0; with no match the method
			// returns the empty string it started with.
			value = matcher.group().replaceAll("(?is)<EquinoxRawData.*?" + attribute + "=\"|\"", "");
		}
		return value;
	}

	@Override
	public String getRawDataCDATAElement() {
		return rawDataCDATAElement;
	}

	@Override
	public void setRawDataCDATAElement(String cdataElement) {
		rawDataCDATAElement = cdataElement;
	}

	@Override
	public void setECode(EEquinoxRawData.ECodeDNS eCode) {
		// The DNS error code is stored as text under "ecode" and can be read back with
		// getRawDataAttribute("ecode").
		rawDataAttr.put("ecode", eCode.getECode());
	}

	@Override
	public void setMethod(EEquinoxRawData.MethodSIP methodSIP) {
		// Stores the SIP method's string form under "method"; there is no dedicated getter here,
		// so read it through getRawDataAttribute.
		rawDataAttr.put("method", methodSIP.getMethod());
	}

	@Override
	public void setRawDataMessageObject(Object object) {
		// The message object is kept apart from rawDataMessage, so setting one does not change the
		// other.
		rawDataObject = object;
	}

	@Override
	public Object getRawDataMessageObject() {
		return rawDataObject;
	}
}
