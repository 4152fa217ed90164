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
		assertEquals("1::IDLE::false::" + instance + "::", attribute(reply, "<value ", "val"));
	}

	@Test
	public void unparsableTextGivesTheErrorReply() {
		String reply = server.process("<EquinoxMessage from=\"client.ES04.n1\" ret=\"0\" diag=\"\" ><Broken></EquinoxMessage>", 100000);
		assertEquals("1", attribute(reply, "<EquinoxMessage", "ret"));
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
		assertReject(server.process(request("s3", "hello", ""), 10));
	}

	private static void assertReject(String reply) {
		assertEquals("2", attribute(reply, "<EquinoxMessage", "ret"));
		assertEquals("application error", attribute(reply, "<EquinoxMessage", "diag"));
		assertEquals("client.ES04.n1", attribute(reply, "name=\"HTTP\"", "to"));
		assertEquals("response", attribute(reply, "name=\"HTTP\"", "type"));
		assertEquals("hello", attribute(reply, "name=\"HTTP\"", "val"));
	}
}
