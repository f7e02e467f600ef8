/*
 * Gives the services the session lookup, request building and status check they share, plus a
 * helper that runs database work in its own persistence context. Every request is built and run on
 * the session found from the auth id in serviceContext, so serviceContext must be set before any
 * call. getTrackables uses these steps to read the account's inventory page.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.http.GcLoginException;
import io.rennoria.gc.http.GcRequest;
import io.rennoria.gc.http.GcRequestBuilder;
import io.rennoria.gc.http.GcResponse;
import io.rennoria.gc.http.GcResponseErrorException;
import io.rennoria.gc.model.GcTrackable;
import io.rennoria.gc.session.GcSession;
import io.rennoria.gc.session.GcSessionsStore;

import io.rennoria.gc.db.entity.GcDbTopiaPersistenceContext;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

import org.jsoup.nodes.Element;

/**
 * Base of the service implementations: requests run in the site session whose id the service
 * context holds.
 */
public abstract class GcServiceSupport extends io.rennoria.gc.service.api.GcServiceSupport {

    private static final String URL_GET_INVENTORY = "https://www.geocaching.com/my/inventory.aspx";

    protected GcSession getSession() {
        // A missing auth id throws GcLoginException. An id with no stored session also throws,
        // through the static lookup.
        return getSession(serviceContext.getAuthId().orElseThrow(() -> new GcLoginException("Not logged in")));
    }

    /**
     * The neutral account's session where the program has one, else the caller's.
     */
    protected GcSession getNeutralSession() {
        // The caller's session is used only when no neutral id is set. A neutral id without a
        // stored session throws instead.
        return serviceContext.getNeutralAuthId().map(GcServiceSupport::getSession).orElseGet(this::getSession);
    }

    private static GcSession getSession(String authId) {
        return GcSessionsStore.get().getSession(authId).orElseThrow(() -> new GcLoginException("No session " + authId));
    }

    /**
     * Runs the work in a new persistence context of the program's database, committed when the
     * work ends without failure, then closed.
     */
    protected <T> T inDatabase(Function<GcDbTopiaPersistenceContext, T> work) {
        GcDbTopiaPersistenceContext context = serviceContext.getDatabase()
                .orElseThrow(() -> new IllegalStateException("This program has no database")).newPersistenceContext();
        try {
            // A thrown exception skips the commit. The context is closed either way, and each call
            // gets its own context.
            T result = work.apply(context);
            context.commit();
            return result;
        } finally {
            context.close();
        }
    }

    /**
     * Each builder looks the session up again, so it throws GcLoginException when the caller is
     * not logged in.
     */
    protected GcRequestBuilder forGet(String url) {
        return getSession().forGet(url);
    }

    protected GcRequestBuilder forPost(String url) {
        return getSession().forPost(url);
    }

    protected GcRequestBuilder forPatch(String url) {
        return getSession().forPatch(url);
    }

    protected GcRequestBuilder forDelete(String url) {
        return getSession().forDelete(url);
    }

    /**
     * Throws GcResponseErrorException when the site answers another status.
     */
    protected GcResponse executeRequest(GcRequest request, int expectedStatusCode) {
        return executeRequest(getSession(), request, expectedStatusCode);
    }

    protected GcResponse executeRequest(GcSession session, GcRequest request, int expectedStatusCode) {
        GcResponse response = session.executeRequest(request);
        // For example, when 200 is expected and the site answers 302, the exception names the
        // request and both codes.
        if (response.getStatusCode() != expectedStatusCode) {
            throw new GcResponseErrorException(String.format("%s answered %d, expected %d", request, response.getStatusCode(), expectedStatusCode));
        }
        return response;
    }

    /**
     * The trackables of the account's inventory.
     */
    public Set<GcTrackable> getTrackables() {
        Set<GcTrackable> trackables = new LinkedHashSet<>();
        for (Element link : executeRequest(forGet(URL_GET_INVENTORY).build(), 200).getResponseAsHtml().select("a[href*=tracker=]")) {
            // The code is the text between the first and any second "tracker=" in the href, so
            // "...?tracker=TB1" gives "TB1". Links are kept in page order.
            trackables.add(new GcTrackable(link.attr("href").split("tracker=")[1], link.text()));
        }
        return trackables;
    }
}
