/*
 * Exposes a message's InstanceKey entries as an array.
 */
package ec02.data.interfaces;

/**
 * IInstanceMessage
 */
public interface IInstanceMessage {

    InstanceKey [] getKeys();
}
