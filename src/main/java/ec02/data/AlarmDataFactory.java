/*
 * Creates AlarmData objects as instances of an inner class. The enclosing instance is a singleton
 * factory that a static holder class builds on first use. Each call returns a new object.
 */
package ec02.data;

import ec02.data.abstracts.AAlarmData;
import ec02.data.interfaces.AlarmData;

public final class AlarmDataFactory
{
    private AlarmDataFactory()
    {
    }

    public static AlarmData createObject()
    {
        // The implementation is a non-static inner class, so it must be created through an
        // enclosing instance, which is why the holder's INSTANCE is used.
        return SingletonHelper.INSTANCE.new AlarmDataImpl();
    }

    class AlarmDataImpl extends AAlarmData implements AlarmData
    {
    }

    private static class SingletonHelper
    {
        private static final AlarmDataFactory INSTANCE = new AlarmDataFactory();
    }
}
