/*
 * Keeps a set of string keys, each with a birth time and a ttl, and reports membership through
 * isAvailable; the loop in run removes keys once their ttl has passed. getInstance hands out one
 * shared instance made on first call, though the public constructor allows others. run never
 * returns, so it has to be started on its own thread. Until a sweep runs, an expired key still
 * counts as available.
 */
package ec02.core.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class CacheData implements Runnable {	
	private Map<String, Info> data;
	private static CacheData cacheObj = null;
	
	public CacheData(){
		this.data = new ConcurrentHashMap<String, Info>();
	}
	
	public static CacheData getInstance(){
		if(CacheData.cacheObj == null)
			CacheData.cacheObj = new CacheData();
		
		return CacheData.cacheObj;
	}
	
	public void addCache(String key){
		// An existing key is left untouched, so adding it again does not restart its lifetime.
		if(this.data.containsKey(key))
			return;
		
		Info info = new Info(key);
		this.data.put(key, info);
	}
	
	public void addCache(String key, long ttl){
		if(this.data.containsKey(key))
			return;
		
		Info info = new Info(key, ttl);
		this.data.put(key, info);
	}
	
	public boolean isAvailable(String key){
		return this.data.containsKey(key);
	}
	
	// every 5 seconds, drop entries whose ttl has passed
	public void run(){
		while(true){
			try {
				// Keys are gathered first and removed afterwards. The map is concurrent, as callers
				// add entries while this sweep streams over it.
				List<String> list = new ArrayList<String>();
				// The sleep comes before the scan, so the first sweep happens 5000 ms after start.
				// An interrupt is only printed, and the loop goes on.
				Thread.sleep(5000);
				list.addAll(this.data.entrySet().stream().filter(x -> !x.getValue().isAlive() && this.data.containsKey(x.getValue().getKey()))
						.map(x -> x.getValue().getKey()).collect(Collectors.toList()));
				for(String str : list){
					this.data.remove(str);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private class Info {
		private String key = "";
		private long bornTime = 0l;
		/**
		 * The default ttl is 60*60*24*7 = 604800, compared directly with the currentTimeMillis
		 * difference in isAlive.
		 */
		private long ttl = 60l * 60l * 24l * 7l;
		public Info(String key){
			this.key = key;
			this.bornTime = System.currentTimeMillis();
		}
		public Info(String key, long ttl){
			this.key = key;
			this.bornTime = System.currentTimeMillis();
			this.ttl = ttl;
		}
		
		public boolean isAlive(){
			// The bound is inclusive. Example: a key born at 1000 with ttl 500 is still alive at
			// 1500 and expired at 1501.
			return (System.currentTimeMillis() - this.bornTime) <= this.ttl;
		}
		
		public String getKey(){
			return this.key;
		}
	}
}
