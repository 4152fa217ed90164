/*
 * Checks the shared MessageCodec against fixed outputs and round trips: GSM character packing as
 * septets, octets and UCS2, hashes and an HMAC, several two-way ciphers, a CRC32 checksum,
 * Diffie-Hellman parameters, and use from two threads at once. Round trips only prove that encode
 * and decode agree with each other, while the fixed hex and numeric values pin the exact output.
 */
package ec02.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec02.enums.ECharPacking;
import ec02.enums.ECharSet;
import ec02.enums.ECodecType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.interfaces.DHPublicKey;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;

public class MessageCodecTest {

	/**
	 * Both threads of desAndTripleDesRunSideBySide use this one reference.
	 */
	private final MessageCodec codec = MessageCodec.getInstance();

	@Test
	public void packsSeptetsAsTheGsmAlphabet() throws Exception {
		// Ten characters of seven bits are 70 bits, which round up to 9 bytes, so the expected
		// value is 18 hex digits.
		assertEquals("e8329bfd4697d9ec37", codec.encodeGSMCharacterToHexString(ECharSet.SEPTET, ECharPacking.NORMAL, "hellohello"));
		String text = "Price {5} \u20ac @ \u00e9t\u00e9";
		byte[] packed = codec.encodeGSMCharacter(ECharSet.SEPTET, ECharPacking.NORMAL, text);
		assertEquals(text, codec.decodeGSMCharacter(ECharSet.SEPTET, ECharPacking.NORMAL, packed));
	}

	@Test
	public void ussdPadsSevenSpareBitsWithCarriageReturn() throws Exception {
		// '[' and ']' are in the GSM extension table and each takes an escape septet plus one, so
		// five characters become 7 septets, or 49 bits, in 7 bytes.
		byte[] packed = codec.encodeGSMCharacter(ECharSet.SEPTET, ECharPacking.USSD, "*1#[]");
		assertEquals(7, packed.length);
		// Bit 0 of the last byte still holds text, and the 7 spare bits above it must hold
		// carriage return (0x0D), which the mask 0xFE isolates.
		assertEquals(0x0D << 1, packed[6] & 0xFE);
		assertEquals("*1#[]", codec.decodeGSMCharacter(ECharSet.SEPTET, ECharPacking.USSD, packed));
	}

	@Test
	public void octetAndUcs2() throws Exception {
		assertEquals("00e9", Hex.encodeHexString(codec.encodeGSMCharacter(ECharSet.UCS2, ECharPacking.NORMAL, "\u00e9")));
		byte[] octets = codec.encodeGSMCharacter(ECharSet.OCTET, ECharPacking.NORMAL, "\u00e9t\u00e9");
		assertEquals("\u00e9t\u00e9", codec.decodeGSMCharacter(ECharSet.OCTET, ECharPacking.NORMAL, octets));
	}

	@Test
	public void hashesAndTwoWayCiphers() throws Exception {
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", codec.genericEncryption(ECodecType.ONEWAY, "abc"));
		assertEquals("0x4fd0b215276ef12f2b3e4c8ecac2811498b656fc", codec.getHmacSHA1HexString("key", "abc"));
		String encrypted = codec.genericEncryption(ECodecType.TRIPLE_DES, "secret text");
		assertNotEquals("secret text", encrypted);
		assertEquals("secret text", codec.genericDecryption(ECodecType.TRIPLE_DES, encrypted));
		assertEquals("secret", codec.genericDecryption(ECodecType.BASE64, codec.genericEncryption(ECodecType.BASE64, "secret")));
		assertEquals("secret text", codec.genericDecryption(ECodecType.DES, codec.genericEncryption(ECodecType.DES, "secret text")));
		try {
			// Text that is not valid ciphertext must raise an exception. fail() throws
			// AssertionError, which catch (Exception) does not take, so an accepted input still
			// fails the test.
			codec.genericDecryption(ECodecType.TRIPLE_DES, "no cipher text");
			fail();
		} catch (Exception e) {
			// a cipher failure is thrown, not returned as null
		}
		byte[] aesKey = codec.createAESSecretKey("pass");
		String text = "a plain text of more than sixteen bytes";
		assertEquals(text, codec.decodeAESBase64(aesKey, codec.encodeAESBase64(aesKey, text, true), true));
		assertEquals("hello", codec.decodeBlowfishBase64("key", codec.encodeBlowfishBase64("key", "hello")));
		assertEquals("hello", codec.decodeCaesar(codec.encodeCaesar("Hello", 3), 3));
		assertEquals(0x352441C2L, codec.getCRC32Checksum("abc"));
	}

	@Test
	public void dhKeyPairsUseASafePrimeGroup() throws Exception {
		BigInteger p = ((DHPublicKey) codec.createDHKeyPair().getPublic()).getParams().getP();
		// p is a safe prime when (p - 1) / 2 is also prime, and the shift right by one does the
		// halving. isProbablePrime(40) lets a composite pass with a chance of at most 2^-40.
		assertTrue(p.subtract(BigInteger.ONE).shiftRight(1).isProbablePrime(40));
	}

	@Test
	public void desAndTripleDesRunSideBySide() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<Boolean>> results = new ArrayList<>();
		// Each cipher type runs in its own pool thread, with 300 encrypt-decrypt round trips on
		// the same codec, so state shared between DES and TRIPLE_DES shows up as a mismatch.
		for (ECodecType type : new ECodecType[] { ECodecType.DES, ECodecType.TRIPLE_DES }) {
			results.add(pool.submit(() -> {
				for (int i = 0; i < 300; i++) {
					if (!"text 12345678".equals(codec.genericDecryption(type, codec.genericEncryption(type, "text 12345678")))) {
						return false;
					}
				}
				return true;
			}));
		}
		for (Future<Boolean> result : results) {
			assertTrue(result.get());
		}
		pool.shutdown();
	}
}
