/*
 * Every request goes through one synchronized handler over an in-memory copy of the seeded data,
 * served by plain HTTP on localhost. Sign-ins, posted logs, deleted drafts and uploaded images
 * last only while the server runs and are never written back to the data file, whereas the real
 * sites serve over HTTPS and keep what is posted.
 */
package io.rennoria.gc.stubs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Stand-in for the outside sites, which cannot be had here: one small HTTP server on localhost
 * that serves the pages and API endpoints of the geocaching site that the project reads, in the
 * form its code parses, and applies what the code posts. Its state lives in memory, seeded from a
 * JSON data file (users with their passwords and trackables, caches with their logs, field-note
 * drafts); every answer is computed from that state and the request.
 * <p>
 * Run: {@code GcSitesStandIn [port [data.json]]} (port 8099 and the bundled site-data.json by
 * default), then point the project at it with -Dgc.site.url=http://localhost:8099.
 */
public class GcSitesStandIn {

    /**
     * Only three log types exist here, as code and label pairs, while the geocaching site offers
     * more, such as webcam or attended logs; postLog gives a log with no type when logType matches
     * none of these codes.
     */
    private static final String[] LOG_TYPES = {"2", "Found it", "3", "Didn't find it", "4", "Write note"};

    private final HttpServer server;

    private final JsonObject data;

    private final Map<String, String> tokens = new HashMap<>();

    private int counter = 1000;

    private GcSitesStandIn(int port, Reader data) throws IOException {
        this.data = JsonParser.parseReader(data).getAsJsonObject();
        this.data.add("images", new JsonArray());
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static GcSitesStandIn start(int port, Reader data) throws IOException {
        return new GcSitesStandIn(port, data);
    }

    /**
     * On a free port, with the bundled data.
     */
    public static GcSitesStandIn start() throws IOException {
        return start(0, new InputStreamReader(GcSitesStandIn.class.getResourceAsStream("/site-data.json"), StandardCharsets.UTF_8));
    }

    public static void main(String... args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        GcSitesStandIn standIn = args.length > 1
                ? start(port, Files.newBufferedReader(Paths.get(args[1]), StandardCharsets.UTF_8))
                : start(port, new InputStreamReader(GcSitesStandIn.class.getResourceAsStream("/site-data.json"), StandardCharsets.UTF_8));
        System.out.println("Sites stand-in listening on " + standIn.getUrl());
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /**
     * The current state, for a look at what the project's requests did.
     */
    public JsonObject getData() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parameters(exchange.getRequestURI().getRawQuery());
        params.putAll(body(exchange));
        String method = exchange.getRequestMethod();
        JsonObject user = user(exchange);
        String[] answer;
        try {
            if (path.equals("/account/signin")) {
                answer = signIn(exchange, params);
            } else if (user == null && (path.startsWith("/my/") || path.startsWith("/api/") || path.startsWith("/account/"))) {
                answer = new String[]{"401", "Not signed in"};
            } else if (path.equals("/account/oauth/token")) {
                answer = ok("{\"access_token\": \"" + token(exchange) + "\"}");
            } else if (path.equals("/my/fieldnotes.aspx")) {
                answer = params.containsKey("composeLog") ? composeLog(user, params.get("composeLog")) : fieldNotes(user);
            } else if (path.equals("/my/inventory.aspx")) {
                answer = ok(html(each(user.getAsJsonArray("trackables"), t -> String.format(
                        "<a href=\"https://www.geocaching.com/track/details.aspx?tracker=%s\">%s</a>", s(t, "code"), esc(s(t, "name"))))));
            } else if (path.equals("/seek/geocache_logs.aspx")) {
                answer = logs(find("caches", "code", params.get("code")));
            } else if (path.equals("/play/search")) {
                answer = search(params);
            } else if (path.startsWith("/geocache/")) {
                answer = cachePage(user, find("caches", "code", path.substring(10)));
            } else if (path.startsWith("/geonames/")) {
                answer = geonames(path.substring(10), params);
            } else if (path.matches("/projectgc/Challenges/[^/]+/check")) {
                answer = checkChallenge(path.split("/")[3], params.get("profileName"));
            } else if (path.equals("/profile/")) {
                answer = profile(params);
            } else if (path.startsWith("/api/proxy/web/v1/LogDrafts/images/") && method.equals("PATCH")) {
                answer = attachImage(path.substring(path.lastIndexOf('/') + 1), params.get("geocacheLogReferenceCode"));
            } else if (path.equals("/api/proxy/web/v1/LogDrafts/images") && method.equals("POST")) {
                answer = uploadImage(params);
            } else if (path.startsWith("/api/proxy/web/v1/LogDrafts/")) {
                answer = logDraft(user, path.substring(path.lastIndexOf('/') + 1), method.equals("DELETE"));
            } else if (path.matches("/api/proxy/web/v1/Geocache/[^/]+/GeocacheLog") && method.equals("POST")) {
                answer = postLog(user, path.split("/")[6], params);
            } else {
                answer = new String[]{"404", "No page " + path};
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new String[]{"400", String.valueOf(e)};
        }
        byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(Integer.parseInt(answer[0]), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String[] signIn(HttpExchange exchange, Map<String, String> params) {
        JsonObject user = find("users", "name", params.get("UsernameOrEmail"));
        if (user == null || !user.has("password") || !s(user, "password").equals(params.get("Password"))) {
            return new String[]{"401", html("Wrong user name or password")};
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, s(user, "name"));
        exchange.getResponseHeaders().add("Set-Cookie", "gcsession=" + token + "; Path=/");
        return ok(html("Signed in as " + esc(s(user, "name"))));
    }

    private String[] fieldNotes(JsonObject user) {
        return ok(html(cacheCount(user) + "<table class=\"Table\"><tbody>" + each(drafts(user), d -> String.format(
                "<tr><td><input type=\"checkbox\"></td><td><a href=\"https://www.geocaching.com/geocache/%s\">%s</a></td><td>%s</td><td>%s</td>"
                        + "<td><a href=\"fieldnotes.aspx?composeLog=%s\">Compose log</a></td></tr>",
                s(d, "cache"), esc(s(find("caches", "code", s(d, "cache")), "name")), s(d, "date"), esc(s(d, "type")), s(d, "ref"))) + "</tbody></table>"));
    }

    private String[] composeLog(JsonObject user, String ref) {
        JsonObject draft = draft(user, ref);
        JsonObject cache = find("caches", "code", s(draft, "cache"));
        JsonObject owner = find("users", "id", cache.get("owner").getAsString());
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < LOG_TYPES.length; i += 2) {
            options.append(String.format("<option value=\"%s\">%s</option>", LOG_TYPES[i], esc(LOG_TYPES[i + 1])));
        }
        // The __RequestVerificationToken is a new random value on every page and nothing here
        // checks it when a log is posted, whereas an ASP.NET site validates that token with the
        // form.
        return ok(String.format("<html><head><meta name=\"og:url\" content=\"https://www.geocaching.com/my/fieldnotes.aspx?composeLog=%s\"></head><body>"
                                        + "<h1 class=\"muted\"><a href=\"/geocache/%s\">%s</a> by <a href=\"/profile/?guid=%s\">%s</a></h1>%s"
                                        + "<form><input type=\"hidden\" name=\"__RequestVerificationToken\" value=\"%s\"><input id=\"LogDate\" value=\"%s\">"
                                        + "<select class=\"log-type\">%s</select></form></body></html>",
                                ref, s(cache, "code"), esc(s(cache, "name")), s(owner, "guid"), esc(s(owner, "name")), cacheCount(user),
                                UUID.randomUUID(), s(draft, "date"), options));
    }

    private String[] profile(Map<String, String> params) {
        JsonObject user = params.containsKey("guid") ? find("users", "guid", params.get("guid")) : find("users", "id", params.get("id"));
        if (user == null) {
            return new String[]{"404", html("No such user")};
        }
        return ok(String.format("<html><head><meta id=\"ctl00_ogUrl\" content=\"https://www.geocaching.com/profile/?guid=%s\"></head><body>"
                                        + "<span id=\"ctl00_ContentBody_ProfilePanel1_lblMemberName\">%s</span>"
                                        + "<span id=\"ctl00_ContentBody_ProfilePanel1_lblMemberSinceDate\">%s</span>"
                                        + "<a id=\"ctl00_ContentBody_ProfilePanel1_lnkSeePosts\" href=\"https://forums.geocaching.com/GC/index.php?showuser&mid=%s\">Posts</a>"
                                        + "</body></html>",
                                s(user, "guid"), esc(s(user, "name")), s(user, "memberSince"), s(user, "id")));
    }

    /**
     * The cache's logs, newest first, after its hidden date.
     */
    private String[] logs(JsonObject cache) {
        List<JsonObject> logs = objects(cache.getAsJsonArray("logs"))
                .sorted(Comparator.comparing((JsonObject l) -> s(l, "date")).reversed()).collect(Collectors.toList());
        return ok(html(String.format("<span class=\"hidden-date\">%s</span><table class=\"LogsTable\">%s</table>", s(cache, "hidden"),
                                     logs.stream().map(l -> String.format("<tr class=\"log\" data-code=\"%s\"><td class=\"type\">%s</td><td class=\"date\">%s</td>"
                                                                                  + "<td class=\"user\">%s</td><td class=\"text\">%s</td></tr>",
                                                                          s(l, "code"), esc(s(l, "type")), s(l, "date"), esc(s(l, "user")), esc(s(l, "text"))))
                                             .collect(Collectors.joining()))));
    }

    /**
     * Caches matching every criterion given: owner (name), country, state (as "Country: State"),
     * type, difficulty and terrain (ratings); the count comes first.
     */
    private String[] search(Map<String, String> params) {
        List<JsonObject> caches = objects(data.getAsJsonArray("caches"))
                .filter(c -> !params.containsKey("owner") || params.get("owner").equals(s(find("users", "id", s(c, "owner")), "name")))
                .filter(c -> List.of("country", "state", "type", "difficulty", "terrain").stream()
                        .allMatch(criterion -> !params.containsKey(criterion) || params.get(criterion).equals(s(c, criterion))))
                .collect(Collectors.toList());
        return ok(html(String.format("<span class=\"results-count\">%d</span>", caches.size())
                               + caches.stream().map(c -> String.format("<a class=\"cache\" data-code=\"%s\">%s</a>", s(c, "code"), esc(s(c, "name"))))
                .collect(Collectors.joining())));
    }

    /**
     * The cache page as the signed-in user sees it: with their corrected coordinates, if any.
     */
    private String[] cachePage(JsonObject user, JsonObject cache) {
        if (cache == null) {
            return new String[]{"404", html("No such cache")};
        }
        JsonObject position = cache;
        if (user != null && cache.has("corrected") && cache.getAsJsonObject("corrected").has(s(user, "name"))) {
            position = cache.getAsJsonObject("corrected").getAsJsonObject(s(user, "name"));
        }
        JsonObject owner = find("users", "id", s(cache, "owner"));
        String type = Map.of("Traditional", "Traditional Cache", "Multi", "Multi-cache", "Unknown", "Unknown Cache").getOrDefault(s(cache, "type"), s(cache, "type"));
        return ok(html(String.format("<span id=\"cacheName\">%s</span><span id=\"uxLatLon\" data-lat=\"%s\" data-lon=\"%s\"></span>"
                                             + "<span id=\"cacheType\">%s</span><span id=\"difficulty\">%s</span><span id=\"terrain\">%s</span>"
                                             + "<span id=\"container\">%s</span><a id=\"owner\" href=\"https://www.geocaching.com/profile/?id=%s\">%s</a>"
                                             + "<span id=\"country\">%s</span><span id=\"state\">%s</span><span id=\"hidden\">%s</span><div id=\"hint\">%s</div>",
                                     esc(s(cache, "name")), s(position, "lat"), s(position, "lon"), type, s(cache, "difficulty"), s(cache, "terrain"),
                                     s(cache, "container"), s(owner, "id"), esc(s(owner, "name")), s(cache, "country"), s(cache, "state"), s(cache, "hidden"),
                                     esc(s(cache, "hint")))));
    }

    /**
     * Geonames: the French department (countrySubdivisionJSON) or the elevation (srtm1JSON) at a
     * point, taken from the nearest cache of the data that has one.
     */
    private String[] geonames(String service, Map<String, String> params) {
        if (!params.containsKey("username")) {
            return new String[]{"401", "{\"status\": {\"message\": \"missing username\"}}"};
        }
        String property = service.equals("countrySubdivisionJSON") ? "district" : "elevation";
        double lat = Double.parseDouble(params.get("lat"));
        double lon = Double.parseDouble(params.get("lng"));
        // The answer comes from the cache nearest by squared degree difference among those holding
        // the property, not from the point itself as GeoNames computes it; when no cache holds it,
        // orElseThrow fails and the handler answers 400.
        JsonObject nearest = objects(data.getAsJsonArray("caches"))
                .filter(c -> c.has(property))
                .min(Comparator.comparingDouble(c -> Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow(c.get("lon").getAsDouble() - lon, 2)))
                .orElseThrow();
        // The country code is always FR here, whatever the point, and the elevation answer echoes
        // the requested lat and lng.
        return ok(property.equals("district")
                          ? String.format("{\"countryCode\": \"FR\", \"adminCode2\": \"%s\"}", s(nearest, "district"))
                          : String.format("{\"srtm1\": %s, \"lat\": %s, \"lng\": %s}", s(nearest, "elevation"), lat, lon));
    }

    /**
     * Project-gc checker: the user meets the challenge when they have at least minFinds finds (on
     * caches of the challenge's type, when it names one).
     */
    private String[] checkChallenge(String gcName, String userName) {
        JsonObject challenge = find("challenges", "cache", gcName);
        if (challenge == null) {
            return new String[]{"404", "{\"status\": \"error\", \"message\": \"No checker for " + gcName + "\"}"};
        }
        // The verdict is only a count of "Found it" logs under that name, over caches of the
        // challenge's type when it names one, against minFinds; a project-gc checker runs its own
        // rules for each challenge.
        long finds = objects(data.getAsJsonArray("caches"))
                .filter(c -> !challenge.has("type") || s(challenge, "type").equals(s(c, "type")))
                .flatMap(c -> objects(c.getAsJsonArray("logs")))
                .filter(l -> s(l, "user").equals(userName) && s(l, "type").equals("Found it")).count();
        int required = challenge.get("minFinds").getAsInt();
        return ok(String.format("{\"status\": \"%s\", \"message\": \"%s has %d of the %d finds required\"}",
                                finds >= required ? "success" : "fail", userName, finds, required));
    }

    private String[] logDraft(JsonObject user, String id, boolean delete) {
        JsonObject draft = draft(user, id);
        if (delete) {
            data.getAsJsonArray("drafts").remove(draft);
            return ok("");
        }
        return ok(String.format("<logdraft><referencecode>%s</referencecode><guid>%s</guid><geocachereferencecode>%s</geocachereferencecode></logdraft>",
                                s(draft, "ref"), s(draft, "guid"), s(draft, "cache")));
    }

    private String[] uploadImage(Map<String, String> params) {
        JsonObject draft = find("drafts", "guid", params.get("guid"));
        if (draft == null) {
            return new String[]{"404", "No draft " + params.get("guid")};
        }
        JsonObject image = new JsonObject();
        image.addProperty("guid", UUID.randomUUID().toString());
        image.addProperty("name", params.get("name"));
        // Only the name and the file's byte count are kept (the multipart parsing gives one char a
        // byte), never the picture, whereas the site stores the uploaded image.
        image.addProperty("size", params.get("qqfile").length());
        data.getAsJsonArray("images").add(image);
        return new String[]{"201", "<logimage><guid>" + s(image, "guid") + "</guid></logimage>"};
    }

    private String[] attachImage(String imageGuid, String logCode) {
        JsonObject image = find("images", "guid", imageGuid);
        JsonObject log = objects(data.getAsJsonArray("caches")).flatMap(c -> objects(c.getAsJsonArray("logs"))).filter(l -> s(l, "code").equals(logCode)).findFirst().orElse(null);
        if (image == null || log == null) {
            return new String[]{"404", "No image " + imageGuid + " or log " + logCode};
        }
        // A log here holds one image name, so attaching a second image replaces the first, while
        // the site lets a log carry several images.
        log.addProperty("image", s(image, "name"));
        return ok("");
    }

    private String[] postLog(JsonObject user, String gcName, Map<String, String> params) {
        JsonObject cache = find("caches", "code", gcName);
        JsonObject draft = draft(user, params.get("referenceCode"));
        JsonObject log = new JsonObject();
        // Log codes count up from GL1001 afresh on every run, whereas the site gives each log its
        // own code across the whole site.
        log.addProperty("code", "GL" + (++counter));
        for (int i = 0; i < LOG_TYPES.length; i += 2) {
            if (LOG_TYPES[i].equals(params.get("logType"))) {
                log.addProperty("type", LOG_TYPES[i + 1]);
            }
        }
        String[] date = params.get("logDate").split("/");
        log.addProperty("date", date[2] + "-" + date[0] + "-" + date[1]);
        log.addProperty("user", s(user, "name"));
        log.addProperty("text", params.get("logText"));
        log.addProperty("favorite", Boolean.parseBoolean(params.get("addedFavorite")));
        log.addProperty("draft", s(draft, "ref"));
        JsonArray trackables = new JsonArray();
        params.forEach((name, value) -> {
            if (name.startsWith("trackableActivity[") && value.equals("75")) {
                trackables.add(name.substring(18, name.length() - 1));
            }
        });
        log.add("visitedTrackables", trackables);
        cache.getAsJsonArray("logs").add(log);
        return ok("<geocachelog><ReferenceCode>" + s(log, "code") + "</ReferenceCode></geocachelog>");
    }

    private String cacheCount(JsonObject user) {
        long finds = objects(data.getAsJsonArray("caches")).flatMap(c -> objects(c.getAsJsonArray("logs")))
                .filter(l -> s(l, "user").equals(s(user, "name")) && s(l, "type").equals("Found it")).count();
        return String.format("<span class=\"cache-count\">%,d Finds</span>", finds);
    }

    private JsonArray drafts(JsonObject user) {
        JsonArray drafts = new JsonArray();
        data.getAsJsonArray("drafts").forEach(d -> {
            if (s(d.getAsJsonObject(), "user").equals(s(user, "name"))) {
                drafts.add(d);
            }
        });
        return drafts;
    }

    /**
     * The user's draft with that reference code or guid; fails when there is none.
     */
    private JsonObject draft(JsonObject user, String id) {
        for (JsonElement draft : drafts(user)) {
            if (s(draft.getAsJsonObject(), "ref").equals(id) || s(draft.getAsJsonObject(), "guid").equals(id)) {
                return draft.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No draft " + id);
    }

    private JsonObject find(String collection, String property, String value) {
        for (JsonElement element : data.getAsJsonArray(collection)) {
            JsonElement found = element.getAsJsonObject().get(property);
            if (found != null && found.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(HttpExchange exchange) {
        String token = token(exchange);
        return token == null || !tokens.containsKey(token) ? null : find("users", "name", tokens.get(token));
    }

    /**
     * The session token, from the API's bearer header or the site's cookie.
     */
    private static String token(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            return authorization.replaceFirst("(?i)bearer ", "");
        }
        String cookies = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        Matcher matcher = Pattern.compile("gcsession=([^;]+)").matcher(cookies);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> parameters = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                parameters.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                               nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parameters;
    }

    /**
     * Form fields of a url-encoded or multipart body; a file field gives its content (as
     * ISO-8859-1 text, one char a byte).
     */
    private static Map<String, String> body(HttpExchange exchange) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (!contentType.startsWith("multipart/form-data")) {
            return parameters(new String(bytes, StandardCharsets.UTF_8));
        }
        Map<String, String> fields = new HashMap<>();
        String boundary = "--" + contentType.split("boundary=")[1];
        for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (headerEnd > 0 && name.find()) {
                String value = part.substring(headerEnd + 4, part.length() - 2);
                boolean file = part.substring(0, headerEnd).contains("filename=");
                fields.put(name.group(1), file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String[] ok(String body) {
        return new String[]{"200", body};
    }

    private static String html(String body) {
        return "<html><body>" + body + "</body></html>";
    }

    private static String each(JsonArray array, Function<JsonObject, String> toHtml) {
        return array == null ? "" : objects(array).map(toHtml).collect(Collectors.joining());
    }

    private static Stream<JsonObject> objects(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    static String s(JsonObject object, String property) {
        JsonElement value = object == null ? null : object.get(property);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(data);
    }
}
