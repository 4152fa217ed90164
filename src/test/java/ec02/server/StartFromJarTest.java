/*
 * Compiles a TestAF subclass at run time, packs only its class file into af.jar in a temporary
 * home, and starts a server whose Library element names that class, directory and jar. It then
 * checks that initialize returns false for XML that does not parse and for a configuration without
 * Greeting, which TestAF.verifyAFConfiguration requires.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * Job 2: the AF comes from a jar in the Library directory; a configuration that does not parse, or
 * that the AF rejects, fails the start.
 */
public class StartFromJarTest {

	@Test
	public void initializeLoadsTheAFFromTheLibraryJar() throws Exception {
		File home = Files.createTempDirectory("ec02").toFile();
		File source = new File(home, "jaraf/JarAF.java");
		source.getParentFile().mkdirs();
		// The JarAF constructor sets the shared action to put a timeout of 7. A reply with timeout
		// 7 therefore shows that the class from the jar ran.
		Files.write(source.toPath(), ("package jaraf; public class JarAF extends ec02.server.TestAF {"
			+ " public JarAF() { action = (af, utils, raws, ins) -> utils.getDataBuffer().putTimeout(\"jar\", 7); } }").getBytes());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
			System.getProperty("java.class.path"), source.getPath()));
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(home, "af.jar")))) {
			jar.putNextEntry(new ZipEntry("jaraf/JarAF.class"));
			jar.write(Files.readAllBytes(new File(home, "jaraf/JarAF.class").toPath()));
		}
		// Deleting the compiled file leaves the jar as the only copy of JarAF.
		Files.delete(new File(home, "jaraf/JarAF.class").toPath());

		// Drops the instance attribute and points the directory, with a trailing slash, and the
		// jar at the temporary home.
		String configuration = TestSupport.configuration(home, "ERROR", "").replace(
			"function=\"ec02.server.TestAF\" instance=\"\" directory=\"\"",
			"function=\"jaraf.JarAF\" directory=\"" + home.getAbsolutePath() + "/\" jar=\"af.jar\"");
		EC02Server server = new EC02Server();
		assertTrue(server.initialize(configuration, "G", "S", "1"));
		assertEquals("7", attribute(server.process(TestSupport.request("s1", "x", ""), 100000), "<EquinoxMessage", "timeout"));

		assertFalse(server.initialize("<configuration><cold>", "G", "S", "1"));
		assertFalse(server.initialize(configuration.replace("<Greeting ", "<Other "), "G", "S", "1"));
	}
}
