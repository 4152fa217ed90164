/*
 * Exercises core helpers: reserving numbers from NumberPool, number base conversion, time strings
 * to minutes, byte compression, the authorization center's encrypt and decrypt, string and value
 * checks, key objects, TimeCounter, log configuration validation and file rotation.
 * RegularMachine.start() runs once before any test. The tests pin exact outputs, error messages
 * included, so a change in wording fails here.
 */
package ec02.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec02.af.data.AFDataFactory;
import ec02.common.utils.ValidationUtils;
import ec02.core.data.AFLogConf;
import ec02.enums.ECompressLevel;
import ec02.exception.ECValidationException;
import ec02.exception.NumberConversionException;
import ec02.tools.runtime.AuthorizationCenterUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.junit.BeforeClass;
import org.junit.Test;

public class UtilitiesTest {

	@BeforeClass
	public static void start() {
		RegularMachine.start();
	}

	@Test
	public void numberPoolHandsOutEachNumberOnce() throws Exception {
		// After 1 and 2 are taken and 1 is released, 3 through 50 come next and only then 1 again,
		// so a released number goes behind the unused ones. Once 1 is retaken, all 50 are out and
		// a reserve that waits 10 ms returns null.
		NumberPool pool = NumberPool.getInstance("job15");
		QueueObject first = pool.reserve(1, TimeUnit.SECONDS);
		assertEquals(1, first.getNumber());
		assertEquals(2, pool.reserve(1, TimeUnit.SECONDS).getNumber());
		pool.release(first, 1, TimeUnit.SECONDS);
		for (int i = 3; i <= 50; i++) {
			assertEquals(i, pool.reserve(1, TimeUnit.SECONDS).getNumber());
		}
		assertEquals(1, pool.reserve(1, TimeUnit.SECONDS).getNumber());
		assertEquals(null, pool.reserve(10, TimeUnit.MILLISECONDS));
	}

	@Test
	public void numberConversion() throws Exception {
		// The binary form is padded to eight digits. Hex output is upper case, while hex input may
		// be lower case.
		assertEquals("00000101", NumberConversion.convertDecimalToBinary("5"));
		assertEquals("10", NumberConversion.convertBinaryToDecimal("1010"));
		assertEquals("A3", NumberConversion.convertBinaryToHex("10100011"));
		assertEquals("10100011", NumberConversion.convertHexToBinary("a3"));
		try {
			NumberConversion.convertBinaryToDecimal("102");
			fail();
		} catch (NumberConversionException e) {
			assertEquals("invalid binary string : 102", e.getMessage());
		}
	}

	@Test(timeout = 10000)
	public void ecUtilsTimeToMinutesAndCompression() throws Exception {
		// D counts 1440 minutes (2 × 1440 = 2880) and H counts 60 (3 × 60 = 180). A bare "90"
		// gives 1 and an unreadable "x" gives 0.
		assertEquals(2880, ECUtils.convertTimeToMin("2D"));
		assertEquals(180, ECUtils.convertTimeToMin("3H"));
		assertEquals(15, ECUtils.convertTimeToMin("15M"));
		assertEquals(1, ECUtils.convertTimeToMin("90"));
		assertEquals(0, ECUtils.convertTimeToMin("x"));
		byte[] text = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa".getBytes();
		byte[] compressed = ECUtils.compressBytes(text, ECompressLevel.getInstance(9));
		assertTrue(compressed.length < text.length);
		assertEquals(new String(text), new String(ECUtils.decompressBytes(compressed)));
		try {
			ECUtils.decompressBytes(Arrays.copyOf(compressed, compressed.length - 2));
			fail();
		} catch (DataFormatException e) {
			// a truncated stream is refused, not waited on
		}
	}

	@Test
	public void authorizationCenterTripleDesRoundTrip() throws Exception {
		SecretKey key = AuthorizationCenterUtils.getSecretKey("my-key");
		IvParameterSpec iv = AuthorizationCenterUtils.getIVParameter("iv");
		String encrypted = AuthorizationCenterUtils.encrypt(key, iv, "hello");
		assertFalse(encrypted.contains("hello"));
		// Decryption keeps trailing space padding: "hello" comes back with three spaces and
		// "héllo" with two, so the padding follows the encoded length, not the character count.
		assertEquals("hello   ", AuthorizationCenterUtils.decrypt(key, iv, encrypted));
		assertEquals("h\u00e9llo  ", AuthorizationCenterUtils.decrypt(key, iv, AuthorizationCenterUtils.encrypt(key, iv, "h\u00e9llo")));
	}

	@Test
	public void stringsValidationTimingAndFiles() throws Exception {
		assertEquals("<a><b/></a>", ECStringUtils.trimString("<a>\n\t<b/> </a>"));
		assertTrue(ECStringUtils.isEmpty("  ", true));
		assertTrue(ValidationUtils.isYesNoValue("yes"));
		assertFalse(ValidationUtils.isPositiveNumber("01"));
		assertEquals("T|a|b", AFDataFactory.createKeyObject("T", new String[] { "a", "b" }).getObjectAndKey());
		assertArrayEquals(new String[] { "a", "b" }, AFDataFactory.createKeyObject("a", "b").getKeySet());

		TimeCounter counter = new TimeCounter();
		long mark = System.currentTimeMillis() + 250;
		// The second call returns the span from the time given to the first call, so passing
		// explicit times makes the result exactly 150 whatever the clock does.
		counter.getPeriodTimeMillis(mark);
		assertEquals(150, counter.getPeriodTimeMillis(mark + 150));

		File dir = Files.createTempDirectory("ec02").toFile();
		AFLogConf conf = new AFLogConf();
		conf.setLogName("af");
		conf.addProperty("LogLevel", "INFO");
		try {
			// The configuration has a LogLevel but no Filename property, so validation fails with
			// a message naming the log and the missing property.
			ECValidation.validate(conf);
			fail();
		} catch (ECValidationException e) {
			assertEquals("af : <Filename> not found", e.getMessage());
		}
		File log = new File(dir, "a.log");
		assertTrue(log.createNewFile());
		assertTrue(new File(dir, "a.log_1").createNewFile());
		// With a.log_1 already present, rotation must leave a.log gone and a file a.log_2 in
		// place.
		FileManager.rotateFile(log.getPath());
		assertFalse(log.exists());
		assertTrue(new File(dir, "a.log_2").isFile());
	}
}
