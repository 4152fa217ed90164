package ec02.data.enums;

/**
 * Message received event of an EDR record: { Normal | Abort | Reject | Ignore }.
 */
public enum EEDRReceivedEvent {

    NORMAL("Normal"),

    ABORT("Abort"),

    REJECT("Reject"),

    IGNORE("Ignore");

    private String value = "";

    EEDRReceivedEvent(final String value){
        this.value = value;
    }

    public String getReceivedEvent(){
        return this.value;
    }
}
