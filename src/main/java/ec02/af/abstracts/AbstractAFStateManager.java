/*
 * Passes one incoming event to the state object held in afState, picking the handler from the ret
 * code in the AF's Equinox properties: "4" goes to doTimeout, "5" to doAged, "9" to doShutdown,
 * and any other value to doAction. While afState is null, doProcess returns null and no handler
 * runs.
 */
package ec02.af.abstracts;

import ec02.af.interfaces.IAFState;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;

import java.util.List;

public abstract class AbstractAFStateManager
{
    /**
     * AFState
     */
    protected IAFState afState;

    /**
     * <pre>
     * 이벤트를 처리한다.
     * </pre>
     * @param af
     * @param customData    
     * @param edrs
     * @return 
     */
    public final ECDialogue doProcess(AbstractAF af, InstanceData customData, List<EquinoxRawData> edrs)
    {
        if (null == this.afState)
        {
            return null;
        }
        EquinoxPropertiesAF equinoxProperties = af.getEquinoxProperties();
        String ret = equinoxProperties.retrieveRet();

        // A switch on a String throws NullPointerException when ret is null, so retrieveRet must
        // return a value.
        switch (ret)
        {
            case "4":
                return afState.doTimeout(af, customData, edrs);
            case "5":
                return afState.doAged(af, customData, edrs);
            case "9":                
                return afState.doShutdown(af, customData, edrs);
            default:
                return afState.doAction(af, customData, edrs);
        }
    }
}
