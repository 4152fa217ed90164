package ec02.af.data;

import ec02.data.E01DataFactory;
import ec02.data.ECDialogueFactory;
import ec02.data.EquinoxPropertiesFactory;
import ec02.data.EquinoxRawDataFactory;
import ec02.data.KeyObjectFactory;
import ec02.data.StdEDRFactoryAF;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.KeyObject;
import ec02.data.interfaces.StdEDRFactory;

/**
 * Static entry points that each hand the call to the matching factory in ec02.data.
 */
public final class AFDataFactory
{
	/**
	 * Private so the class is only used through its static methods.
	 */
	private AFDataFactory() 
    {;}
	
    /**
     * E01Data 생성
     * @return
     */
	public static E01Data createE01Data()
	{
		return E01DataFactory.createObject();
	}
	
	/**
     * E01Data 생성
     * @param data
     * @return
     */
	public static E01Data createE01Data(String data)
	{
		return E01DataFactory.createObject(data);
	}
	
	/**
     * <pre>
     * Ec Dialogue 단말 생성
     * </pre>
     * @param equinoxProperties
     * @return
     */
	public static ECDialogue createECDialogue(EquinoxPropertiesAF equinoxProperties)
	{
		// The dialogue is built from the given properties object.
		return ECDialogueFactory.createObject(equinoxProperties);
	}	
	
	/**
     * <pre>
     * EquinoxPropertiesAF 생성
     * </pre>
     * @return
     */
	public static EquinoxPropertiesAF createEquinoxProperties()
	{
		return EquinoxPropertiesFactory.createAFObject();
	}
	
	/**
     * <pre>
     * EquinoxPropertiesAF 생성
     * </pre>
     * @param state
     * @param timeout
     * @return
     */
	public static EquinoxPropertiesAF createEquinoxProperties(String state,
	                                                          String timeout)
	{
		// Builds the properties with the given state and timeout.
		return EquinoxPropertiesFactory.createAFObject(state,timeout);
	}	
	
	/**
	 * <pre>
	 * EquinoxRawData 생성
	 * </pre>
	 * @return
	 */
	public static EquinoxRawData createEquinoxRawData()
	{
		return EquinoxRawDataFactory.createObject();
	}
	
	/**
     * <pre>
     * EquinoxRawData 생성 - Exx
     * </pre>
     * @return
     */
	public static EquinoxRawData createEquinoxRawData(EEquinoxRawData.Name name)
	{
		// Builds a raw data object of the given named kind.
		return EquinoxRawDataFactory.createObject(name);
	}
	
    /**
     * KeyObject 생성.
     * @return
     */
    public static KeyObject createKeyObject()
    {
        return KeyObjectFactory.createObject();
    }
    
    /**
     * Each string passed becomes one key in the list.
     */
    public static KeyObject createKeyObject(String... keyList)
    {
        return KeyObjectFactory.createObject(keyList);
    }
    
    /**
     * Same as above, with an explicit key definition alongside the keys.
     */
    public static KeyObject createKeyObject(String keyDefinition, String[] keyList)
    {
        return KeyObjectFactory.createObject(keyDefinition, keyList);
    }
    
    public static StdEDRFactory createEDRFactory()
    {
        return StdEDRFactoryAF.createObject();
    }
}
