/*
 * Concrete GcCacheCountryStats entity, with its state and behaviour inherited from
 * GcCacheCountryStatsAbstract.
 */
package io.rennoria.gc.db.entity;

public class GcCacheCountryStatsImpl extends GcCacheCountryStatsAbstract {

    private static final long serialVersionUID = 7292003332328089145L;

} //GcCacheCountryStatsImpl
