package io.rennoria.java4all.http;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Stand-in for the maker's java4all library (not served): builds a request to one URL. Parameter
 * values are sent as their text, a null one not at all; the auth token goes as
 * "Authorization: Bearer <token>".
 */
public class HRequestBuilder {

    private final String url;

    private final Supplier<String> authToken;

    private final Map<String, String> parameters = new LinkedHashMap<>();

    private final Map<String, String> headers = new LinkedHashMap<>();

    private boolean multiPartForm;

    private Duration timeout = Duration.ofMinutes(1);

    public HRequestBuilder(String url, Supplier<String> authToken) {
        this.url = url;
        this.authToken = authToken;
    }

    public HRequestBuilder addParameter(String name, Object value) {
        if (value != null) {
            parameters.put(name, String.valueOf(value));
        }
        return this;
    }

    public HRequestBuilder addAuthToken() {
        headers.put("Authorization", "Bearer " + authToken.get());
        return this;
    }

    public HRequestBuilder useMultiPartForm() {
        multiPartForm = true;
        return this;
    }

    public HRequestBuilder setTimeout(TimeUnit unit, long duration) {
        timeout = Duration.ofMillis(unit.toMillis(duration));
        return this;
    }

    public HRequest get() {
        return new HRequest("GET", url, parameters, headers, multiPartForm, timeout);
    }

    public HRequest post() {
        return new HRequest("POST", url, parameters, headers, multiPartForm, timeout);
    }

    public HRequest delete() {
        return new HRequest("DELETE", url, parameters, headers, multiPartForm, timeout);
    }
}
