/*
 * Tests node routing in ConnectionPool, both on farms from the configuration and on ServiceFarm
 * objects built directly. The first test collects node ids into one string while the AF action
 * runs. That string records round robin order, suspension after errors, routing by longest
 * matching context prefix and then by priority, and unregistering. The second test waits out a
 * short disable period to see a suspended node return.
 */
package ec02.server;

import static org.junit.Assert.assertEquals;

import ec02.af.data.ServiceFarm;
import ec02.af.data.ServiceNode;
import ec02.af.utils.ConnectionPool;
import ec02.enums.ERoutingMethod;

import org.junit.Test;

/**
 * Job 12: service nodes picked from the configured farms.
 */
public class ServiceFarmTest {

	@Test
	public void farmsRouteSuspendAndRestore() throws Exception {
		EC02Server server = TestSupport.start("ERROR",
			"<ServiceFarm name=\"rc\" method=\"RC\" disable-period=\"1\" sensitivity-threshold=\"1\">"
				+ "<Node id=\"c1\" context=\"02\" priority=\"1\" resource=\"x1\"/>"
				+ "<Node id=\"c2\" context=\"021\" priority=\"2\" resource=\"x2\"/>"
				+ "<Node id=\"c3\" context=\"021\" priority=\"1\" resource=\"x3\"/>"
				+ "<Node id=\"c4\" context=\"021\" priority=\"1\" resource=\"x4\"/></ServiceFarm>");
		StringBuilder route = new StringBuilder();
		TestAF.action = (af, u, raws, instance) -> {
			ConnectionPool pool = u.getConnectionPool();
			for (int i = 0; i < 3; i++) {
				route.append(pool.obtainActiveConnection("rr").getId());
			}
			// With sensitivity-threshold 1, two errors on resource r1 suspend n1, so the next two
			// picks should both give n2 (n1n2n1 then n2n2).
			pool.connectionError("rr", "r1");
			pool.connectionError("rr", "r1");
			for (int i = 0; i < 2; i++) {
				route.append(pool.obtainActiveConnection("rr").getId());
			}
			route.append(' ');
			for (int i = 0; i < 3; i++) {
				// For 0212345 the 021 nodes should win over c1, whose context is only 02. The
				// priority 1 nodes c3 and c4 should alternate, and c2 at priority 2 should not be
				// picked.
				route.append(pool.obtainActiveConnection("rc", "0212345").getId());
			}
			route.append(pool.obtainActiveConnection("rc", "0299").getId());
			// This pick returns c4, the next in turn. After it is unregistered, both 021 picks
			// should give c3.
			ServiceNode c4 = pool.obtainActiveConnection("rc", "0212345");
			pool.unRegisterServiceNode("rc", c4);
			for (int i = 0; i < 2; i++) {
				route.append(pool.obtainActiveConnection("rc", "021").getId());
			}
		};
		server.process(TestSupport.request("s1", "x", ""), 100000);
		assertEquals("n1n2n1n2n2 c3c4c3c1c3c3", route.toString());

		// Waits past the one-second disable-period, so n1 should be in turn again. Unregistering
		// the n1 pick then leaves n2 for the last two picks.
		Thread.sleep(1500);
		route.setLength(0);
		TestAF.action = (af, u, raws, instance) -> {
			ConnectionPool pool = u.getConnectionPool();
			for (int i = 0; i < 3; i++) {
				route.append(pool.obtainActiveConnection("rr").getId());
			}
			pool.unRegisterServiceNode("rr", pool.obtainActiveConnection("rr"));
			for (int i = 0; i < 2; i++) {
				route.append(pool.obtainActiveConnection("rr").getId());
			}
		};
		server.process(TestSupport.request("s2", "x", ""), 100000);
		assertEquals("n2n1n2n2n2", route.toString());
	}

	@Test
	public void farmsBuiltInCodeRouteAndRestoreASuspendedNodeOnce() throws Exception {
		// The RC farm should route 0212 to c0 because c0's context 02 is a prefix of it.
		ServiceFarm rc = new ServiceFarm(ERoutingMethod.RC);
		rc.registServiceNode(node(0, "02"));
		assertEquals("c0", rc.getService("0212").getId());

		ServiceFarm rr = new ServiceFarm(ERoutingMethod.RR);
		rr.setDisablePeriod(200);
		rr.registServiceNode(node(0, null));
		rr.registServiceNode(node(1, null));
		// Two errors on r0 suspend c0. The 600 ms wait is longer than the disable period of 200
		// set above, so c0 should be back, and the picks should alternate starting from c1.
		rr.manageError("r0");
		rr.manageError("r0");
		Thread.sleep(600);
		StringBuilder route = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			route.append(rr.getService().getId());
		}
		assertEquals("c1c0c1c0", route.toString());
	}

	/**
	 * Builds a node whose id and resource follow seq, for example c0 and r0 for 0, which match the
	 * resource names passed to manageError.
	 */
	private static ServiceNode node(int seq, String context) {
		ServiceNode node = new ServiceNode();
		node.setSeq(seq);
		node.setId("c" + seq);
		node.setContext(context);
		node.setResource("r" + seq);
		return node;
	}
}
