package ec02.data.interfaces;

/**
 * KeyObject
 */
public interface KeyObject extends IKeyObject {
}
