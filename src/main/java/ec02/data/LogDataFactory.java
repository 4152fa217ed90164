/*
 * Creates LogData objects with the ALogData defaults. The implementation is an inner class, so
 * objects are built through a singleton held in a static holder class.
 */
package ec02.data;

import ec02.data.abstracts.ALogData;
import ec02.data.interfaces.LogData;

public final class LogDataFactory
{
    private LogDataFactory()
    {
    }

    public static LogData createObject()
    {
        return SingletonHelper.INSTANCE.new LogDataImpl();
    }

    class LogDataImpl extends ALogData implements LogData
    {
        protected LogDataImpl()
        {
        }
    }

    private static class SingletonHelper
    {
        private static final LogDataFactory INSTANCE = new LogDataFactory();
    }
}
