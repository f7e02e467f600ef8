/*
 * Holds five optional search criteria for stored caches: country, state, cache type, difficulty
 * and terrain. Each has a plain getter and setter, and null means the criterion is unset. The
 * filter itself checks nothing, so a state outside the chosen country is accepted as given. Being
 * a GcDto, it travels between the REST client and server with the shared Gson.
 */
package io.rennoria.gc.service.api;

import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.db.entity.GcTerrain;
import io.rennoria.gc.model.GcDto;

/**
 * Criteria on stored caches; an unset criterion matches every cache.
 */
public class GcSearchFilter implements GcDto {

    private GcCountry country;

    private GcState state;

    private GcCacheType cacheType;

    private GcDifficulty difficulty;

    private GcTerrain terrain;

    public GcCountry getCountry() {
        return country;
    }

    public void setCountry(GcCountry country) {
        this.country = country;
    }

    public GcState getState() {
        return state;
    }

    public void setState(GcState state) {
        this.state = state;
    }

    public GcCacheType getCacheType() {
        return cacheType;
    }

    public void setCacheType(GcCacheType cacheType) {
        this.cacheType = cacheType;
    }

    public GcDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(GcDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public GcTerrain getTerrain() {
        return terrain;
    }

    public void setTerrain(GcTerrain terrain) {
        this.terrain = terrain;
    }
}
