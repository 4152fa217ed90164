package ec02.data.interfaces;

import ec02.data.enums.ECDRRecordType;

import java.util.List;
import java.util.Map;

/**
 * IDataBuffer
 */
public interface IDataBuffer {

    // add E01 commands
    void putE01ListCommands(E01Data e01Data);

    // get E01 commands
    List<E01Data> getE01Commands();

    // detect which service E01 DATA, ALARM or STAT
    boolean hasLog();
    boolean hasAlarm();
    boolean hasStat();

    // keep data service name for resource in E01
    void keepE01Service(String resource);
    // get data service name for resource in E01
    String getE01Resource();

    // put generated log
    void putlog(LogData logData);
    List<LogData> getLogs();
    // put generated stat
    void putStat(StatData statData);
    List<StatData> getStats();
    // put generated alarm
    void putAlarm(AlarmData alarmData);
    List<AlarmData> getAlarms();

    /**
     * The invoke string is also carried on each raw message.
     */
    String getInvoke();
    void setInvoke(String invoke);

    // set Atomic Transaction TRUE/FALSE
    boolean isE01AtomicTransaction();
    /**
     * Pairs with isE01AtomicTransaction.
     */
    void setE01AtomicTransaction(boolean atomicTransaction);

    // Datas for ESxx
    void putESxxDatas(ESxxData esxxData);
    List<ESxxData> getESxxDatas();

    // Datas for E11
    void setE11Data(E11Data e11Data);
    E11Data getE11Data();

    // STD Log buffer
    void putStdERD(String key, String value);
    Map<String, String> getStdERDs();

    // write again CDR partial
    void writeCDRPartial(ECDRRecordType ecdrRecordType);
    /**
     * Returns the record type passed to writeCDRPartial.
     */
    ECDRRecordType getECDRRecordType();

    // Timeout of communication
    void putTimeout(String name, int timeout);
    /**
     * Keyed by communication name, as given to putTimeout. The values are plain ints, so a timeout
     * cannot be unset.
     */
    Map<String, Integer> getTimeouts();
}
