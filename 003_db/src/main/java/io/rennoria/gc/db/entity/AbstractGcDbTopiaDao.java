/*
 * Common abstract base for this model's DAOs over any TopiaEntity. It adds nothing to
 * AbstractTopiaDao.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntity;
import org.nuiton.topia.persistence.internal.AbstractTopiaDao;

public abstract class AbstractGcDbTopiaDao<E extends TopiaEntity> extends AbstractTopiaDao<E> {
} //AbstractGcDbTopiaDao
