/*
 * Finds a geocaching user in the local database by numeric id or guid, and when none is stored,
 * fetches the public profile page through the session, scrapes the name, guid, numeric id and join
 * date from fixed element ids, and persists a new entity. load picks the lookup key and falls back
 * to acquire.
 */
package io.rennoria.gc.db;

import io.rennoria.gc.db.entity.GcDbTopiaPersistenceContext;
import io.rennoria.gc.db.entity.GcEntityLoader;
import io.rennoria.gc.db.entity.GcUser;
import io.rennoria.gc.db.entity.GcUserTopiaDao;
import io.rennoria.gc.http.GcRequest;
import io.rennoria.gc.http.GcResponse;
import io.rennoria.gc.session.GcSession;

import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jsoup.nodes.Document;

public class GcUserLoader implements GcEntityLoader<GcUser> {
    private static final Log log = LogFactory.getLog(GcUserLoader.class);
    private final GcSession gcSession;
    private final GcDbTopiaPersistenceContext persistenceContext;
    private final boolean commit;

    public GcUserLoader(GcSession gcSession, GcDbTopiaPersistenceContext persistenceContext, boolean commit) {
        this.gcSession = gcSession;
        this.persistenceContext = persistenceContext;
        this.commit = commit;
    }

    public GcUser acquire(String userId, boolean create, boolean useGuid) {
        log.info(String.format("Acquire user: %s", userId));
        GcRequest request = gcSession.forGet(String.format(useGuid ? "https://www.geocaching.com/profile/?guid=%s" : "https://www.geocaching.com/profile/?id=%s", userId)).build();
        GcResponse response = gcSession.executeRequest(request);
        Document doc = response.toHtml();
        GcUserTopiaDao gcUserDao = persistenceContext.getGcUserDao();
        GcUser user = gcUserDao.newInstance();

        user.setName(doc.select("span[id='ctl00_ContentBody_ProfilePanel1_lblMemberName']").text());
        // The guid is the text after the first '=' in the page's og:url content, so "...?guid=abc"
        // gives "abc"; a value with no '=' throws ArrayIndexOutOfBoundsException.
        user.setUserGuid(doc.select("meta[id='ctl00_ogUrl']").attr("content").split("=")[1]);
        // The numeric id is the text after "mid=" in the posts link; a non-numeric tail throws
        // NumberFormatException.
        user.setUserId(Integer.valueOf(doc.select("a[id='ctl00_ContentBody_ProfilePanel1_lnkSeePosts']").attr("href").split("mid=")[1]));
        user.setMemberSince(doc.select("span[id='ctl00_ContentBody_ProfilePanel1_lblMemberSinceDate']").text());

        log.info("Persist user: " + user.getName());
        // create inserts a new row, otherwise the scraped entity is saved with update.
        if (create) {
            gcUserDao.create(user);
        } else {
            gcUserDao.update(user);
        }
        // Without the commit flag the caller must commit the persistence context itself.
        if (commit) {
            persistenceContext.commit();
        }
        return user;
    }

    @Override
    public GcUser load(String userId) {
        GcUserTopiaDao dao = persistenceContext.getGcUserDao();
        boolean usingGuid = false;
        Optional<GcUser> gcUserOptional;
        // a numeric id is looked up as user id, anything else as user guid
        try {
            Integer uId = Integer.valueOf(userId);
            gcUserOptional = Optional.ofNullable(dao.forUserIdEquals(uId).tryFindAny().orNull());
        } catch (NumberFormatException e) {
            usingGuid = true;
            gcUserOptional = Optional.ofNullable(dao.forUserGuidEquals(userId).tryFindAny().orNull());
        }
        // The lambda below needs an effectively final copy, since usingGuid is reassigned in the
        // catch.
        boolean finalUsingGuid = usingGuid;
        // acquire runs only when no stored user matches, and always creates.
        return gcUserOptional.orElseGet(() -> acquire(userId, true, finalUsingGuid));
    }

}
