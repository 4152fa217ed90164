/*
 * Provides a singleton toolbox of text and byte transforms: digests, HMACs, CRC32 checksums,
 * Caesar shifts, Blowfish, AES, DES and triple-DES ciphers, RSA, Diffie-Hellman and DSA key
 * handling, and GSM-style text coding. Most methods build a fresh Cipher, Mac or factory per call
 * and keep no state. Only the DES and triple-DES paths share state: genericEncryption and
 * genericDecryption first write key and IV into instance fields through initialDES or initial3DES,
 * then the private cipher methods read them. Byte-level methods are wrapped by Base64 and
 * "0x"-prefixed hex variants, whose decode counterparts undo the same text form before
 * deciphering.
 */
package ec02.common.utils;

import ec02.common.utils.datacoding.SeptetCharset;
import ec02.common.utils.datacoding.SeptetCharsetDecoder;
import ec02.common.utils.datacoding.SeptetCharsetEncoder;
import ec02.core.utils.ECLog;
import ec02.enums.ECharPacking;
import ec02.enums.ECharSet;
import ec02.enums.ECodecType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.interfaces.PBEKey;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class MessageCodec {

	private static MessageCodec instance;

	/**
	 * Fixed key text for the DES and triple-DES paths of genericEncryption and genericDecryption;
	 * both directions use it, so ciphertext from one decrypts with the other.
	 */
	private static final String SECRET_KEY = "framework";

	/**
	 * IV text for the same paths; its bytes must be exactly 8 long, the DES and DESede block size,
	 * or cipher init throws.
	 */
	private static final String IV_8CHAR = "equinoxs";

	/**
	 * Charset for DES and triple-DES text, for their Base64 output, and the OCTET default in GSM
	 * coding.
	 */
	private static final String DEFAULT_OCTET_CHARSET = "UTF-8";

	/**
	 * Big-endian UTF-16, used for UCS2 GSM coding.
	 */
	private static final String DEFAULT_UCS2_CHARSET = "UTF-16BE";
	
	private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz";

	private static final String BLOWFISH = "Blowfish";
	
	private static final String SUN_JCE = "SunJCE";
	
	private static final String DIFFIE_HELLMAN = "DiffieHellman";

	/**
	 * Key material written by initialDES or initial3DES and read by the next encrypt or decrypt
	 * call; these fields are only reached from the synchronized generic methods.
	 */
	private KeySpec keySpec;

	private SecretKey secretKey;

	private IvParameterSpec iv;

	private MessageCodec() {
	}

	/**
	 * Lazily creates the single instance; synchronized so two first callers cannot each create
	 * one.
	 */
	public static synchronized MessageCodec getInstance() {
		if (instance == null) {
			instance = new MessageCodec();
		}
		return instance;
	}

	/**
	 * Throws so that cloning cannot produce a second instance beside the one from getInstance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Synchronized, as DES and triple-DES set the shared key and IV before they run.
	 */
	public synchronized String genericEncryption(ECodecType type, String message) throws Exception {

		String returnValue = null;

		switch (type) {
		case ONEWAY:
			// One-way: returns the lowercase hex SHA-1 of the message, 40 characters.
			returnValue = this.getSHA1(message);
			break;
		// TWOWAY and BASE64 both Base64-encode the Java serialization stream of the String, not
		// its raw bytes, so only decodeBase64 reads the result back.
		case TWOWAY:
		case BASE64:
			returnValue = new String(this.encodeBase64(message));
			break;
		case DES:
			// Key and IV are rebuilt on every call before the cipher runs, since the fields may
			// still hold the other algorithm's key.
			this.initialDES(SECRET_KEY, IV_8CHAR);
			returnValue = this.encryptDES(message);
			break;
		case TRIPLE_DES:
			this.initial3DES(SECRET_KEY, IV_8CHAR);
			returnValue = this.encrypt3DES(message);
			break;
		// Unlisted types fall through and yield null, as do null or empty messages on the DES
		// paths.
		default:
			break;
		}

		return returnValue;
	}

	/**
	 * Locks the same instance as genericEncryption, so a concurrent initialDES or initial3DES
	 * cannot swap keySpec, secretKey or iv between this call's init and its cipher use.
	 */
	public synchronized String genericDecryption(ECodecType type, String message) throws Exception {

		String returnValue = null;

		switch (type) {
		case ONEWAY:
			// A SHA-1 digest has no inverse, so ONEWAY hands back the input unchanged.
			returnValue = message;
			break;
		case TWOWAY:
		case BASE64:
			// The decoded object is the serialized String, so toString returns it as is; getBytes
			// suffices because Base64 text is ASCII.
			returnValue = this.decodeBase64(message.getBytes()).toString();
			break;
		case DES:
			this.initialDES(SECRET_KEY, IV_8CHAR);
			returnValue = this.decryptDES(message);
			break;
		case TRIPLE_DES:
			this.initial3DES(SECRET_KEY, IV_8CHAR);
			returnValue = this.decrypt3DES(message);
			break;
		default:
			break;
		}

		return returnValue;
	}

	/**
	 * Only called with a String; the Base64 covers the ObjectOutputStream header and string
	 * record, not the text bytes alone.
	 */
	private byte[] encodeBase64(Object object) throws Exception {
		// Serialize
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(object);
		return Base64.encodeBase64(baos.toByteArray());
	}

	private Object decodeBase64(byte[] byteArray) throws Exception {
		// decode base64 encode string
		byte[] decoded = Base64.decodeBase64(byteArray);
		// Un-Serialize
		ByteArrayInputStream bais = new ByteArrayInputStream(decoded);
		// Class resolution is overridden so that a stream naming any class descriptor other than
		// String, or any proxy, fails with InvalidClassException before an object is built; a
		// plain String record needs no class lookup.
		ObjectInputStream ois = new ObjectInputStream(bais) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected serialized class");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected serialized proxy class");
			}
		};
		return ois.readObject();
	}

	/**
	 * BlowFish は length =< 56 なので、56 より長い場合は InvalidKeyException が throw される。
	 */
	public byte[] encodeBlowfish(String secret, String plaintext) throws Exception {

		// getBytes uses the platform default charset for key and plaintext here and in
		// decodeBlowfish, so both ends need the same default.
		byte[] skey = secret.getBytes();

		SecretKeySpec skeySpec = new SecretKeySpec(skey, BLOWFISH);

		// Only the algorithm is named, so the provider's default mode and padding apply;
		// decodeBlowfish asks for the same name to match.
		Cipher cipher = Cipher.getInstance(BLOWFISH);

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

		return cipher.doFinal(plaintext.getBytes());
	}

	/**
	 * Base64 text of the Blowfish bytes; decodeBlowfishBase64 reverses it.
	 */
	public String encodeBlowfishBase64(String secret, String plaintext) throws Exception {
		return Base64.encodeBase64String(this.encodeBlowfish(secret, plaintext));
	}
	
	/**
	 * Lowercase hex prefixed with "0x"; an 8-byte result gives 18 characters.
	 */
	public String encodeBlowfishHexString(String secret, String plaintext) throws Exception {
		return "0x" + Hex.encodeHexString(this.encodeBlowfish(secret, plaintext));
	}

	/**
	 * A wrong key or damaged ciphertext usually fails in doFinal with a padding exception, but may
	 * also yield garbage text.
	 */
	public String decodeBlowfish(String secret, byte[] ciphertext) throws Exception {

		byte[] skey = secret.getBytes();

		SecretKeySpec skeySpec = new SecretKeySpec(skey, BLOWFISH);

		Cipher cipher = Cipher.getInstance(BLOWFISH);

		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		return new String(cipher.doFinal(ciphertext));
	}
	
	public String decodeBlowfishBase64(String secret, String ciphertext) throws Exception {
		return this.decodeBlowfish(secret, Base64.decodeBase64(ciphertext));
	}
	
	/**
	 * The hex is decoded only after remove0x; an uppercase "0X" prefix is not stripped and makes
	 * decodeHex reject the 'X'.
	 */
	public String decodeBlowfishHexString(String secret, String ciphertext) throws Exception {
		return this.decodeBlowfish(secret, Hex.decodeHex(this.remove0x(ciphertext).toCharArray()));
	}
	
	/**
	 * Strips a leading "0x" from the text, if present.
	 */
	private String remove0x(String text) {
		// Example: "0xab12" becomes "ab12"; "ab0x12" is left alone because the pattern is anchored
		// at the start, and when it matches, replaceFirst removes that same leading occurrence.
		String result = text;
		Pattern pattern = Pattern.compile("(^0x)");
		Matcher matcher = pattern.matcher(text);
		if (matcher.find()) {
			result = text.replaceFirst("0x", "");
		}
		return result;
	}

	/**
	 * Checksums the platform-default bytes of the text; the result lies in 0 to 2^32-1, and an
	 * empty string gives 0.
	 */
	public long getCRC32Checksum(String plaintext) {
		byte[] bytes = plaintext.getBytes();
		Checksum checksum = new CRC32();
		checksum.update(bytes, 0, bytes.length);
		return checksum.getValue();
	}
	
	public long getCRC32Checksum(FileInputStream fileInputStream) {
		// -1 marks an IOException; it cannot collide with a real CRC32 value, which is never
		// negative.
		long value = -1L;
		CheckedInputStream checkedInputStream = null;
		try {
			checkedInputStream = new CheckedInputStream(fileInputStream, new CRC32());
			byte[] buffer = new byte[128];
			// Reads and discards the stream in 128-byte chunks; CheckedInputStream updates the CRC
			// as each chunk passes.
			while (checkedInputStream.read(buffer) >= 0) {
			}
			value = checkedInputStream.getChecksum().getValue();
		} catch (IOException e) {
			ECLog.e(e.getMessage(), e);
		} finally {
			try {
				// Closing the CheckedInputStream also closes the caller's FileInputStream, so it
				// cannot be reused afterwards.
				if (checkedInputStream != null) {
					checkedInputStream.close();
				}
			} catch (IOException e) {
				ECLog.e(e.getMessage(), e);
			}
		}
		return value;
	}

	/**
	 * Input is lowercased first, so uppercase characters in a custom alphabet never match;
	 * characters not found pass through unchanged, and the output keeps no original case.
	 */
	public String encodeCaesar(String alphabet, String plaintext, int shift) {

		String plaintextInLowerCase = plaintext.toLowerCase();

		String ciphertext = "";

		for (int i = 0; i < plaintextInLowerCase.length(); i++) {
			int index = alphabet.indexOf(plaintextInLowerCase.charAt(i));
			if (index >= 0) {
				// floorMod keeps negative shifts in range: with shift 3, 'y' (24) gives 27 mod 26
				// = 1, 'b'; with shift -3, 'a' gives floorMod(-3, 26) = 23, 'x'.
				char c = alphabet.charAt(Math.floorMod(index + shift, alphabet.length()));
				ciphertext += Character.toString(c);
			} else {
				ciphertext += Character.toString(plaintextInLowerCase.charAt(i));
			}
		}

		return ciphertext;
	}

	public String encodeCaesar(String plaintext, int shift) {
		return this.encodeCaesar(ALPHABET, plaintext, shift);
	}

	/**
	 * Inverse of encodeCaesar for the same alphabet and shift; the parameter named plaintext holds
	 * the ciphertext.
	 */
	public String decodeCaesar(String alphabet, String plaintext, int shift) {

		String ciphertextInLowerCase = plaintext.toLowerCase();

		String plaintextResult = "";

		for (int i = 0; i < ciphertextInLowerCase.length(); i++) {
			int index = alphabet.indexOf(ciphertextInLowerCase.charAt(i));
			if (index >= 0) {
				// Java's % keeps the sign of the left operand, so a negative remainder is lifted
				// by the alphabet length: 'b' (1) with shift 3 gives -2, then 24, 'y'.
				index = (index - shift) % alphabet.length();
				if (index < 0) {
					index = alphabet.length() + index;
				}
				char c = alphabet.charAt(index);
				plaintextResult += Character.toString(c);
			} else {
				plaintextResult += Character.toString(ciphertextInLowerCase.charAt(i));
			}
		}

		return plaintextResult;
	}

	public String decodeCaesar(String ciphertext, int shift) {
		return this.decodeCaesar(ALPHABET, ciphertext, shift);
	}

	/**
	 * Masking with 0xFF stops sign extension of negative bytes; for n from 1 to 8 the two shifted
	 * parts recombine into an 8-bit rotation, and n = 8 returns the byte unchanged. Example: 0x01
	 * rotated right by 1 gives 0x80.
	 */
	private byte rotateRight(byte b, int n) {
		return (byte) (((b & 0xFF) >>> n) | ((b & 0xFF) << (8 - n)));
	}

	/**
	 * Inverse of rotateRight for the same n: 0x80 rotated left by 1 gives 0x01.
	 */
	private byte rotateLeft(byte b, int n) {
		return (byte) (((b & 0xFF) << n) | ((b & 0xFF) >>> (8 - n)));
	}
	
	/**
	 * Derives a 128-bit AES key with PBKDF2-HMAC-SHA1, 1000 iterations and a fresh random 16-byte
	 * salt. The salt is not returned, so the same passphrase yields a different key on each call;
	 * the returned 16 bytes must be kept to decrypt later.
	 */
	public byte[] createAESSecretKey(String passPhrase) throws Exception {
		SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
		byte[] salt = new byte[16];
		secureRandom.nextBytes(salt);
		PBEKeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray(), salt, 1000, 128);
		PBEKey pbeKey = (PBEKey) SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec);
		SecretKey secretKey = new SecretKeySpec(pbeKey.getEncoded(), "AES");
		return secretKey.getEncoded();
	}
	
	public byte[] encodeAES(byte[] secretKey, String plaintext, boolean reverse) throws Exception {
		SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
		// ECB with PKCS5 padding: the key must be 16, 24 or 32 bytes, and output is a multiple of
		// 16, e.g. 5 plaintext bytes give 16 and 16 give 32.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		byte[] ciphertext = cipher.doFinal(plaintext.getBytes());
		// With reverse, byte i is rotated right by i % 8 + 1 bits: bytes 0 to 6 by 1 to 7 bits,
		// byte 7 by 8 which leaves it unchanged, byte 8 by 1 again. decodeAES undoes this with
		// rotateLeft.
		if (reverse) {
			byte[] result = ciphertext.clone();
			for (int i = 0; i < ciphertext.length; i++) {
				result[i] = this.rotateRight(ciphertext[i], i % 8 + 1);
			}
			return result;
		}
		return ciphertext;
	}
	
	public String encodeAESBase64(byte[] secretKey, String plaintext, boolean reverse) throws Exception {
		return Base64.encodeBase64String(this.encodeAES(secretKey, plaintext, reverse));
	}
	
	public String encodeAESHexString(byte[] secretKey, String plaintext, boolean reverse) throws Exception {
		return "0x" + Hex.encodeHexString(this.encodeAES(secretKey, plaintext, reverse));
	}
	
	public String decodeAES(byte[] secretKey, byte[] ciphertext, boolean reverse) throws Exception {
		SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec);
		// Rotation must be undone before doFinal so the cipher sees the bytes encodeAES had before
		// rotating; working on a clone leaves the caller's array untouched.
		if (reverse) {
			byte[] result = ciphertext.clone();
			for (int i = 0; i < ciphertext.length; i++) {
				result[i] = this.rotateLeft(ciphertext[i], i % 8 + 1);
			}
			return new String(cipher.doFinal(result));
		}
		return new String(cipher.doFinal(ciphertext));
	}
	
	public String decodeAESBase64(byte[] secretKey, String ciphertext, boolean reverse) throws Exception {
		return this.decodeAES(secretKey, Base64.decodeBase64(ciphertext), reverse);
	}
	
	public String decodeAESHexString(byte[] secretKey, String ciphertext, boolean reverse) throws Exception {
		return this.decodeAES(secretKey, Hex.decodeHex(this.remove0x(ciphertext).toCharArray()), reverse);
	}

	/**
	 * Lowercase hex digests without "0x": 32 characters for MD5, 40 for SHA-1, 64 for SHA-256, 128
	 * for SHA-512. String overloads hash UTF-8 bytes; stream overloads read to the end of the
	 * stream.
	 */
	public String getMD5(InputStream fileInputStream) throws Exception {
		return DigestUtils.md5Hex(fileInputStream);
	}
	
	public String getMD5(String plaintext) throws Exception {
		return DigestUtils.md5Hex(plaintext);
	}
	
	public String getMD5(byte[] plaintext) throws Exception {
		return DigestUtils.md5Hex(plaintext);
	}
	
	public String getSHA1(InputStream fileInputStream) throws Exception {
		return DigestUtils.sha1Hex(fileInputStream);
	}
	
	public String getSHA1(String message) throws Exception {
		return DigestUtils.sha1Hex(message);
	}
	
	public String getSHA1(byte[] message) throws Exception {
		return DigestUtils.sha1Hex(message);
	}
	
	public String getSHA256(InputStream fileInputStream) throws Exception {
		return DigestUtils.sha256Hex(fileInputStream);
	}
	
	public String getSHA256(String message) throws Exception {
		return DigestUtils.sha256Hex(message);
	}
	
	public String getSHA256(byte[] message) throws Exception {
		return DigestUtils.sha256Hex(message);
	}
	
	public String getSHA512(InputStream fileInputStream) throws Exception {
		return DigestUtils.sha512Hex(fileInputStream);
	}
	
	public String getSHA512(String message) throws Exception {
		return DigestUtils.sha512Hex(message);
	}
	
	public String getSHA512(byte[] message) throws Exception {
		return DigestUtils.sha512Hex(message);
	}

	/**
	 * Builds a 24-byte DESede key and stores it with the IV in the shared fields; any failure is
	 * logged and rethrown.
	 */
	private void initial3DES(String secretKey, String iv) throws Exception {
		try {
			// hash the key with the MD5 algorithm
			byte[] digElement = MessageDigest.getInstance("md5")
					.digest(Base64.decodeBase64(secretKey.getBytes(DEFAULT_OCTET_CHARSET)));
			// The key text is Base64-decoded before hashing, not used as raw bytes. MD5 always
			// yields 16 bytes, so copyOf adds 8 zero bytes at positions 16 to 23, which the loop
			// then overwrites.
			byte[] digestOfPassword = Arrays.copyOf(digElement, 24);
			// fill the last 8 bytes of the 24-byte key with the first 8 bytes
			// of the hash
			int j = 0;
			// The result has layout K1 K2 K1: the third 8-byte DES key equals the first.
			for (int k = 16; j < 8;) {
				digestOfPassword[k++] = digestOfPassword[j++];
			}

			this.keySpec = new DESedeKeySpec(digestOfPassword);

			this.secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(this.keySpec);

			this.iv = new IvParameterSpec(iv.getBytes());
		} catch (Exception e) {
			ECLog.e(e.getMessage(), e);
			throw e;
		}
	}

	private void initialDES(String secretKey, String iv) throws Exception {
		try {
			// DESKeySpec uses only the first 8 key bytes and throws InvalidKeyException when fewer
			// are given.
			this.keySpec = new DESKeySpec(secretKey.getBytes(DEFAULT_OCTET_CHARSET));

			this.secretKey = SecretKeyFactory.getInstance("DES").generateSecret(this.keySpec);

			this.iv = new IvParameterSpec(iv.getBytes());
		} catch (Exception e) {
			ECLog.e(e.getMessage(), e);
			throw e;
		}
	}

	private String encryptDES(String message) throws Exception {

		String encryptedString = null;

		try {

			// Null or empty messages skip encryption and return null.
			if (message != null && !"".equals(message)) { // 暗号化対象が存在する場合

				Cipher ecipher = Cipher.getInstance("DES/CBC/NoPadding", SUN_JCE);

				ecipher.init(Cipher.ENCRYPT_MODE, this.secretKey, this.iv);

				// NoPadding: zero bytes fill the last 8-byte block, and decryptDES drops them
				byte[] plain = message.getBytes(DEFAULT_OCTET_CHARSET);
				// Example: 13 UTF-8 bytes round up to (13 + 7) / 8 * 8 = 16, so three zero bytes
				// are appended; 8 bytes stay 8.
				byte[] cipherText = ecipher.doFinal(Arrays.copyOf(plain, (plain.length + 7) / 8 * 8));

				// Base64 output is ASCII, so reading it as UTF-8 loses nothing.
				encryptedString = new String(Base64.encodeBase64(cipherText), DEFAULT_OCTET_CHARSET);

			}

		} catch (Exception e) {
			ECLog.e(e.getMessage(), e);
			throw e;
		}

		return encryptedString;
	}

	private String encrypt3DES(String message) throws Exception {

		String encryptedString = null;

		try {

			if (message != null && !"".equals(message)) { // 暗号化対象が存在する場合

				// Unlike the DES path, PKCS5 padding is used: 13 bytes become 16 bytes of
				// ciphertext, and 16 bytes become 24, since a full padding block is added.
				Cipher ecipher = Cipher.getInstance("DESede/CBC/PKCS5Padding", SUN_JCE);

				ecipher.init(Cipher.ENCRYPT_MODE, this.secretKey, this.iv);

				byte[] cipherText = ecipher.doFinal(message.getBytes(DEFAULT_OCTET_CHARSET));

				encryptedString = new String(Base64.encodeBase64(cipherText), DEFAULT_OCTET_CHARSET);
			}

		} catch (Exception e) {
			ECLog.e(e.getMessage(), e);
			throw e;
		}

		return encryptedString;
	}

	private String decrypt3DES(String message) throws Exception {

		String decryptString = null;

		try {

			if (message != null && !"".equals(message)) { // 復号対象が存在する場合

				Cipher dcipher = Cipher.getInstance("DESede/CBC/PKCS5Padding", SUN_JCE);

				dcipher.init(Cipher.DECRYPT_MODE, this.secretKey, this.iv);

				// Input must be Base64 text produced by encrypt3DES with the same key and IV; a
				// mismatch usually fails in doFinal.
				byte[] dec = Base64.decodeBase64(message.getBytes());

				byte[] plain = dcipher.doFinal(dec);

				decryptString = new String(plain, DEFAULT_OCTET_CHARSET);
			}

		} catch (Exception e) {
			ECLog.e(e.getMessage(), e);
			throw e;
		}

		return decryptString;
	}

	private String decryptDES(String message) throws Exception {

		String decryptString = null;

		try {

			if (message != null && !"".equals(message)) { // 復号対象が存在する場合

				Cipher dcipher = Cipher.getInstance("DES/CBC/NoPadding", SUN_JCE);

				dcipher.init(Cipher.DECRYPT_MODE, this.secretKey, this.iv);

				byte[] dec = Base64.decodeBase64(message.getBytes());

				byte[] plain = dcipher.doFinal(dec);

				// Stripping every trailing NUL removes the zero padding, so a text that itself
				// ends in NUL characters comes back without them.
				decryptString = new String(plain, DEFAULT_OCTET_CHARSET).replaceAll("\\x00+$", "");
			}

		} catch (Exception e) {
			ECLog.e(e.getMessage(), e);
			throw e;
		}

		return decryptString;
	}
	
	/**
	 * The keys carry their group parameters, so a peer can read p and g through
	 * createDHPublicKeySpec and build a matching pair.
	 */
	public KeyPair createDHKeyPair() throws Exception {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(DIFFIE_HELLMAN);
		SecureRandom secureRandom = new SecureRandom();
		int keyLength = 1024;
		// the provider's own group of this size: a safe prime p and a generator of its group
		keyPairGenerator.initialize(keyLength, secureRandom);
		return keyPairGenerator.generateKeyPair();
	}
	
	/**
	 * Both parties must pass the same p and g; agreement between keys from different groups fails.
	 */
	public KeyPair createDHKeyPair(BigInteger p, BigInteger g) throws Exception {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(DIFFIE_HELLMAN);
		DHParameterSpec specification = new DHParameterSpec(p, g);
		keyPairGenerator.initialize(specification);
		return keyPairGenerator.generateKeyPair();
	}
	
	/**
	 * Parses the X.509 encoding returned by a DH public key's getEncoded.
	 */
	public PublicKey createDHPublicKey(byte[] publicKey) throws Exception {
		KeySpec keySpec = new X509EncodedKeySpec(publicKey);
		return KeyFactory.getInstance(DIFFIE_HELLMAN).generatePublic(keySpec);
	}
	
	public DHPublicKeySpec createDHPublicKeySpec(PublicKey publicKey) throws Exception {
		return KeyFactory.getInstance(DIFFIE_HELLMAN).getKeySpec(publicKey, DHPublicKeySpec.class);
	}
	
	/**
	 * Combines this side's private key with the peer's X.509-encoded public key; both sides reach
	 * the same shared secret and thus the same DES key.
	 */
	public SecretKey createDHSecretKey(PrivateKey myPrivateKey, byte[] publicKey) throws Exception {
		KeyAgreement keyAgreement = KeyAgreement.getInstance(DIFFIE_HELLMAN);
		keyAgreement.init(myPrivateKey);
		KeySpec keySpec = new X509EncodedKeySpec(publicKey);
		Key key = KeyFactory.getInstance(DIFFIE_HELLMAN).generatePublic(keySpec);
		keyAgreement.doPhase(key, true);
		byte[] sharedSecret = keyAgreement.generateSecret();
		// DESKeySpec keeps only the first 8 bytes of the shared secret, so the agreed key is a
		// single DES key for encryptDH and decryptDH.
		return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(sharedSecret));
	}
	
	/**
	 * DES in ECB with PKCS5 padding from SunJCE; 10 plaintext bytes give 16 ciphertext bytes.
	 */
	public byte[] encryptDH(SecretKey secretKey, String plaintext) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding", SUN_JCE);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		return cipher.doFinal(plaintext.getBytes());
	}
	
	public String decryptDH(SecretKey secretKey, byte[] ciphertext) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding", SUN_JCE);
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		return new String(cipher.doFinal(ciphertext));
	}
	
	/**
	 * 2048-bit keys; with PKCS1 padding encryptRSA takes at most 245 plaintext bytes, 256 minus
	 * 11.
	 */
	public KeyPair createRSAKeyPair() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		return gen.generateKeyPair();
	}
	
	/**
	 * Exposes modulus and public exponent so the key can travel as two numbers and be rebuilt with
	 * createRSAPublicKey.
	 */
	public RSAPublicKeySpec createRSAPublicKeySpec(KeyPair keyPair) throws Exception {
		return KeyFactory.getInstance("RSA").getKeySpec(keyPair.getPublic(), RSAPublicKeySpec.class);
	}
	
	public PublicKey createRSAPublicKey(BigInteger modulus, BigInteger publicExponent) throws Exception {
		RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
		return KeyFactory.getInstance("RSA").generatePublic(rsaPublicKeySpec);
	}
	
	public PublicKey createRSAPublicKey(byte[] publicKey) throws Exception {
		KeySpec keySpec = new X509EncodedKeySpec(publicKey);
		return KeyFactory.getInstance("RSA").generatePublic(keySpec);
	}
	
	/**
	 * Input longer than the padding allows throws IllegalBlockSizeException; plaintext bytes use
	 * the platform default charset.
	 */
	public byte[] encryptRSA(PublicKey publicKey, String plaintext) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(plaintext.getBytes());
	}
	
	public String decryptRSA(PrivateKey privateKey, byte[] ciphertext) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return new String(cipher.doFinal(ciphertext));
	}
	
	/**
	 * 1024-bit DSA keys; createDSAPublicKey and createDSAPrivateKey rebuild keys from p, q, g and
	 * y or x.
	 */
	public KeyPair createDSAKeyPair() throws Exception {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("DSA");
		keyPairGenerator.initialize(1024);
		return keyPairGenerator.generateKeyPair();
	}
	
	public PublicKey createDSAPublicKey(BigInteger p, BigInteger q, BigInteger g, BigInteger y) throws Exception {
		DSAPublicKeySpec keySpec = new DSAPublicKeySpec(p, q, g, y);
		return KeyFactory.getInstance("DSA").generatePublic(keySpec);
	}
	
	public PublicKey createDSAPublicKey(byte[] publicKey) throws Exception {
		KeySpec keySpec = new X509EncodedKeySpec(publicKey);
		return KeyFactory.getInstance("DSA").generatePublic(keySpec);
	}
	
	public PrivateKey createDSAPrivateKey(BigInteger p, BigInteger q, BigInteger g, BigInteger x) throws Exception {
		DSAPrivateKeySpec keySpec = new DSAPrivateKeySpec(p, q, g, x);
		return KeyFactory.getInstance("DSA").generatePrivate(keySpec);
	}
	
	/**
	 * Signs with SHA1withDSA from the SUN provider; verifyDSA must use the same algorithm and the
	 * matching public key.
	 */
	public byte[] signDSA(byte[] bytes, PrivateKey privateKey) throws Exception {
		Signature signature = Signature.getInstance("SHA1withDSA", "SUN");
		signature.initSign(privateKey);
		signature.update(bytes);
		return signature.sign();
	}
	
	/**
	 * Returns false for a signature that does not match; a signature that is not properly encoded
	 * makes verify throw SignatureException instead.
	 */
	public boolean verifyDSA(byte[] bytes, PublicKey publicKey, byte[] signed) throws Exception {
		Signature signature = Signature.getInstance("SHA1withDSA", "SUN");
		signature.initVerify(publicKey);
		signature.update(bytes);
		return signature.verify(signed);
	}
	
	/**
	 * Key and text are the platform-default bytes of the strings; an empty secret makes
	 * SecretKeySpec throw IllegalArgumentException.
	 */
	public byte[] getHmacSHA1(String secret, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secret.getBytes(), "HmacSHA1"));
		return mac.doFinal(text.getBytes());
	}
	
	/**
	 * A 20-byte MAC gives 40 hex digits plus "0x", 42 characters; the Base64 form is 28
	 * characters.
	 */
	public String getHmacSHA1HexString(String secret, String text) throws Exception {
		return "0x" + Hex.encodeHexString(this.getHmacSHA1(secret, text));
	}
	
	public String getHmacSHA1Base64(String secret, String text) throws Exception {
		return Base64.encodeBase64String(this.getHmacSHA1(secret, text));
	}
	
	/**
	 * 32-byte MAC: 66 characters as prefixed hex, 44 as Base64.
	 */
	public byte[] getHmacSHA256(String secret, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(secret.getBytes(), "HmacSHA256"));
		return mac.doFinal(text.getBytes());
	}
	
	public String getHmacSHA256HexString(String secret, String text) throws Exception {
		return "0x" + Hex.encodeHexString(this.getHmacSHA256(secret, text));
	}
	
	public String getHmacSHA256Base64(String secret, String text) throws Exception {
		return Base64.encodeBase64String(this.getHmacSHA256(secret, text));
	}
	
	/**
	 * 64-byte MAC: 130 characters as prefixed hex, 88 as Base64.
	 */
	public byte[] getHmacSHA512(String secret, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA512");
		mac.init(new SecretKeySpec(secret.getBytes(), "HmacSHA512"));
		return mac.doFinal(text.getBytes());
	}
	
	public String getHmacSHA512HexString(String secret, String text) throws Exception {
		return "0x" + Hex.encodeHexString(this.getHmacSHA512(secret, text));
	}
	
	public String getHmacSHA512Base64(String secret, String text) throws Exception {
		return Base64.encodeBase64String(this.getHmacSHA512(secret, text));
	}
	
	/**
	 * 16-byte MAC: 34 characters as prefixed hex, 24 as Base64.
	 */
	public byte[] getHmacMD5(String secret, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(secret.getBytes(), "HmacMD5"));
		return mac.doFinal(text.getBytes());
	}
	
	public String getHmacMD5HexString(String secret, String text) throws Exception {
		return "0x" + Hex.encodeHexString(this.getHmacMD5(secret, text));
	}
	
	public String getHmacMD5Base64(String secret, String text) throws Exception {
		return Base64.encodeBase64String(this.getHmacMD5(secret, text));
	}
	
	/**
	 * Hex here has no "0x" prefix, unlike the cipher and HMAC hex helpers.
	 */
	public String encodeGSMCharacterToHexString(ECharSet charSet, ECharPacking charPacking, String text) throws Exception {
		return Hex.encodeHexString(this.encodeGSMCharacter(charSet, charPacking, text, null));		
	}
	
	public String encodeGSMCharacterToHexString(ECharSet charSet, ECharPacking charPacking, String text, Charset charset) throws Exception {
		return Hex.encodeHexString(this.encodeGSMCharacter(charSet, charPacking, text, charset));		
	}
	
	public byte[] encodeGSMCharacter(ECharSet charSet, ECharPacking charPacking, String text) throws Exception {
		return this.encodeGSMCharacter(charSet, charPacking, text, null);
	}

	/**
	 * Unlisted charSet values fall through and return null; the charset argument is only read for
	 * OCTET.
	 */
	public byte[] encodeGSMCharacter(ECharSet charSet, ECharPacking charPacking, String text, Charset charset) throws Exception {		
		byte[] result = null;
		switch (charSet) {
		case SEPTET:
			SeptetCharset septetCharset = new SeptetCharset("SEPTET", new String[0]);
			SeptetCharsetEncoder septetCharsetEncoder = (SeptetCharsetEncoder) septetCharset.newEncoder();
			switch (charPacking) {
			// Only USSD changes the septet encoder; every other packing keeps its default setting.
			case USSD:
				septetCharsetEncoder.setUssd(true);
				break;
			default:
				break;			
			}
			ByteBuffer septetByteBuffer = septetCharsetEncoder.encode(CharBuffer.wrap(text));
			// The encoded buffer runs from position 0 to its limit; copying limit bytes rather
			// than taking the backing array avoids unused trailing capacity.
			result = new byte[septetByteBuffer.limit()];
			septetByteBuffer.get(result);
			break;
		case OCTET:
			// A null charset falls back to UTF-8; Charset.encode replaces unmappable characters
			// instead of throwing.
			if (charset == null) {
				charset = Charset.forName(DEFAULT_OCTET_CHARSET);
			}
			ByteBuffer octetByteBuffer = charset.encode(text);
			result = new byte[octetByteBuffer.limit()];			
			octetByteBuffer.get(result);		
			break;
		case UCS2:
			// UTF-16BE writes two bytes per BMP character and no byte-order mark: "AB" becomes 00
			// 41 00 42.
			ByteBuffer ucs2ByteBuffer = Charset.forName(DEFAULT_UCS2_CHARSET).encode(text);
			result = new byte[ucs2ByteBuffer.limit()];			
			ucs2ByteBuffer.get(result);		
			break;
		default:
			break;			
		}
		return result;
	}

	public String decodeGSMCharacter(ECharSet set, ECharPacking packing, byte[] bytes) throws Exception {
		return decodeGSMCharacter(set, packing, bytes, null);	
	}	
	
	/**
	 * Mirror of encodeGSMCharacter: set and packing must match those used to encode, and unlisted
	 * sets return null.
	 */
	public String decodeGSMCharacter(ECharSet set, ECharPacking packing, byte[] bytes, Charset charset) throws Exception {
		String result = null;
		// wrap shares the caller's array; each branch reads it from position 0 to its end.
		ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
		switch (set) {
		case SEPTET:
			SeptetCharset septetCharset = new SeptetCharset("SEPTET", new String[0]);
			SeptetCharsetDecoder septetCharsetDecoder = (SeptetCharsetDecoder) septetCharset.newDecoder();
			switch (packing) {
			case USSD:
				septetCharsetDecoder.setUssd(true);
				break;
			default:
				break;			
			}			
			result = septetCharsetDecoder.decode(byteBuffer).toString();
			break;
		case OCTET:
			if (charset == null) {
				charset = Charset.forName(DEFAULT_OCTET_CHARSET);
			}					
			// Charset.decode replaces malformed input with U+FFFD rather than throwing.
			result = charset.decode(byteBuffer).toString();
			break;
		case UCS2:						
			result = Charset.forName(DEFAULT_UCS2_CHARSET).decode(byteBuffer).toString();
			break;
		default:
			break;			
		}	
		return result;
	}

}
