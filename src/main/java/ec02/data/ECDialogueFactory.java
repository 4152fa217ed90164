/*
 * Creates ECDialogue objects bound to a given EquinoxPropertiesAF, through a singleton factory
 * held in a static holder class.
 */
package ec02.data;

import ec02.data.abstracts.AECDialogue;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxPropertiesAF;

public final class ECDialogueFactory
{
    private ECDialogueFactory()
    {
    }

    public static ECDialogue createObject(EquinoxPropertiesAF equinoxPropertiesAF)
    {
        return SingletonHelper.INSTANCE.new ECDialogueImpl(equinoxPropertiesAF);
    }

    class ECDialogueImpl extends AECDialogue implements ECDialogue
    {
        ECDialogueImpl(EquinoxPropertiesAF equinoxPropertiesAF)
        {
            // The reference is stored as passed, so the dialogue and the caller share one
            // properties object, and a null argument is stored as null.
            this.equinoxPropertiesAF = equinoxPropertiesAF;
        }
    }

    private static class SingletonHelper
    {
        private static final ECDialogueFactory INSTANCE = new ECDialogueFactory();
    }
}
