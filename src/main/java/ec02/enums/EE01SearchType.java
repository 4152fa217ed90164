package ec02.enums;

/**
 * E01 search type, written out by name in type="...".
 */
public enum EE01SearchType {
	NEAREST
}
