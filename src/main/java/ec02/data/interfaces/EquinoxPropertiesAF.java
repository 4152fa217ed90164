package ec02.data.interfaces;

/**
 * EquinoxPropertiesAF
 */
public interface EquinoxPropertiesAF extends IEquinoxProperties {

}
