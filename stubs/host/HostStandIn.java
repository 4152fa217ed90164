package host;

import ec02.server.EC02Server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the host, the application server that loads the EC02 library (not available
 * here): it hands the library the configuration file, then each message file, and prints each
 * reply. Usage: HostStandIn configuration.xml message.xml...
 */
public class HostStandIn {

	private static final int OUTGOING_SIZE = 65536;

	public static void main(String[] args) throws Exception {
		EC02Server server = new EC02Server();
		boolean started = server.initialize(read(args[0]), "stub", "sample", "1");
		System.out.println("initialize " + args[0] + " -> " + started);
		if (!started) {
			System.exit(1);
		}
		for (int i = 1; i < args.length; i++) {
			System.out.println("\n== " + args[i]);
			System.out.println(server.process(read(args[i]), OUTGOING_SIZE));
		}
		// The library's AF log threads never end: a real host runs on; this one is done.
		System.exit(0);
	}

	private static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}
}
