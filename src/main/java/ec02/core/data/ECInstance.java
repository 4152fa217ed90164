/*
 * Encodes and decodes one instance record as the text
 * "sequence::state::isWriteCDRPartial::afInstance::timeoutString", where the timeout part is a
 * timestamp followed by %name=value pairs. The string constructor splits that text and the field
 * constructors take the parts; both then parse or build the timeout part so that timeouts,
 * timeoutString and timeStamp agree. getInstanceValue writes the record back in the same layout.
 * Each setter changes one field only, so after setTimeouts the timeoutString, and therefore
 * getInstanceValue, still hold the old pairs.
 */
package ec02.core.data;

import java.util.Date;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class ECInstance {
	private static final String TIMEOUT_ASSIGN = "=";
	private static final String TIMEOUT_DELIMITER = "%";
	private int sequence = 0;
	private String state;
	private boolean isWriteCDRPartial;
	private String afInstance;
	private String timeoutString;
	private Map<String, Integer> timeouts;
	private long timeStamp;	
	
	public static void main(String[] args){
		System.out.println(new Date().getTime());
		try {
			Thread.sleep(1000l);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println(new Date().getTime());
		
	}
	
	public static Map.Entry<String, Integer> getMinimumTimeout(Map<String, Integer> timeout){
		Map.Entry<String, Integer> minimumTimeout = null;
		
		// Keeps the first entry with the smallest value, because a later entry replaces it only
		// when strictly smaller. Example: {A=30, B=10} in that order yields B. An empty map yields
		// null.
		for(Map.Entry<String, Integer> entry : timeout.entrySet()){
			if(minimumTimeout != null && minimumTimeout.getValue() <= entry.getValue())
				continue;
			
			minimumTimeout = entry;
		}
		
		return minimumTimeout; 
	}
	
	public ECInstance(String value) throws IllegalFormatException{
		// Missing trailing fields fall back to "", false and "". Integer.parseInt throws
		// NumberFormatException when the first field is not a number. Example: "3::WAIT" gives
		// sequence 3, state WAIT and no timeouts.
		String[] ecInstance = value.split("::");
		this.sequence = Integer.parseInt(ecInstance[0]);
		this.state = ecInstance.length > 1 ? ecInstance[1] : "";
		this.isWriteCDRPartial = ecInstance.length > 2 ? Boolean.parseBoolean(ecInstance[2]) : false;
		this.afInstance = ecInstance.length > 3 ? ecInstance[3] : "";
		this.timeoutString = ecInstance.length > 4 ? ecInstance[4] : "";
		this.parseTimeoutString();
	}

	
	public ECInstance(int sequence, String state, boolean isWriteCDRPartial, 
			          String afInstance, String timeoutString){
		this.sequence = sequence;
		this.state = state;
		this.isWriteCDRPartial = isWriteCDRPartial;
		this.afInstance = afInstance;
		this.timeoutString = timeoutString;
		this.parseTimeoutString();
	}
	
	public ECInstance(int sequence, String state, boolean isWriteCDRPartial, 
			          String afInstance, Map<String, Integer> timeouts){
		this.sequence = sequence;
		this.state = state;
		this.isWriteCDRPartial = isWriteCDRPartial;
		this.afInstance = afInstance;
		// The caller's map is stored as given, so later changes to it show up in getTimeouts but
		// not in timeoutString.
		this.timeouts = timeouts;
		this.buildTimeoutString();
	}
	
	public String getInstanceValue(){
		StringBuilder builder = new StringBuilder();
		builder.append(this.sequence);
		builder.append("::");
		builder.append(this.state);
		builder.append("::");
		builder.append(this.isWriteCDRPartial);
		builder.append("::");
		builder.append(this.afInstance);
		builder.append("::");
		builder.append(this.timeoutString);
		return builder.toString();
	}
		
	public String getState() {
		return state;
	}
	
	public void setState(String state){
		this.state = state;
	}
	public boolean isWriteCDRPartial() {
		return isWriteCDRPartial;
	}
	
	public void setWriteCDRPartial(boolean isWriteCDRPartial){
		this.isWriteCDRPartial = isWriteCDRPartial;
	}
	public int getSequence() {
		return sequence;
	}
	
	public void setSequence(int sequence){
		this.sequence = sequence;
	}
	
	public String getAfInstance(){
		return this.afInstance;
	}
	
	public void setAfInstance(String afInstance){
		this.afInstance = afInstance;
	}
	
	public String getTimeoutString(){
		return this.timeoutString;
	}
	
	public void setTimeoutString(String timeoutString){
		this.timeoutString = timeoutString;
	}
	
	public Map<String, Integer> getTimeouts(){
		return this.timeouts;
	}
	
	public void setTimeouts(Map<String, Integer> timeouts){
		this.timeouts = timeouts;
	}
	
	public long getTimeStamp(){
		return this.timeStamp;
	}
	
	public void setTimeStamp(long timeStamp){
		this.timeStamp = timeStamp;
	}
	
	// format: <timestamp>%name=value%name=value...
	private void buildTimeoutString(){
		StringBuilder builder = new StringBuilder();
		if(this.timeouts != null && this.timeouts.size() > 0){
			// Every build stamps the current time. An empty or null map yields "" and leaves
			// timeStamp as it was. Example: {T1=30} built at time 1000 gives "1000%T1=30"; pairs
			// follow the map's iteration order.
			this.timeStamp = new Date().getTime();
			builder.append(this.timeStamp);
			for(Map.Entry<String, Integer> entry : this.timeouts.entrySet()){
				builder.append(ECInstance.TIMEOUT_DELIMITER);
				builder.append(entry.getKey()).append(ECInstance.TIMEOUT_ASSIGN).append(entry.getValue());
			}	
		}
		this.timeoutString = builder.toString();
	}
	
	private void parseTimeoutString(){
		this.timeouts = new HashMap<String, Integer>();
		int index = 0;
		// timeoutString must not be null. Example: "1000%T1=30%T2=10" gives timeStamp 1000 and
		// timeouts {T1=30, T2=10}; "" splits to [""] and leaves the map empty.
		String[] timeouts = this.timeoutString.split(ECInstance.TIMEOUT_DELIMITER);
		for(String timeout : timeouts){
			// An empty first token falls to the else branch, where it splits into one part and is
			// skipped. A first token that is not a number throws NumberFormatException.
			if(index == 0 && timeout != null && !timeout.isEmpty()){
				this.timeStamp = Long.parseLong(timeout);
			}else{
				String[] nameAndValue = timeout.split(ECInstance.TIMEOUT_ASSIGN);
				// A token that does not split into exactly two parts is ignored. A repeated name
				// keeps its last value, and a value that is not a number throws
				// NumberFormatException.
				if(nameAndValue.length == 2){
					String timeoutName = nameAndValue[0]; 
					Integer timeoutValue = Integer.valueOf(nameAndValue[1]);
					this.timeouts.put(timeoutName, timeoutValue);	
				}			
			}
			++index;
		}
	}
}
