package ec02.data.enums;

/**
 * Each constant carries a one-letter code from getRecordType; for example, PartialEnd gives "E".
 */
public enum  ECDRRecordType{

    /**
     * EDR를 생성하지 않고 CDR로 변환하는 경우, 전체 정보가 단 한 개의 CDR 에 포함하는 경우, 「간이 상관 처리」: 생략한 경우
     */
    Full("F"),


    /**
     * EDR를 생성해서 CDR 로 변환, 하나의 CDR로 상관 처리가 가능한 CDR의 변환
     */
    PartialStart("S"),

    PartialIntermediate("I"),

    PartialEnd("E");

    private String value = "";

    ECDRRecordType(final String value){
        this.value = value;
    }

    public String getRecordType(){
        return this.value;
    }
}
