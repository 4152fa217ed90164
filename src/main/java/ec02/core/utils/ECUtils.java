/*
 * Small static helpers: turning a time setting into minutes, taking the application name from a
 * file name, and zlib compression and decompression of byte arrays with Deflater and Inflater.
 */
package ec02.core.utils;

import ec02.common.utils.ValidationUtils;
import ec02.enums.ECompressLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ECUtils {

	private ECUtils() {
	}

	/**
	 * Null or empty input gives 0, as does any string matching neither pattern.
	 */
	public static int convertTimeToMin(String time) {
		int min = 0;
		if (ValidationUtils.isNullOrEmpty(time)) {
			return min;
		}
		if (RegularMachine.matches(RegularMachine.EC_REGEX_TIME_STR, time)) {
			// Suffixes are checked in order D, H, M, each using the digits before the first
			// letter: "2D" gives 2880, "2H" gives 120, "15M" gives 15.
			if (time.contains("D")) {
				min = Integer.parseInt(time.substring(0, time.indexOf("D"))) * 60 * 24;
			} else if (time.contains("H")) {
				min = Integer.parseInt(time.substring(0, time.indexOf("H"))) * 60;
			} else if (time.contains("M")) {
				min = Integer.parseInt(time.substring(0, time.indexOf("M")));
			}

		} else if (RegularMachine.matches(RegularMachine.EC_REGEX_POSITIVE_NUMBER, time)) {
			// A plain positive number counts as seconds and integer division drops the remainder:
			// "90" gives 1 and "45" gives 0.
			min = Integer.parseInt(time) / 60;
		}
		return min;
	}

	public static String getApplicationName(String folderFileName) {
		// Splits on a literal dot and keeps the first piece: "billing.xml" gives "billing". A name
		// made only of dots splits to an empty array and gives "".
		String[] sp = folderFileName.split("\\.");
		if (sp.length > 0) {
			return sp[0];
		}
		return "";
	}

	public static byte[] compressBytes(byte[] input, ECompressLevel compressLevel) throws IOException {

		Deflater df = new Deflater();
		df.setLevel(compressLevel.getLevel());
		df.setInput(input);

		ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length);
		// finish must come before the loop so deflate emits the whole stream, trailer included,
		// and finished eventually becomes true; the 1024-byte buffer is drained into baos on each
		// pass.
		df.finish();
		byte[] buff = new byte[1024];
		while (!df.finished()) {
			int count = df.deflate(buff);
			baos.write(buff, 0, count);
		}
		baos.close();
		df.end();

		return baos.toByteArray();
	}
	
	/**
	 * Expects a complete zlib stream such as compressBytes produces. Malformed or truncated data, or
	 * a stream that needs a preset dictionary, throws DataFormatException.
	 */
	public static byte[] decompressBytes(byte[] input) throws IOException, DataFormatException {
		
		Inflater inf = new Inflater();
		inf.setInput(input);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length);
		byte[] buff = new byte[1024];
		while (!inf.finished()) {
			int resultCount = inf.inflate(buff);
			// Output of zero while more input or a dictionary is needed means the stream cannot
			// progress; without this check the loop would spin forever on truncated data.
			if (resultCount == 0 && (inf.needsInput() || inf.needsDictionary())) {
				inf.end();
				throw new DataFormatException("incomplete zlib stream");
			}
			baos.write(buff, 0, resultCount);
		}
		baos.close();
		inf.end();

		return baos.toByteArray();
	}

}
