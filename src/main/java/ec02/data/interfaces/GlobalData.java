package ec02.data.interfaces;

/**
 * GlobalData
 */
public interface GlobalData extends IGlobalData {
}
