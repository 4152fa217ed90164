package ec02.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ec02.af.data.AFCachePool;

import org.junit.Test;

/**
 * Job 11: a cache entry written on one message is read on the next.
 */
public class CacheTest {

	@Test
	public void anEntryOutlivesItsMessage() throws Exception {
		EC02Server server = TestSupport.start("ERROR", "");
		TestAF.action = (af, u, raws, instance) -> u.addCacheEntry("tbl", "k", "v", 60);
		server.process(TestSupport.request("s1", "x", ""), 100000);
		String[] seen = new String[3];
		TestAF.action = (af, u, raws, instance) -> {
			seen[0] = u.getCacheEntry("tbl", "k");
			seen[1] = u.getCacheEntry("tbl").get("k");
			u.removeCacheEntry("tbl", "k");
			seen[2] = u.getCacheEntry("tbl", "k");
		};
		server.process(TestSupport.request("s2", "x", ""), 100000);
		assertEquals("v", seen[0]);
		assertEquals("v", seen[1]);
		assertNull(seen[2]);

		// the cleanup pass drops a table only once its timeout has run out
		Thread cleanup = new Thread(AFCachePool.getInstance());
		cleanup.setDaemon(true);
		cleanup.start();
		TestAF.action = (af, u, raws, instance) -> u.addCacheEntry("tbl", "k", "v", 60);
		server.process(TestSupport.request("s3", "x", ""), 100000);
		Thread.sleep(1000);
		assertEquals("v", AFCachePool.getInstance().getCacheEntry("tbl", "k"));
	}
}
