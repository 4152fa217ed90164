package ec02.data.interfaces;

/**
 * IInstanceKey
 */
public interface IInstanceKey {
}
