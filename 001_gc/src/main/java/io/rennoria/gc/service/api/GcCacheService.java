/*
 * Declares the operations on stored caches: searching and counting with a GcSearchFilter, and
 * reading a cache by name, as stored or for the current user. It also covers country and state
 * stats that can be reloaded, loaded or computed for a difficulty and terrain pair. Districts and
 * elevations are updated or gathered with a geonames user name, for all caches or one. Caches can
 * be reloaded, stored and listed by type, an owner's French caches loaded, and coordinates
 * changed.
 */
package io.rennoria.gc.service.api;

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

import java.util.Map;
import java.util.Set;

public interface GcCacheService extends GcService {

    Set<String> getGcNamesWithoutLogs();

    Set<String> searchCaches(GcSearchFilter filter);

    int searchCachesCount(GcSearchFilter filter);

    GcCache getCacheFromGcName(String gcName);

    GcCache getMyCacheFromGcName(String gcName);

    GcCacheCountryStats getCountryStats(GcCountry country, boolean reload);

    int updateDistricts(String geonamesUser);

    Map<String, GcDistrict> acquireDistricts(String geonamesUser);

    void updateDistrict(String geonamesUser, String gcName);

    int updateElevations(String geonamesUser);

    Map<String, Integer> acquireElevations(String geonamesUser);

    void updateElevation(String geonamesUser, String gcName);

    void reloadCache(String gcName);

    void storeCache(GcCache cache);

    Set<String> getGcNames(GcCacheType cacheType, boolean nullLastUpdate);

    Set<String> getGcNames();

    GcCacheStateStats getStateStats(GcState state, boolean reload);

    void loadCountryStats(GcCountry country);

    void loadStateStats(GcState state);

    void computeCountryStats(GcCountry country, GcDifficulty difficulty, GcTerrain terrain);

    void computeStateStats(GcState state, GcDifficulty difficulty, GcTerrain terrain);

    void loadFrenchOwnerCachesGcNames(GcUser owner);

    void updateCoordinates(String gcName, String lat, String lon);
}
