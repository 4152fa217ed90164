/*
 * Gives the alarm record interface plain storage for name, value array, category, severity, type
 * and service. Every setter stores its argument without any check, and being abstract the class is
 * used only through subclasses.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.AlarmData;
import ec02.enums.EAlarmCategory;
import ec02.enums.EAlarmSeverity;
import ec02.enums.EAlarmType;

/**
 * An abstract class for alarm records. The value starts as an empty array.
 */
public abstract class AAlarmData implements AlarmData {

    private String name;
    /**
     * Starts as an empty array rather than null, so a record whose value was never set still
     * reports length 0. setValue can still store null.
     */
    private String[] value = new String[0];
    private EAlarmCategory alarmCategory;
    private EAlarmSeverity alarmSeverity;
    private EAlarmType alarmType;
    private String service;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String[] getValue() {
        // Returns the stored array itself, so changes a caller makes to its elements show up in
        // this record.
        return value;
    }

    @Override
    public void setValue(String[] value) {
        // Keeps the caller's array without copying it, so later changes by the caller show up
        // here.
        this.value = value;
    }

    @Override
    public EAlarmCategory getAlarmCategory() {
        return alarmCategory;
    }

    @Override
    public void setAlarmCategory(EAlarmCategory alarmCategory) {
        this.alarmCategory = alarmCategory;
    }

    @Override
    public EAlarmSeverity getAlarmSeverity() {
        return alarmSeverity;
    }

    @Override
    public void setAlarmSeverity(EAlarmSeverity alarmSeverity) {
        this.alarmSeverity = alarmSeverity;
    }

    @Override
    public EAlarmType getAlarmType() {
        return alarmType;
    }

    @Override
    public void setAlarmType(EAlarmType alarmType) {
        this.alarmType = alarmType;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public void setService(String service) {
        this.service = service;
    }
}
