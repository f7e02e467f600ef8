package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.internal.AbstractTopiaPersistenceContext;
import org.nuiton.topia.persistence.internal.AbstractTopiaPersistenceContextConstructorParameter;

/**
 * Each DAO getter calls getDao with an entity interface and its DAO class, then casts the result
 * to that DAO class.
 */
public abstract class AbstractGcDbTopiaPersistenceContext extends AbstractTopiaPersistenceContext implements GcDbTopiaDaoSupplier {

    protected AbstractGcDbTopiaPersistenceContext(AbstractTopiaPersistenceContextConstructorParameter parameter) {
        super(parameter);
    }

    @Override
    public GcAttributeTopiaDao getGcAttributeDao() {
        // The entity class and DAO class must stay paired; the cast assumes getDao returns an
        // instance of the class passed in.
        GcAttributeTopiaDao result = (GcAttributeTopiaDao) getDao(GcAttribute.class, GcAttributeTopiaDao.class);
        return result;
    }

    @Override
    public GcCacheTopiaDao getGcCacheDao() {
        GcCacheTopiaDao result = (GcCacheTopiaDao) getDao(GcCache.class, GcCacheTopiaDao.class);
        return result;
    }

    @Override
    public GcCacheAttributeTopiaDao getGcCacheAttributeDao() {
        GcCacheAttributeTopiaDao result = (GcCacheAttributeTopiaDao) getDao(GcCacheAttribute.class, GcCacheAttributeTopiaDao.class);
        return result;
    }

    @Override
    public GcCacheCountryStatsTopiaDao getGcCacheCountryStatsDao() {
        GcCacheCountryStatsTopiaDao result = (GcCacheCountryStatsTopiaDao) getDao(GcCacheCountryStats.class, GcCacheCountryStatsTopiaDao.class);
        return result;
    }

    @Override
    public GcCacheStateStatsTopiaDao getGcCacheStateStatsDao() {
        GcCacheStateStatsTopiaDao result = (GcCacheStateStatsTopiaDao) getDao(GcCacheStateStats.class, GcCacheStateStatsTopiaDao.class);
        return result;
    }

    @Override
    public GcUserTopiaDao getGcUserDao() {
        // Same pattern as the getters above; a new entity needs its own getter here and in
        // GcDbTopiaDaoSupplier.
        GcUserTopiaDao result = (GcUserTopiaDao) getDao(GcUser.class, GcUserTopiaDao.class);
        return result;
    }

}
