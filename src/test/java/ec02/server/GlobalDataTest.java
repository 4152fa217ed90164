/*
 * Drives the server with TestAF actions that call GlobalData, then checks the E01 raw data in the
 * reply. It also feeds in E01 result messages built by dbResult to check what GlobalData reports
 * on those messages. The action set before the results stays in place for both incoming messages,
 * so seen is overwritten by each.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec02.af.data.AFDataFactory;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.GlobalData;
import ec02.data.interfaces.KeyObject;
import ec02.enums.EE01Param;
import ec02.enums.EE01SearchType;

import java.util.Map;

import org.junit.Test;

/**
 * Job 8: E01 commands through GlobalData, and the E01 results of the next message.
 */
public class GlobalDataTest {

	private static final String IP_BITS = "11000000101010000000000100000001";

	private static String dbResult(String messages) {
		return "<EquinoxMessage from=\"app.E01.ibm\" via=\"app.node.1\" session=\"s1\" ret=\"0\" diag=\"\" timeout=\"10\">"
			+ "<EquinoxRawData name=\"db\" invoke=\"tx1\" ret=\"1\">" + messages + "</EquinoxRawData>"
			+ "<EquinoxInstance><value val=\"\"/></EquinoxInstance></EquinoxMessage>";
	}

	@Test
	public void commandsGoOutAndResultsComeBack() throws Exception {
		EC02Server server = TestSupport.start("ERROR", "");
		TestAF.action = (af, u, raws, instance) -> {
			GlobalData g = u.getGlobalData();
			g.configService("ibm");
			g.setTransactionId("tx1");
			KeyObject key = AFDataFactory.createKeyObject("USER", new String[] { "192.168.1.1", "k1" });
			// The data contains "<", which the reply must hold escaped as &lt;.
			g.add(key, "d<1", null);
			g.search(key, null, EE01SearchType.NEAREST);
			g.replace(key, "d2", null, 60, EE01Param.ADD_IF_EMPTY);
			g.delete(key, null);
			g.increase("counter", 5, 0L, 10L);
			g.addAtomicString("str", "m1", null);
		};
		String reply = server.process(TestSupport.request("s1", "x", ""), 100000);
		// configService("ibm") sets the target app.E01.ibm, and setTransactionId sets the invoke
		// of the db raw data.
		assertEquals("app.E01.ibm", attribute(reply, "name=\"db\"", "to"));
		assertEquals("db", attribute(reply, "name=\"db\"", "ctype"));
		assertEquals("tx1", attribute(reply, "name=\"db\"", "invoke"));
		assertEquals(IP_BITS, attribute(reply, "command=\"ADD\"", "key0"));
		assertEquals("k1", attribute(reply, "command=\"ADD\"", "key1"));
		assertTrue(reply.contains("<data value=\"d&lt;1\"/>"));
		assertEquals("NEAREST", attribute(reply, "command=\"SEARCH\"", "type"));
		assertEquals("60", attribute(reply, "command=\"REPLACE\"", "expire"));
		assertEquals("ADD_IF_EMPTY", attribute(reply, "command=\"REPLACE\"", "param"));
		assertEquals("USER", attribute(reply, "command=\"DELETE\"", "objecttype"));
		assertEquals("5", attribute(reply, "<atomic command=\"INCREASE\"", "value"));
		assertEquals("10", attribute(reply, "<atomic command=\"INCREASE\"", "max"));
		assertEquals("m1", attribute(reply, "<atomic-string command=\"ADD\"", "value"));

		TestAF.action = (af, u, raws, instance) -> {
			u.getGlobalData().setAtomicTransaction(true);
			u.getGlobalData().add(AFDataFactory.createKeyObject("USER", new String[] { "u1" }), "d", null);
		};
		reply = server.process(TestSupport.request("s2", "x", ""), 100000);
		assertEquals("ATOMIC_TRANSACTION", attribute(reply, "name=\"db\"", "ctype"));
		// The ADD passed a null parameter, yet inside an atomic transaction it goes out as
		// REPLACE_IF_EXIST.
		assertEquals("REPLACE_IF_EXIST", attribute(reply, "command=\"ADD\"", "param"));

		Object[] seen = new Object[4];
		TestAF.action = (af, u, raws, instance) -> {
			GlobalData g = u.getGlobalData();
			seen[0] = g.isReceive() + " " + g.getGlobalDataMessageType() + " " + g.getTransactionId() + " " + g.getCmdName()
				+ " " + g.getData();
			seen[1] = g.getDataResult();
		};
		server.process(dbResult("<message id=\"r1\" command=\"search\" resultcode=\"0\" objecttype=\"USER\" key0=\"" + IP_BITS
			+ "\" data=\"d1\"><foreign objecttype=\"PLAN\" key0=\"p1\"/></message>"), 100000);
		// Reads as: isReceive true, message type R1, transaction id tx1 taken from the invoke,
		// command SEARCH in upper case, and data d1.
		assertEquals("true R1 tx1 SEARCH d1", seen[0]);
		@SuppressWarnings("unchecked")
		E01Data single = ((Map<String, E01Data>) seen[1]).get("r1");
		assertEquals("192.168.1.1", single.getKeyObjects().get(0).getKey0());
		assertEquals("PLAN", single.getKeyObjects().get(1).getObjectType());

		server.process(dbResult("<message id=\"r1\" command=\"add\" resultcode=\"0\" objecttype=\"A\" key0=\"a\"/>"
			+ "<message command=\"delete\" resultcode=\"3\" description=\"missing\" objecttype=\"B\" key0=\"b\"/>"), 100000);
		// With two result messages the command name and data are empty, which leaves two trailing
		// spaces. Results are then read from the map by message id, and the message without an id
		// is found under "2", its place in the list.
		assertEquals("true R1 tx1  ", seen[0]);
		@SuppressWarnings("unchecked")
		Map<String, E01Data> several = (Map<String, E01Data>) seen[1];
		assertEquals("ADD", several.get("r1").getCmdName());
		assertEquals("missing", several.get("2").getDescription());
	}
}
