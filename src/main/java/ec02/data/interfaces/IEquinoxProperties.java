/*
 * Describes per-instance properties: mostly read-only identity fields, plus settable state, ret,
 * diag and timeout strings, a timeout tick with an update flag, and cloning.
 */
package ec02.data.interfaces;

import ec02.data.enums.EEquinoxMessage;

/**
 * IEquinoxProperties
 */
public interface IEquinoxProperties {

    int getInstanceSeq();

    void tickTimeout();
    boolean getTimeoutUpdateFlag();
    boolean isTimeout();
    void timeoutUpdateDisable();

    String getApplicationName();

    String getState();
    void setState(String state);

    /**
     * The ret getter is named retrieveRet, not getRet, though it pairs with setRet.
     */
    String retrieveRet();
    void setRet(EEquinoxMessage.Ret ret);

    String getDiag();
    void setDiag(String diag);

    String getTimeout();
    void setTimeout(String timeout);

    String getSession();

    String getVia();

    String getFrom();

    boolean isWriteCDRPartial();

    Object clone() throws CloneNotSupportedException;
}
