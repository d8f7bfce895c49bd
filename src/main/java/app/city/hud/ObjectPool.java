/*
 * Static pool filled with 64 PoolableItem objects at class load, stopping at the first constructor
 * exception; obtain polls the queue and returns null when it is empty, and recycle resets an item
 * before queueing it.
 */
package app.city.hud;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ObjectPool {
	private static ConcurrentLinkedQueue<PoolableItem> pool = new ConcurrentLinkedQueue<PoolableItem>();

	static {
		int i = 0;

		while (i < 64) {
			try {
				ObjectPool.pool.add(new PoolableItem());
				++i;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	public static PoolableItem obtain() {
		return ObjectPool.pool.poll();
	}

	public static void recycle(PoolableItem item) {
		item.reset();
		pool.add(item);
	}
}
