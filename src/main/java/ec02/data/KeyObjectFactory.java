/*
 * Creates KeyObject objects whose contents map stores values under their position as a string key,
 * optionally with an "objecttype" entry.
 */
package ec02.data;

import ec02.data.abstracts.AKeyObject;
import ec02.data.interfaces.KeyObject;

import java.util.HashMap;

public final class KeyObjectFactory
{
    private KeyObjectFactory()
    {
    }

    public static KeyObject createObject()
    {
        return SingletonHelper.INSTANCE.new KeyObjectImpl();
    }

    /**
     * A call with a String and a String[] picks the two-parameter overload below, because
     * fixed-arity methods are chosen before varargs. Two plain strings go to this varargs form.
     */
    public static KeyObject createObject(String... value)
    {
        return SingletonHelper.INSTANCE.new KeyObjectImpl(value);
    }

    public static KeyObject createObject(String objecttype, String[] values)
    {
        return SingletonHelper.INSTANCE.new KeyObjectImpl(objecttype, values);
    }

    class KeyObjectImpl extends AKeyObject implements KeyObject
    {
        KeyObjectImpl()
        {
            contents = new HashMap<>();
        }

        KeyObjectImpl(String... values)
        {
            contents = new HashMap<>();

            // Each value is keyed by its index. For example, values "a" and "b" give {"0":"a",
            // "1":"b"}.
            for (int i = 0; i < values.length; i++)
            {
                contents.put(String.valueOf(i), values[i]);
            }
        }

        KeyObjectImpl(String objectType, String[] values)
        {
            contents = new HashMap<>();
            // The type takes the "objecttype" key and the values still start at "0". For example,
            // "T" with {"x"} gives {"objecttype":"T", "0":"x"}.
            contents.put("objecttype", objectType);

            for (int i = 0; i < values.length; i++)
            {
                contents.put(String.valueOf(i), values[i]);
            }
        }
    }

    private static class SingletonHelper
    {
        private static final KeyObjectFactory INSTANCE = new KeyObjectFactory();
    }
}
