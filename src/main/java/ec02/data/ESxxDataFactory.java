/*
 * Creates ESxxData objects that each carry raw data with the given name.
 */
package ec02.data;

import ec02.data.abstracts.AESxxData;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.interfaces.ESxxData;

public final class ESxxDataFactory
{
    private ESxxDataFactory()
    {
    }

    public static ESxxData createObject(EEquinoxRawData.Name name)
    {
        return SingletonHelper.INSTANCE.new ESxxDataImpl(name);
    }

    class ESxxDataImpl extends AESxxData implements ESxxData
    {
        ESxxDataImpl(EEquinoxRawData.Name name)
        {
            // Each call builds a separate raw-data object through EquinoxRawDataFactory, starting
            // with an empty attribute map and the given name.
            equinoxRawData = EquinoxRawDataFactory.createObject(name);
        }
    }

    private static class SingletonHelper
    {
        private static final ESxxDataFactory INSTANCE = new ESxxDataFactory();
    }
}
