package ec02.data.abstracts;

import ec02.data.enums.EEDRReceivedEvent;
import ec02.data.interfaces.StdEDRData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base for EDR records. Strings start as "", responseTime as 0 and receivedEvent as NORMAL. The
 * setters store whatever they get, null included.
 */
public abstract class AStdEDRData implements StdEDRData{


    /**
     * 서비스 구분(트랜젝션 별 이름)
     * 메시지 종류
     */
    private String recordName = "";

    /**
     * 최종 요청자(/최종 수신자)를 식별하는 서비스 고유 식별 키.
     * (SIP의 Call-ID, Abis 오퍼레이션의 TRX-ID 등)
     */
    private String sessionId = "";

    /**
     * 이 트랜젝션의 요청(IN/OUT)을 받는 서비스의 이름
     */
    private String destinationServiceName = "";

    /**
     * 요청의 ID 번호 (IN 시 어플리케이션에서 얻어진 ID, OUT 시 ES에서 부여한 ID)
     * 트랜젝션 매칭 되는 기준 키
     */
    private String invokeId = "";

    /**
     * 메시지 수신 이벤트
     * 기록 시점
     * { Normal | Abort | Reject | Ignore }
     *
     * ES 종료 시점에서 트랜젝션이 종료되지 않은 상태의 요청인 경우
     * abort 로 간주
     * 타임 아웃 시 응답 대기 상태인 경우
     * ignore 로 간주
     */
    private EEDRReceivedEvent receivedEvent = EEDRReceivedEvent.NORMAL;

    /**
     * 서비스의 처리 결과
     */
    private String serviceResult = "";

    /**
     * Out 시 제1제동요소(PDD, Post Dial Delay)를 계산하기 위한 응답 시간(단위: millisecond);
     * Abis Call에 대해서만 이용
     */
    private Integer responseTime = new Integer(0);


    /**
     * Insertion order is kept, so fields come out in the order they were first added.
     */
    private Map<String, String> dynamicFields = new LinkedHashMap<String, String>();


    /**
     * Puts the name with an empty value. Repeating a name clears its stored value but keeps its
     * position.
     */
    @Override
    public void addDynamicField(String fieldName){
        dynamicFields.put(fieldName, "");
    }

    /**
     * Ignores names that were never added, so the value is dropped silently.
     */
    @Override
    public void setDynamicField(String fieldName, String fieldValue){
        if(dynamicFields.containsKey(fieldName)){
            dynamicFields.put(fieldName,fieldValue);
        }
    }

    /**
     * Hands out the backing map itself. Callers can add or change entries without going through
     * the methods above.
     */
    @Override
    public Map<String, String> getDynamicFields(){
        return dynamicFields;
    }


    @Override
    public String getRecordName() {
        return recordName;
    }

    @Override
    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    @Override
    public String getDestinationServiceName() {
        return destinationServiceName;
    }

    @Override
    public void setDestinationServiceName(String destinationServiceName) {
        this.destinationServiceName = destinationServiceName;
    }

    @Override
    public String getInvokeId() {
        return invokeId;
    }

    @Override
    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    @Override
    public EEDRReceivedEvent getReceivedEvent() {
        return receivedEvent;
    }

    @Override
    public void setReceivedEvent(EEDRReceivedEvent receivedEvent) {
        this.receivedEvent = receivedEvent;
    }

    @Override
    public String getServiceResult() {
        return serviceResult;
    }

    @Override
    public void setServiceResult(String serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    public Integer getResponseTime() {
        return responseTime;
    }

    @Override
    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
