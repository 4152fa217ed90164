package ec02.enums;

/**
 * How ConfigParser is given its XML.
 */
public enum EInstanceMode {
	STRING
}
