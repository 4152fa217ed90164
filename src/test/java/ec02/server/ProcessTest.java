/*
 * Sends single messages through one server started for the whole class and checks the reply text.
 * The cases are a normal AF reply, the error reply for text that does not parse, the reject reply
 * when the AF fails, and raw data that the XML parser cannot read. TestAF.action is static, so
 * each test sets it before calling process.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec02.af.exception.ActionProcessException;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.enums.EEventTypeDefault;

import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 4: one message into one reply.
 */
public class ProcessTest {

	/**
	 * Shared by every test and started once in start().
	 */
	private static EC02Server server;

	@BeforeClass
	public static void start() throws Exception {
		server = TestSupport.start("INFO|WARN|ERROR|FATAL", "");
	}

	@Test
	public void aRequestGivesTheAFsReply() {
		Object[] eventType = new Object[1];
		TestAF.action = (af, utils, raws, instance) -> {
			eventType[0] = raws.get(0).getEventType();
			utils.setInstanceMessage("count=1");
			utils.sendHTTPResponseMessage(() -> "echo " + raws.get(0).getRawDataMessage(),
				EEquinoxRawData.CTypeHTTP.TEXT_PLAIN, raws.get(0).getInvoke(), "client", null);
		};
		String reply = server.process(request("s1", "hello", ""), 100000);
		assertEquals(EEventTypeDefault.HTTP_REQUEST_TEXT_PLAIN, eventType[0]);
		assertEquals("10", attribute(reply, "<EquinoxMessage", "ret"));
		assertEquals("app.ES00", attribute(reply, "<EquinoxMessage", "from"));
		assertEquals("s1", attribute(reply, "<EquinoxMessage", "session"));
		assertEquals("echo hello", attribute(reply, "name=\"HTTP\"", "val"));
		assertEquals("response", attribute(reply, "name=\"HTTP\"", "type"));
		assertEquals("inv1", attribute(reply, "name=\"HTTP\"", "invoke"));
		assertTrue(attribute(reply, "name=\"HTTP\"", "to").startsWith("app.ES"));
		String instance = Base64.getEncoder().encodeToString("count=1".getBytes());
		// The instance value is made of fields joined by "::", with the text given to
		// setInstanceMessage, Base64 encoded, in the fourth place.
		assertEquals("1::IDLE::false::" + instance + "::", attribute(reply, "<value ", "val"));
	}

	@Test
	public void unparsableTextGivesTheErrorReply() {
		String reply = server.process("<EquinoxMessage from=\"client.ES04.n1\" ret=\"0\" diag=\"\" ><Broken></EquinoxMessage>", 100000);
		assertEquals("1", attribute(reply, "<EquinoxMessage", "ret"));
		// The reply's from takes the first part of the sender, client from client.ES04.n1,
		// followed by .ES00.
		assertEquals("client.ES00", attribute(reply, "<EquinoxMessage", "from"));
		assertEquals("ec02 internal error", attribute(reply, "<EquinoxMessage", "diag"));
	}

	@Test
	public void anAFThatThrowsGetsTheRejectReplyToTheRequestsOrig() {
		TestAF.action = (af, utils, raws, instance) -> {
			throw new ActionProcessException("broken");
		};
		assertReject(server.process(request("s2", "hello", ""), 100000));
		TestAF.action = (af, utils, raws, instance) -> { };
		// The reject also comes when the AF does nothing but the limit passed to process is 10
		// instead of 100000.
		assertReject(server.process(request("s3", "hello", ""), 10));
	}

	@Test
	public void aRawDataThatBreaksTheParserIsRecoveredAfterAGoodOneOrADbResult() {
		Object[] seen = new Object[3];
		TestAF.action = (af, utils, raws, instance) -> {
			seen[0] = raws.get(0).getInvoke() + "=" + raws.get(0).getRawDataMessage() + " "
				+ raws.get(raws.size() - 1).getInvoke() + "=" + raws.get(raws.size() - 1).getRawDataMessage();
			seen[1] = raws.get(0).getRawDataCDATAAttributes("invoke");
			seen[2] = utils.getGlobalData().getDataResult().size();
		};
		// The val attribute holds an unescaped "<", so this raw data is not well-formed XML. The
		// AF must still see it, with val read as x<y.
		String broken = "<EquinoxRawData name=\"HTTP\" type=\"request\" ctype=\"text/plain\" to=\"app.ES00\" orig=\"b\" invoke=\"i2\" ret=\"0\" val=\"x<y\"/>";
		// The first raw data also has a line break inside its tag.
		server.process(message("<EquinoxRawData name=\"HTTP\" type=\"request\" ctype=\"text/plain\"\n to=\"app.ES00\" orig=\"a\""
			+ " invoke=\"i1\" ret=\"0\">first</EquinoxRawData>" + broken), 100000);
		assertEquals("i1=first i2=x<y", seen[0]);
		assertEquals("i1", seen[1]);
		server.process(message("<EquinoxRawData name=\"db\" invoke=\"e1\" ret=\"0\"><message command=\"search\" resultcode=\"0\""
			+ " objecttype=\"T\" key0=\"k\" data=\"d\"/></EquinoxRawData>" + broken), 100000);
		// A db result is counted in getDataResult rather than in raws, so raws.get(0) is now the
		// broken element and its invoke is i2.
		assertEquals(1, seen[2]);
		assertEquals("i2", seen[1]);
	}

	private static String message(String rawData) {
		return "<EquinoxMessage from=\"client.ES04.n1\" via=\"app.node.1\" session=\"s4\" ret=\"0\" diag=\"\" timeout=\"10\">"
			+ rawData + "<EquinoxInstance><value val=\"\"/></EquinoxInstance></EquinoxMessage>";
	}

	private static void assertReject(String reply) {
		assertEquals("2", attribute(reply, "<EquinoxMessage", "ret"));
		assertEquals("application error", attribute(reply, "<EquinoxMessage", "diag"));
		assertEquals("client.ES04.n1", attribute(reply, "name=\"HTTP\"", "to"));
		assertEquals("response", attribute(reply, "name=\"HTTP\"", "type"));
		assertEquals("hello", attribute(reply, "name=\"HTTP\"", "val"));
	}
}
