package ec02.data.abstracts;

import ec02.data.enums.EStdLogDelimiter;
import ec02.data.interfaces.StdEDRData;
import ec02.data.interfaces.StdEDRFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for the AF's EDR definitions, registered by name. The delimiter is COLON and the names
 * start as "", as in AStdCDRData.
 */
public abstract class AStdEDRFactory implements StdEDRFactory{

    private EStdLogDelimiter eStdLogDelimiter = EStdLogDelimiter.COLON;

    private String applicationName = "";

    private String componentName = "";

    private Map<String, StdEDRData> edrs = new HashMap<String, StdEDRData>();

    /**
     * A name registered again replaces the earlier EDR.
     */
    @Override
    public void registEdr(String edrName, StdEDRData edr){
        edrs.put(edrName, edr);
    }

    @Override
    public StdEDRData getEdr(String edrName){
        return edrs.get(edrName);
    }

    @Override
    public String getApplicationName(){
        return this.applicationName;
    }

    @Override
    public void setApplicationName(String applicationName){
        this.applicationName = applicationName;
    }

    @Override
    public String getComponentName(){
        return this.componentName;
    }

    @Override
    public EStdLogDelimiter getDelimiter() {
        return eStdLogDelimiter;
    }
}
