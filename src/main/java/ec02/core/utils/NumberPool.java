/*
 * Keeps one pool of reusable numbers per id, each a bounded queue of QueueObject plus its own
 * AtomicLong. The first getInstance call builds a pool for every configured id, and later calls
 * for an unknown id add a default pool holding 1 through 50. Callers take a number with reserve
 * and hand it back with release, so a queued number goes to one reserve call until it is released.
 */
package ec02.core.utils;

import ec02.common.config.ConfigLoader;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class NumberPool {

	private AtomicLong atmLong = null;
	private BlockingQueue<QueueObject> queue = null;

	private String instanceId = "";
	private int queueSize = 50;
	private long queueOffset = 1;
	private static Map<String, NumberPool> hmNumberPoolInstance = null;

	private NumberPool() {
	}

	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Synchronized so the lazy map setup and the default-pool insert happen once per id, even
	 * under concurrent first calls.
	 */
	public synchronized static NumberPool getInstance(String instanceId) {

		if (hmNumberPoolInstance == null) {
			hmNumberPoolInstance = new ConcurrentHashMap<String, NumberPool>();
			Map<String, String[]> mapNumberPools = ConfigLoader
					.getInstance().getNumberPool();
			if (mapNumberPools != null) {
				for (Map.Entry<String, String[]> entry : mapNumberPools.entrySet()) {
					NumberPool np = new NumberPool();
					np.instanceId = entry.getKey();
					// Config values are [size, offset]. A value that is not a number is logged and
					// its default of 50 or 1 is kept, and an array of any other length keeps both
					// defaults.
					if (entry.getValue().length == 2) {
						try {
							np.queueSize = Integer
									.valueOf(entry.getValue()[0]);
						} catch (NumberFormatException e) {
							ECLog.w("q-size is not number", e);
						}
						try {
							np.queueOffset = Integer.valueOf(entry.getValue()[1]);
						} catch (NumberFormatException e) {
							ECLog.w("q-offset is not number", e);
						}
					}
					// A size below 1 makes ArrayBlockingQueue throw IllegalArgumentException;
					// capacity equals the fill count, so put never blocks. For example, size 3 and
					// offset 10 give 10, 11, 12.
					np.queue = new ArrayBlockingQueue<QueueObject>(np.queueSize);
					np.atmLong = new AtomicLong();
					// fill queue: size numbers from the offset on
					for (long start = np.queueOffset; start < np.queueOffset + np.queueSize; start++) {
						try {
							QueueObject q = new QueueObject(start);
							np.queue.put(q);
						} catch (InterruptedException e) {
							ECLog.e(e);
						}
					}
					hmNumberPoolInstance.put(np.instanceId, np);
				}// end for
			}
		}

		if (hmNumberPoolInstance.get(instanceId) == null) {
			NumberPool np = new NumberPool();
			np.instanceId = instanceId;
			np.queue = new ArrayBlockingQueue<QueueObject>(np.queueSize);
			// fill queue
			for (long start = np.queueOffset; start < np.queueOffset + np.queueSize; start++) {
				try {
					QueueObject q = new QueueObject(start);
					np.queue.put(q);
				} catch (InterruptedException e) {
					ECLog.e(e);
				}
			}
			np.atmLong = new AtomicLong();
			hmNumberPoolInstance.put(np.instanceId, np);
		}

		return hmNumberPoolInstance.get(instanceId);
	}

	public AtomicLong getAtomicLong() {
		NumberPool p = hmNumberPoolInstance.get(this.instanceId);
		return p.atmLong;
	}

	public QueueObject reserve(long timeout,TimeUnit tu) throws InterruptedException {
		NumberPool p = hmNumberPoolInstance.get(this.instanceId);
		// Returns null if no number frees up within the timeout.
		return p.queue.poll(timeout, tu);
	}

	public void release(QueueObject obj,long timeout,TimeUnit tu)
			throws InterruptedException {
		NumberPool p = hmNumberPoolInstance.get(this.instanceId);
		// The offer result is discarded, so a number returned to a full queue is dropped without
		// notice.
		p.queue.offer(obj,timeout, tu);
	}

	public String toString() {
		return "NumberPool hashCode:"
				+ hashCode()
				+ ",AtomicLong hashCode:"
				+ atmLong.hashCode()
				+ ",Queue hashCode:"
				+ queue.hashCode()
				+ "[id:" + this.instanceId + ",Queue size:" + queueSize
				+ ",Queue offset:" + queueOffset + "]";
	}
}
