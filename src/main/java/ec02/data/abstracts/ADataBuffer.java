/*
 * Collects what handling code produces for output: log, stat and alarm entries, E01 commands, ESxx
 * data, an E11 item, EDR key-value pairs and named timeouts, plus values such as the invoke id and
 * record type. Each put method adds to a collection that a subclass supplies, and the matching
 * getter hands back that same collection, so a reader sees every earlier put. The hasLog, hasStat
 * and hasAlarm flags are raised by the first put of their kind and never lowered in this class.
 */
package ec02.data.abstracts;

import ec02.data.enums.ECDRRecordType;
import ec02.data.interfaces.AlarmData;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.E11Data;
import ec02.data.interfaces.ESxxData;
import ec02.data.interfaces.IDataBuffer;
import ec02.data.interfaces.LogData;
import ec02.data.interfaces.StatData;

import java.util.List;
import java.util.Map;

/**
 * None of the lists or maps are created here. A subclass must assign logs, stats, alarms,
 * e01ListCommands, esxxDatas, edrDatas and timeouts before any put or get, or the call throws
 * NullPointerException. Getters return the live collections, not copies.
 */
public abstract class ADataBuffer implements IDataBuffer {

	protected List<LogData> logs;
	protected List<StatData> stats;
	protected List<AlarmData> alarms;
	protected String invoke = "default_invoke";
	protected String e01Resource = "";
	/**
	 * These three flags start false and flip to true in putlog, putStat and putAlarm, letting
	 * callers test for content without checking list sizes.
	 */
	protected boolean hasLog = false;
	protected boolean hasAlarm = false;
	protected boolean hasStat = false;
	protected List<E01Data> e01ListCommands;
	protected boolean e01AtomicTransaction;
	protected List<ESxxData> esxxDatas;
	protected E11Data e11Data;
	protected Map<String, String> edrDatas;
	/**
	 * Defaults to Full until writeCDRPartial stores another value.
	 */
	protected ECDRRecordType ecdrRecordType = ECDRRecordType.Full;
	protected Map<String, Integer> timeouts;

	@Override
	public void putE01ListCommands(E01Data e01Data) {
		e01ListCommands.add(e01Data);
	}

	@Override
	public List<E01Data> getE01Commands() {
		return e01ListCommands;
	}

	@Override
	public boolean hasLog() {
		return hasLog;
	}

	@Override
	public boolean hasAlarm() {
		return hasAlarm;
	}

	@Override
	public boolean hasStat() {
		return hasStat;
	}

	@Override
	public void keepE01Service(String resource) {
		e01Resource = resource;
	}

	@Override
	public String getE01Resource() {
		return e01Resource;
	}

	@Override
	public void putlog(LogData logData) {
		logs.add(logData);
		// The flag is set only after add returns, so an add that throws leaves hasLog unchanged.
		if (!hasLog) {
			hasLog = true;
		}
	}

	@Override
	public List<LogData> getLogs() {
		return logs;
	}

	@Override
	public void putStat(StatData statData) {
		stats.add(statData);
		if (!hasStat) {
			hasStat = true;
		}
	}

	@Override
	public List<StatData> getStats() {
		return stats;
	}

	@Override
	public void putAlarm(AlarmData alarmData) {
		alarms.add(alarmData);
		if (!hasAlarm) {
			hasAlarm = true;
		}
	}

	@Override
	public List<AlarmData> getAlarms() {
		return alarms;
	}

	@Override
	public String getInvoke() {
		return invoke;
	}

	@Override
	public void setInvoke(String invoke) {
		// A null argument is ignored, so invoke keeps its last value and, starting from
		// "default_invoke", is never null here.
		if (invoke == null) {
			return;
		}
		this.invoke = invoke;
	}

	@Override
	public boolean isE01AtomicTransaction() {
		return e01AtomicTransaction;
	}

	@Override
	public void setE01AtomicTransaction(boolean atomicTransaction) {
		this.e01AtomicTransaction = atomicTransaction;
	}

	@Override
	public void putESxxDatas(ESxxData esxxData) {
		esxxDatas.add(esxxData);
	}

	@Override
	public List<ESxxData> getESxxDatas() {
		return esxxDatas;
	}

	@Override
	public void setE11Data(E11Data e11Data) {
		this.e11Data = e11Data;
	}

	@Override
	public E11Data getE11Data() {
		return e11Data;
	}

	@Override
	public void putStdERD(String key, String value) {
		// A repeated key replaces the earlier value.
		edrDatas.put(key, value);
	}

	@Override
	public Map<String, String> getStdERDs() {
		return edrDatas;
	}

	@Override
	public void writeCDRPartial(ECDRRecordType ecdrRecordType) {
		// Only records the type; nothing is written here, and getECDRRecordType reads it back.
		this.ecdrRecordType = ecdrRecordType;
	}

	@Override
	public ECDRRecordType getECDRRecordType() {
		return ecdrRecordType;
	}

	@Override
	public void putTimeout(String name, int timeout) {
		// A second timeout with the same name replaces the first.
		timeouts.put(name, timeout);
	}

	@Override
	public Map<String, Integer> getTimeouts() {
		return timeouts;
	}

}
