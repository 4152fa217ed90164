package ec02.data.interfaces;

/**
 * DataBuffer
 */
public interface DataBuffer extends IDataBuffer {
}
