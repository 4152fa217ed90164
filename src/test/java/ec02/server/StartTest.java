package ec02.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ec02.af.utils.ConnectionPool;
import ec02.core.data.CallDetailRecord;
import ec02.core.data.EventDetailRecord;

import java.io.File;

import org.junit.Test;

/**
 * Job 2: the start loads the configuration and the AF from the class path.
 */
public class StartTest {

	@Test
	public void initializeLoadsTheConfigurationAndTheAF() throws Exception {
		TestSupport.start("INFO|WARN|ERROR|FATAL", "");
		assertTrue(new File(TestSupport.home, "log/G.EC02LIB.S.1.log").isFile());
		assertTrue(new File(TestSupport.home, "custom.log").isFile());
		assertTrue(new File(TestSupport.home, "trace.log").isFile());
		assertEquals("on", System.getProperty("ec02.test.env"));
		assertEquals("n1", ConnectionPool.getInstance().obtainActiveConnection("rr").getId());
		assertEquals("n2", ConnectionPool.getInstance().obtainActiveConnection("rr").getId());
		assertTrue(CallDetailRecord.getInstance().getAfCDRObject() instanceof TestAF.Cdr);
		assertNotNull(EventDetailRecord.getInstance().getAfEDRObject().getEdr("EDR1"));
	}
}
