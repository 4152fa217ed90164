package ec02.enums;

/**
 * GSM character sets: 7-bit, 8-bit and UCS2.
 */
public enum ECharSet {
	SEPTET, OCTET, UCS2
}
