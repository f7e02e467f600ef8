package org.nuiton.topia.persistence;

import org.nuiton.topia.persistence.internal.AbstractTopiaDao;

/**
 * Stand-in for ToPIA (not served): gives the DAO of an entity type.
 */
public interface TopiaDaoSupplier {

    <E extends TopiaEntity, D extends AbstractTopiaDao<E>> D getDao(Class<E> entityClass, Class<D> daoClass);
}
