/*
 * State-level counters: an int total and an int current held alongside a state, a terrain and a
 * difficulty. The ints are primitive and cannot be null.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntity;

public interface GcCacheStateStats extends TopiaEntity {

    String PROPERTY_TOTAL = "total";

    String PROPERTY_CURRENT = "current";

    String PROPERTY_STATE = "state";

    String PROPERTY_TERRAIN = "terrain";

    String PROPERTY_DIFFICULTY = "difficulty";

    void setTotal(int total);

    int getTotal();

    void setCurrent(int current);

    int getCurrent();

    void setState(GcState state);

    GcState getState();

    void setTerrain(GcTerrain terrain);

    GcTerrain getTerrain();

    void setDifficulty(GcDifficulty difficulty);

    GcDifficulty getDifficulty();

}
