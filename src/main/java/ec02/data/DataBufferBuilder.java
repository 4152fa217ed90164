/*
 * Builds DataBuffer objects whose five lists and two maps are created fresh for each buffer. The
 * implementation is an inner class, so instances are created through a singleton held in a static
 * holder class.
 */
package ec02.data;

import ec02.data.abstracts.ADataBuffer;
import ec02.data.interfaces.DataBuffer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

public final class DataBufferBuilder
{
    private DataBufferBuilder()
    {
    }

    public static DataBuffer createObject()
    {
        return SingletonHelper.INSTANCE.new DataBufferImpl();
    }

    class DataBufferImpl extends ADataBuffer implements DataBuffer
    {
        DataBufferImpl()
        {
            // Each collection is wrapped by Collections.synchronizedList or synchronizedMap, so
            // single calls are locked. Iterating over one still needs a synchronized block on that
            // collection.
            logs = Collections.synchronizedList(new LinkedList<>());
            stats = Collections.synchronizedList(new LinkedList<>());
            alarms = Collections.synchronizedList(new LinkedList<>());
            e01ListCommands = Collections.synchronizedList(new LinkedList<>());
            esxxDatas = Collections.synchronizedList(new LinkedList<>());

            edrDatas = Collections.synchronizedMap(new HashMap<>());
            timeouts = Collections.synchronizedMap(new HashMap<>());
        }
    }

    private static class SingletonHelper
    {
        private static final DataBufferBuilder INSTANCE = new DataBufferBuilder();
    }
}
