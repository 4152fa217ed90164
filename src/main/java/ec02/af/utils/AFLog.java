/*
 * Static logging front end built on ALog, plus a Runnable that emits to a named Log4j logger once
 * a minute. Each level (d, i, w, e, f) has a message overload, a message-with-exception overload
 * and an exception-only overload. The plain message and plain Exception overloads first ask
 * CallerFacade whether the current thread's name has a trace-number session; if so they write
 * under "trace1" whether or not that level is enabled. Otherwise they write only when the level's
 * isA...Enable check passes. The overloads taking a Throwable, or a message with an exception,
 * never use the trace route.
 */
package ec02.af.utils;

import ec02.core.data.CallerFacade;
import ec02.core.log.ALog;
import ec02.core.utils.ECLog;
import ec02.enums.ELogLevel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AFLog extends ALog implements Runnable {


    /**
     * Name given to LogManager.getLogger in run; a null or empty value makes run log a warning and
     * return at once.
     */
    private String logName;

    public AFLog(String log) {
        this.logName = log;
    }

    @Override
    public void run() {

        if ((this.logName == null) || this.logName.isEmpty()) {
            ECLog.w("log name not specific");
            return;
        }

        Logger logger = LogManager.getLogger(this.logName);
        // Runs until interrupted: each pass sleeps 60 * 1000 ms, i.e. one minute, and then emits a
        // TRACE event with a null message to the named logger.
        while (true) {
            try {
                Thread.sleep(60 * 1000L);
                logger.trace((Object) null);
            } catch (InterruptedException ex) {
                ECLog.w(ex);
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again before returning; the thread's owner can still see that the thread was
                // interrupted.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Trace route: if this thread's name has a trace-number session, the message is written at
     * DEBUG under "trace1" even when isADebugEnable is false. Only when there is no session does
     * the debug switch decide.
     */
    public static void d(String message) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.DEBUG, "trace1", message);
        else if (isADebugEnable())
            write(ELogLevel.DEBUG, message);
    }

    /**
     * Never takes the trace route. The message and exception are written only when debug is
     * enabled.
     */
    public static void d(String message, Exception e) {
        if (isADebugEnable()) {
            write(ELogLevel.DEBUG, e, message);
        }
    }

    /**
     * Java picks between this and the Exception overload by the argument's static type; both write
     * the same way.
     */
    public static void d(String message, Throwable e) {
        if (isADebugEnable()) {
            write(ELogLevel.DEBUG, e, message);
        }
    }

    /**
     * The trace route passes no level to write, only "trace1" and the exception. Every level's
     * Exception overload therefore makes the same call when a trace session exists.
     */
    public static void d(Exception e) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", e);
        else if (isADebugEnable())
            write(ELogLevel.DEBUG, e);
    }

    public static void d(Throwable e) {
        if (isADebugEnable()) {
            write(ELogLevel.DEBUG, e);
        }
    }

    /**
     * Same trace-session check as d(String), written at INFO.
     */
    public static void i(String message) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.INFO, "trace1", message);
        else if (isAInfoEnable())
            write(ELogLevel.INFO, message);
    }

    public static void i(String message, Exception e) {
        if (isAInfoEnable()) {
            write(ELogLevel.INFO, e, message);
        }
    }

    public static void i(String message, Throwable e) {
        if (isAInfoEnable()) {
            write(ELogLevel.INFO, e, message);
        }
    }

    /**
     * Same as d(Exception): with a trace session the INFO switch is bypassed and no level is
     * passed.
     */
    public static void i(Exception e) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", e);
        else if (isAInfoEnable())
            write(ELogLevel.INFO, e);
    }

    public static void i(Throwable e) {
        if (isAInfoEnable()) {
            write(ELogLevel.INFO, e);
        }
    }

    /**
     * Trace session writes WARN under "trace1"; otherwise the WARN switch decides.
     */
    public static void w(String message) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.WARN, "trace1", message);
        else if (isAWarnEnable())
            write(ELogLevel.WARN, message);
    }

    public static void w(String message, Exception e) {
        if (isAWarnEnable()) {
            write(ELogLevel.WARN, e, message);
        }
    }

    public static void w(String message, Throwable e) {
        if (isAWarnEnable()) {
            write(ELogLevel.WARN, e, message);
        }
    }

    /**
     * With a trace session this makes the same level-free "trace1" write as the other Exception
     * overloads.
     */
    public static void w(Exception e) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", e);
        else if (isAWarnEnable())
            write(ELogLevel.WARN, e);
    }

    public static void w(Throwable e) {
        if (isAWarnEnable()) {
            write(ELogLevel.WARN, e);
        }
    }

    /**
     * Trace session writes ERROR under "trace1"; otherwise the ERROR switch decides.
     */
    public static void e(String message) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.ERROR, "trace1", message);
        else if (isAErrorEnable())
            write(ELogLevel.ERROR, message);
    }

    public static void e(String message, Exception e) {
        if (isAErrorEnable()) {
            write(ELogLevel.ERROR, e, message);
        }
    }

    public static void e(String message, Throwable e) {
        if (isAErrorEnable()) {
            write(ELogLevel.ERROR, e, message);
        }
    }

    public static void e(Exception e) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", e);
        else if (isAErrorEnable())
            write(ELogLevel.ERROR, e);
    }

    public static void e(Throwable e) {
        if (isAErrorEnable()) {
            write(ELogLevel.ERROR, e);
        }
    }

    /**
     * Trace session writes FATAL under "trace1"; otherwise the FATAL switch decides.
     */
    public static void f(String message) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write(ELogLevel.FATAL, "trace1", message);
        else if (isAFatalEnable())
            write(ELogLevel.FATAL, message);
    }

    public static void f(String message, Exception e) {
        if (isAFatalEnable()) {
            write(ELogLevel.FATAL, e, message);
        }
    }

    public static void f(String message, Throwable e) {
        if (isAFatalEnable()) {
            write(ELogLevel.FATAL, e, message);
        }
    }

    public static void f(Exception e) {
        if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName()))
            write("trace1", e);
        else if (isAFatalEnable())
            write(ELogLevel.FATAL, e);
    }

    /**
     * Never takes the trace route; written only when fatal logging is enabled.
     */
    public static void f(Throwable e) {
        if (isAFatalEnable()) {
            write(ELogLevel.FATAL, e);
        }
    }



}
