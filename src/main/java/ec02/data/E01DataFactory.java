/*
 * Creates E01Data objects, with or without an id. Both paths start the object with empty
 * keyObjects and params lists, through a singleton factory held in a static holder class.
 */
package ec02.data;

import ec02.data.abstracts.AE01Data;
import ec02.data.interfaces.E01Data;

import java.util.ArrayList;

public final class E01DataFactory
{
    private E01DataFactory()
    {
    }

    public static E01Data createObject()
    {
        return SingletonHelper.INSTANCE.new E01DataImpl();
    }

    public static E01Data createObject(String id)
    {
        return SingletonHelper.INSTANCE.new E01DataImpl(id);
    }

    class E01DataImpl extends AE01Data implements E01Data
    {
        /**
         * id is not set here, so it keeps whatever default AE01Data gives it.
         */
        E01DataImpl()
        {
            keyObjects = new ArrayList<>();
            params = new ArrayList<>();
        }

        E01DataImpl(String id)
        {
            this.id = id;
            // Both constructors allocate the two lists, so keyObjects and params are never null on
            // a new object.
            keyObjects = new ArrayList<>();
            params = new ArrayList<>();
        }
    }

    private static class SingletonHelper
    {
        private static final E01DataFactory INSTANCE = new E01DataFactory();
    }
}
