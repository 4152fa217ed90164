/*
 * Static logging front end with one method family per level: d, i, w, e and f. Each family has
 * overloads for a message, a message with an Exception or Throwable, and an Exception or Throwable
 * alone. The message-only and Exception-only forms first check whether CallerFacade holds a
 * trace-number session for the current thread's name; if so they write through the "trace1" path
 * whatever the level switch says. Otherwise, and in every other overload, output goes through
 * writeWithEC only when the inherited level check passes. replaceThreadName and resetThreadName
 * keep a per-thread name in the log4j ThreadContext.
 */
package ec02.core.utils;

import ec02.core.data.CallerFacade;
import ec02.core.log.ALog;
import ec02.enums.ELogLevel;

import org.apache.logging.log4j.ThreadContext;

public class ECLog extends ALog {

	/**
	 * With a trace session open this writes at DEBUG even when debug output is switched off, so
	 * traced threads always log their messages.
	 */
	public static void d(String message) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write(ELogLevel.DEBUG, "trace1", message);
		} else if (isDebugEnable()) {
			writeWithEC(ELogLevel.DEBUG, message);
		}
	}

	/**
	 * Skips the trace-session check, so a message with a cause is logged only by the level switch
	 * even on a traced thread.
	 */
	public static void d(String message, Exception e) {
		if (isDebugEnable()) {
			writeWithEC(ELogLevel.DEBUG, message, e);
		}

	}

	public static void d(String message, Throwable e) {
		if (isDebugEnable()) {
			writeWithEC(ELogLevel.DEBUG, message, e);
		}
	}

	/**
	 * Overload choice happens at compile time: an argument declared as Exception lands here and
	 * gets trace routing, while one declared only as Throwable goes to d(Throwable), which has
	 * none.
	 */
	public static void d(Exception e) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			// The trace path for a bare exception is given no level, so the same call appears in
			// the d, i, w, e and f families.
			write("trace1", e);
		} else if (isDebugEnable()) {
			writeWithEC(ELogLevel.DEBUG, e);
		}
	}

	public static void d(Throwable e) {
		if (isDebugEnable()) {
			writeWithEC(ELogLevel.DEBUG, e);
		}
	}

	public static void i(String message) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write(ELogLevel.INFO, "trace1", message);
		} else if (isInfoEnable()) {
			writeWithEC(ELogLevel.INFO, message);
		}
	}

	public static void i(String message, Exception e) {
		if (isInfoEnable()) {
			writeWithEC(ELogLevel.INFO, message, e);

		}
	}

	public static void i(String message, Throwable e) {
		if (isInfoEnable()) {
			writeWithEC(ELogLevel.INFO, message, e);
		}
	}

	public static void i(Exception e) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write("trace1", e);
		} else if (isInfoEnable()) {
			writeWithEC(ELogLevel.INFO, e);

		}
	}

	public static void i(Throwable e) {
		if (isInfoEnable()) {
			writeWithEC(ELogLevel.INFO, e);
		}
	}
	
	public static void w(String message) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write(ELogLevel.WARN, "trace1", message);
		} else if (isWarnEnable()) {
			writeWithEC(ELogLevel.WARN, message);
		}
	}

	public static void w(String message, Exception e) {
		if (isWarnEnable()) {
			writeWithEC(ELogLevel.WARN, message, e);

		}
	}

	public static void w(String message, Throwable e) {
		if (isWarnEnable()) {
			writeWithEC(ELogLevel.WARN, message, e);
		}
	}

	public static void w(Exception e) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write("trace1", e);
		} else if (isWarnEnable()) {
			writeWithEC(ELogLevel.WARN, e);

		}
	}

	/**
	 * Like every Throwable-only overload, this ignores trace sessions and relies only on the WARN
	 * level check.
	 */
	public static void w(Throwable e) {
		if (isWarnEnable()) {
			writeWithEC(ELogLevel.WARN, e);
		}
	}

	public static void e(String message) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write(ELogLevel.ERROR, "trace1", message);
		} else if (isErrorEnable()) {
			writeWithEC(ELogLevel.ERROR, message);
		}
	}

	public static void e(String message, Exception e) {
		if (isErrorEnable()) {
			writeWithEC(ELogLevel.ERROR, message, e);
		}
	}

	public static void e(String message, Throwable e) {
		if (isErrorEnable()) {
			writeWithEC(ELogLevel.ERROR, message, e);
		}
	}

	public static void e(Exception e) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write("trace1", e);
		} else if (isErrorEnable()) {
			writeWithEC(ELogLevel.ERROR, e);
		}
	}

	public static void e(Throwable e) {
		if (isErrorEnable()) {
			writeWithEC(ELogLevel.ERROR, e);
		}
	}

	public static void f(String message) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write(ELogLevel.FATAL, "trace1", message);
		} else if (isFatalEnable()) {
			writeWithEC(ELogLevel.FATAL, message);
		}
	}

	public static void f(String message, Exception e) {
		if (isFatalEnable()) {
			writeWithEC(ELogLevel.FATAL, message, e);
		}
	}

	public static void f(String message, Throwable e) {
		if (isFatalEnable()) {
			writeWithEC(ELogLevel.FATAL, message, e);
		}
	}

	public static void f(Exception e) {
		if (CallerFacade.hasTraceNumberSession(Thread.currentThread().getName())) {
			write("trace1", e);
		} else if (isFatalEnable()) {
			writeWithEC(ELogLevel.FATAL, e);
		}
	}

	public static void f(Throwable e) {
		if (isFatalEnable()) {
			writeWithEC(ELogLevel.FATAL, e);
		}
	}

	/**
	 * Replace Thread name or Thread name bind with trace number
	 * 
	 * @param name
	 */
	public static void replaceThreadName(String name) {
		// Keyed by the numeric thread id as a string, so each thread holds its own entry; call
		// resetThreadName when the thread's work ends so a reused thread does not keep the old
		// name.
		ThreadContext.put(String.valueOf(Thread.currentThread().getId()), name);
	}

	public static void resetThreadName() {
		ThreadContext.remove(String.valueOf(Thread.currentThread().getId()));
	}

}
