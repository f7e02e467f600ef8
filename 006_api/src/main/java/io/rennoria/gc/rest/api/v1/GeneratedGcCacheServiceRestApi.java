/*
 * Implements GcCacheService for the REST layer by forwarding each call, with the same arguments,
 * to the object getService returns and handing its result back unchanged. No method checks,
 * converts or caches anything itself, so null inputs, thrown exceptions and side effects are
 * exactly those of the delegate. The wrapped service type is the interface class given to the
 * parent constructor.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.db.entity.GcCacheCountryStats;
import io.rennoria.gc.db.entity.GcCacheStateStats;
import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcDistrict;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.db.entity.GcTerrain;
import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.model.GcUser;
import io.rennoria.gc.service.api.GcCacheService;
import io.rennoria.gc.service.api.GcSearchFilter;

import java.util.Map;
import java.util.Set;

public abstract class GeneratedGcCacheServiceRestApi extends GcRestApiServiceSupport<GcCacheService> implements GcCacheService {

    public GeneratedGcCacheServiceRestApi() {
        super(GcCacheService.class);
    }

    @Override
    public Set<String> getGcNamesWithoutLogs() {
        return getService().getGcNamesWithoutLogs();
    }

    /**
     * searchCaches and searchCachesCount take the same filter type and forward it as received, one
     * returning the service's set of strings and the other its int.
     */
    @Override
    public Set<String> searchCaches(GcSearchFilter filter) {
        return getService().searchCaches(filter);
    }

    @Override
    public int searchCachesCount(GcSearchFilter filter) {
        return getService().searchCachesCount(filter);
    }

    @Override
    public GcCache getCacheFromGcName(String gcName) {
        return getService().getCacheFromGcName(gcName);
    }

    @Override
    public GcCache getMyCacheFromGcName(String gcName) {
        return getService().getMyCacheFromGcName(gcName);
    }

    /**
     * The reload flag is passed through untouched, so what it changes is decided entirely by the
     * service; getStateStats below works the same way for a state.
     */
    @Override
    public GcCacheCountryStats getCountryStats(GcCountry country, boolean reload) {
        return getService().getCountryStats(country, reload);
    }

    /**
     * The three district methods and the three elevation methods below all take the geonames user
     * name first and forward it unchanged; the update variants return the service's int, the
     * acquire variants its map, and the single-cache variants nothing.
     */
    @Override
    public int updateDistricts(String geonamesUser) {
        return getService().updateDistricts(geonamesUser);
    }

    @Override
    public Map<String, GcDistrict> acquireDistricts(String geonamesUser) {
        return getService().acquireDistricts(geonamesUser);
    }

    @Override
    public void updateDistrict(String geonamesUser, String gcName) {
        getService().updateDistrict(geonamesUser, gcName);
    }

    @Override
    public int updateElevations(String geonamesUser) {
        return getService().updateElevations(geonamesUser);
    }

    @Override
    public Map<String, Integer> acquireElevations(String geonamesUser) {
        return getService().acquireElevations(geonamesUser);
    }

    @Override
    public void updateElevation(String geonamesUser, String gcName) {
        getService().updateElevation(geonamesUser, gcName);
    }

    @Override
    public void reloadCache(String gcName) {
        getService().reloadCache(gcName);
    }

    @Override
    public void storeCache(GcCache cache) {
        getService().storeCache(cache);
    }

    /**
     * Two overloads of getGcNames: this one forwards the cache type and the flag, the one below
     * takes no argument; neither filters the service's set.
     */
    @Override
    public Set<String> getGcNames(GcCacheType cacheType, boolean nullLastUpdate) {
        return getService().getGcNames(cacheType, nullLastUpdate);
    }

    @Override
    public Set<String> getGcNames() {
        return getService().getGcNames();
    }

    @Override
    public GcCacheStateStats getStateStats(GcState state, boolean reload) {
        return getService().getStateStats(state, reload);
    }

    /**
     * The load and compute stats methods return nothing, so their whole effect happens in the
     * service.
     */
    @Override
    public void loadCountryStats(GcCountry country) {
        getService().loadCountryStats(country);
    }

    @Override
    public void loadStateStats(GcState state) {
        getService().loadStateStats(state);
    }

    @Override
    public void computeCountryStats(GcCountry country, GcDifficulty difficulty, GcTerrain terrain) {
        getService().computeCountryStats(country, difficulty, terrain);
    }

    @Override
    public void computeStateStats(GcState state, GcDifficulty difficulty, GcTerrain terrain) {
        getService().computeStateStats(state, difficulty, terrain);
    }

    @Override
    public void loadFrenchOwnerCachesGcNames(GcUser owner) {
        getService().loadFrenchOwnerCachesGcNames(owner);
    }

    /**
     * Latitude and longitude arrive as strings and are forwarded without parsing or range checks.
     */
    @Override
    public void updateCoordinates(String gcName, String lat, String lon) {
        getService().updateCoordinates(gcName, lat, lon);
    }

}
