/*
 * Exposes a dialogue's properties through the EquinoxPropertiesAF view only.
 */
package ec02.data.interfaces;

/**
 * IECDialogue
 */
public interface IECDialogue {

   EquinoxPropertiesAF getProperties();

}
