/*
 * Creates E11Data objects with the defaults of AE11Data. The implementation is a private inner
 * class, so callers reach it only through createObject and the E11Data interface.
 */
package ec02.data;

import ec02.data.abstracts.AE11Data;
import ec02.data.interfaces.E11Data;

public final class E11DataFactory
{
    private E11DataFactory()
    {
    }

    public static E11Data createObject()
    {
        return SingletonHelper.INSTANCE.new E11DataImpl();
    }

    private class E11DataImpl extends AE11Data implements E11Data
    {
        E11DataImpl()
        {
        }
    }

    private static class SingletonHelper
    {
        private static final E11DataFactory INSTANCE = new E11DataFactory();
    }
}
