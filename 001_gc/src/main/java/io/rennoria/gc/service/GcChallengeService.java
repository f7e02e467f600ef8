/*
 * Asks the project-gc checker whether the logged-in account meets a challenge cache's
 * requirements, and lists the stored challenge caches of a country or state. The checker call puts
 * the cache name and the encoded session user name into the check URL, requires status 200 and
 * reads the JSON status and message into a result. The place lists query stored caches on one
 * property and keep those whose urlname holds "challenge" in any case.
 */
package io.rennoria.gc.service;

import com.google.gson.JsonObject;

import io.rennoria.gc.db.entity.GcCache;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.model.GcChallengeResult;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Challenge caches: the project-gc checker, and the stored challenges of a place (the site's
 * convention: "challenge" in the cache name).
 */
public class GcChallengeService extends GcServiceSupport implements io.rennoria.gc.service.api.GcChallengeService {

    private static final String URL_CHECK_CHALLENGE = "https://project-gc.com/Challenges/%s/check?profileName=%s";

    @Override
    public GcChallengeResult runProjectGcChallenge(String gcName) {
        String userName = getSession().getUsername();
        // The user name is URL-encoded with UTF-8 so it survives as a query parameter. Any status
        // but 200 throws before the body is parsed.
        String body = executeRequest(forGet(String.format(URL_CHECK_CHALLENGE, gcName, URLEncoder.encode(userName, StandardCharsets.UTF_8))).build(), 200).getBody();
        JsonObject answer = gson().fromJson(body, JsonObject.class);
        GcChallengeResult result = new GcChallengeResult();
        result.setGcName(gcName);
        result.setUserName(userName);
        // Only the exact status "success" gives true. Any other status still keeps the message.
        result.setSuccess("success".equals(answer.get("status").getAsString()));
        result.setMessage(answer.get("message").getAsString());
        return result;
    }

    @Override
    public Set<String> getCountryChallenges(GcCountry country) {
        return challenges(GcCache.PROPERTY_COUNTRY, country);
    }

    @Override
    public Set<String> getStateChallenges(GcState state) {
        return challenges(GcCache.PROPERTY_STATE, state);
    }

    /**
     * A cache without a urlname is left out. The LinkedHashSet keeps query order and each name
     * once.
     */
    private Set<String> challenges(String place, Object value) {
        return inDatabase(context -> context.getGcCacheDao().forEquals(place, value).findAll().stream()
                .filter(cache -> cache.getUrlname() != null && cache.getUrlname().toLowerCase().contains("challenge"))
                .map(GcCache::getGcName).collect(Collectors.toCollection(LinkedHashSet::new)));
    }
}
