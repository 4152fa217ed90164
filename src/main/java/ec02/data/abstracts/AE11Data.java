/*
 * Holds one equinox instance string for E11 data, stored and returned unchanged by the setter and
 * getter, and null until set.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.IE11Data;

public abstract class AE11Data implements IE11Data {
	protected String equinoxInstance;

	@Override
	public void setEquinoxInstance(String equinoxInstance) {
		this.equinoxInstance = equinoxInstance;
	}

	@Override
	public String getEquinoxInstance() {
		return equinoxInstance;
	}
}
