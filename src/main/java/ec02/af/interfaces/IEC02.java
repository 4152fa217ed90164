/*
 * The contract a component implements. actionProcess turns the raw data list and instance data
 * into a dialogue and may throw ActionProcessException. verifyAFConfiguration checks a
 * configuration string, and the two initialized methods supply the call detail record and event
 * detail record objects.
 */
package ec02.af.interfaces;

import ec02.af.exception.ActionProcessException;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;
import ec02.data.interfaces.StdCDRData;
import ec02.data.interfaces.StdEDRFactory;

import java.util.List;

public interface IEC02 {

    public ECDialogue actionProcess(EquinoxPropertiesAF af, List<EquinoxRawData> list,
                                    InstanceData ins) throws ActionProcessException;

    public boolean verifyAFConfiguration(String content);

    public StdCDRData initializedCallDetailRecord();

    public StdEDRFactory initializedEventDetailRecord();
    
}
