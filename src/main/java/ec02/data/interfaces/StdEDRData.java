/*
 * Besides createRecord, each fixed EDR field has a getter and setter. Extra fields are added by
 * name and given values through the dynamic field methods, and getDynamicFields returns them as a
 * name-to-value map.
 */
package ec02.data.interfaces;

import ec02.data.enums.EEDRReceivedEvent;

import java.util.Map;

/**
 * StdEDRData: one EDR definition of the AF. createRecord fills the record from the instance before
 * writeEDR writes it.
 */
public interface StdEDRData {

    void createRecord(InstanceData instanceData);

    void addDynamicField(String fieldName);
    void setDynamicField(String fieldName, String fieldValue);
    Map<String, String> getDynamicFields();

    String getRecordName();
    void setRecordName(String recordName);

    String getSessionId();
    void setSessionId(String sessionId);

    String getDestinationServiceName();
    void setDestinationServiceName(String destinationServiceName);

    String getInvokeId();
    void setInvokeId(String invokeId);

    EEDRReceivedEvent getReceivedEvent();
    void setReceivedEvent(EEDRReceivedEvent receivedEvent);

    String getServiceResult();
    void setServiceResult(String serviceResult);

    /**
     * The response time is an Integer rather than an int, so it can be null.
     */
    Integer getResponseTime();
    void setResponseTime(Integer responseTime);
}
