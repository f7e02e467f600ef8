/*
 * Collects the parts of one request step by step and hands them to a GcRequest. Every adder
 * returns the builder so calls can chain, and build() may come at any point. The address is
 * rewritten once, in the constructor, through siteUrl. The auth token is held from construction
 * but is sent only when addAuthToken is called.
 */
package io.rennoria.gc.http;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Builds a request. The sites' real addresses in the code are replaced here, and only here, by the
 * bases the system properties gc.site.url, gc.geonames.url and gc.projectgc.url give.
 */
public class GcRequestBuilder {

    /**
     * Each row pairs a base as it appears in the code with the system property that, when set,
     * replaces that base.
     */
    private static final String[][] SITES = {
            {"https://www.geocaching.com", "gc.site.url"},
            {"http://api.geonames.org", "gc.geonames.url"},
            {"https://project-gc.com", "gc.projectgc.url"}};

    private final String method;

    private final String url;

    private final String authToken;

    private final Map<String, String> headers = new LinkedHashMap<>();

    private final List<Map.Entry<String, String>> parameters = new ArrayList<>();

    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    private boolean multiPartForm;

    public GcRequestBuilder(String method, String url, String authToken) {
        this.method = method;
        // The rewrite happens here, so the property values read at construction time are the ones
        // used.
        this.url = siteUrl(url);
        this.authToken = authToken;
    }

    /**
     * Tries the rows in order and rewrites with the first row whose property is set and whose base
     * starts the address, keeping the rest of the address. For example, a cache page address
     * becomes the property's base followed by the same path. The prefix test is plain text, so the
     * scheme must match too. With no matching row the address comes back unchanged.
     */
    public static String siteUrl(String url) {
        for (String[] site : SITES) {
            String base = System.getProperty(site[1]);
            if (base != null && url.startsWith(site[0])) {
                return base + url.substring(site[0].length());
            }
        }
        return url;
    }

    public GcRequestBuilder addAuthToken() {
        // Sets or replaces the Authorization header using the bearer scheme.
        headers.put("Authorization", "bearer " + authToken);
        return this;
    }

    public GcRequestBuilder useMultiPartForm() {
        multiPartForm = true;
        return this;
    }

    public GcRequestBuilder addParameter(String name, Object value) {
        // String.valueOf turns numbers into their decimal text and a null value into the text
        // null.
        parameters.add(new AbstractMap.SimpleEntry<>(name, String.valueOf(value)));
        return this;
    }

    public GcRequestBuilder addFile(String name, File file) {
        files.add(new AbstractMap.SimpleEntry<>(name, file));
        return this;
    }

    /**
     * Sends back every hidden input of a form page (its verification token among them).
     */
    public GcRequestBuilder addHiddenInputs(Document document) {
        for (Element input : document.select("input[type=hidden]")) {
            // jsoup's attr gives an empty string for a missing name or value, so such an input is
            // still sent.
            addParameter(input.attr("name"), input.attr("value"));
        }
        return this;
    }

    public GcRequest build() {
        return new GcRequest(method, url, headers, parameters, files, multiPartForm);
    }
}
