package ec02.data.interfaces;

/**
 * InstanceMessage
 */
public interface InstanceMessage extends IInstanceMessage {
}
