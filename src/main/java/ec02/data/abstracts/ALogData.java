/*
 * Stores a log record's name, text and service for the LogData interface. Each field starts null,
 * and each setter stores its argument unchecked.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.LogData;

/**
 * An abstract class for log records.
 */
public abstract class ALogData implements LogData {

    private String name;
    private String log;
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
    public String getLog() {
        return log;
    }

    @Override
    public void setLog(String log) {
        // There is no trimming or null check, so exactly what is set is what getLog returns.
        this.log = log;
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
