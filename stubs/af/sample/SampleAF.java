package sample;

import ec02.af.abstracts.AbstractAF;
import ec02.af.data.AFDataFactory;
import ec02.af.exception.ActionProcessException;
import ec02.af.utils.AFLog;
import ec02.af.utils.EquinoxUtils;
import ec02.data.abstracts.AStdCDRData;
import ec02.data.abstracts.AStdEDRData;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.enums.EEventTypeDefault;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.GlobalData;
import ec02.data.interfaces.InstanceData;
import ec02.data.interfaces.StdCDRData;
import ec02.data.interfaces.StdEDRFactory;
import ec02.enums.ELogLevel;

import java.util.List;

/**
 * Stand-in: a sample application (AF) for the EC02 library, which the start loads from a jar in
 * the configured Library directory. On an HTTP text/plain request it logs, counts, looks the user
 * named in the body up through an E01 search, keeps the request in its instance and acknowledges
 * the request; on the E01 result it answers the request from the result.
 */
public class SampleAF extends AbstractAF {

	@Override
	public ECDialogue actionProcess(EquinoxPropertiesAF properties, List<EquinoxRawData> raws, InstanceData instance)
		throws ActionProcessException {
		EquinoxUtils utils = getEquinoxUtils();
		GlobalData db = utils.getGlobalData();
		try {
			if (db.isReceive()) {
				// instance: "<invoke>|<user>"
				String[] request = instance.toString().split("\\|", 2);
				E01Data result = db.getDataResultSet().get(0);
				String answer = "user " + request[1] + ": " + result.getData() + " (" + result.getDescription() + ")";
				utils.sendHTTPResponseMessage(() -> answer, EEquinoxRawData.CTypeHTTP.TEXT_PLAIN, request[0], "web", null);
				utils.writeEDR("lookup", "LOOKUP", instance);
				properties.setState("IDLE");
			} else {
				EquinoxRawData request = raws.get(0);
				if (request.getEventType() != EEventTypeDefault.HTTP_REQUEST_TEXT_PLAIN) {
					throw new ActionProcessException("unexpected event " + request.getEventType());
				}
				String user = request.getRawDataMessage().trim();
				AFLog.i("request for " + user);
				AFLog.write(ELogLevel.INFO, "sample", "request for " + user + " from " + request.getOrig());
				utils.writeLog("SAMPLE", "request for " + user);
				utils.incrementStats("SAMPLE_REQUEST");
				db.configService(utils.getHmWarmConfig().get("E01Service").get(0));
				db.setTransactionId("lookup-" + request.getInvoke());
				db.search(AFDataFactory.createKeyObject("USER", new String[] { user }), null);
				utils.sendHTTPResponseMessage(() -> "looking up " + user, EEquinoxRawData.CTypeHTTP.TEXT_PLAIN,
					request.getInvoke(), "web", null);
				utils.setInstanceMessage(request.getInvoke() + "|" + user);
				properties.setState("W_E01");
			}
		} catch (ActionProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new ActionProcessException(e.toString());
		}
		return AFDataFactory.createECDialogue(properties);
	}

	/**
	 * The AF needs the E01 service its lookups go to.
	 */
	@Override
	public boolean verifyAFConfiguration(String content) {
		return content.contains("<E01Service ");
	}

	@Override
	public StdCDRData initializedCallDetailRecord() {
		return new SampleCDR();
	}

	@Override
	public StdEDRFactory initializedEventDetailRecord() {
		StdEDRFactory factory = AFDataFactory.createEDRFactory();
		factory.setApplicationName("sample");
		factory.registEdr("LOOKUP", new LookupEDR());
		return factory;
	}

	public static class SampleCDR extends AStdCDRData {
		public SampleCDR() {
			setApplicationName("sample");
			setRecordName("SAMPLE_CDR");
			addDynamicField("request");
		}

		@Override
		public void createRecord(InstanceData instanceData) {
			setApplicationResult("Normal");
			setDynamicField("request", instanceData.toString());
		}

		@Override
		public void createRecordPartialStart(InstanceData instanceData) {
		}

		@Override
		public void createRecordPartialIntermediate(InstanceData instanceData) {
		}

		@Override
		public void createRecordPartialEnd(InstanceData instanceData) {
		}
	}

	public static class LookupEDR extends AStdEDRData {
		@Override
		public void createRecord(InstanceData instanceData) {
			setServiceResult("found");
		}
	}
}
