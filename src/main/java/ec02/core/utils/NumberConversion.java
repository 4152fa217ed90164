/*
 * Converts number strings between binary, decimal and hexadecimal, one hex digit per four bits via
 * the parallel lookup tables. Each input is checked against a RegularMachine pattern, and a
 * mismatch throws NumberConversionException, so RegularMachine.start() must have run before any
 * call.
 */
package ec02.core.utils;

import ec02.exception.NumberConversionException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NumberConversion {
	
	private static String[] binaryLookup = new String[] { "0000", "0001",
			"0010", "0011", "0100", "0101", "0110", "0111", "1000", "1001",
			"1010", "1011", "1100", "1101", "1110", "1111" };

	private static String[] hexLookup = new String[] { "0", "1", "2", "3", "4",
			"5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

	private static Map<String, String> hmLookup;

	static {
		Map<String, String> aMap = new HashMap<String, String>();
		for (int i = 0; i < binaryLookup.length; ++i)
			aMap.put(binaryLookup[i], hexLookup[i]);
		hmLookup = Collections.unmodifiableMap(aMap);
	}

	private NumberConversion() {

	}

	public static String convertBinaryToDecimal(String strBinaryNumber)
			throws NumberConversionException {
		if (!RegularMachine.matches(RegularMachine.EC_REGEX_BIT_STR,
				strBinaryNumber)) {
			throw new NumberConversionException(
					"invalid binary string : " + strBinaryNumber);
		}
		// Inputs with more than 31 significant bits make parseInt throw NumberFormatException,
		// which is not wrapped.
		return String.valueOf(Integer.parseInt(strBinaryNumber, 2));
	}

	public static String convertDecimalToBinary(String strDecimalNumber)
			throws NumberConversionException {
		if (!RegularMachine.matches(RegularMachine.EC_REGEX_DEC_STR,
				strDecimalNumber)) {
			throw new NumberConversionException(
					"invalid input string number : " + strDecimalNumber);
		}

		int intDecimalNumber = Integer.parseInt(strDecimalNumber);
		StringBuilder sb = new StringBuilder();
		// Digits come out least significant first and are reversed below: for 5 the builder holds
		// "101", is padded to "10100000" and reverses to "00000101". Zero skips the loop and
		// yields "00000000", and values above 255 keep all their bits.
		while (intDecimalNumber > 0) {
			sb.append(intDecimalNumber % 2);
			intDecimalNumber /= 2;
		}

		String strResult = sb.toString();
		while (strResult.length() < 8) {
			sb.append("0");
			strResult = sb.toString();
		}
		strResult = sb.reverse().toString();
		return strResult;
	}

	public static String convertHexToBinary(String strInput)
			throws NumberConversionException {
		if (!RegularMachine.matches(RegularMachine.EC_REGEX_HEX_STR,
				strInput)) {
			throw new NumberConversionException(
					"invalid input hex string number : " + strInput);
		}
		StringBuilder answer = new StringBuilder();
		for (char c : strInput.toCharArray()) {

			answer.append(convertHexCharToBinaryString(c));
		}
		return answer.toString();
	}

	private static String convertHexCharToBinaryString(char ch) {
		// Accepts either letter case, so 'a' and 'A' both index entry 10, "1010".
		int value = (int) Long.parseLong(Character.toString(ch), 16);
		return (binaryLookup[value]);
	}

	public static String convertBinaryToHex(String strInput)
			throws NumberConversionException {
		if(!RegularMachine.matches(RegularMachine.EC_REGEX_BIT_STR,
				strInput)) {
			throw new NumberConversionException(
					"invalid binary string : " + strInput);
		}
		StringBuilder sb = new StringBuilder();
		// Reads four-bit groups from the left, e.g. "10100011" gives "A3"; a trailing group
		// shorter than four bits is skipped, so "101101" gives "B".
		for (int i = 0, j = 4; j <= strInput.length(); i += 4, j += 4)
			sb.append(hmLookup.get(strInput.substring(i, j)));
		return sb.toString();
	}
}
