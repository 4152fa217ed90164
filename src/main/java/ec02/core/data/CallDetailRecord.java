/*
 * Holds one StdCDRData shared through getInstance, which creates the holder on first call;
 * getAfCDRObject returns null until setAfCDRObject has been called.
 */
package ec02.core.data;

import ec02.data.interfaces.StdCDRData;

public class CallDetailRecord {
	private static CallDetailRecord cdrObj = null;
	private StdCDRData afCDRObject;
	
	public static CallDetailRecord getInstance(){
		if(CallDetailRecord.cdrObj == null)
			CallDetailRecord.cdrObj = new CallDetailRecord();
		
		return CallDetailRecord.cdrObj;
	}
	
	public void setAfCDRObject(StdCDRData afCDRObject){
		this.afCDRObject = afCDRObject;
	}
	
	public StdCDRData getAfCDRObject(){
		return this.afCDRObject;
	}
}
