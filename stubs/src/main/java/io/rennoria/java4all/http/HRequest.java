package io.rennoria.java4all.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the maker's java4all library (not served): one request; GET and DELETE carry their
 * parameters in the URL, POST in a url-encoded or multipart form.
 */
public class HRequest {

    private final String method;

    private final String url;

    private final Map<String, String> parameters;

    private final Map<String, String> headers;

    private final boolean multiPartForm;

    private final Duration timeout;

    HRequest(String method, String url, Map<String, String> parameters, Map<String, String> headers, boolean multiPartForm, Duration timeout) {
        this.method = method;
        this.url = url;
        this.parameters = parameters;
        this.headers = headers;
        this.multiPartForm = multiPartForm;
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    public HResponse send(HttpClient client, Gson gson) throws IOException, InterruptedException {
        String query = parameters.entrySet().stream()
                .map(p -> URLEncoder.encode(p.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        HttpRequest.Builder request = HttpRequest.newBuilder().timeout(timeout);
        headers.forEach(request::header);
        HttpRequest.BodyPublisher body = HttpRequest.BodyPublishers.noBody();
        String uri = url;
        if (!method.equals("POST")) {
            uri += query.isEmpty() ? "" : "?" + query;
        } else if (multiPartForm) {
            String boundary = "h" + UUID.randomUUID();
            request.header("Content-Type", "multipart/form-data; boundary=" + boundary);
            body = HttpRequest.BodyPublishers.ofString(parameters.entrySet().stream()
                    .map(p -> String.format("--%s\r\nContent-Disposition: form-data; name=\"%s\"\r\n\r\n%s\r\n", boundary, p.getKey(), p.getValue()))
                    .collect(Collectors.joining()) + "--" + boundary + "--\r\n");
        } else {
            request.header("Content-Type", "application/x-www-form-urlencoded");
            body = HttpRequest.BodyPublishers.ofString(query);
        }
        HttpResponse<String> response = client.send(request.uri(URI.create(uri)).method(method, body).build(), HttpResponse.BodyHandlers.ofString());
        return new HResponse(response.statusCode(), response.body(), gson);
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
