/*
 * Wraps one GlobalData object, built by GlobalDataFactory from a data buffer and optionally a list
 * of E01Data, and forwards each setter and the atomic-transaction getter to it. Callers fill in
 * command name, result code, status, message type and similar fields through the proxy, then take
 * the same object from getGlobalData to pass on.
 */
package ec02.core.proxy;

import ec02.data.GlobalDataFactory;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.GlobalData;
import ec02.enums.EE01MessageType;
import ec02.enums.EStatus;

import java.util.List;

/**
 * 
 * GlobalDataProxy is a proxy instance for user to inject global data.<br>
 * User only to use GlobalData interface to manage global data.<br>
 *
 */
public class GlobalDataProxy {
	
	/**
	 * Assigned once by whichever constructor runs; every setter and isAtomicTransaction act on
	 * this one instance.
	 */
	private GlobalData globalData = null ;
	
	/**
	 * Use this form when E01Data entries already exist and should go into the new global data
	 * along with the buffer.
	 */
	public GlobalDataProxy(DataBuffer dataBuffer , List<E01Data> ec02Datas) {
		this.globalData = GlobalDataFactory.createObject(dataBuffer, ec02Datas);
	}
	
	public GlobalDataProxy(DataBuffer dataBuffer) {
		this.globalData = GlobalDataFactory.createObject(dataBuffer);
	}
	
	/**
	 * Returns the wrapped instance itself, so values set through this proxy before or after the
	 * call are seen through the returned reference.
	 */
	public GlobalData getGlobalData() {
		return this.globalData ;
	}
	
	public void setCmdName(String cmdName) {
		this.globalData.setCmdName(cmdName);
	}
	
	public void setDescription( String description ) {
		this.globalData.setDescription(description);
	}

	public void setResultCode( String resultCode ) {
		this.globalData.setResultCode(resultCode);
	} 
	
	public void setData(String data) {
		this.globalData.setData(data);
	}
	
	public void setStatus(EStatus elementStatus) {
		this.globalData.setStatus(elementStatus);
	}
	
	public void setMessageType(EE01MessageType messageType) {
		this.globalData.setMessageType(messageType);
	}
	
	public void setTransactionId(String transactionId) {
		this.globalData.setTransactionId(transactionId);
	}

	public void setAtomicTransaction(boolean atomicTransaction) {
		this.globalData.setAtomicTransaction(atomicTransaction);
	}

	public boolean isAtomicTransaction() {
		return this.globalData.isAtomicTransaction();
	}
	
}
