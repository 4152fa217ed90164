/*
 * Immutable holder for one number handed out by NumberPool.
 */
package ec02.core.utils;

public class QueueObject {

	private long number;

	public QueueObject(long num) {
		this.number = num;
	}

	public long getNumber() {
		return this.number;
	}

}
