package ec02.core.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The configured trace: the numbers to trace and the file their messages are logged to.
 */
public class TraceNumber {
	private String type;
	private String directory;
	private String fileName;
	private List<String> numbers = new ArrayList<String>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void addNumber(String number) {
		this.numbers.add(number);
	}

	public List<String> getNumbers() {
		return numbers;
	}

	/**
	 * For directory "/t" and file name "trace.log" this gives "/t/trace.log".
	 */
	public String getFullPathFile() {
		return directory + File.separator + fileName;
	}
}
