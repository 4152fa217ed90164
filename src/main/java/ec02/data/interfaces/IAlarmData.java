/*
 * Describes one alarm as getter and setter pairs: a name, an array of string values, a category,
 * severity and type taken from enums, and the service it belongs to.
 */
package ec02.data.interfaces;

import ec02.enums.EAlarmCategory;
import ec02.enums.EAlarmSeverity;
import ec02.enums.EAlarmType;

/**
 * IAlarmData
 */
public interface IAlarmData {

    String getName();
    void setName(final String name);

    String[] getValue();
    void setValue(final String[] value);

    EAlarmCategory getAlarmCategory();
    void setAlarmCategory(EAlarmCategory alarmCategory);

    EAlarmSeverity getAlarmSeverity();
    void setAlarmSeverity(EAlarmSeverity alarmSeverity);

    EAlarmType getAlarmType();
    void setAlarmType(EAlarmType alarmType);

    String getService();
    void setService(String service);
}
