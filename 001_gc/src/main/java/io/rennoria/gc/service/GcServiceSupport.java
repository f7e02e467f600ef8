package io.rennoria.gc.service;

import io.rennoria.gc.http.GcLoginException;
import io.rennoria.gc.http.GcRequest;
import io.rennoria.gc.http.GcRequestBuilder;
import io.rennoria.gc.http.GcResponse;
import io.rennoria.gc.http.GcResponseErrorException;
import io.rennoria.gc.model.GcTrackable;
import io.rennoria.gc.session.GcSession;
import io.rennoria.gc.session.GcSessionsStore;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jsoup.nodes.Element;

/**
 * Base of the service implementations: requests run in the site session whose id the service
 * context holds.
 */
public abstract class GcServiceSupport extends io.rennoria.gc.service.api.GcServiceSupport {

    private static final String URL_GET_INVENTORY = "https://www.geocaching.com/my/inventory.aspx";

    protected GcSession getSession() {
        String authId = serviceContext.getAuthId().orElseThrow(() -> new GcLoginException("Not logged in"));
        return GcSessionsStore.get().getSession(authId).orElseThrow(() -> new GcLoginException("No session " + authId));
    }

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

    protected GcResponse executeRequest(GcRequest request) {
        return getSession().executeRequest(request);
    }

    /**
     * Throws GcResponseErrorException when the site answers another status.
     */
    protected GcResponse executeRequest(GcRequest request, int expectedStatusCode) {
        GcResponse response = executeRequest(request);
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
            trackables.add(new GcTrackable(link.attr("href").split("tracker=")[1], link.text()));
        }
        return trackables;
    }
}
