/*
 * Holds the settings for one named log as string properties, with key constants for the expected
 * entries. The getters return "" rather than null when a key or the name was never set.
 */
package ec02.core.data;

import java.util.HashMap;
import java.util.Map;

public class AFLogConf {
	public static final String LOG_LEVEL = "LogLevel";
	public static final String FILE_NAME = "Filename";
	public static final String TARGET_DIRECTORY = "TargetDirectory";
	public static final String LOG_PATTERN = "LogPattern";
	public static final String DATE_PATTERN = "DatePattern";
	
	private String logName;
	private Map<String, String> props;
	
	public AFLogConf(){
		this.props = new HashMap<String, String>();
	}
	
	public void addProperty(String key, String value){
		// A second value for the same key replaces the first.
		this.props.put(key, value);
	}
	
	public String getProperties(String key){
		return this.props.containsKey(key) ? this.props.get(key) : "";
	}
	
	public void setLogName(String logName){
		this.logName = logName;
	}
	
	public String getLogName(){
		return this.logName == null ? "" : this.logName;
	}
}
