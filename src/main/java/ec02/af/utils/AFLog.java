package ec02.af.utils;

import ec02.core.data.CallerFacade;
import ec02.core.log.ALog;
import ec02.core.utils.ECLog;
import ec02.enums.ELogLevel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static level-filtered logging; as a Runnable it also runs a background tick against one named
 * logger.
 */
public final class AFLog extends ALog implements Runnable {


    private String logName;

    public AFLog(String log) {
        this.logName = log;
    }

    @Override
    public void run() {

        // A null or empty name ends the thread at once after a warning, and no logger is created.
        if ((this.logName == null) || this.logName.isEmpty()) {
            ECLog.w("log name not specific");
            return;
        }

        Logger logger = LogManager.getLogger(this.logName);
        // Only interruption leaves this loop; a trace event with a null message is emitted every
        // 60 s (60 * 1000 ms).
        while (true) {
            try {
                Thread.sleep(60 * 1000L);
                logger.trace((Object) null);
            } catch (InterruptedException ex) {
                ECLog.w(ex);
                // Restore the interrupt flag so the thread's owner still sees the interruption.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * When the current thread's name has a trace-number session, the message goes to "trace1" even
     * if DEBUG is disabled. Only the single-String and single-Exception overloads do this; the
     * others check the level flag alone.
     */
    public static void d( String paramString) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.DEBUG, "trace1", paramString);
        else if (isADebugEnable())
            write(ELogLevel.DEBUG, paramString);
    }

    /**
     * Never trace-routed: only the DEBUG flag decides.
     */
    public static void d( String paramString, Exception paramException) {
        if (isADebugEnable()) {
            write(ELogLevel.DEBUG, paramException, paramString);
        }
    }

    public static void d(String paramString, Throwable paramThrowable) {
        if (isADebugEnable()) {
            write(ELogLevel.DEBUG, paramThrowable, paramString);
        }
    }

    /**
     * Overloads are chosen by static type. An argument declared as Exception lands here and may be
     * trace-routed, while one declared as Throwable goes to d(Throwable), which never is. The
     * trace write carries no level.
     */
    public static void d( Exception paramException) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", paramException);
        else if (isADebugEnable())
            write(ELogLevel.DEBUG, paramException);
    }

    public static void d( Throwable paramThrowable) {
        if (isADebugEnable()) {
            write(ELogLevel.DEBUG, paramThrowable);
        }
    }

    /**
     * Same trace routing as d(String); outside a session, INFO must be enabled.
     */
    public static void i( String paramString) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.INFO, "trace1", paramString);
        else if (isAInfoEnable())
            write(ELogLevel.INFO, paramString);
    }

    public static void i( String paramString, Exception paramException) {
        if (isAInfoEnable()) {
            write(ELogLevel.INFO, paramException, paramString);
        }
    }

    public static void i( String paramString, Throwable paramThrowable) {
        if (isAInfoEnable()) {
            write(ELogLevel.INFO, paramThrowable, paramString);
        }
    }

    public static void i( Exception paramException) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", paramException);
        else if (isAInfoEnable())
            write(ELogLevel.INFO, paramException);
    }

    public static void i( Throwable paramThrowable) {
        if (isAInfoEnable()) {
            write(ELogLevel.INFO, paramThrowable);
        }
    }

    public static void w(String paramString) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.WARN, "trace1", paramString);
        else if (isAWarnEnable())
            write(ELogLevel.WARN, paramString);
    }

    public static void w(String paramString, Exception paramException) {
        if (isAWarnEnable()) {
            write(ELogLevel.WARN, paramException, paramString);
        }
    }

    public static void w(String paramString, Throwable paramThrowable) {
        if (isAWarnEnable()) {
            write(ELogLevel.WARN, paramThrowable, paramString);
        }
    }

    public static void w( Exception paramException) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", paramException);
        else if (isAWarnEnable())
            write(ELogLevel.WARN, paramException);
    }

    public static void w( Throwable paramThrowable) {
        if (isAWarnEnable()) {
            write(ELogLevel.WARN, paramThrowable);
        }
    }

    public static void e( String paramString) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.ERROR, "trace1", paramString);
        else if (isAErrorEnable())
            write(ELogLevel.ERROR, paramString);
    }

    public static void e( String paramString, Exception paramException) {
        if (isAErrorEnable()) {
            write(ELogLevel.ERROR, paramException, paramString);
        }
    }

    public static void e( String paramString, Throwable paramThrowable) {
        if (isAErrorEnable()) {
            write(ELogLevel.ERROR, paramThrowable, paramString);
        }
    }

    public static void e( Exception paramException) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", paramException);
        else if (isAErrorEnable())
            write(ELogLevel.ERROR, paramException);
    }

    public static void e( Throwable paramThrowable) {
        if (isAErrorEnable()) {
            write(ELogLevel.ERROR, paramThrowable);
        }
    }

    public static void f( String paramString) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.FATAL, "trace1", paramString);
        else if (isAFatalEnable())
            write(ELogLevel.FATAL, paramString);
    }

    public static void f( String paramString, Exception paramException) {
        if (isAFatalEnable()) {
            write(ELogLevel.FATAL, paramException, paramString);
        }
    }

    public static void f( String paramString, Throwable paramThrowable) {
        if (isAFatalEnable()) {
            write(ELogLevel.FATAL, paramThrowable, paramString);
        }
    }

    public static void f( Exception paramException) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", paramException);
        else if (isAFatalEnable())
            write(ELogLevel.FATAL, paramException);
    }

    public static void f( Throwable paramThrowable) {
        if (isAFatalEnable()) {
            write(ELogLevel.FATAL, paramThrowable);
        }
    }



}
