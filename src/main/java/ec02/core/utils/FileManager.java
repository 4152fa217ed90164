/*
 * Renames the file at path to path plus "_n", using the lowest n from 1 with no existing file; if
 * "a.log_1" exists, "a.log" becomes "a.log_2".
 */
package ec02.core.utils;

import java.io.File;

public class FileManager {

	private FileManager () {}
	
	public static void rotateFile(String path) {
		File source = new File(path);
		int i;
		File target = null;
		String newPath = null ;

		// find the first free "_<n>" suffix
		for (i = 1;; i++) {
			newPath = path + "_" + i;
			target = new File(newPath);
			if (!target.exists()) {
				break;
			}
		}
		source.renameTo(target);
	}

}
