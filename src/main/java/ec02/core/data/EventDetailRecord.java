/*
 * Holds one StdEDRFactory shared through getInstance, which creates the holder on first call;
 * getAfEDRObject returns null until setAfEDRObject has been called.
 */
package ec02.core.data;

import ec02.data.interfaces.StdEDRFactory;

public class EventDetailRecord {
	private static EventDetailRecord edrObj = null;
	private StdEDRFactory afEDRObject;
	
	public static EventDetailRecord getInstance(){
		if(EventDetailRecord.edrObj == null)
			EventDetailRecord.edrObj = new EventDetailRecord();
		
		return EventDetailRecord.edrObj;
	}
	
	public void setAfEDRObject(StdEDRFactory afEDRObject){
		this.afEDRObject = afEDRObject;
	}
	
	public StdEDRFactory getAfEDRObject(){
		return this.afEDRObject;
	}

}
