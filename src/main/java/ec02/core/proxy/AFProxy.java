package ec02.core.proxy;

import ec02.af.abstracts.AbstractAF;
import ec02.core.data.CallerFacade;
import ec02.core.utils.ECLog;
import ec02.core.utils.ModelFactory;
import ec02.core.utils.TimeCounter;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxPropertiesEC;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.GlobalData;
import ec02.data.interfaces.InstanceData;
import ec02.exception.ModelFactoryException;

import java.util.List;

/**
 * AFProxy creates the AF model object, binds its data and runs its action process.
 */

public final class AFProxy {

	private AbstractAF cmdModelObj ;
	private EquinoxPropertiesEC propObj ;
	private ECDialogue ecDialogue ;
	private List<EquinoxRawData> incomingEquinoxRawDatas ;
	private InstanceData instanceData ;

	/**
	 * Must run before prepareModelObject, which dereferences cmdModelObj. The model class comes
	 * from CallerFacade.getLibraryFunction().
	 */
	public void createModel() throws ModelFactoryException {
		//a model factory object keep all attributes use for creating model .
		ModelFactory modelFact = new ModelFactory();
		//set model attributes (class name,path,default type etc).
		modelFact.setModel(CallerFacade.getLibraryFunction());
		//a new model(Command) object will be created when call createModel();
		modelFact.createModel();
		//transfer the new model to global
		this.cmdModelObj = modelFact.getModel();
	}


	/**
	 * Raw data and instance data are read from propObj once here, and execute uses these copies of
	 * the references. Data buffer, global data and cold and warm config are bound onto the model's
	 * utils.
	 */
	public void prepareModelObject(DataBuffer dataBuffer , GlobalData data , EquinoxPropertiesEC propObj) {

		this.propObj = propObj ;
		this.incomingEquinoxRawDatas = propObj.getRawDatas() ;
		this.instanceData = propObj.getInstanceData() ;

		this.cmdModelObj.setEquinoxProperties( propObj );
		this.cmdModelObj.getEquinoxUtils().setDataBuffer(dataBuffer);
		this.cmdModelObj.getEquinoxUtils().setGlobalData(data);

		this.cmdModelObj.getEquinoxUtils().setHmColdConfig( CallerFacade.getColdConfig() );
		this.cmdModelObj.getEquinoxUtils().setHmWarmConfig( CallerFacade.getWarmConfig() );

	}

	/**
	 * Both branches run the same actionProcess call. The debug branch also logs tc's period for
	 * the current time. Exceptions reach the caller unchanged.
	 */
	public void execute(TimeCounter tc) throws Exception { 
		if (!ECLog.isDebugEnable() || tc == null) { // normal
			ecDialogue = cmdModelObj.actionProcess( this.propObj , incomingEquinoxRawDatas, instanceData);
		} else {
			ecDialogue = cmdModelObj.actionProcess( this.propObj , incomingEquinoxRawDatas, instanceData);
			ECLog.d("action process completed :: " + tc.getPeriodTimeMillis(System.currentTimeMillis()));
		}
	}

	/**
	 * Null until execute has completed.
	 */
	public ECDialogue getECDialogue() {
		return ecDialogue;
	}

	/**
	 * Null until prepareModelObject has run.
	 */
	public InstanceData getInstanceData() {
		return instanceData;
	}

}
