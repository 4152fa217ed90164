/*
 * Creates StdEDRFactory objects with the AStdEDRFactory defaults. The implementation is an inner
 * class, so objects are built through a singleton held in a static holder class.
 */
package ec02.data;

import ec02.data.abstracts.AStdEDRFactory;
import ec02.data.interfaces.StdEDRFactory;

public final class StdEDRFactoryAF
{
    private StdEDRFactoryAF()
    {
    }

    public static StdEDRFactory createObject()
    {
        return SingletonHelper.INSTANCE.new StdEDRFactoryAFImpl();
    }

    class StdEDRFactoryAFImpl extends AStdEDRFactory implements StdEDRFactory
    {
    }

    private static class SingletonHelper
    {
        private static final StdEDRFactoryAF INSTANCE = new StdEDRFactoryAF();
    }
}
