package ec02.data.interfaces;

/**
 * ECDialogue
 */
public interface ECDialogue extends IECDialogue {
}
