/*
 * Holds the state of an Equinox exchange: return code, diagnostic, timeout, session, via and from
 * fields, state name and instance sequence. The constructor fills fixed defaults, after which code
 * reads them and changes ret, diag, timeout and state through setters. Timeout handling uses two
 * one-way flags: tickTimeout raises timeoutFlag and timeoutUpdateDisable lowers timeoutUpdateFlag,
 * and no method here reverses either.
 */
package ec02.data.abstracts;

import ec02.data.enums.EEquinoxMessage;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.IEquinoxProperties;
import ec02.data.interfaces.InstanceData;

import java.util.List;
import java.util.Map;

public abstract class AEquinoxProperties implements Cloneable, IEquinoxProperties {

	protected String ret;
	protected String diag;
	protected String timeout;
	protected String session;
	protected String via;
	protected String from;
	protected boolean timeoutUpdateFlag;
	protected boolean timeoutFlag;
	protected String state;
	protected String applicationName;
	protected int instanceSeq;
	protected List<EquinoxRawData> rawDatas;
	protected InstanceData instanceData;
	protected boolean isWriteCDRPartial;
	protected Map<String, Integer> timeouts;

	/**
	 * rawDatas, instanceData and timeouts are left null here, and isWriteCDRPartial starts false.
	 */
	protected AEquinoxProperties() {
		ret = EEquinoxMessage.Ret.NORMAL.getRet();
		diag = "";
		// The timeout is kept as text, so "10" must be parsed by whatever code uses it.
		timeout = "10";
		session = "unknown";
		via = "unknown";
		from = "unknown";
		timeoutUpdateFlag = true;
		timeoutFlag = false;
		state = "unknown";
		applicationName = "unknown";
		instanceSeq = 1;
	}

	@Override
	public int getInstanceSeq() {
		return instanceSeq;
	}

	@Override
	public void tickTimeout() {
		timeoutFlag = true;
	}

	@Override
	public boolean getTimeoutUpdateFlag() {
		return timeoutUpdateFlag;
	}

	@Override
	public boolean isTimeout() {
		return timeoutFlag;
	}

	@Override
	public void timeoutUpdateDisable() {
		timeoutUpdateFlag = false;
	}

	@Override
	public String getApplicationName() {
		return applicationName;
	}

	@Override
	public String getState() {
		return state;
	}

	@Override
	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String retrieveRet() {
		return ret;
	}

	@Override
	public void setRet(EEquinoxMessage.Ret ret) {
		// Only the enum's string form is kept; retrieveRet returns that string, not the enum.
		this.ret = ret.getRet();
	}

	@Override
	public String getDiag() {
		return diag;
	}

	@Override
	public void setDiag(String diag) {
		this.diag = diag;
	}

	@Override
	public String getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	@Override
	public String getSession() {
		return session;
	}

	@Override
	public String getVia() {
		return via;
	}

	@Override
	public String getFrom() {
		return from;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean isWriteCDRPartial() {
		return isWriteCDRPartial;
	}

}
