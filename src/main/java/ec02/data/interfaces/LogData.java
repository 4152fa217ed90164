/*
 * Read-write contract for a log record: its name, log text and service.
 */
package ec02.data.interfaces;

/**
 * LogData
 */
public interface LogData {

    String getName();
    void setName(String name);

    String getLog();
    void setLog(String log);

    String getService();
    void setService(String service);
}
