package ec02.core.utils;

import java.io.File;

public class FileManager {

	private FileManager () {}
	
	/**
	 * Moves path to the first unused path_<n>. For example, when a.log_1 exists, a.log goes to
	 * a.log_2.
	 */
	public static void rotateFile(String path) {
		File org = new File(path);
		int i;
		File g = null;
		String np = null ; // New Path

		// find the first free "_<n>" suffix
		for (i = 1;; i++) {
			np = path + "_" + i;
			g = new File(np);
			if (!g.exists()) {
				break;
			}
		}
		org.renameTo(g);
	}

}
