/*
 * Describes one raw message entry. It has addressing fields (to, orig, invoke and ret), a name,
 * and a content type and a type that are set through many enum overloads. It also holds an event
 * type, a map of string attributes, and the message body as text, as a CDATA element or as an
 * object. Some members build the outgoing body from an IMessageBuilder.
 */
package ec02.data.interfaces;

import ec02.data.enums.EEquinoxRawData;
import ec02.data.enums.EEventType;

import java.util.Map;

/**
 * IEquinoxRawData
 */
public interface IEquinoxRawData {

    void setTo(String to);
    String getTo();

    void setName(EEquinoxRawData.Name name);
    String getName();

    /**
     * Content type can be set from a plain string or from one enum constant per protocol, but
     * getCType always returns a String.
     */
    void setCType(String cType);

    void setCType(EEquinoxRawData.CTypeAMQP cType);
    void setCType(EEquinoxRawData.CTypeDHCP cType);
    void setCType(EEquinoxRawData.CTypeDNS cType);
    void setCType(EEquinoxRawData.CTypeFILECONTROL cType);
    void setCType(EEquinoxRawData.CTypeFD cType);
    void setCType(EEquinoxRawData.CTypeHTTP cType);
    void setCType(EEquinoxRawData.CTypeLDAP cType);
    void setCType(EEquinoxRawData.CTypeORACLEDB cType);
    void setCType(EEquinoxRawData.CTypePOSTGRES cType);
    void setCType(EEquinoxRawData.CTypeSMPP cType);
    void setCType(EEquinoxRawData.CTypeSIP cType);
    void setCType(EEquinoxRawData.CTypeSOCKET cType);
    void setCType(EEquinoxRawData.CTypeWEBSOCKET cType);
    void setCType(EEquinoxRawData.CTypeESS cType);

    String getCType();

    /**
     * The event type has a raw string form and an EEventType form, each with its own setter, so
     * the two are written separately.
     */
    String getRawEventType();

    void setEventType(EEventType eEventType);
    EEventType getEventType();
    void setRawEventType(String rawEventType);

    /**
     * Attributes can be replaced as a whole map or read and written one key at a time.
     */
    void setRawDataAttributes(Map<String, String> rawDataAttribute);
    Map<String, String> getRawDataAttributes();

    String getRawDataAttribute(String key);
    void addRawDataAttribute(String key, String value);

    void setRawDataMessage(String rawDataMsg);
    String getRawDataMessage();

    void setInvoke(String invoke);
    String getInvoke();

    String getRet();
    void setRet(String retString);

    String getOrig();
    void setOrig(String orig);

    String getType();

    /**
     * Each overload accepts a protocol-specific type constant, while getType returns a String.
     */
    void setType(EEquinoxRawData.Type type);
    void setType(EEquinoxRawData.TypeAMQP type);
    void setType(EEquinoxRawData.TypeDB type);
    void setType(EEquinoxRawData.TypeDHCP type);
    void setType(EEquinoxRawData.TypeDIAMETER type);
    void setType(EEquinoxRawData.TypeDNS type);
    void setType(EEquinoxRawData.TypeFILECONTROL type);
    void setType(EEquinoxRawData.TypeFD type);
    void setType(EEquinoxRawData.TypeHTTP type);
    void setType(EEquinoxRawData.TypeLDAP type);
    void setType(EEquinoxRawData.TypeORACLEDB type);
    void setType(EEquinoxRawData.TypePOSTGRES type);
    void setType(EEquinoxRawData.TypeRADIUS type);
    void setType(EEquinoxRawData.TypeSIP type);
    void setType(EEquinoxRawData.TypeSMPP type);
    void setType(EEquinoxRawData.TypeSOCKET type);
    void setType(EEquinoxRawData.TypeDCSM type);
    void setType(EEquinoxRawData.TypeWEBSOCKET type);
    void setType(EEquinoxRawData.TypeSS7 type);

    /**
     * hasAttr, putAttribute and removeAttr are a second set of per-key calls beside
     * getRawDataAttribute and addRawDataAttribute; removeAttr declares a checked Exception that
     * callers must handle.
     */
    boolean hasAttr(String key);
    void putAttribute(String key, String value);
    void removeAttr(String key) throws Exception;

    /**
     * The CDATA element is stored as one string, and getRawDataCDATAAttributes reads a single
     * keyed value from it.
     */
    void setRawDataCDATAElement(String cdataElement);
    String getRawDataCDATAAttributes(String key);
    String getRawDataCDATAElement();

    void setECode(EEquinoxRawData.ECodeDNS eCodeDNS);

    /**
     * These methods declare a checked Exception, so building the body for sending, or setting or
     * reading the message object, must be wrapped or rethrown by the caller.
     */
    void setRawDataForSent(IMessageBuilder messageBuilder)  throws Exception;
    void setMethod(EEquinoxRawData.MethodSIP methodSIP);
    void setRawDataMessageObject(Object obj)  throws Exception;
    Object getRawDataMessageObject()  throws Exception;
}
