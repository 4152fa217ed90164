/*
 * Runs one message whose action raises alarms, increments stats and writes logs, each with and
 * without a service, and checks the reply. Alarms go to E03, stats to E04 and logs to E06. The
 * suffix is ".0" when no service is given and the service name otherwise.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static org.junit.Assert.assertEquals;

import ec02.enums.EAlarmCategory;
import ec02.enums.EAlarmSeverity;
import ec02.enums.EAlarmType;
import ec02.enums.EStatType;

import org.junit.Test;

/**
 * Job 7: alarms, stats and logs go out to E03, E04 and E06, per service.
 */
public class NotificationsTest {

	@Test
	public void alarmsStatsAndLogsGoToTheirServices() throws Exception {
		EC02Server server = TestSupport.start("ERROR", "");
		TestAF.action = (af, u, raws, instance) -> {
			u.raiseAlarm("A1", new String[] { "x", "y" }, EAlarmSeverity.MAJOR, EAlarmCategory.APPLICATION, EAlarmType.RAISE);
			u.raiseAlarmWithService("A2", new String[0], EAlarmSeverity.MAJOR, EAlarmCategory.APPLICATION, EAlarmType.RAISE, "svc");
			u.incrementStats("S1");
			u.incrementStatsWithService("S2", EStatType.COUNTER, "svc");
			u.writeLog("L1", "a<b");
			u.writeLogWithService("L2", "text", "svc");
		};
		String reply = server.process(TestSupport.request("s1", "x", ""), 100000);
		// Alarm parameters are joined with "|", and an empty array gives an empty value.
		assertEquals("x|y", attribute(reply, "name=\"A1\"", "value"));
		assertEquals("MAJOR", attribute(reply, "name=\"A1\"", "severity"));
		assertEquals("APPLICATION", attribute(reply, "name=\"A1\"", "category"));
		assertEquals("RAISE", attribute(reply, "name=\"A1\"", "type"));
		assertEquals("", attribute(reply, "name=\"A2\"", "value"));
		assertEquals("COUNTER", attribute(reply, "name=\"S1\"", "type"));
		assertEquals("a&lt;b", attribute(reply, "name=\"L1\"", "value"));
		String[][] services = { { "A1", "app.E03.0" }, { "A2", "app.E03.svc" }, { "S1", "app.E04.0" },
			{ "S2", "app.E04.svc" }, { "L1", "app.E06.0" }, { "L2", "app.E06.svc" } };
		for (String[] service : services) {
			// Finds the name, then the nearest "<EquinoxRawData" before it, so the "to" read next
			// belongs to the raw data element holding that name.
			int element = reply.lastIndexOf("<EquinoxRawData", reply.indexOf("name=\"" + service[0] + "\""));
			assertEquals(service[0], service[1], attribute(reply.substring(element), "<EquinoxRawData", "to"));
		}
	}
}
