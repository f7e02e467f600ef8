/*
 * Reads stored users as model objects and keeps each user's count of caches owned in France. When
 * asked, getFrenchOwners first gathers the ids of the owners of stored French caches and refreshes
 * each id through updateFrenchOwner. updateFrenchOwner loads the user with GcUserLoader, runs the
 * site's owner search limited to France and stores the result count. The owner list then keeps
 * users whose count is above zero.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.db.GcUserLoader;
import io.rennoria.gc.db.entity.GcCache;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.model.GcUser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stored users, and how many caches each owns in France (counted with the site's search).
 */
public class GcUserService extends GcServiceSupport implements io.rennoria.gc.service.api.GcUserService {

    private static final String URL_SEARCH_OWNER = "https://www.geocaching.com/play/search?owner=%s&country=%s";

    @Override
    public Optional<GcUser> getUser(String userName) {
        // The lookup matches on the user name, and an unknown name gives an empty Optional.
        return inDatabase(context -> Optional.ofNullable(context.getGcUserDao().forEquals(io.rennoria.gc.db.entity.GcUser.PROPERTY_NAME, userName).findAnyOrNull()).map(GcUserService::toModel));
    }

    @Override
    public Set<GcUser> getUsers() {
        return inDatabase(context -> context.getGcUserDao().findAll().stream().map(GcUserService::toModel).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    /**
     * With the flag, the count of every owner of a stored French cache is refreshed first.
     */
    @Override
    public Set<GcUser> getFrenchOwners(boolean updateCachesOwnedInFrance) {
        if (updateCachesOwnedInFrance) {
            // The ids are gathered in one context. Each refresh then commits in its own context,
            // so counts saved before a failure stay saved.
            Set<Integer> owners = inDatabase(context -> context.getGcCacheDao().forEquals(GcCache.PROPERTY_COUNTRY, GcCountry.France).findAll().stream()
                    .map(GcCache::getOwner).filter(Objects::nonNull).map(io.rennoria.gc.db.entity.GcUser::getUserId).collect(Collectors.toSet()));
            owners.forEach(userId -> updateFrenchOwner(String.valueOf(userId)));
        }
        // Users are read again after the refresh, and users with a count of zero are dropped.
        return getUsers().stream().filter(user -> user.getCachesOwnedInFrance() > 0).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public void updateFrenchOwner(String userId) {
        inDatabase(context -> {
            io.rennoria.gc.db.entity.GcUser user = new GcUserLoader(getSession(), context, false).load(userId);
            // The country parameter is the string form of GcCountry.France, and the name is
            // URL-encoded with UTF-8.
            String url = String.format(URL_SEARCH_OWNER, URLEncoder.encode(user.getName(), StandardCharsets.UTF_8), GcCountry.France);
            // The count is the text of span.results-count parsed as an int and stored on the
            // entity before the update.
            user.setCachesOwnedInFrance(Integer.parseInt(executeRequest(forGet(url).build(), 200).getResponseAsHtml().select("span.results-count").text()));
            return context.getGcUserDao().update(user);
        });
    }

    /**
     * Copies the entity's fields into a new model object without changing the entity.
     */
    static GcUser toModel(io.rennoria.gc.db.entity.GcUser entity) {
        GcUser user = new GcUser();
        user.setName(entity.getName());
        user.setUserId(entity.getUserId());
        user.setUserGuid(entity.getUserGuid());
        user.setMemberSince(entity.getMemberSince());
        user.setCachesOwnedInFrance(entity.getCachesOwnedInFrance());
        return user;
    }
}
