/*
 * Checks that reload swaps warm values and log levels while the server keeps running, and that a
 * failed reload keeps what the last good configuration set. Each step edits one element of the XML
 * from TestSupport.configuration and reloads it. It then sends a message whose AF action writes
 * the value under test into the reply's log tag.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static ec02.server.TestSupport.read;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec02.af.utils.AFLog;
import ec02.common.config.ConfigLoader;
import ec02.core.utils.ECLog;
import ec02.enums.ELogLevel;

import java.io.File;

import org.junit.Test;

/**
 * Job 5: reloading the warm configuration.
 */
public class ReloadTest {

	@Test
	public void reloadChangesWarmValuesAndLevelsAndAFailedReloadKeepsThem() throws Exception {
		EC02Server server = TestSupport.start("INFO|WARN|ERROR|FATAL", "");
		TestAF.action = (af, utils, raws, instance) -> utils.writeLog("greeting",
			utils.getHmWarmConfig().get("Greeting").get(0));
		assertEquals("hello", attribute(server.process(request("s1", "x", ""), 100000), "<log ", "value"));
		assertFalse(ECLog.isDebugEnable());

		// The changed configuration differs from the start one only in the Greeting value and the
		// SFLOG levels.
		String changed = TestSupport.configuration(TestSupport.home, "DEBUG|INFO", "").replace("\"hello\"", "\"bye\"");
		assertTrue(server.reload(changed));
		assertTrue(ECLog.isDebugEnable());
		assertFalse(ECLog.isWarnEnable());
		String reply = server.process(request("s2", "x", ""), 100000);
		// This reply should carry ret 10, the same ret RulesTest gets for a reply that fits inside
		// its size limit.
		assertEquals("10", attribute(reply, "<EquinoxMessage", "ret"));
		assertEquals("bye", attribute(reply, "<log ", "value"));

		// XML that does not parse should be rejected. The debug level, the bye greeting and the
		// single configured farm should all stay as they were.
		assertFalse(server.reload("<configuration><warm>"));
		assertTrue(ECLog.isDebugEnable());
		assertEquals("bye", attribute(server.process(request("s3", "x", ""), 100000), "<log ", "value"));
		assertEquals(1, ConfigLoader.getInstance().getServiceFarms().size());

		// parses, then fails on its CompressInstance: lookups keep answering from the last good XML
		assertFalse(server.reload(changed.replace("\"bye\"", "\"ciao\"").replace("</warm>", "<CompressInstance value=\"x\"/></warm>")));
		// This action reads the greeting by XPath instead of from the warm map, so the check also
		// covers that lookup.
		TestAF.action = (af, utils, raws, instance) -> utils.writeLog("greeting",
			utils.getConfigurationValue("//configuration/warm/Greeting/@value"));
		assertEquals("bye", attribute(server.process(request("s4", "x", ""), 100000), "<log ", "value"));

		// an unknown level keeps the levels as they were
		server.reload(changed.replace("DEBUG|INFO", "WARN|BOGUS"));
		assertTrue(ECLog.isDebugEnable());
		assertFalse(ECLog.isWarnEnable());

		// a custom AF log moves to its new file
		TestAF.action = (af, utils, raws, instance) -> AFLog.write(ELogLevel.INFO, "afcustom", "custom line");
		// AFLog.write with the name afcustom goes to the Filename of that AFLOG element, so after
		// the rename the line should be found in moved.log.
		assertTrue(server.reload(changed.replace("custom.log", "moved.log")));
		server.process(request("s5", "x", ""), 100000);
		assertTrue(read(new File(TestSupport.home, "moved.log")).contains("custom line"));
	}
}
