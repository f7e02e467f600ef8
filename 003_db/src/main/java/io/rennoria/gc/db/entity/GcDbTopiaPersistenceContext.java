/*
 * Concrete persistence context that only forwards the framework's constructor parameter. All DAO
 * getters come from AbstractGcDbTopiaPersistenceContext.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.internal.AbstractTopiaPersistenceContextConstructorParameter;

public class GcDbTopiaPersistenceContext extends AbstractGcDbTopiaPersistenceContext {

    public GcDbTopiaPersistenceContext(AbstractTopiaPersistenceContextConstructorParameter parameter) {
        super(parameter);
    }

}
