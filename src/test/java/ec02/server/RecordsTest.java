/*
 * Drives one server, started with EDR output on and only EDR1 in EdrList, through a run of
 * messages whose AF action writes CDRs and EDRs, and checks the record lines each reply carries.
 * Some messages pass back the instance string from an earlier reply, so that a partial CDR start,
 * a silent middle message and a partial end all belong to session s2. A last reload with EdrEnable
 * off checks that EDR lines stop.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 9: CDR records, full and partial, and EDR records by EdrEnable and EdrList.
 */
public class RecordsTest {

	@Test
	public void cdrLinesAtEndAndAsPartialRecordsAndEdrLinesByEnableAndList() throws Exception {
		EC02Server server = TestSupport.start("ERROR", "<EdrEnable value=\"yes\"/><EdrList value=\"EDR1\"/>");
		TestAF.action = (af, u, raws, instance) -> u.setInstanceMessage("inst");
		// With no partial record started, the reply should carry a full CDR line marked F, with
		// session s1 and result Normal.
		String full = attribute(server.process(request("s1", "x", ""), 100000), "name=\"CDR1\"", "value");
		assertTrue(full, full.matches("app::F:\\d{8}-\\d\\d:\\d\\d:\\d\\d:CDR1:s1:::Normal:0:"));

		TestAF.action = (af, u, raws, instance) -> {
			af.getEquinoxProperties().setState("WAIT");
			u.writeCDRPartialStart();
		};
		String reply = server.process(request("s2", "x", ""), 100000);
		assertTrue(attribute(reply, "name=\"CDR1\"", "value").contains(":S:"));
		// After a partial start, the expected instance string has true in its third field. The
		// next two requests send it back to continue session s2.
		String instance = attribute(reply, "<value ", "val");
		assertEquals("1::WAIT::true::::", instance);

		TestAF.action = (af, u, raws, ins) -> { };
		// A message inside the open partial session that writes nothing gets no CDR line.
		assertNull(attribute(server.process(request("s2", "x", instance), 100000), "name=\"CDR1\"", "value"));
		TestAF.action = (af, u, raws, ins) -> u.writeCDRPartialEnd();
		String end = attribute(server.process(request("s2", "x", instance), 100000), "name=\"CDR1\"", "value");
		assertTrue(end, end.matches("app::E:.*:CDR1:s2:::End:0:"));

		TestAF.action = (af, u, raws, ins) -> {
			u.writeEDR("one", "EDR1", ins);
			u.writeEDR("two", "EDR2", ins);
		};
		reply = server.process(request("s1", "x", ""), 100000);
		String edr = attribute(reply, "name=\"one\"", "value");
		// EDR2 is registered by TestAF but is not in EdrList, so only the EDR1 line, with the
		// service result done, should appear.
		assertTrue(edr, edr.matches("app::\\d{8}-\\d\\d:\\d\\d:\\d\\d:EDR1:s1:::Normal:done:0"));
		assertFalse(reply.contains("name=\"two\""));

		TestAF.action = (af, u, raws, ins) -> u.writeEDR("x", "NONE", ins);
		// Writing an EDR name that TestAF never registered should make the reply carry ret 2.
		assertEquals("2", attribute(server.process(request("s2", "x", ""), 100000), "<EquinoxMessage", "ret"));

		// Once EdrEnable is no, a write to EDR1, which appeared before, should leave no line in
		// the reply.
		assertTrue(server.reload(TestSupport.configuration(TestSupport.home, "ERROR", "<EdrEnable value=\"no\"/>")));
		TestAF.action = (af, u, raws, ins) -> u.writeEDR("one", "EDR1", ins);
		assertFalse(server.process(request("s3", "x", ""), 100000).contains("name=\"one\""));
	}
}
