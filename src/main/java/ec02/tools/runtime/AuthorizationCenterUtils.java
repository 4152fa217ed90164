/*
 * Encrypts and decrypts strings with triple DES in CBC mode without cipher padding, exchanging
 * ciphertext as Base64 text. Callers build a key with getSecretKey and an IV with getIVParameter
 * from strings, then pass the same pair to encrypt and decrypt. encrypt right-pads its input with
 * spaces to a multiple of 8 UTF-8 bytes, and decrypt keeps those trailing spaces in its result.
 * Null or empty text yields null instead of a cipher call.
 */
package ec02.tools.runtime;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class AuthorizationCenterUtils {

	private AuthorizationCenterUtils() {
	}

	public static final String DELIMITER = "#";
	private static final String DEFAULT_OCTET_CHARSET = "UTF-8";
	private static final String ENCRYPTION_SCHEME = "DESede/CBC/NoPadding";

	private static final String KEY_APPENDER = "X";
	private static final String IV_APPENDER = "_";

	private static final String ALGORITHM = "DESede";

	public static String encrypt(SecretKey secretKey, IvParameterSpec iv, String plainText) throws Exception {
		String encrypted = null;

		if (plainText != null && !"".equals(plainText)) {
			Cipher cipher = Cipher.getInstance(ENCRYPTION_SCHEME);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

			StringBuilder input = new StringBuilder(plainText);

			// NoPadding: pad with spaces up to the 8-byte block size, counted in the bytes encrypted
			while (input.toString().getBytes(DEFAULT_OCTET_CHARSET).length % 8 != 0) {
				input.append(" ");
			}
			// For example, "héllo" is 6 UTF-8 bytes, so two spaces are appended to reach 8.
			byte[] plainTextBytes = input.toString().getBytes(DEFAULT_OCTET_CHARSET);
			byte[] cipherText = cipher.doFinal(plainTextBytes);

			encrypted = new String(Base64.getEncoder().encode((cipherText)), DEFAULT_OCTET_CHARSET);
		}
		return encrypted;
	}

	public static String decrypt(SecretKey secretKey, IvParameterSpec iv, String encryptedText) throws Exception {
		String decryptedText = null;

		if (encryptedText != null && !"".equals(encryptedText)) {
			Cipher cipher = Cipher.getInstance(ENCRYPTION_SCHEME);
			// A decoded input whose length is not a multiple of 8 makes doFinal throw, and the
			// exception reaches the caller.
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
			byte[] encryptedTextBytes = Base64.getDecoder().decode(encryptedText.getBytes(DEFAULT_OCTET_CHARSET));
			byte[] pBytes = cipher.doFinal(encryptedTextBytes);
			// Any spaces added by encrypt are still at the end of this string.
			decryptedText = new String(pBytes, DEFAULT_OCTET_CHARSET);
		}
		return decryptedText;
	}

	public static SecretKey getSecretKey(String key) {
		try {
			StringBuilder strBuilder = new StringBuilder(key);
			// A 20-character key gets four X characters appended. Longer keys are passed through
			// unchanged, and the key spec uses only their first 24 bytes.
			if (!key.isEmpty() && key.length() < 24) {
				while (strBuilder.length() < 24) {
					strBuilder.append(KEY_APPENDER);
				}
			}

			// An empty key skips padding and yields too few bytes, so the spec throws.
			DESedeKeySpec keySpec = new DESedeKeySpec(strBuilder.toString().getBytes());
			SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
			return skf.generateSecret(keySpec);
		} catch (Exception e) {
			// null is returned if no valid key could be built from the input
			return null;
		}
	}

	public static IvParameterSpec getIVParameter(String iv) {
		StringBuilder strBuilder = new StringBuilder(iv);
		// A shorter IV is padded with underscores to 8 characters. An empty or longer IV is kept
		// as is, and the cipher then rejects it at init because its length is not 8 bytes.
		if (!iv.isEmpty() && iv.length() < 8) {
			while (strBuilder.length() < 8) {
				strBuilder.append(IV_APPENDER);
			}
		}
		return new IvParameterSpec(strBuilder.toString().getBytes());
	}
}
