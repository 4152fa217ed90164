/*
 * Creates InstanceData objects holding an instance string and an insertion-ordered map of instance
 * objects.
 */
package ec02.data;

import ec02.data.abstracts.AInstanceData;
import ec02.data.interfaces.InstanceData;

import java.util.LinkedHashMap;

public final class InstanceDataFactory
{
    private InstanceDataFactory()
    {
    }

    public static InstanceData createObject()
    {
        return SingletonHelper.INSTANCE.new InstanceDataImpl();
    }

    public static InstanceData createObject(String instance)
    {
        return SingletonHelper.INSTANCE.new InstanceDataImpl(instance);
    }

    private class InstanceDataImpl extends AInstanceData implements InstanceData
    {
        InstanceDataImpl()
        {
            // The no-argument form uses an empty string, while the one-argument form stores its
            // argument as given. The map is a LinkedHashMap, so iteration follows insertion order.
            this.instanceString = "";
            this.instanceObjectMap = new LinkedHashMap<>();
        }

        InstanceDataImpl(String instance)
        {
            this.instanceString = instance;
            this.instanceObjectMap = new LinkedHashMap<>();
        }
    }

    private static class SingletonHelper
    {
        private static final InstanceDataFactory INSTANCE = new InstanceDataFactory();
    }
}
