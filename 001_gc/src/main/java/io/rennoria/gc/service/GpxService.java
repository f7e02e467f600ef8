/*
 * Parses a GPX file as XML with jsoup and turns each top-level waypoint into a cache name or a
 * cache model. read throws IllegalArgumentException for an unreadable file or one without a gpx
 * element. getCaches takes the name, coordinates and hidden date from the waypoint. When a
 * groundspeak cache element is present, it also reads the cache details, mapping type, ratings,
 * country and state through the referentials and leaving unknown values unset.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.db.entity.GcTerrain;
import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.model.GcUser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

/**
 * Reads GPX 1.0 files with the cache extension that pocket queries carry.
 */
public class GpxService extends GcServiceSupport implements io.rennoria.gc.service.api.GpxService {

    @Override
    public Set<String> getGcNames(File gpxFile) {
        Set<String> gcNames = new LinkedHashSet<>();
        // Only wpt elements directly under gpx count. A repeated name is kept once, in its first
        // position.
        for (Element wpt : read(gpxFile).select("gpx > wpt")) {
            gcNames.add(wpt.selectFirst("name").text());
        }
        return gcNames;
    }

    @Override
    public List<GcCache> getCaches(File gpxFile) {
        List<GcCache> caches = new ArrayList<>();
        for (Element wpt : read(gpxFile).select("gpx > wpt")) {
            GcCache cache = new GcCache();
            cache.setGcName(wpt.selectFirst("name").text());
            // Each waypoint must carry numeric lat and lon attributes, since parsing here is not
            // guarded.
            cache.setLat(Double.parseDouble(wpt.attr("lat")));
            cache.setLon(Double.parseDouble(wpt.attr("lon")));
            // The date part of the time is kept, so "2019-04-12T08:00:00Z" gives "2019-04-12". A
            // waypoint without a time gives "".
            cache.setHidden(wpt.select("time").text().split("T")[0]);
            Element extension = wpt.selectFirst("groundspeak|cache");
            if (extension != null) {
                // The "> " selectors read only direct children of the cache element, not
                // same-named elements nested deeper inside it.
                cache.setName(extension.select("> groundspeak|name").text());
                cache.setCacheType(orNull(() -> GcCacheType.ofGpxName(extension.select("> groundspeak|type").text())));
                cache.setDifficulty(orNull(() -> GcDifficulty.ofRating(extension.select("> groundspeak|difficulty").text())));
                cache.setTerrain(orNull(() -> GcTerrain.ofRating(extension.select("> groundspeak|terrain").text())));
                cache.setContainer(extension.select("> groundspeak|container").text());
                Element ownerElement = extension.selectFirst("> groundspeak|owner");
                if (ownerElement != null) {
                    GcUser owner = new GcUser();
                    owner.setName(ownerElement.text());
                    // The owner's id attribute must be an integer, since this parse is not guarded
                    // by orNull.
                    owner.setUserId(Integer.parseInt(ownerElement.attr("id")));
                    cache.setOwner(owner);
                }
                String country = extension.select("> groundspeak|country").text();
                cache.setCountry(orNull(() -> GcCountry.of(country)));
                // States are looked up as "country: state", so "France" and "Bretagne" give
                // "France: Bretagne".
                cache.setState(orNull(() -> GcState.of(country + ": " + extension.select("> groundspeak|state").text())));
                cache.setHint(extension.select("> groundspeak|encoded_hints").text());
                cache.setShortDescription(extension.select("> groundspeak|short_description").text());
                cache.setLongDescription(extension.select("> groundspeak|long_description").text());
            }
            caches.add(cache);
        }
        return caches;
    }

    /**
     * A value the referentials do not know (a country outside the list, ...) is left unset.
     */
    private static <T> T orNull(Supplier<T> value) {
        try {
            return value.get();
        } catch (IllegalStateException | NumberFormatException e) {
            return null;
        }
    }

    private static Document read(File gpxFile) {
        Document document;
        try (InputStream in = Files.newInputStream(gpxFile.toPath())) {
            // The XML parser keeps prefixed tag names such as groundspeak:cache as written, and
            // the selectors match them with the "|" form.
            document = Jsoup.parse(in, "UTF-8", "", Parser.xmlParser());
        } catch (IOException e) {
            throw new IllegalArgumentException("Can't read GPX file " + gpxFile, e);
        }
        if (document.selectFirst("gpx") == null) {
            throw new IllegalArgumentException("Not a GPX file (no gpx element): " + gpxFile);
        }
        return document;
    }
}
