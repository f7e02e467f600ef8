/*
 * Typed DAO access for the six entities that have DAOs here. AbstractGcDbTopiaPersistenceContext
 * implements it, so any GcDbTopiaPersistenceContext can be used as this supplier.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaDaoSupplier;

public interface GcDbTopiaDaoSupplier extends TopiaDaoSupplier {

    GcAttributeTopiaDao getGcAttributeDao();

    GcCacheTopiaDao getGcCacheDao();

    GcCacheAttributeTopiaDao getGcCacheAttributeDao();

    GcCacheCountryStatsTopiaDao getGcCacheCountryStatsDao();

    GcCacheStateStatsTopiaDao getGcCacheStateStatsDao();

    GcUserTopiaDao getGcUserDao();

}
