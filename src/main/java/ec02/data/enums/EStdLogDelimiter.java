/*
 * Each constant holds one delimiter character as a String, set once in the constructor and read
 * back through getValue.
 */
package ec02.data.enums;

/**
 * Enumeration StdLog Delimiter
 */
public enum EStdLogDelimiter {

    /**
     * Enumeration Delimiter
     */
    COMMA(","), PIPE("|"), DASH("-"), COLON(":");

    /**
     * Delimiter Value
     */
    private String value = "";

    private EStdLogDelimiter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
