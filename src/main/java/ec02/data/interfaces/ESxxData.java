package ec02.data.interfaces;

/**
 * ESxxData
 */
public interface ESxxData extends IESxxData {
}
