/*
 * Reports the library version in two ways. The constructor, run from main, opens one fixed archive
 * in a library directory and prints the version and build-date attributes of its manifest to
 * standard output. getVersion reads the same version attribute from the manifest that this class's
 * loader can see. display and getLibraryVersion instead return a hard-coded constant, so their
 * result never depends on any manifest.
 */
package ec02.server;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class Version {

	private static final String LIBRARY_VERSION = "4.0.7";

	public Version() {

		try {

			String dirName = "/opt/equinoxAS/lib";

			File dir = new File(dirName);

			// listFiles returns null when the directory is missing or unreadable, and the filter
			// admits only an exact name match.
			File[] filesList = dir.listFiles((d, f) -> f.equals("ec02.ear"));

			if (filesList != null && filesList.length > 0) {
				Arrays.sort(filesList, Collections.reverseOrder());
				for (File file : filesList) {
					JarFile jar = new JarFile(file);
					Manifest manifest = jar.getManifest();
					Attributes attributes = manifest.getMainAttributes();
					System.out.println(
							"@(#EC02) Library Version -> " + attributes.getValue("EC02-Version") + "\n@(#EC02) Last build time -> " + attributes.getValue("Built-Date"));
					System.out.println("---------------");
					jar.close();
				}
			}
		} catch (Exception e) {
			// Any failure while reading the archive is printed and swallowed, so construction
			// never throws.
			e.printStackTrace();
		}
	}

	public static String getVersion() {
		ClassLoader clazzLoader = Version.class.getClassLoader();
		// From Java 9 on, the application class loader is no URLClassLoader.
		URL url = clazzLoader instanceof URLClassLoader ? ((URLClassLoader) clazzLoader).findResource("META-INF/MANIFEST.MF")
				: clazzLoader.getResource("META-INF/MANIFEST.MF");
		try {
			InputStream stream = url.openStream();
			Manifest manifest = new Manifest(stream);
			stream.close();
			Attributes attributes = manifest.getMainAttributes();
			// getValue returns null when the manifest lacks this attribute, which callers cannot
			// tell apart from a read failure.
			return attributes.getValue("EC02-Version");

		} catch (Exception e) {
			e.printStackTrace();
			// Failures also yield null after the stack trace is printed.
			return null;
		}
	}

	public static String display() {

		StringBuilder sb = new StringBuilder();
		sb.append("EC02 :: Library Version --> ");
		sb.append(getLibraryVersion());
		return sb.toString();
	}

	public static String getLibraryVersion() {
		return LIBRARY_VERSION;
	}

	public static void main(String[] args) {
		new Version();
	}

}
