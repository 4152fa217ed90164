package ec02.server;

import static ec02.server.TestSupport.attribute;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec02.core.utils.ECLog;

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

		String changed = TestSupport.configuration(TestSupport.home, "DEBUG|INFO", "").replace("\"hello\"", "\"bye\"");
		assertTrue(server.reload(changed));
		assertTrue(ECLog.isDebugEnable());
		assertFalse(ECLog.isWarnEnable());
		String reply = server.process(request("s2", "x", ""), 100000);
		assertEquals("10", attribute(reply, "<EquinoxMessage", "ret"));
		assertEquals("bye", attribute(reply, "<log ", "value"));

		assertFalse(server.reload("<configuration><warm>"));
		assertTrue(ECLog.isDebugEnable());
		assertEquals("bye", attribute(server.process(request("s3", "x", ""), 100000), "<log ", "value"));
	}
}
