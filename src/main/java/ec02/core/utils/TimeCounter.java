/*
 * Measures elapsed wall-clock time in milliseconds for a whole run and for the application part
 * within it.
 */
package ec02.core.utils;

public class TimeCounter {
	
	private long initialTime = 0; 
	private long startTime = 0;
	private long afStartTime = 0;
	private long afProcessTime = 0;
	private long totalProcessTime = 0;
	
	public TimeCounter(){
		this.startTime = System.currentTimeMillis();
		this.initialTime = System.currentTimeMillis();
	}
	
	public void resetStartTime(){
		this.startTime = System.currentTimeMillis();
		this.initialTime = System.currentTimeMillis();
	}

	public long getPeriodTimeMillis(long timestamp){
		// Returns the time since the previous mark and moves the mark, e.g. marks at 1000, then
		// 1250, then 1400 give 250 and then 150.
		long previousTime = this.initialTime; 
		this.initialTime = timestamp;
		return  timestamp - previousTime;
	}


	public long getTotalProcessTime(){
		long timestamp = System.currentTimeMillis();
		this.totalProcessTime = timestamp - this.startTime;
		return totalProcessTime ;
	}
	
	public void afStart(){
		this.afStartTime = System.currentTimeMillis();
	}
	
	public void stampApplicationTime(){
		this.afProcessTime = System.currentTimeMillis() - this.afStartTime;
	}
	
	public long getAFProcessTime(){
		return this.afProcessTime;
	}
	
	public long getECProcessTime(){
		// Uses values cached by getTotalProcessTime and stampApplicationTime, so both must be
		// called first or stale values are used.
		return this.totalProcessTime - this.afProcessTime;
	}
}
