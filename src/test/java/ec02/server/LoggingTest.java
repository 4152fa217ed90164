/*
 * Starts the server with INFO, WARN and ERROR levels and runs an action that writes at several
 * levels through ECLog, AFLog and a custom AF log, then checks which lines reach which file. Debug
 * lines are dropped from both the main log and custom.log. Errors are written with the thrown
 * class and message, for an Error as well as an Exception. A request carrying
 * TestSupport.TRACE_NUMBER sends its AF lines to trace.log instead of the main log.
 */
package ec02.server;

import static ec02.server.TestSupport.read;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec02.af.utils.AFLog;
import ec02.core.utils.ECLog;
import ec02.enums.ELogLevel;

import java.io.File;

import org.junit.Test;

/**
 * Job 13: the EC02 log by SFLOG levels, AF logs by AFLOG levels, the custom AF log file and the
 * trace file.
 */
public class LoggingTest {

	@Test
	public void linesGoToTheirFilesAtTheConfiguredLevels() throws Exception {
		EC02Server server = TestSupport.start("INFO|WARN|ERROR", "");
		TestAF.action = (af, utils, raws, instance) -> {
			ECLog.d("ec debug line");
			ECLog.i("ec info line");
			AFLog.d("af debug line");
			AFLog.i("af info line");
			AFLog.e("af error line", new IllegalStateException("boom"));
			AFLog.e("af throwable line", new AssertionError("bang"));
			AFLog.write(ELogLevel.INFO, "afcustom", "custom info line");
			AFLog.write(ELogLevel.DEBUG, "afcustom", "custom debug line");
		};
		server.process(request("s1", "x", ""), 100000);
		String ec02Log = read(new File(TestSupport.home, "log/G.EC02LIB.S.1.log"));
		assertTrue(ec02Log.contains("ec info line"));
		assertFalse(ec02Log.contains("ec debug line"));
		assertTrue(ec02Log.contains("af info line"));
		assertFalse(ec02Log.contains("af debug line"));
		assertTrue(ec02Log.contains("af error line"));
		assertTrue(ec02Log.contains("IllegalStateException: boom"));
		assertTrue(ec02Log.contains("af throwable line"));
		assertTrue(ec02Log.contains("AssertionError: bang"));
		String customLog = read(new File(TestSupport.home, "custom.log"));
		assertTrue(customLog.contains("custom info line"));
		assertFalse(customLog.contains("custom debug line"));

		TestAF.action = (af, utils, raws, instance) -> AFLog.i("traced line");
		Thread traced = new Thread(() -> server.process(request("s2", TestSupport.TRACE_NUMBER, ""), 100000), "traced");
		traced.start();
		// Joining the thread makes sure processing has finished before trace.log is read.
		traced.join();
		assertTrue(read(new File(TestSupport.home, "trace.log")).contains("traced line"));
		assertFalse(read(new File(TestSupport.home, "log/G.EC02LIB.S.1.log")).contains("traced line"));
	}
}
