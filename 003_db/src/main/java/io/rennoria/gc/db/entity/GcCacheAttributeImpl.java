/*
 * Concrete GcCacheAttribute entity. All its state and behaviour come from
 * GcCacheAttributeAbstract.
 */
package io.rennoria.gc.db.entity;

public class GcCacheAttributeImpl extends GcCacheAttributeAbstract {

    private static final long serialVersionUID = 4134696301570110262L;

} //GcCacheAttributeImpl
