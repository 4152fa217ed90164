/*
 * Checks the string Version.display returns, and calls main and getVersion, which only have to not
 * throw.
 */
package ec02.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {

	@Test
	public void displaysTheLibraryVersion() {
		assertEquals("EC02 :: Library Version --> 4.0.7", Version.display());
		Version.main(new String[0]);
		Version.getVersion();
	}
}
