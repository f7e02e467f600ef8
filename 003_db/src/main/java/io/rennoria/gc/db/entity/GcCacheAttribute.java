/*
 * Link entity joining one GcCache to one GcAttribute, with an int inc value of its own. A GcCache
 * reaches these links through its gcCacheAttribute collection.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntity;

public interface GcCacheAttribute extends TopiaEntity {

    String PROPERTY_INC = "inc";

    String PROPERTY_GC_ATTRIBUTE = "gcAttribute";

    String PROPERTY_GC_CACHE = "gcCache";

    void setInc(int inc);

    int getInc();

    void setGcAttribute(GcAttribute gcAttribute);

    GcAttribute getGcAttribute();

    void setGcCache(GcCache gcCache);

    GcCache getGcCache();

}
