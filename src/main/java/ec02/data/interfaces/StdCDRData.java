package ec02.data.interfaces;

import ec02.data.enums.EStdLogDelimiter;

import java.util.Map;

/**
 * StdCDRData: the AF's CDR definition. The createRecord methods fill the record from the instance
 * before it is written at END or as a partial record.
 */
public interface StdCDRData {

    void createRecord(InstanceData instanceData);
    void createRecordPartialStart(InstanceData instanceData);
    void createRecordPartialIntermediate(InstanceData instanceData);
    void createRecordPartialEnd(InstanceData instanceData);

    void addDynamicField(String fieldName);
    void setDynamicField(String fieldName, String fieldValue);
    Map<String, String> getDynamicFields();

    EStdLogDelimiter getDelimiter();
    String getApplicationName();
    String getComponentName();
    String getRecordName();
    String getSubSessionId();
    String getOriginatingServiceName();
    String getApplicationResult();
    Integer getServiceTime();
}
