/*
 * Wraps one raw data object for ESxx data, stored and returned by reference through a plain setter
 * and getter, and null until set.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.IESxxData;

public abstract class AESxxData implements IESxxData {

	protected EquinoxRawData equinoxRawData;

	@Override
	public EquinoxRawData getEquinoxRawData() {
		return equinoxRawData;
	}

	@Override
	public void setEquinoxRawData(EquinoxRawData equinoxRawData) {
		this.equinoxRawData = equinoxRawData;
	}
}
