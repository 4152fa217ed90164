package ec02.data.interfaces;

/**
 * AlarmData
 */
public interface AlarmData extends IAlarmData {
}
