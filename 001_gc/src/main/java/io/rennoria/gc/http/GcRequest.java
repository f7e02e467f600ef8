/*
 * Holds a request's method, address, headers, form parameters and files exactly as
 * GcRequestBuilder passed them, and only this package can create one. The collections are the
 * builder's own objects, not copies, so anything added to the builder after build() also shows
 * here.
 */
package io.rennoria.gc.http;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One request to a site, built by GcRequestBuilder and run by a GcSession.
 */
public class GcRequest {

    private final String method;

    private final String url;

    private final Map<String, String> headers;

    /**
     * A list of entries rather than a map, so a name may repeat and the order of addition is kept.
     */
    private final List<Map.Entry<String, String>> parameters;

    private final List<Map.Entry<String, File>> files;

    private final boolean multiPartForm;

    GcRequest(String method, String url, Map<String, String> headers, List<Map.Entry<String, String>> parameters, List<Map.Entry<String, File>> files, boolean multiPartForm) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.parameters = parameters;
        this.files = files;
        this.multiPartForm = multiPartForm;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public List<Map.Entry<String, String>> getParameters() {
        return parameters;
    }

    public List<Map.Entry<String, File>> getFiles() {
        return files;
    }

    public boolean isMultiPartForm() {
        // Any file forces a multipart form even without useMultiPartForm; for example, a single
        // addFile makes this true.
        return multiPartForm || !files.isEmpty();
    }

    @Override
    public String toString() {
        // Gives the method and the address after siteUrl rewriting.
        return method + " " + url;
    }
}
