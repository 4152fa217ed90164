/*
 * Creates GlobalData objects with three levels of setup. These are no fields, a buffer with a new
 * empty E01Data list, or a buffer with a caller-supplied list.
 */
package ec02.data;

import ec02.data.abstracts.AGlobalData;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.GlobalData;

import java.util.ArrayList;
import java.util.List;

public final class GlobalDataFactory
{
    private GlobalDataFactory()
    {
    }

    public static GlobalData createObject()
    {
        return SingletonHelper.INSTANCE.new GlobalDataImpl();
    }

    public static GlobalData createObject(DataBuffer dataBuffer)
    {
        return SingletonHelper.INSTANCE.new GlobalDataImpl(dataBuffer);
    }

    public static GlobalData createObject(DataBuffer dataBuffer, List<E01Data> e01Datas)
    {
        return SingletonHelper.INSTANCE.new GlobalDataImpl(dataBuffer, e01Datas);
    }

    class GlobalDataImpl extends AGlobalData implements GlobalData
    {
        /**
         * Leaves dataBuffer and e01Datas at the AGlobalData defaults.
         */
        GlobalDataImpl()
        {
        }

        GlobalDataImpl(DataBuffer dataBuffer)
        {
            this.dataBuffer = dataBuffer;
            // Only this constructor allocates the list, so an object made by the no-argument form
            // may have no list.
            e01Datas = new ArrayList<>();
        }

        GlobalDataImpl(DataBuffer dataBuffer, List<E01Data> e01Datas)
        {
            this.dataBuffer = dataBuffer;
            // The caller's list reference is kept, so later changes to that list are seen through
            // the GlobalData.
            this.e01Datas = e01Datas;
        }
    }

    private static class SingletonHelper
    {
        private static final GlobalDataFactory INSTANCE = new GlobalDataFactory();
    }
}
