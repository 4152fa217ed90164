/*
 * Starts a server with one NumberPool added and checks what initialize set up. It checks the log
 * files in the home, the EnvProperty as a system property, the rr farm order, the CDR and EDR
 * objects from TestAF, and the numbers the pool hands out.
 */
package ec02.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec02.af.utils.ConnectionPool;
import ec02.core.data.CallDetailRecord;
import ec02.core.data.EventDetailRecord;
import ec02.core.utils.NumberPool;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Job 2: the start loads the configuration and the AF from the class path.
 */
public class StartTest {

	@Test(timeout = 20000)
	public void initializeLoadsTheConfigurationAndTheAF() throws Exception {
		TestSupport.start("INFO|WARN|ERROR|FATAL", "<NumberPool><Pool id=\"p0\" q-size=\"2\" q-offset=\"0\"/></NumberPool>");
		// The main log name joins G, S and 1, the names passed to initialize, around EC02LIB.
		assertTrue(new File(TestSupport.home, "log/G.EC02LIB.S.1.log").isFile());
		assertTrue(new File(TestSupport.home, "custom.log").isFile());
		assertTrue(new File(TestSupport.home, "trace.log").isFile());
		assertEquals("on", System.getProperty("ec02.test.env"));
		assertEquals("n1", ConnectionPool.getInstance().obtainActiveConnection("rr").getId());
		assertEquals("n2", ConnectionPool.getInstance().obtainActiveConnection("rr").getId());
		assertTrue(CallDetailRecord.getInstance().getAfCDRObject() instanceof TestAF.Cdr);
		assertNotNull(EventDetailRecord.getInstance().getAfEDRObject().getEdr("EDR1"));
		// q-size 2 with q-offset 0 should give numbers 0 and 1. With both still reserved, a third
		// reserve should time out and return null.
		NumberPool pool = NumberPool.getInstance("p0");
		assertEquals(0, pool.reserve(1, TimeUnit.SECONDS).getNumber());
		assertEquals(1, pool.reserve(1, TimeUnit.SECONDS).getNumber());
		assertNull(pool.reserve(10, TimeUnit.MILLISECONDS));
	}
}
