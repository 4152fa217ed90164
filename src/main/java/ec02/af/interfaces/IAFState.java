/*
 * A state handler with four entry points: doAction, doTimeout, doAged and doShutdown. Each
 * receives the AF, the instance data and the raw data list, and returns the dialogue to continue
 * with.
 */
package ec02.af.interfaces;

import ec02.af.abstracts.AbstractAF;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;

import java.util.List;

public interface IAFState {

    public ECDialogue doAction(AbstractAF af,InstanceData ins, List<EquinoxRawData> raws);

    public ECDialogue doTimeout(AbstractAF af,InstanceData ins, List<EquinoxRawData> raws);

    public ECDialogue doAged(AbstractAF af,InstanceData ins, List<EquinoxRawData> raws);

    public ECDialogue doShutdown(AbstractAF af,InstanceData ins, List<EquinoxRawData> raws);
}
