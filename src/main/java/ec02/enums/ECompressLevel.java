package ec02.enums;

import java.util.zip.Deflater;

/**
 * Instance compression levels, as the CompressInstance value gives them (0 to 9).
 */
public enum ECompressLevel {

	NO_COMPRESSION(Deflater.NO_COMPRESSION), LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4), LEVEL_5(5), LEVEL_6(6),
	LEVEL_7(7), LEVEL_8(8), LEVEL_9(Deflater.BEST_COMPRESSION);

	private int level;

	ECompressLevel(final int level) {
		this.level = level;
	}

	public int getLevel() {
		return this.level;
	}

	/**
	 * Returns the constant for the level, or null for a level outside 0 to 9.
	 */
	public static ECompressLevel getInstance(int level) {
		for (ECompressLevel compressLevel : values()) {
			if (compressLevel.level == level) {
				return compressLevel;
			}
		}
		return null;
	}
}
