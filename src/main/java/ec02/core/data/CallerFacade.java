/*
 * Static entry points that forward to four singletons captured when the class first loads.
 * Configuration lookups go to ConfigLoader, trace-session keys go to CacheData, and the CDR and
 * EDR holders are returned as they are. It also keeps one trace flag for the whole process,
 * switched by openTrace and closeTrace and read by isTraceEnable.
 */
package ec02.core.data;

import ec02.common.config.ConfigLoader;

import java.util.List;
import java.util.Map;

public class CallerFacade {
	private static ConfigLoader config = ConfigLoader.getInstance();
	private static CacheData cache = CacheData.getInstance();
	private static CallDetailRecord callDetailRecord = CallDetailRecord.getInstance();
	private static EventDetailRecord eventDetailRecord = EventDetailRecord.getInstance();
	/**
	 * Static, so every caller in the process shares it; it starts false.
	 */
	private static boolean traceEnable = false;
	
	public static void addCache(String messageHeader){
		// Uses the default-ttl overload, and a header that is already cached keeps its original
		// birth time.
		CallerFacade.cache.addCache(messageHeader);
	}
	
	public static boolean hasTraceNumberSession(String messageHeader){
		// Stays true from addCache until the cache's background sweep removes the expired key, so
		// it can stay true for a short time past the ttl.
		return CallerFacade.cache.isAvailable(messageHeader);
	}
	
	public static boolean isTraceEnable(){
		return CallerFacade.traceEnable;
	}
	
	public static void openTrace(){
		CallerFacade.traceEnable = true;
	}
	
	public static void closeTrace(){
		CallerFacade.traceEnable = false;
	}
	
	public static String getLibraryFunction(){
		return CallerFacade.config.getAFLibraryFunction();
	}
	
	public static String getLibraryDirectory(){
		return CallerFacade.config.getLibraryDirectory();
	}
	
	public static Map<String, Map<String, String>> getColdConfig(){
		return CallerFacade.config.getColdConfiguration();
	}
	
	public static Map<String, List<String>> getWarmConfig(){
		return CallerFacade.config.getWarmConfiguration();
	}
	
	public static boolean isTraceNumberEnable(){
		return CallerFacade.config.isTraceNumberEnable();
	}
	
	public static TraceNumber getTraceNumber(){
		return CallerFacade.config.getTraceNumber();
	}
	
	public static boolean isOutgoingMsgEncode(){
		return CallerFacade.config.isOutgoingMsgEncode();
	}
	
	public static boolean isOutgoingMsgTrim(){
		return CallerFacade.config.isOutgoingMsgTrim();
	}
	
	public static ConfigLoader getConfig(){
		return CallerFacade.config;
	}
	
	public static CallDetailRecord getCDR(){
		return CallerFacade.callDetailRecord;
	}
	
	public static EventDetailRecord getEDR(){
		return CallerFacade.eventDetailRecord;
	}
	
	public static String getAFInstanceFunction(){
		return CallerFacade.config.getAFInstanceFunction();
	}
}
