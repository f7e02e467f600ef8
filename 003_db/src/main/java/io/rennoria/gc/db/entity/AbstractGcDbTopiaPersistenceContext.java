/*
 * Fulfils the GcDbTopiaDaoSupplier contract on top of the Topia persistence context, so a holder
 * of this context gets six typed DAOs without casting. The actual lookup is left to the inherited
 * getDao. This class only fixes which DAO class answers for which entity interface.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.internal.AbstractTopiaPersistenceContext;
import org.nuiton.topia.persistence.internal.AbstractTopiaPersistenceContextConstructorParameter;

/**
 * Each DAO getter calls getDao with an entity interface and its DAO class.
 */
public abstract class AbstractGcDbTopiaPersistenceContext extends AbstractTopiaPersistenceContext implements GcDbTopiaDaoSupplier {

    /**
     * Protected, so only subclasses such as GcDbTopiaPersistenceContext create it. They forward
     * the framework's parameter object unchanged.
     */
    protected AbstractGcDbTopiaPersistenceContext(AbstractTopiaPersistenceContextConstructorParameter parameter) {
        super(parameter);
    }

    @Override
    public GcAttributeTopiaDao getGcAttributeDao() {
        // The entity class and DAO class must stay paired.
        return getDao(GcAttribute.class, GcAttributeTopiaDao.class);
    }

    /**
     * Each getter's return type matches the DAO class passed to getDao. Changing one without the
     * other breaks the typed result.
     */
    @Override
    public GcCacheTopiaDao getGcCacheDao() {
        return getDao(GcCache.class, GcCacheTopiaDao.class);
    }

    @Override
    public GcCacheAttributeTopiaDao getGcCacheAttributeDao() {
        return getDao(GcCacheAttribute.class, GcCacheAttributeTopiaDao.class);
    }

    @Override
    public GcCacheCountryStatsTopiaDao getGcCacheCountryStatsDao() {
        return getDao(GcCacheCountryStats.class, GcCacheCountryStatsTopiaDao.class);
    }

    @Override
    public GcCacheStateStatsTopiaDao getGcCacheStateStatsDao() {
        return getDao(GcCacheStateStats.class, GcCacheStateStatsTopiaDao.class);
    }

    @Override
    public GcUserTopiaDao getGcUserDao() {
        // Adding an entity to the supplier interface needs a matching getter here, or subclasses
        // fail to compile.
        return getDao(GcUser.class, GcUserTopiaDao.class);
    }

}
