/*
 * Keeps a local copy of the site's caches and answers from it. Single-cache lookups go to the
 * database first and fall back to reading the cache page, which store() writes into an entity, and
 * toModel converts back. Each database step runs in its own inDatabase call, and every outside
 * request goes through executeRequest with 200 as the expected status. Stats rows exist one per
 * area and rating pair, with null ratings marking the overall row. District and elevation updates
 * first query geonames for every matching cache, then write each answer in a separate transaction.
 */
package io.rennoria.gc.service;

import com.google.gson.JsonObject;

import io.rennoria.gc.db.GcUserLoader;
import io.rennoria.gc.db.entity.GcCacheCountryStats;
import io.rennoria.gc.db.entity.GcCacheStateStats;
import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDbTopiaPersistenceContext;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcDistrict;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.db.entity.GcTerrain;
import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.model.GcUser;
import io.rennoria.gc.service.api.GcSearchFilter;
import io.rennoria.gc.session.GcSession;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Caches read from the site's cache page and kept in the database; stats compare what the site
 * lists (total) with what is stored (current); districts and elevations come from geonames.
 */
public class GcCacheService extends GcServiceSupport implements io.rennoria.gc.service.api.GcCacheService {

    private static final Log log = LogFactory.getLog(GcCacheService.class);

    /**
     * %s receives the cache code.
     */
    private static final String URL_GET_CACHE = "https://www.geocaching.com/geocache/%s";
    /**
     * %s receives the query that siteSearch builds.
     */
    private static final String URL_SEARCH = "https://www.geocaching.com/play/search?%s";
    /**
     * Filled in order with latitude, longitude and geonames user name; level=2 asks for the second
     * subdivision level.
     */
    private static final String URL_GET_DISTRICT = "http://api.geonames.org/countrySubdivisionJSON?lat=%s&lng=%s&level=2&username=%s";
    private static final String URL_GET_ELEVATION = "http://api.geonames.org/srtm1JSON?lat=%s&lng=%s&username=%s";

    @Override
    public GcCache getCacheFromGcName(String gcName) {
        // Only when no row has this code is the site read, with the neutral session, and the
        // result stored before conversion. The returned model therefore always comes from a stored
        // entity, with its owner loaded through GcUserLoader.
        return inDatabase(context -> {
            io.rennoria.gc.db.entity.GcCache cache = find(context, gcName);
            return toModel(cache != null ? cache : store(context, readCache(getNeutralSession(), gcName)));
        });
    }

    @Override
    public GcCache getMyCacheFromGcName(String gcName) {
        // Uses the account's own session and stores nothing, so the result may carry corrected
        // coordinates that the database never sees.
        return readCache(getSession(), gcName);
    }

    @Override
    public void reloadCache(String gcName) {
        // Always rereads the page and overwrites the row. Stored district and elevation survive,
        // but oldLat and oldLon take the page model's values, which are null.
        inDatabase(context -> store(context, readCache(getNeutralSession(), gcName)));
    }

    @Override
    public void storeCache(GcCache cache) {
        inDatabase(context -> store(context, cache));
    }

    /**
     * The previous position is kept in oldLat and oldLon.
     */
    @Override
    public void updateCoordinates(String gcName, String lat, String lon) {
        // The code must already be stored. A second call overwrites the saved position with the
        // current one, so only one step back is kept; the strings must be plain decimal numbers.
        inDatabase(context -> {
            io.rennoria.gc.db.entity.GcCache cache = find(context, gcName);
            cache.setOldLat(cache.getLat());
            cache.setOldLon(cache.getLon());
            cache.setLat(Double.parseDouble(lat));
            cache.setLon(Double.parseDouble(lon));
            return context.getGcCacheDao().update(cache);
        });
    }

    @Override
    public Set<String> getGcNames() {
        // No criteria, so every stored code is returned.
        return names(Map.of());
    }

    @Override
    public Set<String> getGcNames(GcCacheType cacheType, boolean nullLastUpdate) {
        Map<String, Object> criteria = new LinkedHashMap<>();
        // The type is matched on the enum name, which is how store writes it.
        criteria.put(io.rennoria.gc.db.entity.GcCache.PROPERTY_GC_TYPE, cacheType.name());
        if (nullLastUpdate) {
            // Adds lastUpdate with a null value to the criteria; rows created by
            // loadFrenchOwnerCachesGcNames have no lastUpdate.
            criteria.put(io.rennoria.gc.db.entity.GcCache.PROPERTY_LAST_UPDATE, null);
        }
        return names(criteria);
    }

    @Override
    public Set<String> getGcNamesWithoutLogs() {
        return names(Collections.singletonMap(io.rennoria.gc.db.entity.GcCache.PROPERTY_LOGS_JSON, null));
    }

    @Override
    public Set<String> searchCaches(GcSearchFilter filter) {
        Map<String, Object> criteria = new LinkedHashMap<>();
        criteria.put(io.rennoria.gc.db.entity.GcCache.PROPERTY_COUNTRY, filter.getCountry());
        criteria.put(io.rennoria.gc.db.entity.GcCache.PROPERTY_STATE, filter.getState());
        criteria.put(io.rennoria.gc.db.entity.GcCache.PROPERTY_GC_TYPE, filter.getCacheType() == null ? null : filter.getCacheType().name());
        criteria.put(io.rennoria.gc.db.entity.GcCache.PROPERTY_DIFFICULTY, filter.getDifficulty());
        criteria.put(io.rennoria.gc.db.entity.GcCache.PROPERTY_TERRAIN, filter.getTerrain());
        // Drops unset filter fields so only the set ones reach the DAO; a filter with nothing set
        // lists every stored code, as getGcNames does.
        criteria.values().removeIf(Objects::isNull);
        return names(criteria);
    }

    @Override
    public int searchCachesCount(GcSearchFilter filter) {
        // Counts stored codes, not site results.
        return searchCaches(filter).size();
    }

    @Override
    public void computeCountryStats(GcCountry country, GcDifficulty difficulty, GcTerrain terrain) {
        // The state stays null, so only the country and ratings restrict both the site search and
        // the stored count.
        GcSearchFilter filter = filter(country, null, difficulty, terrain);
        inDatabase(context -> {
            // Looks for the row of this country and rating pair, null ratings included, so each
            // pair keeps one row that is rewritten on every run.
            GcCacheCountryStats stats = context.getGcCacheCountryStatsDao().forEquals(GcCacheCountryStats.PROPERTY_COUNTRY, country)
                    .addEquals(GcCacheCountryStats.PROPERTY_DIFFICULTY, difficulty).addEquals(GcCacheCountryStats.PROPERTY_TERRAIN, terrain).findAnyOrNull();
            if (stats == null) {
                // A new row is created first, then filled and updated below.
                stats = context.getGcCacheCountryStatsDao().create(context.getGcCacheCountryStatsDao().newInstance());
            }
            stats.setCountry(country);
            stats.setDifficulty(difficulty);
            stats.setTerrain(terrain);
            // Total comes from a live site search and current from the database; for example, 120
            // listed and 95 stored means 25 caches are not yet loaded.
            stats.setTotal(siteSearch(filter, null).size());
            stats.setCurrent(searchCachesCount(filter));
            return context.getGcCacheCountryStatsDao().update(stats);
        });
    }

    @Override
    public void computeStateStats(GcState state, GcDifficulty difficulty, GcTerrain terrain) {
        // Same steps as computeCountryStats, with the state in place of the country.
        GcSearchFilter filter = filter(null, state, difficulty, terrain);
        inDatabase(context -> {
            GcCacheStateStats stats = context.getGcCacheStateStatsDao().forEquals(GcCacheStateStats.PROPERTY_STATE, state)
                    .addEquals(GcCacheStateStats.PROPERTY_DIFFICULTY, difficulty).addEquals(GcCacheStateStats.PROPERTY_TERRAIN, terrain).findAnyOrNull();
            if (stats == null) {
                stats = context.getGcCacheStateStatsDao().create(context.getGcCacheStateStatsDao().newInstance());
            }
            stats.setState(state);
            stats.setDifficulty(difficulty);
            stats.setTerrain(terrain);
            stats.setTotal(siteSearch(filter, null).size());
            stats.setCurrent(searchCachesCount(filter));
            return context.getGcCacheStateStatsDao().update(stats);
        });
    }

    @Override
    public void loadCountryStats(GcCountry country) {
        // One computation per difficulty and terrain pair, each with its own site search and
        // transaction. The overall row with null ratings is not among them.
        forEveryRating((difficulty, terrain) -> computeCountryStats(country, difficulty, terrain));
    }

    @Override
    public void loadStateStats(GcState state) {
        forEveryRating((difficulty, terrain) -> computeStateStats(state, difficulty, terrain));
    }

    /**
     * Stores the country's caches not stored yet (all of them with reload), then its overall row.
     */
    @Override
    public GcCacheCountryStats getCountryStats(GcCountry country, boolean reload) {
        // Caches are stored before counting, so current includes what this call just loaded.
        storeSiteCaches(filter(country, null, null, null), reload);
        computeCountryStats(country, null, null);
        // Reads back the overall row that computeCountryStats has just written.
        return inDatabase(context -> context.getGcCacheCountryStatsDao().forEquals(GcCacheCountryStats.PROPERTY_COUNTRY, country)
                .addEquals(GcCacheCountryStats.PROPERTY_DIFFICULTY, null).addEquals(GcCacheCountryStats.PROPERTY_TERRAIN, null).findAnyOrNull());
    }

    @Override
    public GcCacheStateStats getStateStats(GcState state, boolean reload) {
        // Same order as getCountryStats: store, compute the overall row, read it back.
        storeSiteCaches(filter(null, state, null, null), reload);
        computeStateStats(state, null, null);
        return inDatabase(context -> context.getGcCacheStateStatsDao().forEquals(GcCacheStateStats.PROPERTY_STATE, state)
                .addEquals(GcCacheStateStats.PROPERTY_DIFFICULTY, null).addEquals(GcCacheStateStats.PROPERTY_TERRAIN, null).findAnyOrNull());
    }

    /**
     * Stores, with only their code, owner and country, the owner's French caches not stored yet.
     */
    @Override
    public void loadFrenchOwnerCachesGcNames(GcUser owner) {
        // The snapshot of stored codes is taken once, before the transaction and the search.
        Set<String> stored = getGcNames();
        inDatabase(context -> {
            // GcUserLoader returns the owner row for this user id; its stored name is what the
            // site search filters on.
            io.rennoria.gc.db.entity.GcUser user = new GcUserLoader(getSession(), context, false).load(String.valueOf(owner.getUserId()));
            // Searches France with no state or ratings, restricted to this owner.
            for (String gcName : siteSearch(filter(GcCountry.France, null, null, null), user.getName())) {
                if (!stored.contains(gcName)) {
                    // Other fields, lastUpdate included, stay empty until the cache is reloaded.
                    io.rennoria.gc.db.entity.GcCache cache = context.getGcCacheDao().newInstance();
                    cache.setGcName(gcName);
                    cache.setOwner(user);
                    cache.setCountry(GcCountry.France);
                    context.getGcCacheDao().create(cache);
                }
            }
            return null;
        });
    }

    /**
     * The district of every stored French cache that has none.
     */
    @Override
    public Map<String, GcDistrict> acquireDistricts(String geonamesUser) {
        // Makes one geonames request per French cache with no district, after the query's
        // transaction has returned. For duplicate codes the first answer is kept, and the
        // LinkedHashMap keeps the query's order.
        return inDatabase(context -> context.getGcCacheDao().forEquals(io.rennoria.gc.db.entity.GcCache.PROPERTY_COUNTRY, GcCountry.France)
                .addEquals(io.rennoria.gc.db.entity.GcCache.PROPERTY_DISTRICT, null).findAll()).stream()
                .collect(Collectors.toMap(io.rennoria.gc.db.entity.GcCache::getGcName, cache -> district(geonamesUser, cache), (a, b) -> a, LinkedHashMap::new));
    }

    @Override
    public int updateDistricts(String geonamesUser) {
        // All requests are made before any row changes, so a failed request stores nothing. After
        // that, each update runs in its own transaction. The result is the number of caches looked
        // up.
        Map<String, GcDistrict> districts = acquireDistricts(geonamesUser);
        districts.forEach((gcName, district) -> update(gcName, cache -> cache.setDistrict(district)));
        return districts.size();
    }

    @Override
    public void updateDistrict(String geonamesUser, String gcName) {
        // Uses this cache's stored coordinates; the code must already be stored.
        update(gcName, cache -> cache.setDistrict(district(geonamesUser, cache)));
    }

    /**
     * The elevation of every stored cache that has none.
     */
    @Override
    public Map<String, Integer> acquireElevations(String geonamesUser) {
        // Same pattern as acquireDistricts, for every cache in any country whose elevation is
        // null.
        return inDatabase(context -> context.getGcCacheDao().forEquals(io.rennoria.gc.db.entity.GcCache.PROPERTY_ELEVATION, null).findAll()).stream()
                .collect(Collectors.toMap(io.rennoria.gc.db.entity.GcCache::getGcName, cache -> elevation(geonamesUser, cache), (a, b) -> a, LinkedHashMap::new));
    }

    @Override
    public int updateElevations(String geonamesUser) {
        Map<String, Integer> elevations = acquireElevations(geonamesUser);
        elevations.forEach((gcName, elevation) -> update(gcName, cache -> cache.setElevation(elevation)));
        return elevations.size();
    }

    @Override
    public void updateElevation(String geonamesUser, String gcName) {
        update(gcName, cache -> cache.setElevation(elevation(geonamesUser, cache)));
    }

    private GcDistrict district(String geonamesUser, io.rennoria.gc.db.entity.GcCache cache) {
        // Reads adminCode2 from the answer as text and maps it through GcDistrict.ofNumber.
        return GcDistrict.ofNumber(geonames(URL_GET_DISTRICT, geonamesUser, cache).get("adminCode2").getAsString());
    }

    private int elevation(String geonamesUser, io.rennoria.gc.db.entity.GcCache cache) {
        // The srtm1 field is read as an int.
        return geonames(URL_GET_ELEVATION, geonamesUser, cache).get("srtm1").getAsInt();
    }

    private JsonObject geonames(String url, String geonamesUser, io.rennoria.gc.db.entity.GcCache cache) {
        // Coordinates go through %s, so they print as Double.toString gives them; for example, 45
        // prints as 45.0.
        String body = executeRequest(forGet(String.format(url, cache.getLat(), cache.getLon(), geonamesUser)).build(), 200).getBody();
        return gson().fromJson(body, JsonObject.class);
    }

    private void update(String gcName, Consumer<io.rennoria.gc.db.entity.GcCache> change) {
        // Loads, changes and updates the row in one transaction, so the change sees the stored
        // coordinates.
        inDatabase(context -> {
            io.rennoria.gc.db.entity.GcCache cache = find(context, gcName);
            change.accept(cache);
            return context.getGcCacheDao().update(cache);
        });
    }

    private void storeSiteCaches(GcSearchFilter filter, boolean reload) {
        // The snapshot of stored codes is taken once, before the site search.
        Set<String> stored = getGcNames();
        for (String gcName : siteSearch(filter, null)) {
            // With reload every listed cache is read again; without it only the new ones are, each
            // with its own page request and transaction.
            if (reload || !stored.contains(gcName)) {
                reloadCache(gcName);
            }
        }
    }

    /**
     * The codes of the caches the site lists for these criteria (and owner, when given).
     */
    private List<String> siteSearch(GcSearchFilter filter, String owner) {
        Map<String, Object> criteria = new LinkedHashMap<>();
        // Insertion order fixes the order of the parameters in the query; null entries are skipped
        // below.
        criteria.put("owner", owner);
        criteria.put("country", filter.getCountry());
        criteria.put("state", filter.getState());
        // Ratings are sent as rating(), not as enum names.
        criteria.put("difficulty", filter.getDifficulty() == null ? null : filter.getDifficulty().rating());
        criteria.put("terrain", filter.getTerrain() == null ? null : filter.getTerrain().rating());
        // For example, owner "x y" with everything else null gives owner=x+y, because URLEncoder
        // encodes a space as a plus sign.
        String query = criteria.entrySet().stream().filter(e -> e.getValue() != null)
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue().toString(), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
        Document page = executeRequest(forGet(String.format(URL_SEARCH, query)).build(), 200).getResponseAsHtml();
        // Codes come from the data-code attribute of every a.cache link, in page order with
        // duplicates kept; no links gives an empty list.
        return page.select("a.cache").eachAttr("data-code");
    }

    /**
     * The cache type is never set, so searches built from these filters never restrict by type.
     */
    private static GcSearchFilter filter(GcCountry country, GcState state, GcDifficulty difficulty, GcTerrain terrain) {
        GcSearchFilter filter = new GcSearchFilter();
        filter.setCountry(country);
        filter.setState(state);
        filter.setDifficulty(difficulty);
        filter.setTerrain(terrain);
        return filter;
    }

    private static void forEveryRating(BiConsumer<GcDifficulty, GcTerrain> compute) {
        // Difficulty is the outer loop and terrain the inner one, over every constant of each
        // enum.
        for (GcDifficulty difficulty : GcDifficulty.values()) {
            for (GcTerrain terrain : GcTerrain.values()) {
                compute.accept(difficulty, terrain);
            }
        }
    }

    private Set<String> names(Map<String, Object> criteria) {
        // The LinkedHashSet drops repeated codes and keeps the DAO's order.
        return inDatabase(context -> context.getGcCacheDao().findAll(criteria).stream()
                .map(io.rennoria.gc.db.entity.GcCache::getGcName).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    private static io.rennoria.gc.db.entity.GcCache find(GcDbTopiaPersistenceContext context, String gcName) {
        // Null when no row has this code; if several rows have it, any one of them.
        return context.getGcCacheDao().forEquals(io.rennoria.gc.db.entity.GcCache.PROPERTY_GC_NAME, gcName).findAnyOrNull();
    }

    /**
     * The cache page as the session's account sees it (with its corrected coordinates, if any).
     */
    private GcCache readCache(GcSession session, String gcName) {
        // The given session both builds and runs the request, so the page reflects that session's
        // login state.
        Document page = executeRequest(session, session.forGet(String.format(URL_GET_CACHE, gcName)).build(), 200).getResponseAsHtml();
        GcCache cache = new GcCache();
        cache.setGcName(gcName);
        cache.setName(page.select("#cacheName").text());
        Element position = page.selectFirst("#uxLatLon");
        // The page must carry #uxLatLon with numeric data-lat and data-lon; otherwise parsing
        // throws.
        cache.setLat(Double.parseDouble(position.attr("data-lat")));
        cache.setLon(Double.parseDouble(position.attr("data-lon")));
        cache.setCacheType(GcCacheType.ofGpxName(page.select("#cacheType").text()));
        cache.setDifficulty(GcDifficulty.ofRating(page.select("#difficulty").text()));
        cache.setTerrain(GcTerrain.ofRating(page.select("#terrain").text()));
        cache.setContainer(page.select("#container").text());
        GcUser owner = new GcUser();
        owner.setName(page.select("#owner").text());
        // The id is the text after the first id= in the owner link's href; for example, a link
        // ending in ?id=1234 gives 1234.
        owner.setUserId(Integer.parseInt(page.select("#owner").attr("href").split("id=")[1]));
        cache.setOwner(owner);
        cache.setCountry(GcCountry.of(page.select("#country").text()));
        // Leaves the state null when the page shows none, rather than passing an empty name to
        // GcState.of.
        if (!page.select("#state").text().isEmpty()) {
            cache.setState(GcState.of(page.select("#state").text()));
        }
        // Kept as page text; store later parses it as yyyy-MM-dd.
        cache.setHidden(page.select("#hidden").text());
        cache.setHint(page.select("#hint").text());
        cache.setLongDescription(page.select("#description").text());
        // Marks when the site was read; store copies this onto the row.
        cache.setLastUpdate(new Date());
        log.debug("Read cache " + gcName);
        return cache;
    }

    /**
     * Creates or updates the stored cache of the model's code; its owner is loaded through
     * GcUserLoader. The site's page gives no district nor elevation: stored ones are kept.
     */
    private io.rennoria.gc.db.entity.GcCache store(GcDbTopiaPersistenceContext context, GcCache model) {
        io.rennoria.gc.db.entity.GcCache cache = find(context, model.getGcName());
        boolean create = cache == null;
        if (create) {
            cache = context.getGcCacheDao().newInstance();
        }
        cache.setGcName(model.getGcName());
        // The model's name goes into the urlname column.
        cache.setUrlname(model.getName());
        cache.setLat(model.getLat());
        cache.setLon(model.getLon());
        // Copied as they are, so a null in the model clears the stored previous position.
        cache.setOldLat(model.getOldLat());
        cache.setOldLon(model.getOldLon());
        // The type is stored by its enum name, which toModel reads back with valueOf.
        cache.setGcType(model.getCacheType() == null ? null : model.getCacheType().name());
        cache.setDifficulty(model.getDifficulty());
        cache.setTerrain(model.getTerrain());
        cache.setContainer(model.getContainer());
        // Only the owner's user id is used; GcUserLoader, given the account session, supplies the
        // stored or loaded user row.
        cache.setOwner(model.getOwner() == null ? null : new GcUserLoader(getSession(), context, false).load(String.valueOf(model.getOwner().getUserId())));
        cache.setCountry(model.getCountry());
        cache.setState(model.getState());
        if (model.getDistrict() != null) {
            cache.setDistrict(model.getDistrict());
        }
        if (model.getElevation() != null) {
            cache.setElevation(model.getElevation());
        }
        cache.setHint(model.getHint());
        cache.setShortDesc(model.getShortDescription());
        cache.setLongDesc(model.getLongDescription());
        // Null or empty text clears the date; any other format throws IllegalArgumentException and
        // stops the store.
        cache.setTime(parse(model.getHidden()));
        cache.setLastUpdate(model.getLastUpdate());
        // New rows go through create and existing ones through update.
        return create ? context.getGcCacheDao().create(cache) : context.getGcCacheDao().update(cache);
    }

    /**
     * Package-visible so other services can convert entities; the owner is converted by
     * GcUserService.toModel.
     */
    static GcCache toModel(io.rennoria.gc.db.entity.GcCache cache) {
        GcCache model = new GcCache();
        model.setGcName(cache.getGcName());
        model.setName(cache.getUrlname());
        model.setLat(cache.getLat());
        model.setLon(cache.getLon());
        model.setOldLat(cache.getOldLat());
        model.setOldLon(cache.getOldLon());
        // valueOf throws if the stored text is not the name of a GcCacheType constant.
        model.setCacheType(cache.getGcType() == null ? null : GcCacheType.valueOf(cache.getGcType()));
        model.setDifficulty(cache.getDifficulty());
        model.setTerrain(cache.getTerrain());
        model.setContainer(cache.getContainer());
        model.setOwner(cache.getOwner() == null ? null : GcUserService.toModel(cache.getOwner()));
        model.setCountry(cache.getCountry());
        model.setState(cache.getState());
        model.setDistrict(cache.getDistrict());
        model.setElevation(cache.getElevation());
        model.setHint(cache.getHint());
        model.setShortDescription(cache.getShortDesc());
        model.setLongDescription(cache.getLongDesc());
        // Uses the same yyyy-MM-dd pattern that parse reads, so a date survives a round trip
        // through store.
        model.setHidden(cache.getTime() == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(cache.getTime()));
        model.setLastUpdate(cache.getLastUpdate());
        return model;
    }

    private static Date parse(String date) {
        try {
            // A new SimpleDateFormat is made per call. Its default lenient parse ignores any text
            // after a valid date.
            return date == null || date.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + date, e);
        }
    }
}
