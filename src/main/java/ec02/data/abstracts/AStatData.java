/*
 * Stores a stat record's name, type and service for the StatData interface, using plain getters
 * and setters.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.StatData;
import ec02.enums.EStatType;

/**
 * An abstract class for stat records. The type starts as COUNTER.
 */
public abstract class AStatData implements StatData {

    private String name;
    /**
     * Defaults to COUNTER, the only EStatType constant, so a new record already has a type.
     * setType can still store null.
     */
    private EStatType type = EStatType.COUNTER;
    private String service;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public EStatType getType() {
        return type;
    }

    @Override
    public void setType(EStatType type) {
        this.type = type;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public void setService(String service) {
        this.service = service;
    }
}
