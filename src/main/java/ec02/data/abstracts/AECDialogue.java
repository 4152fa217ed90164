/*
 * Exposes the dialogue's properties object, which a subclass must assign; until then getProperties
 * returns null.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.IECDialogue;

public abstract class AECDialogue implements IECDialogue {
	protected EquinoxPropertiesAF equinoxPropertiesAF;

	@Override
	public EquinoxPropertiesAF getProperties() {
		return equinoxPropertiesAF;
	}
}
