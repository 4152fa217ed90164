package ec02.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The configuration and messages of the tests.
 */
public final class TestSupport {

	private TestSupport() {
	}

	public static final String TRACE_NUMBER = "66811112222";

	/** A pretty-printed configuration whose files all live in home. */
	public static String configuration(File home, String sflog, String warm) {
		String dir = home.getAbsolutePath();
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<configuration>\n"
			+ "  <!-- cold: read once -->\n"
			+ "  <cold>\n"
			+ "    <HomeDirectory value=\"" + dir + "\"/>\n"
			+ "    <Library function=\"ec02.server.TestAF\" instance=\"\" directory=\"\"/>\n"
			+ "    <EnvProperty>\n"
			+ "      <Property name=\"ec02.test.env\" value=\"on\"/>\n"
			+ "    </EnvProperty>\n"
			+ "  </cold>\n"
			+ "  <warm>\n"
			+ "    <SFLOG value=\"" + sflog + "\"/>\n"
			+ "    <AFLOG value=\"INFO|ERROR\"/>\n"
			+ "    <AFLOG name=\"afcustom\">\n"
			+ "      <LogLevel value=\"INFO|ERROR\"/>\n"
			+ "      <Filename value=\"custom.log\"/>\n"
			+ "      <TargetDirectory value=\"" + dir + "\"/>\n"
			+ "      <LogPattern value=\"%p|%msg%n\"/>\n"
			+ "      <DatePattern value=\"yyyyMMdd\"/>\n"
			+ "    </AFLOG>\n"
			+ "    <Greeting value=\"hello\"/>\n"
			+ "    <ServiceFarm name=\"rr\" method=\"RR\" disable-period=\"1\" sensitivity-threshold=\"1\">\n"
			+ "      <Node id=\"n1\" context=\"02\" priority=\"1\" resource=\"r1\"/>\n"
			+ "      <Node id=\"n2\" context=\"021\" priority=\"1\" resource=\"r2\"/>\n"
			+ "    </ServiceFarm>\n"
			+ "    <Trace type=\"msisdn\" directory=\"" + dir + "\" filename=\"trace.log\">\n"
			+ "      <Number value=\"" + TRACE_NUMBER + "\"/>\n"
			+ "    </Trace>\n"
			+ warm
			+ "  </warm>\n"
			+ "</configuration>\n";
	}

	/** A started server whose configuration carries the given SFLOG levels and extra warm elements. */
	public static EC02Server start(String sflog, String warm) throws Exception {
		home = Files.createTempDirectory("ec02").toFile();
		EC02Server server = new EC02Server();
		if (!server.initialize(configuration(home, sflog, warm), "G", "S", "1")) {
			throw new AssertionError("initialize failed");
		}
		return server;
	}

	/** The home directory of the last started server. */
	public static File home;

	/** An incoming HTTP text/plain request with the given body and instance value. */
	public static String request(String session, String body, String instance) {
		return "<EquinoxMessage from=\"client.ES04.n1\" via=\"app.node.1\" session=\"" + session
			+ "\" ret=\"0\" diag=\"\" timeout=\"10\">"
			+ "<EquinoxRawData name=\"HTTP\" type=\"request\" ctype=\"text/plain\" to=\"app.ES00\" orig=\"client.ES04.n1\""
			+ " invoke=\"inv1\" ret=\"0\">" + body + "</EquinoxRawData>"
			+ "<EquinoxInstance><value val=\"" + instance + "\"/></EquinoxInstance></EquinoxMessage>";
	}

	/** The value of an attribute of the tag that holds marker; null when there is none. */
	public static String attribute(String text, String marker, String name) {
		int at = text.indexOf(marker);
		if (at < 0) {
			return null;
		}
		String tag = text.substring(text.lastIndexOf('<', at), text.indexOf('>', at) + 1);
		Matcher matcher = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(tag);
		return matcher.find() ? matcher.group(1) : null;
	}

	/** The body of the raw data element whose tag holds marker. */
	public static String body(String text, String marker) {
		int start = text.indexOf('>', text.indexOf(marker)) + 1;
		return text.substring(start, text.indexOf("</EquinoxRawData>", start));
	}

	public static String read(File file) throws Exception {
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}
}
