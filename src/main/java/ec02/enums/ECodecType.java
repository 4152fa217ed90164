package ec02.enums;

/**
 * Generic encryption types of MessageCodec.
 */
public enum ECodecType {
	ONEWAY, TWOWAY, BASE64, DES, TRIPLE_DES
}
