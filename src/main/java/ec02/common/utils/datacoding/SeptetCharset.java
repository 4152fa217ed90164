/*
 * Supplies the packed 7-bit alphabet as a Charset. newDecoder and newEncoder build coders bound to
 * this instance, and the encoder looks each character up in mainTable first, then in
 * extensionTable.
 */
package ec02.common.utils.datacoding;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

/**
 * The GSM 7-bit default alphabet, packed 8 characters to 7 bytes. mainTable maps each septet to
 * its character; extensionTable maps the septet after an escape (0x1B), with 0 for no character.
 */
public class SeptetCharset extends Charset
{
	char[] mainTable = ("@\u00a3$\u00a5\u00e8\u00e9\u00f9\u00ec\u00f2\u00c7\n\u00d8\u00f8\r\u00c5\u00e5"
		+ "\u0394_\u03a6\u0393\u039b\u03a9\u03a0\u03a8\u03a3\u0398\u039e\u001b\u00c6\u00e6\u00df\u00c9"
		+ " !\"#\u00a4%&'()*+,-./0123456789:;<=>?"
		+ "\u00a1ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00d6\u00d1\u00dc\u00a7"
		+ "\u00bfabcdefghijklmnopqrstuvwxyz\u00e4\u00f6\u00f1\u00fc\u00e0").toCharArray();

	/**
	 * Starts as all zeros and the constructor fills ten slots. A 0 slot means no character,
	 * because the encoder's indexOf never matches char 0.
	 */
	char[] extensionTable = new char[128];

	public SeptetCharset(String canonicalName, String[] aliases)
	{
		super(canonicalName, aliases);
		this.extensionTable[0x0A] = '\f';
		this.extensionTable[0x14] = '^';
		this.extensionTable[0x28] = '{';
		this.extensionTable[0x29] = '}';
		this.extensionTable[0x2F] = '\\';
		this.extensionTable[0x3C] = '[';
		this.extensionTable[0x3D] = '~';
		this.extensionTable[0x3E] = ']';
		this.extensionTable[0x40] = '|';
		this.extensionTable[0x65] = '\u20ac';
	}

	public boolean contains(Charset cs)
	{
		// Only another SeptetCharset counts as contained.
		return cs instanceof SeptetCharset;
	}

	public CharsetDecoder newDecoder()
	{
		// On average 8/7 characters come from each byte, since 7 bytes carry 8 septets.
		return new SeptetCharsetDecoder(this, 8f / 7f, 2f);
	}

	public CharsetEncoder newEncoder()
	{
		// On average 7/8 of a byte goes out per character. At most 2 bytes can come from one
		// character, because an extension character adds the escape septet before its code.
		return new SeptetCharsetEncoder(this, 7f / 8f, 2f);
	}
}
