package ec02.data.interfaces;

/**
 * InstanceData
 */
public interface InstanceData extends IInstanceData {
}
