/*
 * Concrete GcCacheStateStats entity, with its state and behaviour inherited from
 * GcCacheStateStatsAbstract.
 */
package io.rennoria.gc.db.entity;

public class GcCacheStateStatsImpl extends GcCacheStateStatsAbstract {

    private static final long serialVersionUID = 3978984366824241459L;

} //GcCacheStateStatsImpl
