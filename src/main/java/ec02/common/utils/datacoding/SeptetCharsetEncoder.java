package ec02.common.utils.datacoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

/**
 * Charset encoder for 7-bit packed encoding, the reverse of SeptetCharsetDecoder: septets are
 * packed least significant bit first, and an extension character goes out as 0x1B and its code.
 */
public class SeptetCharsetEncoder extends CharsetEncoder
{
	private int bits = 0;
	private int bitCount = 0;
	private SeptetCharset cs;
	private boolean ussd = false;

	protected SeptetCharsetEncoder(Charset cs, float averageBytesPerChar, float maxBytesPerChar)
	{
		super(cs, averageBytesPerChar, maxBytesPerChar);
		this.cs = (SeptetCharset)cs;
	}

	protected void implReset()
	{
		this.bits = 0;
		this.bitCount = 0;
	}

	protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out)
	{
		while (in.hasRemaining())
		{
			if (out.remaining() < 2) return CoderResult.OVERFLOW;

			char c = in.get();
			int code = indexOf(this.cs.mainTable, c);
			if (code < 0)
			{
				int extension = indexOf(this.cs.extensionTable, c);
				if (extension < 0)
				{
					in.position(in.position() - 1);
					return CoderResult.unmappableForLength(1);
				}
				this.putSeptet(0x1B, out);
				code = extension;
			}
			this.putSeptet(code, out);
		}

		return CoderResult.UNDERFLOW;
	}

	/**
	 * Writes the last partial byte. In USSD mode seven spare bits are filled with CR, which the
	 * decoder drops.
	 */
	protected CoderResult implFlush(ByteBuffer out)
	{
		if (this.bitCount > 0)
		{
			if (!out.hasRemaining()) return CoderResult.OVERFLOW;

			if (this.ussd && this.bitCount == 1)
			{
				this.putSeptet(0x0D, out);
			}
			else
			{
				out.put((byte)this.bits);
				this.implReset();
			}
		}
		return CoderResult.UNDERFLOW;
	}

	private void putSeptet(int septet, ByteBuffer out)
	{
		this.bits |= septet << this.bitCount;
		this.bitCount += 7;
		while (this.bitCount >= 8)
		{
			out.put((byte)this.bits);
			this.bits >>>= 8;
			this.bitCount -= 8;
		}
	}

	private static int indexOf(char[] table, char c)
	{
		for (int i = 0; i < table.length; i++)
		{
			if (table[i] == c && c != 0) return i;
		}
		return -1;
	}

	public void setUssd(boolean ussd)
	{
		this.ussd = ussd;
	}
}
