package ec02.enums;

/**
 * Stat type, written out by name in the EQSTAT raw data.
 */
public enum EStatType {
	COUNTER
}
