/*
 * Country-level counters: an int total and an int current held alongside a country, a difficulty
 * and a terrain. GcCacheStateStats has the same shape with a state in place of the country.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntity;

public interface GcCacheCountryStats extends TopiaEntity {

    String PROPERTY_TOTAL = "total";

    String PROPERTY_CURRENT = "current";

    String PROPERTY_COUNTRY = "country";

    String PROPERTY_DIFFICULTY = "difficulty";

    String PROPERTY_TERRAIN = "terrain";

    void setTotal(int total);

    int getTotal();

    void setCurrent(int current);

    int getCurrent();

    void setCountry(GcCountry country);

    GcCountry getCountry();

    void setDifficulty(GcDifficulty difficulty);

    GcDifficulty getDifficulty();

    void setTerrain(GcTerrain terrain);

    GcTerrain getTerrain();

}
