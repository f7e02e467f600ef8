/*
 * Holds one signed-in connection to the geocaching site and sends every request made for it. login
 * posts the sign-in form, then fetches the token page, and keeps the access token that each
 * request builder is given from then on. Callers get a builder from forGet, forPost, forPatch or
 * forDelete, fill it, and pass the built request to executeRequest. executeRequest turns it into a
 * java.net.http request, with parameters in the query, a form body or a multipart body, and wraps
 * the status, body and final url. Cookies live in the shared client, so they carry from sign-in to
 * every later call of this session.
 */
package io.rennoria.gc.session;

import io.rennoria.gc.http.GcExecuteRequestException;
import io.rennoria.gc.http.GcLoginException;
import io.rennoria.gc.http.GcRequest;
import io.rennoria.gc.http.GcRequestBuilder;
import io.rennoria.gc.http.GcResponse;
import io.rennoria.gc.http.GcResponseNotAvailableException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jsoup.Jsoup;

/**
 * A logged-in session on the geocaching site: its cookies, and the token that the site's API
 * calls carry (addAuthToken).
 */
public class GcSession {

    private static final Log log = LogFactory.getLog(GcSession.class);

    private static final String URL_SIGN_IN = "https://www.geocaching.com/account/signin";
    private static final String URL_TOKEN = "https://www.geocaching.com/account/oauth/token";

    /**
     * Random per session; GcSessionsStore files the session under this id.
     */
    private final String id = UUID.randomUUID().toString();

    private final String username;

    /**
     * A single client per session, so its CookieManager keeps the sign-in cookies for the token
     * request and for every later call. Redirects are followed, so a response's status is that of
     * the last hop.
     */
    private final HttpClient client = HttpClient.newBuilder()
            .cookieHandler(new CookieManager())
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    /**
     * Stays null until login has read the token.
     */
    private String authToken;

    GcSession(String username) {
        this.username = username;
    }

    /**
     * Signs in with the form, then reads the API token; a refused login throws GcLoginException.
     */
    void login(String password) {
        // Built before authToken is set, so the sign-in request carries no token; it is sent as a
        // url-encoded form because it has no files.
        GcResponse response = executeRequest(forPost(URL_SIGN_IN)
                                                     .addParameter("UsernameOrEmail", username)
                                                     .addParameter("Password", password)
                                                     .build());
        // Only an exact 200 counts as accepted; any other final status stops login before a token
        // is read.
        if (response.getStatusCode() != 200) {
            throw new GcLoginException(String.format("Login refused for %s (status %d)", username, response.getStatusCode()));
        }
        // Jsoup's text() flattens the page to whitespace-normalised text, so the single-line regex
        // below can match across what were line breaks.
        String token = Jsoup.parse(executeRequest(forGet(URL_TOKEN).build()).getBody()).text();
        // Keeps only the access_token value. Example: text
        // {"access_token":"abc","expires_in":3600} gives abc.
        authToken = token.replaceAll(".*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        log.info("Logged in as " + username);
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The builder receives the token as it is now; a builder made before login carries null, and a
     * later login does not change it.
     */
    public GcRequestBuilder forGet(String url) {
        return new GcRequestBuilder("GET", url, authToken);
    }

    public GcRequestBuilder forPost(String url) {
        return new GcRequestBuilder("POST", url, authToken);
    }

    public GcRequestBuilder forPatch(String url) {
        return new GcRequestBuilder("PATCH", url, authToken);
    }

    public GcRequestBuilder forDelete(String url) {
        return new GcRequestBuilder("DELETE", url, authToken);
    }

    /**
     * Copies the request's headers first, then chooses how parameters travel: in the query for GET
     * and DELETE, otherwise as a multipart or url-encoded body.
     */
    public GcResponse executeRequest(GcRequest request) {
        log.debug("Execute " + request);
        String url = request.getUrl();
        HttpRequest.BodyPublisher body = HttpRequest.BodyPublishers.noBody();
        HttpRequest.Builder builder = HttpRequest.newBuilder();
        request.getHeaders().forEach(builder::header);
        try {
            if ("GET".equals(request.getMethod()) || "DELETE".equals(request.getMethod())) {
                if (!request.getParameters().isEmpty()) {
                    // Appends to any existing query. Example: url .../logs?page=1 with parameter
                    // type=2 becomes .../logs?page=1&type=2.
                    url += (url.contains("?") ? "&" : "?") + formEncoded(request);
                }
            } else if (request.isMultiPartForm()) {
                // A fresh random boundary per request, so it is very unlikely to occur inside a
                // part's content.
                String boundary = "gc" + UUID.randomUUID();
                builder.header("Content-Type", "multipart/form-data; boundary=" + boundary);
                body = HttpRequest.BodyPublishers.ofByteArray(multiPart(request, boundary));
            } else {
                builder.header("Content-Type", "application/x-www-form-urlencoded");
                body = HttpRequest.BodyPublishers.ofString(formEncoded(request));
            }
            HttpResponse<String> response = client.send(builder.uri(URI.create(url)).method(request.getMethod(), body).build(),
                                                        HttpResponse.BodyHandlers.ofString());
            // The url kept in the response includes the appended query.
            return new GcResponse(response.statusCode(), response.body(), url);
        } catch (ConnectException e) {
            throw new GcResponseNotAvailableException(toUrl(url));
        } catch (IOException e) {
            throw new GcExecuteRequestException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // can still see it.
            Thread.currentThread().interrupt();
            throw new GcExecuteRequestException(e);
        }
    }

    private static URL toUrl(String url) {
        try {
            return URI.create(url).toURL();
        } catch (IOException e) {
            throw new GcExecuteRequestException(e);
        }
    }

    /**
     * UTF-8 form encoding of every name and value, joined with &. Example: name "a b" and value
     * "é" give a+b=%C3%A9. No parameters give an empty string.
     */
    private static String formEncoded(GcRequest request) {
        return request.getParameters().stream()
                .map(p -> URLEncoder.encode(p.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    /**
     * Builds the whole body in memory: one part per parameter, then one per file with its bytes,
     * then the closing boundary. Parameter values are written as they are, not encoded.
     */
    private static byte[] multiPart(GcRequest request, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> parameter : request.getParameters()) {
            out.write(String.format("--%s\r\nContent-Disposition: form-data; name=\"%s\"\r\n\r\n%s\r\n", boundary, parameter.getKey(), parameter.getValue()).getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, File> file : request.getFiles()) {
            // Only the file's name is sent, not its path; every file is typed
            // application/octet-stream.
            out.write(String.format("--%s\r\nContent-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\nContent-Type: application/octet-stream\r\n\r\n", boundary, file.getKey(), file.getValue().getName()).getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.getValue().toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The trailing -- marks the last boundary and ends the body.
        out.write(String.format("--%s--\r\n", boundary).getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
