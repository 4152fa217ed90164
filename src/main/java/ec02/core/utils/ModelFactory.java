/*
 * Builds an AbstractAF model and an InstanceMessage by reflection from class names, and keeps the
 * last object of each kind for the getters. setModel must be called before createModel, and
 * getModel then returns the result. createModelInstance and getModelInstance form a separate pair.
 * Every failure surfaces as ModelFactoryException.
 */
package ec02.core.utils;

import ec02.af.abstracts.AbstractAF;
import ec02.data.interfaces.InstanceMessage;
import ec02.exception.ModelFactoryException;

/**
 * By reflection, create model object by class name
 *
 */
public class ModelFactory {

    private String modelName = null;
    private AbstractAF currentModel = null;
    private InstanceMessage currentInstance = null;

    public void setModel(String modelName) {
        this.modelName = modelName;
    }

    public void createModel() throws ModelFactoryException {
        Class clazz = null;
        try {
            // Tries the default class loader first, and a miss is swallowed so the
            // ModelClassLoader fallback below gets its turn.
            clazz = Class.forName(this.modelName);
        } catch (ClassNotFoundException ignore) {
        }
        if (clazz == null) {
            try {
                clazz = ModelClassLoader.getInstance().loadAbstractAFClass(this.modelName);
            } catch (ClassNotFoundException e) {
                throw new ModelFactoryException("cannot initial class : " + e.getMessage());
            }
        }

        if (clazz != null) {
            try {
                // Needs a public no-argument constructor; a class that is not an AbstractAF fails
                // the cast here and is rethrown as ModelFactoryException too.
                currentModel = (AbstractAF) clazz.getConstructor().newInstance();
            } catch (Exception e) {
                throw new ModelFactoryException(e.getMessage());
            }
        } else {
            throw new ModelFactoryException("error,cannot create model");
        }
    }

    public AbstractAF getModel() {
        return currentModel;
    }

    public void createModelInstance(String className) throws ModelFactoryException {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException ignore) {
        }
        // Unlike createModel there is no fallback loader, and the type is checked before
        // construction, so an unknown or non-InstanceMessage class ends in the same error.
        if (clazz != null && InstanceMessage.class.isAssignableFrom(clazz)) {
            try {
                currentInstance = (InstanceMessage) clazz.getConstructor().newInstance();
            } catch (Exception e) {
                throw new ModelFactoryException(e.getMessage());
            }
        } else {
            throw new ModelFactoryException("error,cannot create model");
        }
    }

    public InstanceMessage getModelInstance() {
        return currentInstance;
    }
}
