package ec02.enums;

/**
 * E01 command parameters, written out by name in param="A|B".
 */
public enum EE01Param {
	REPLACE_IF_EXIST, ADD_IF_EMPTY
}
