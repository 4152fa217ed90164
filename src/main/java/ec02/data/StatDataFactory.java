/*
 * Creates StatData objects with the AStatData defaults. The implementation is an inner class, so
 * objects are built through a singleton held in a static holder class.
 */
package ec02.data;

import ec02.data.abstracts.AStatData;
import ec02.data.interfaces.StatData;

public final class StatDataFactory
{
    private StatDataFactory()
    {
    }

    public static StatData createObject()
    {
        return SingletonHelper.INSTANCE.new StatDataImpl();
    }

    class StatDataImpl extends AStatData implements StatData
    {
        protected StatDataImpl()
        {
        }
    }

    private static class SingletonHelper
    {
        private static final StatDataFactory INSTANCE = new StatDataFactory();
    }
}
