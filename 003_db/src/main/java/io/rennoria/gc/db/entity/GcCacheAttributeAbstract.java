/*
 * Stores the link's inc value and its two references as fields. It reports them to a
 * TopiaEntityVisitor between start and end, in the order inc, gcAttribute, gcCache.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntityVisitor;
import org.nuiton.topia.persistence.TopiaException;
import org.nuiton.topia.persistence.internal.AbstractTopiaEntity;

public abstract class GcCacheAttributeAbstract extends AbstractTopiaEntity implements GcCacheAttribute {

    /**
     * inc reads 0 until setInc is called.
     */
    protected int inc;

    protected GcAttribute gcAttribute;

    protected GcCache gcCache;


    private static final long serialVersionUID = 3906648811072664631L;

    @Override
    public void accept(TopiaEntityVisitor visitor) throws TopiaException {
        visitor.start(this);
        accept0(visitor);
        visitor.end(this);
    }

    protected void accept0(TopiaEntityVisitor visitor) throws TopiaException {
        visitor.visit(this, PROPERTY_INC, int.class, inc);
        // References go to the visitor as entity objects typed by interface, not as ids. A visitor
        // that descends into gcCache can meet this link again through the cache's gcCacheAttribute
        // collection.
        visitor.visit(this, PROPERTY_GC_ATTRIBUTE, GcAttribute.class, gcAttribute);
        visitor.visit(this, PROPERTY_GC_CACHE, GcCache.class, gcCache);
    }

    @Override
    public void setInc(int inc) {
        this.inc = inc;
    }

    @Override
    public int getInc() {
        return inc;
    }

    @Override
    public void setGcAttribute(GcAttribute gcAttribute) {
        this.gcAttribute = gcAttribute;
    }

    @Override
    public GcAttribute getGcAttribute() {
        return gcAttribute;
    }

    /**
     * Only stores the reference. It does not add this link to the cache's gcCacheAttribute
     * collection, so that side must be updated separately.
     */
    @Override
    public void setGcCache(GcCache gcCache) {
        this.gcCache = gcCache;
    }

    @Override
    public GcCache getGcCache() {
        return gcCache;
    }

}

//GcCacheAttributeAbstract
