/*
 * Unpacks 7-bit values from a byte stream, where each byte's low bits finish one value and its
 * high bits start the next. Each value is mapped through the charset's main table, or through its
 * extension table after a 0x1B escape. bitpos, leftOver and escape carry this state across
 * decodeLoop calls until implReset clears them.
 */
package ec02.common.utils.datacoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

/**
 * Charset decoder for 7-bit packed encoding.
 *
 */
public class SeptetCharsetDecoder extends CharsetDecoder
{
	private byte leftOver;
	/**
	 * At bitpos k, mask[k] keeps the low 7-k bits of the byte.
	 */
	private byte[] mask = {0x7F, 0x3F, 0x1F, 0x0F, 0x07, 0x03, 0x01};
	private int bitpos = 0;
	private boolean escape;
	private SeptetCharset cs;
	private boolean ussd = false;

	protected SeptetCharsetDecoder(Charset cs, float averageCharsPerByte, float maxCharsPerByte)
	{
		super(cs, averageCharsPerByte, maxCharsPerByte);
		this.implReset();
		
		this.cs = (SeptetCharset)cs;
	}

	protected void implReset()
	{
		this.bitpos = 0;
		this.leftOver = 0;
		this.escape = false;
	}
	
	protected CoderResult implFlush(CharBuffer out)
	{
		return CoderResult.UNDERFLOW;
	}

	protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out)
	{
		while (in.hasRemaining())
		{
			if (!out.hasRemaining()) return CoderResult.OVERFLOW;
			
			byte b = in.get();
			byte s = b;
			
			// At bitpos k the high k+1 bits become the low bits of the next value. Example: 0xC8
			// at bitpos 0 gives value 0x48 and leftOver 1, then 0x32 at bitpos 1 gives (0x32 << 1)
			// | 1 = 0x65.
			byte leftOver = (byte)(((int)b & 0x00FF) >>> (7 - this.bitpos));
			b = (byte)(b & this.mask[this.bitpos]);
			
			if (this.bitpos != 0)
			{
				b = (byte)(((byte)(b << this.bitpos)) | this.leftOver);
				this.putChar(b, out);
				
				// At bitpos 6 the byte's top seven bits form a whole extra value, so seven bytes
				// give eight values. When ussd is set, a 0x0D in that position at the very end of
				// input is dropped.
				if (this.bitpos == 6)
				{
					b = (byte)(((int)s & 0x00FE) >>> 1);
					if (!(this.ussd && b == 0x0D && !in.hasRemaining()))
					{
						this.putChar(b, out);
					}
				}
			}
			else
			{
				this.putChar(b, out);
			}
			
			this.leftOver = leftOver;
			
			this.bitpos = this.bitpos + 1;
			if (this.bitpos == 7) this.bitpos = 0;
		}
		
		return CoderResult.UNDERFLOW;
	}
	
	private void putChar(byte b, CharBuffer cb)
	{
		int r = 0;
		
		if (this.escape)
		{
			this.escape = false;
			if (this.cs.extensionTable != null)
			{
				r = this.cs.extensionTable[b];
			}
		}
		else
		{
			if (b == 0x1B)
			{
				this.escape = true;
				
				return;
			}
			else
			{
				r = this.cs.mainTable[b];
			}
		}
		
		// Table entries of 0 are written as a space, as is any escaped value when there is no
		// extension table.
		if (r == 0)
		{
			cb.put(' ');
		}
		else
		{
			cb.put((char)r);
		}
	}

	public void setUssd(boolean ussd)
	{
		this.ussd = ussd;
	}
}
