package ec02.data.interfaces;

/**
 * InstanceKey
 */
public interface InstanceKey extends IInstanceKey {
}
