/*
 * Implements GcCacheService over HTTP. Each method names the remote operation after itself, adds
 * its arguments as parameters along with the auth token, sets a timeout and sends GET or POST with
 * 200 as the expected status, then decodes the body into the return type. Filters, caches and
 * owners are sent as gson JSON strings, countries and states as compactName(), and other values
 * are handed to addParameter directly. Timeouts are one minute for most calls, ten for
 * loadFrenchOwnerCachesGcNames, sixty for the district and elevation calls, and one hundred twenty
 * for the statistics calls.
 */
package io.rennoria.gc.rest.client.v1;

import com.google.gson.reflect.TypeToken;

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
import java.util.concurrent.TimeUnit;

public abstract class GeneratedGcCacheServiceRestClient extends GcRestClientServiceSupport implements GcCacheService {

    @Override
    public Set<String> getGcNamesWithoutLogs() {
        return executeRequest(this.create("getGcNamesWithoutLogs").addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(String.class);
    }

    @Override
    public Set<String> searchCaches(GcSearchFilter filter) {
        return executeRequest(this.create("searchCaches").addParameter("filter", gson().toJson(filter)).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(String.class);
    }

    @Override
    public int searchCachesCount(GcSearchFilter filter) {
        // Reads the reply as a plain int. searchCaches sends the same filter but returns the
        // matching names instead.
        return executeRequest(this.create("searchCachesCount").addParameter("filter", gson().toJson(filter)).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toInt();
    }

    @Override
    public GcCache getCacheFromGcName(String gcName) {
        return executeRequest(this.create("getCacheFromGcName").addParameter("gcName", gcName).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toJson(GcCache.class);
    }

    @Override
    public GcCache getMyCacheFromGcName(String gcName) {
        return executeRequest(this.create("getMyCacheFromGcName").addParameter("gcName", gcName).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toJson(GcCache.class);
    }

    @Override
    public GcCacheCountryStats getCountryStats(GcCountry country, boolean reload) {
        // country must not be null, since compactName() is called on it before the request is
        // built. The 120-minute timeout applies whether or not reload is set.
        return executeRequest(this.create("getCountryStats").addParameter("country", country.compactName()).addParameter("reload", reload).addAuthToken().setTimeout(TimeUnit.MINUTES, 120).get(), 200).toJson(GcCacheCountryStats.class);
    }

    @Override
    public int updateDistricts(String geonamesUser) {
        // Returns an int read from the body. By contrast, updateDistrict below takes a single
        // gcName and does not read the body.
        return executeRequest(this.create("updateDistricts").addParameter("geonamesUser", geonamesUser).addAuthToken().setTimeout(TimeUnit.MINUTES, 60).post(), 200).toInt();
    }

    @Override
    public Map<String, GcDistrict> acquireDistricts(String geonamesUser) {
        // A Class object cannot carry Map's type arguments, so an anonymous TypeToken subclass
        // captures Map<String, GcDistrict> for Gson to decode the body.
        return executeRequest(this.create("acquireDistricts").addParameter("geonamesUser", geonamesUser).addAuthToken().setTimeout(TimeUnit.MINUTES, 60).get(), 200).toJson(new TypeToken<Map<String, GcDistrict>>() { }.getType());
    }

    @Override
    public void updateDistrict(String geonamesUser, String gcName) {
        executeRequest(this.create("updateDistrict").addParameter("geonamesUser", geonamesUser).addParameter("gcName", gcName).addAuthToken().setTimeout(TimeUnit.MINUTES, 60).post(), 200);
    }

    @Override
    public int updateElevations(String geonamesUser) {
        return executeRequest(this.create("updateElevations").addParameter("geonamesUser", geonamesUser).addAuthToken().setTimeout(TimeUnit.MINUTES, 60).post(), 200).toInt();
    }

    @Override
    public Map<String, Integer> acquireElevations(String geonamesUser) {
        // The same TypeToken approach, here capturing Map<String, Integer> for the elevation
        // values.
        return executeRequest(this.create("acquireElevations").addParameter("geonamesUser", geonamesUser).addAuthToken().setTimeout(TimeUnit.MINUTES, 60).get(), 200).toJson(new TypeToken<Map<String, Integer>>() { }.getType());
    }

    @Override
    public void updateElevation(String geonamesUser, String gcName) {
        executeRequest(this.create("updateElevation").addParameter("geonamesUser", geonamesUser).addParameter("gcName", gcName).addAuthToken().setTimeout(TimeUnit.MINUTES, 60).post(), 200);
    }

    @Override
    public void reloadCache(String gcName) {
        executeRequest(this.create("reloadCache").addParameter("gcName", gcName).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).post(), 200);
    }

    @Override
    public void storeCache(GcCache cache) {
        // The whole cache is sent as a single JSON string from gson() in one POST parameter.
        executeRequest(this.create("storeCache").addParameter("cache", gson().toJson(cache)).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).post(), 200);
    }

    @Override
    public Set<String> getGcNames(GcCacheType cacheType, boolean nullLastUpdate) {
        // cacheType is handed to addParameter as it is, not through compactName(). Both getGcNames
        // overloads call the same getGcNames operation; this one adds two parameters.
        return executeRequest(this.create("getGcNames").addParameter("cacheType", cacheType).addParameter("nullLastUpdate", nullLastUpdate).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(String.class);
    }

    @Override
    public Set<String> getGcNames() {
        // Same operation name as the overload above, sent with no parameters besides the token.
        return executeRequest(this.create("getGcNames").addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(String.class);
    }

    @Override
    public GcCacheStateStats getStateStats(GcState state, boolean reload) {
        // state must not be null, as compactName() is called on it. The LoadStateCaches tool calls
        // this method with reload false.
        return executeRequest(this.create("getStateStats").addParameter("state", state.compactName()).addParameter("reload", reload).addAuthToken().setTimeout(TimeUnit.MINUTES, 120).get(), 200).toJson(GcCacheStateStats.class);
    }

    @Override
    public void loadCountryStats(GcCountry country) {
        executeRequest(this.create("loadCountryStats").addParameter("country", country.compactName()).addAuthToken().setTimeout(TimeUnit.MINUTES, 120).post(), 200);
    }

    @Override
    public void loadStateStats(GcState state) {
        executeRequest(this.create("loadStateStats").addParameter("state", state.compactName()).addAuthToken().setTimeout(TimeUnit.MINUTES, 120).post(), 200);
    }

    @Override
    public void computeCountryStats(GcCountry country, GcDifficulty difficulty, GcTerrain terrain) {
        // country goes through compactName(), while difficulty and terrain are passed as they are.
        // The body is not read.
        executeRequest(this.create("computeCountryStats").addParameter("country", country.compactName()).addParameter("difficulty", difficulty).addParameter("terrain", terrain).addAuthToken().setTimeout(TimeUnit.MINUTES, 120).post(), 200);
    }

    @Override
    public void computeStateStats(GcState state, GcDifficulty difficulty, GcTerrain terrain) {
        executeRequest(this.create("computeStateStats").addParameter("state", state.compactName()).addParameter("difficulty", difficulty).addParameter("terrain", terrain).addAuthToken().setTimeout(TimeUnit.MINUTES, 120).post(), 200);
    }

    @Override
    public void loadFrenchOwnerCachesGcNames(GcUser owner) {
        // The owner is sent as JSON, and this call gets ten minutes, between the single-cache and
        // the statistics timeouts.
        executeRequest(this.create("loadFrenchOwnerCachesGcNames").addParameter("owner", gson().toJson(owner)).addAuthToken().setTimeout(TimeUnit.MINUTES, 10).post(), 200);
    }

    @Override
    public void updateCoordinates(String gcName, String lat, String lon) {
        // lat and lon are sent as the strings given, with no parsing or checks in this method.
        executeRequest(this.create("updateCoordinates").addParameter("gcName", gcName).addParameter("lat", lat).addParameter("lon", lon).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).post(), 200);
    }
}
