/*
 * An AF whose actionProcess runs whatever lambda the static action field holds. Each test sets a
 * lambda before calling process and reads results back through captured variables. It also
 * supplies the CDR and EDR objects the record tests match, and it accepts a configuration only if
 * that configuration contains a Greeting element.
 */
package ec02.server;

import ec02.af.abstracts.AbstractAF;
import ec02.af.data.AFDataFactory;
import ec02.af.exception.ActionProcessException;
import ec02.af.utils.EquinoxUtils;
import ec02.data.abstracts.AStdCDRData;
import ec02.data.abstracts.AStdEDRData;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;
import ec02.data.interfaces.StdCDRData;
import ec02.data.interfaces.StdEDRFactory;

import java.util.List;

/**
 * The AF of the tests: each test sets what actionProcess does. The library creates a new instance
 * for every message.
 */
public class TestAF extends AbstractAF {

	public interface Action {
		void run(TestAF af, EquinoxUtils utils, List<EquinoxRawData> raws, InstanceData instance) throws Exception;
	}

	/**
	 * Static and volatile, so a lambda the test sets is seen by whichever instance the library
	 * creates. It is never reset, so a later test runs the last lambda set unless it sets its own.
	 */
	public static volatile Action action = (af, utils, raws, instance) -> { };

	/** The last instance data the library handed to the AF. */
	public static volatile InstanceData lastInstance;

	@Override
	public ECDialogue actionProcess(EquinoxPropertiesAF properties, List<EquinoxRawData> list, InstanceData instance)
		throws ActionProcessException {
		lastInstance = instance;
		// Checked exceptions from the lambda are wrapped in ActionProcessException with toString
		// as the message. An ActionProcessException is rethrown unwrapped.
		try {
			action.run(this, getEquinoxUtils(), list, instance);
		} catch (ActionProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new ActionProcessException(e.toString());
		}
		return AFDataFactory.createECDialogue(properties);
	}

	/** The AF needs its Greeting value. */
	@Override
	public boolean verifyAFConfiguration(String content) {
		return content.contains("<Greeting ");
	}

	@Override
	public StdCDRData initializedCallDetailRecord() {
		return new Cdr();
	}

	@Override
	public StdEDRFactory initializedEventDetailRecord() {
		// Registers both EDR1 and EDR2. The EdrList configuration decides which of them appear in
		// a reply, as RecordsTest checks.
		StdEDRFactory factory = AFDataFactory.createEDRFactory();
		factory.setApplicationName("app");
		factory.registEdr("EDR1", new Edr());
		factory.registEdr("EDR2", new Edr());
		return factory;
	}

	/**
	 * Full records fill the instance field from the instance data's string. The partial callbacks
	 * only set the result, Start, Intermediate or End, which shows in the CDR lines RecordsTest
	 * matches.
	 */
	public static class Cdr extends AStdCDRData {
		public Cdr() {
			setApplicationName("app");
			setRecordName("CDR1");
			addDynamicField("instance");
		}

		@Override
		public void createRecord(InstanceData instanceData) {
			setApplicationResult("Normal");
			setDynamicField("instance", instanceData.toString());
		}

		@Override
		public void createRecordPartialStart(InstanceData instanceData) {
			setApplicationResult("Start");
		}

		@Override
		public void createRecordPartialIntermediate(InstanceData instanceData) {
			setApplicationResult("Intermediate");
		}

		@Override
		public void createRecordPartialEnd(InstanceData instanceData) {
			setApplicationResult("End");
		}
	}

	public static class Edr extends AStdEDRData {
		@Override
		public void createRecord(InstanceData instanceData) {
			setServiceResult("done");
		}
	}
}
