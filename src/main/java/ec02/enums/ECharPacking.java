package ec02.enums;

/**
 * 7-bit packing: NORMAL, or USSD, which pads seven spare bits with CR.
 */
public enum ECharPacking {
	NORMAL, USSD
}
