/*
 * Shares one server, started with CompressInstance 6, between two tests. The first checks the
 * instance string a reply carries, feeding it back in the next request of the same session. The
 * second checks AbstractAFStateManager dispatch, using a state whose callbacks only record their
 * own names.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static ec02.server.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec02.af.abstracts.AbstractAF;
import ec02.af.abstracts.AbstractAFStateManager;
import ec02.af.interfaces.IAFState;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 10: state, timeouts, the instance carried to the next message and the state manager.
 */
public class SessionTest {

	private static EC02Server server;

	@BeforeClass
	public static void start() throws Exception {
		server = TestSupport.start("ERROR", "<CompressInstance value=\"6\"/>");
	}

	@Test
	public void theSessionIsCarriedFromMessageToMessage() throws Exception {
		TestAF.action = (af, u, raws, instance) -> {
			af.getEquinoxProperties().setState("WAIT");
			// Two timers are set, 30 and 5, and the reply timeout should be 5, the smaller one.
			u.setTimeout("T1", 30);
			u.setTimeout("T2", 5);
			u.setInstanceMessage("count=1;name=x");
		};
		String reply = server.process(request("s1", "x", ""), 100000);
		assertEquals("0", attribute(reply, "<EquinoxMessage", "ret"));
		assertEquals("5", attribute(reply, "<EquinoxMessage", "timeout"));
		String instance = attribute(reply, "<value ", "val");
		// The expected instance has a counter, the state, false, a field of base64 characters, a
		// number, and the two timers joined by % in either order.
		assertTrue(instance, instance.matches("1::WAIT::false::[A-Za-z0-9+/=]+::\\d+%T(1=30%T2=5|2=5%T1=30)"));

		String[] seen = new String[1];
		TestAF.action = (af, u, raws, ins) -> seen[0] = af.getEquinoxProperties().getState() + " " + ins;
		// The AF should get back the state and instance message from the string. The timeout
		// should stay 5 and the counter should move to 2.
		reply = server.process(request("s1", "x", instance), 100000);
		assertEquals("WAIT count=1;name=x", seen[0]);
		assertEquals("5", attribute(reply, "<EquinoxMessage", "timeout"));
		assertTrue(attribute(reply, "<value ", "val").startsWith("2::WAIT::false::"));
	}

	@Test
	public void theStateManagerDispatchesByRet() throws Exception {
		StringBuilder calls = new StringBuilder();
		IAFState state = new IAFState() {
			public ECDialogue doAction(AbstractAF af, InstanceData ins, List<EquinoxRawData> raws) {
				calls.append("action ");
				return null;
			}

			public ECDialogue doTimeout(AbstractAF af, InstanceData ins, List<EquinoxRawData> raws) {
				calls.append("timeout ");
				return null;
			}

			public ECDialogue doAged(AbstractAF af, InstanceData ins, List<EquinoxRawData> raws) {
				calls.append("aged ");
				return null;
			}

			public ECDialogue doShutdown(AbstractAF af, InstanceData ins, List<EquinoxRawData> raws) {
				calls.append("shutdown ");
				return null;
			}
		};
		// An initializer in the anonymous subclass sets the inherited afState field, and doProcess
		// then picks a callback from the message ret.
		TestAF.action = (af, u, raws, ins) -> new AbstractAFStateManager() {
			{
				afState = state;
			}
		}.doProcess(af, ins, raws);
		// The replace only matches the EquinoxMessage ret, because the raw data ret is followed by
		// > rather than diag. Ret 0, 4, 5 and 9 should call action, timeout, aged and shutdown in
		// that order.
		for (String ret : new String[] { "0", "4", "5", "9" }) {
			server.process(request("s1", "x", "").replace("ret=\"0\" diag", "ret=\"" + ret + "\" diag"), 100000);
		}
		assertEquals("action timeout aged shutdown ", calls.toString());
	}
}
