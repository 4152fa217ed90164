/*
 * Creates EquinoxRawData objects, with or without a name. Both constructors give the object its
 * own empty HashMap of attributes, so rawDataAttr is never null on a new object. Objects are built
 * through a singleton held in a static holder class.
 */
package ec02.data;

import ec02.data.abstracts.AEquinoxRawData;
import ec02.data.enums.EEquinoxRawData;
import ec02.data.interfaces.EquinoxRawData;

import java.util.HashMap;

public final class EquinoxRawDataFactory
{
    private EquinoxRawDataFactory()
    {
    }

    public static EquinoxRawData createObject()
    {
        return SingletonHelper.INSTANCE.new EquinoxRawDataImpl();
    }

    public static EquinoxRawData createObject(EEquinoxRawData.Name name)
    {
        return SingletonHelper.INSTANCE.new EquinoxRawDataImpl(name);
    }

    class EquinoxRawDataImpl extends AEquinoxRawData implements EquinoxRawData
    {
        EquinoxRawDataImpl()
        {
            rawDataAttr = new HashMap<>();
        }

        EquinoxRawDataImpl(EEquinoxRawData.Name name)
        {
            // The map is created before setName runs, so the name is applied to an object whose
            // attribute map already exists.
            rawDataAttr = new HashMap<>();
            setName(name);
        }
    }

    private static class SingletonHelper
    {
        private static final EquinoxRawDataFactory INSTANCE = new EquinoxRawDataFactory();
    }
}
