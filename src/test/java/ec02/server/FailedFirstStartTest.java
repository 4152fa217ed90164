package ec02.server;

import static ec02.server.TestSupport.read;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec02.af.utils.AFLog;

import java.io.File;

import org.junit.Test;

/**
 * Job 2: in a fresh process, a first configuration that does not parse fails the start, and a
 * good one that follows starts it with its log levels.
 */
public class FailedFirstStartTest {

	@Test
	public void anUnparsableFirstConfigurationFailsAndAGoodOneThenStarts() throws Exception {
		assertFalse(new EC02Server().initialize("<configuration><cold>", "G", "S", "1"));
		EC02Server server = TestSupport.start("INFO|ERROR", "");
		TestAF.action = (af, utils, raws, instance) -> AFLog.i("af info line");
		server.process(request("s1", "x", ""), 100000);
		assertTrue(read(new File(TestSupport.home, "log/G.EC02LIB.S.1.log")).contains("af info line"));
	}
}
