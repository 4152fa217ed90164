/*
 * Static checks for input values: null-or-empty tests for lists and strings, and string format
 * tests that reject null or empty input before matching a pattern from RegularMachine. Every
 * method but one returns a boolean; the file-size check throws ECValidationException instead, so
 * callers use it as a guard.
 */
package ec02.common.utils;

import ec02.core.utils.RegularMachine;
import ec02.exception.ECValidationException;

import java.util.List;

public class ValidationUtils {
    public static boolean isNotNullOrEmpty(List<?> l) {
        return l != null && !l.isEmpty();
    }

    public static boolean isNullOrEmpty(List<?> l) {
        return l == null || l.isEmpty();
    }

    public static boolean isPositiveNumber(String n) {
        // Null and empty input is rejected here, so RegularMachine.matches is only reached with a
        // non-empty string.
        return n != null && !n.isEmpty() && RegularMachine.matches(RegularMachine.EC_REGEX_POSITIVE_NUMBER, n);
    }

    public static boolean isCompressionLevelNumber(String n) {
        return n != null && !n.isEmpty() && RegularMachine.matches(RegularMachine.EC_REGEX_COMPRESSION_LEVEL_NUMBER, n);
    }

    /**
     * The empty if-branch means a match returns normally, while null, empty or non-matching input
     * throws with a message about LogMaxFileSize, so callers must catch it.
     */
    public static void isValidFileSize(String s) throws ECValidationException{
        if (s != null && !s.isEmpty() && RegularMachine.matches(RegularMachine.EC_REGEX_FILE_SIZE, s)) {
        } else throw new ECValidationException("LogMaxFileSize default : 1GB");

    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean isBooleanValue(String s) {
        return s != null && !s.isEmpty() && RegularMachine.matches(RegularMachine.EC_REGEX_BOOLEAN_WORD, s);
    }
    public static boolean isLogLevelConfig(String s) {
        return s != null && !s.isEmpty() && RegularMachine.matches(RegularMachine.EC_REGEX_LOG_LEVEL, s);
    }
    public static boolean isYesNoValue(String s) {
        return s != null && !s.isEmpty() && RegularMachine.matches(RegularMachine.EC_REGEX_YES_NO_WORD, s);
    }

}
