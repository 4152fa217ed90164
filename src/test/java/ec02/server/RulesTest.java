/*
 * Checks three rules on one server. The first is the outgoing size limit given to process. The
 * second is the effect of timeoutUpdateDisable. The third is entity decoding and encoding, which
 * IncomingMsgDecode and OutgoingMsgEncode switch off.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the replies rest on: the size limit, the XML coding flags and the timeout fallback.
 */
public class RulesTest {

	@Test
	public void sizeLimitCodingFlagsAndTimeoutFallback() throws Exception {
		EC02Server server = TestSupport.start("ERROR", "");
		TestAF.action = (af, u, raws, instance) -> u.writeLog("L1", "fixed");
		// The reply length under a large limit sets the boundary. For a 300-character reply, a
		// limit of 301 should give ret 10 and a limit of 300 should give ret 2.
		int length = server.process(request("s1", "x", ""), 100000).length();
		assertEquals("10", attribute(server.process(request("s1", "x", ""), length + 1), "<EquinoxMessage", "ret"));
		assertEquals("2", attribute(server.process(request("s1", "x", ""), length), "<EquinoxMessage", "ret"));

		// Disabling timeout updates should make the reply carry timeout none.
		TestAF.action = (af, u, raws, instance) -> af.getEquinoxProperties().timeoutUpdateDisable();
		assertEquals("none", attribute(server.process(request("s2", "x", ""), 100000), "<EquinoxMessage", "timeout"));

		String[] seen = new String[1];
		TestAF.action = (af, u, raws, instance) -> {
			seen[0] = raws.get(0).getRawDataAttribute("x");
			u.writeLog("L1", "a<b");
		};
		// Adds an attribute holding an escaped ampersand to the raw data tag.
		String message = request("s3", "x", "").replace("invoke=", "x=\"a&amp;b\" invoke=");
		// With the default flags, the AF should see the decoded a&b and the log value a<b should
		// go out escaped. With both flags false, seen should hold the raw a&amp;b and the < should
		// go out as is.
		assertTrue(server.process(message, 100000).contains("value=\"a&lt;b\""));
		assertEquals("a&b", seen[0]);
		assertTrue(server.reload(TestSupport.configuration(TestSupport.home, "ERROR",
			"<IncomingMsgDecode value=\"false\"/><OutgoingMsgEncode value=\"false\"/>")));
		assertTrue(server.process(message, 100000).contains("value=\"a<b\""));
		assertEquals("a&amp;b", seen[0]);
	}
}
