/*
 * Creates two kinds of Equinox properties objects, AF and EC. The AF object can take state and
 * timeout in its constructor. The EC object extends the AF implementation and adds setters, a
 * lazily created raw-data list, instance data and a timeout map. createECObject(af) copies ten
 * fields from an AF object into a new EC object, so reassigning one of those fields on either
 * object later does not affect the other. The implementations are inner classes, so objects come
 * from a singleton held in a static holder class.
 */
package ec02.data;

import ec02.data.abstracts.AEquinoxProperties;
import ec02.data.interfaces.EquinoxPropertiesAF;
import ec02.data.interfaces.EquinoxPropertiesEC;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.InstanceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EquinoxPropertiesFactory
{
    private EquinoxPropertiesFactory()
    {
    }

    public static EquinoxPropertiesAF createAFObject()
    {
        return SingletonHelper.INSTANCE.new EquinoxPropertiesAFImpl();
    }

    public static EquinoxPropertiesAF createAFObject(String state, String timeout)
    {
        return SingletonHelper.INSTANCE.new EquinoxPropertiesAFImpl(state, timeout);
    }

    public static EquinoxPropertiesEC createECObject()
    {
        return SingletonHelper.INSTANCE.new EquinoxPropertiesECImpl();
    }

    public static EquinoxPropertiesEC createECObject(EquinoxPropertiesAF equinoxPropertiesAF)
    {
        return SingletonHelper.INSTANCE.new EquinoxPropertiesECImpl(equinoxPropertiesAF);
    }

    /**
     * Because this class extends EquinoxPropertiesAFImpl, every EC object is also an
     * EquinoxPropertiesAF.
     */
    class EquinoxPropertiesECImpl extends EquinoxPropertiesAFImpl implements EquinoxPropertiesEC
    {
        EquinoxPropertiesECImpl()
        {
        }

        EquinoxPropertiesECImpl(EquinoxPropertiesAF equinoxPropertiesAF)
        {
            // ret is read through retrieveRet, while the other fields use getters. rawDatas,
            // instanceData, isWriteCDRPartial and timeouts are not copied and stay at their field
            // defaults.
            ret = equinoxPropertiesAF.retrieveRet();
            diag = equinoxPropertiesAF.getDiag();
            timeout = equinoxPropertiesAF.getTimeout();
            session = equinoxPropertiesAF.getSession();
            via = equinoxPropertiesAF.getVia();
            from = equinoxPropertiesAF.getFrom();
            timeoutUpdateFlag = equinoxPropertiesAF.getTimeoutUpdateFlag();
            state = equinoxPropertiesAF.getState();
            applicationName = equinoxPropertiesAF.getApplicationName();
            instanceSeq = equinoxPropertiesAF.getInstanceSeq();
        }

        @Override
        public void setRet(String ret)
        {
            this.ret = ret;
        }

        @Override
        public void setSession(String session)
        {
            this.session = session;
        }

        @Override
        public void setVia(String via)
        {
            this.via = via;
        }

        @Override
        public void setFrom(String from)
        {
            this.from = from;
        }

        @Override
        public void setApplicationName(String applicationName)
        {
            this.applicationName = applicationName;
        }

        @Override
        public void setInstanceSeq(int instanceSeq)
        {
            this.instanceSeq = instanceSeq;
        }

        /**
         * Creates the list on first need. addRawData, getRawDatas and getRawDataSize all call it
         * first, so on a fresh object getRawDataSize returns 0 instead of failing.
         */
        private void validateRawDatas()
        {
            if (rawDatas == null)
                rawDatas = new ArrayList<>();
        }

        @Override
        public void addRawData(EquinoxRawData data)
        {
            validateRawDatas();
            rawDatas.add(data);
        }

        @Override
        public List<EquinoxRawData> getRawDatas()
        {
            validateRawDatas();
            // The live list is returned, so items a caller adds to it become part of this object.
            return rawDatas;
        }

        @Override
        public int getRawDataSize()
        {
            validateRawDatas();
            return rawDatas.size();
        }

        @Override
        public InstanceData getInstanceData()
        {
            return instanceData;
        }

        @Override
        public void setInstanceData(InstanceData instanceData)
        {
            this.instanceData = instanceData;
        }

        @Override
        public void setRawData(List<EquinoxRawData> rawData)
        {
            // The list reference is stored as given. If null is passed, the next raw-data accessor
            // replaces it with a new empty list.
            this.rawDatas = rawData;
        }

        @Override
        public void setIsWriteCDRPartial(boolean isWriteCDRPartial)
        {
            this.isWriteCDRPartial = isWriteCDRPartial;
        }

        @Override
        public void setTimeoutManager(Map<String, Integer> timeouts)
        {
            // The map reference is stored as given, so getTimeoutManager returns the caller's own
            // map.
            this.timeouts = timeouts;
        }

        @Override
        public Map<String, Integer> getTimeoutManager()
        {
            return this.timeouts;
        }
    }

    class EquinoxPropertiesAFImpl extends AEquinoxProperties implements EquinoxPropertiesAF
    {
        EquinoxPropertiesAFImpl()
        {
        }

        /**
         * Only state and timeout are set here; every other field keeps the AEquinoxProperties
         * default.
         */
        EquinoxPropertiesAFImpl(String state, String timeout)
        {
            this.state = state;
            this.timeout = timeout;
        }
    }

    private static class SingletonHelper
    {
        private static final EquinoxPropertiesFactory INSTANCE = new EquinoxPropertiesFactory();
    }
}
