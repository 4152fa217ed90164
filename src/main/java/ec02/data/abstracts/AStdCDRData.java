/*
 * Holds one CDR record: named string fields that default to the empty string, a service time that
 * defaults to zero, and a log delimiter that defaults to COLON. It also keeps an ordered map of
 * extra fields. A field name must be registered with addDynamicField before setDynamicField will
 * store a value under it. Subclasses inherit the plain accessors unchanged.
 */
package ec02.data.abstracts;

import ec02.data.enums.EStdLogDelimiter;
import ec02.data.interfaces.StdCDRData;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AStdCDRData implements StdCDRData{

    /**
     * 기본 로그 구분자
     */
    private EStdLogDelimiter eStdLogDelimiter = EStdLogDelimiter.COLON;


    /**
     * application 이름
     */
    private String applicationName = "";


    private String componentName = "";


    /**
     * 서비스 구분(트랜젝션 별 이름)
     * 메시지 종류
     */
    private String recordName = "";


    /**
     * 하위 세션 구분 ID; 「간이 상관 처리」 시에만 이용
     */
    private String subSessionId = "";


    /**
     *  트랜젝션의 원인이 되는 (Originate) 서비스 이름
     */
    private String originatingServiceName = "";


    /**
     * 어플리케이션 종료시 해당 결과
     * 타임아웃시 기록
     * { Normal | Abort | Reject | Ignore }
     */
    private String applicationResult = "";


    /**
     * 요청 IN, Connect 상태에서 OutTime 등의 응답 범위를 초과하는 경우의 처리 시간(단위: millisecond)
     */
    private Integer serviceTime = new Integer(0);


    /**
     * LinkedHashMap keeps extra fields in registration order. Registering a name a second time
     * leaves it at its first position.
     */
    private Map<String, String> dynamicFields = new LinkedHashMap<String, String>();


    @Override
    public void addDynamicField(String fieldName){
        // Registering a name that already exists resets its value to the empty string.
        dynamicFields.put(fieldName, "");
    }

    @Override
    public void setDynamicField(String fieldName, String fieldValue){
        // Names that were never registered are dropped without error. For example, after adding
        // "a" and "b", setting "a" to "x" and "c" to "y" leaves {a=x, b=}.
        if(dynamicFields.containsKey(fieldName)){
            dynamicFields.put(fieldName,fieldValue);
        }
    }

    @Override
    public Map<String, String> getDynamicFields(){
        // Returns the map itself, so any change a caller makes alters this record's extra fields.
        return dynamicFields;
    }


    public EStdLogDelimiter getDelimiter() {
        return eStdLogDelimiter;
    }


    public void setDelimiter(EStdLogDelimiter eStdLogDelimiter) {
        this.eStdLogDelimiter = eStdLogDelimiter;
    }


    public String getApplicationName(){
        return this.applicationName;
    }


    public void setApplicationName(String applicationName){
        this.applicationName = applicationName;
    }


    public String getComponentName(){
        return this.componentName;
    }


    public void setComponentName(String componentName){
        this.componentName = componentName;
    }


    public String getOriginatingServiceName(){
        return this.originatingServiceName;
    }


    public void setOriginatingServiceName(String originatingServiceName){
        this.originatingServiceName = originatingServiceName;
    }


    public String getRecordName(){
        return this.recordName;
    }


    public void setRecordName(String recordName){
        this.recordName = recordName;
    }


    public String getSubSessionId(){
        return this.subSessionId;
    }


    public void setSubSessionId(String subSessionId){
        this.subSessionId = subSessionId;
    }


    public String getApplicationResult(){
        return this.applicationResult;
    }


    public void setApplicationResult(String applicationResult){
        this.applicationResult = applicationResult;
    }


    public Integer getServiceTime(){
        return this.serviceTime;
    }


    public void setServiceTime(Integer serviceTime){
        this.serviceTime = serviceTime;
    }
}
