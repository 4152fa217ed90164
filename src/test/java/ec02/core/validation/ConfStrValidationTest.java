/*
 * Runs ConfStrValidation.validate over strings built by conf(), which fixes the cold section and
 * inserts the given warm section. A good configuration returns true. Each bad value throws
 * ConfStrValidationException with a message naming the element and the value, and for Listener
 * also the attribute.
 */
package ec02.core.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec02.core.utils.RegularMachine;
import ec02.exception.ConfStrValidationException;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfStrValidationTest {

	@BeforeClass
	public static void start() {
		RegularMachine.start();
	}

	private static String conf(String warm) {
		// The cold part carries an Unknown element and the good case still passes, so unrecognized
		// elements are accepted.
		return "<configuration><cold><Listener port=\"8080\" backlog=\"5\"/><Unknown a=\"b\"/></cold><warm>" + warm
			+ "</warm></configuration>";
	}

	@Test
	public void acceptsAGoodConfiguration() throws Exception {
		assertTrue(new ConfStrValidation().validate(conf("<ThreadPool value=\"4\"/><HiddenInstance value=\"true\"/>"
			+ "<LogMaxFileSize value=\"10MB\"/><CompressInstance value=\"9\"/><EdrEnable value=\"no\"/>")));
	}

	@Test
	public void rejectsEachBadValueWithItsMessage() {
		String[][] cases = {
			{ "<Listener port=\"0\" backlog=\"5\"/>", "invalid Listener :0 (port)" },
			{ "<Listener port=\"80\" backlog=\"x\"/>", "invalid Listener :x (backlog)" },
			{ "<ThreadPool value=\"-1\"/>", "invalid ThreadPool :-1" },
			{ "<OutgoingMsgEncode value=\"TRUE\"/>", "invalid OutgoingMsgEncode :TRUE" },
			{ "<IncomingMsgTrim/>", "cannot get value <IncomingMsgTrim>" },
			{ "<LogMaxFileSize value=\"10XB\"/>", "invalid LogMaxFileSize :10XB" },
			{ "<CompressInstance value=\"10\"/>", "invalid CompressInstance :10" },
			{ "<EdrEnable value=\"true\"/>", "invalid EdrEnable :true" },
			{ "<ThreadPool/>", "cannot get value <ThreadPool>" },
			{ "<ThreadPool value=\"4\">", "cannot parse configuration" } };
		for (String[] c : cases) {
			try {
				new ConfStrValidation().validate(conf(c[0]));
				// fail() throws AssertionError, which the ConfStrValidationException catch does
				// not take, so an accepted bad case stops the loop and shows its input.
				fail("accepted " + c[0]);
			} catch (ConfStrValidationException e) {
				assertEquals(c[1], e.getMessage());
			}
		}
	}
}
