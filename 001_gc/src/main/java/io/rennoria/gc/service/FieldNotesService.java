/*
 * Reads the account's field notes from the site and turns each one into a posted cache log.
 * loadFieldNotes scrapes the field notes table into GcFieldNote values, and logFieldNote later
 * opens each one's compose link. From that form page it reads the draft code, cache code, date,
 * owner and finds count. It then optionally uploads an image, posts the log with Mustache-rendered
 * text, attaches the image to the new log and deletes the draft. Every request goes through
 * GcServiceSupport's builders and executeRequest, each with the status code it expects.
 */
package io.rennoria.gc.service;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;

import io.rennoria.gc.config.GcApiConfig;
import io.rennoria.gc.http.GcRequest;
import io.rennoria.gc.http.GcRequestBuilder;
import io.rennoria.gc.http.GcResponse;
import io.rennoria.gc.model.GcCacheImage;
import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.model.GcLogDraft;
import io.rennoria.gc.model.GcTrackable;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.nuiton.config.ArgumentsParserException;

@SuppressWarnings("unused")
public class FieldNotesService extends GcServiceSupport implements io.rennoria.gc.service.api.FieldNotesService {

    private static final Log log = LogFactory.getLog(FieldNotesService.class);

    private static final String URL_GET_FIELD_NOTES = "https://www.geocaching.com/my/fieldnotes.aspx";
    private static final String URL_GET_FIELD_NOTE_FORM = "https://www.geocaching.com/my/%s";
    private static final String URL_SEND_LOG_IMAGE = "https://www.geocaching.com/api/proxy/web/v1/LogDrafts/images";
    private static final String URL_SEND_LOG = "https://www.geocaching.com/api/proxy/web/v1/Geocache/%s/GeocacheLog";
    private static final String URL_ATTACH_IMAGE_TO_LOG = "https://www.geocaching.com/api/proxy/web/v1/LogDrafts/images/%s?geocacheLogReferenceCode=%s";
    private static final String URL_DELETE_LOG_DRAFT = "https://www.geocaching.com/api/proxy/web/v1/LogDrafts/%s";
    private static final String URL_GET_LOG_DRAFT = "https://www.geocaching.com/api/proxy/web/v1/LogDrafts/%s";

    /**
     * Created on first use by getMustacheFactory and reused for every later template.
     */
    private MustacheFactory mustacheFactory;

    public List<GcFieldNote> loadFieldNotes() {
        GcRequest request = forGet(URL_GET_FIELD_NOTES).build();
        GcResponse response = executeRequest(request, 200);
        Document doc = response.getResponseAsHtml();
        // Each row of the table whose class is exactly "Table" is one note; the cells at indexes
        // 2, 3 and 4 hold the date, the log type and the compose link.
        Elements trs = doc.select("table[class=Table] > tbody > tr");
        List<GcFieldNote> fieldNotes = new LinkedList<>();
        for (Element tr : trs) {
            // The name is the joined text of all absolute links in the row's cells, and the url is
            // the href of the first of them.
            Elements links = tr.select("td > a[href^=https://www]");
            String name = links.text();
            String url = links.attr("href");
            String date = tr.child(2).text();
            String logType = tr.child(3).text();
            // Each row must hold a compose link in its fifth cell; first() yields null otherwise
            // and the loop stops with an exception.
            String composeUrl = tr.child(4).select(" a[href^=fieldnotes.aspx?composeLog=]").first().attr("href");
            fieldNotes.add(new GcFieldNote(name, url, composeUrl, date, logType));
        }

        log.info("Found " + fieldNotes.size() + " field note(s).");
        fieldNotes.forEach(c -> log.debug("Cache " + c + " - " + c.getComposeUrl()));
        return fieldNotes;
    }

    @Override
    public void logFieldNote(GcFieldNote fieldNote, String logText, boolean autoVisitTrackables) {
        // The default monitor logs each step message at debug level and ignores progress values.
        logFieldNote(fieldNote, logText, autoVisitTrackables, new ProgressMonitor() {
            @Override
            public void increment(String stepMessage) {
                log.debug(stepMessage);
            }

            @Override
            public void setValue(int i) {
            }
        });
    }

    /**
     * The steps run in a fixed order: read the form, upload the image, post the log, attach the
     * image, delete the draft. The attach step needs the reference code that only the post
     * returns, and the draft is removed only once the log exists.
     */
    public void logFieldNote(GcFieldNote fieldNote, String logText, boolean autoVisitTrackables, ProgressMonitor progressMonitor) {

        progressMonitor.increment("Prepare log for cache: " + fieldNote.getName());
        GcRequest request = forGet(String.format(URL_GET_FIELD_NOTE_FORM, fieldNote.getComposeUrl())).build();

        GcResponse response = executeRequest(request, 200);
        Document doc = response.getResponseAsHtml();
        // The draft code is the part of the og:url content between its first and second "=".
        String logId = doc.select("meta[name='og:url']").attr("content").split("=")[1];

        // For an href starting with "/", element 0 of the split is empty, so index 2 is the second
        // path segment, taken as the cache code.
        String gcName = doc.select("h1[class='muted'] > a").attr("href").split("/")[2];
        String date = doc.select("input[id='LogDate']").attr("value");
        String ownerName = doc.select("h1[class='muted'] > a:nth-child(2)").text();
        // Read from the compose page, so {{found}} reflects the finds count shown at the time of
        // logging.
        int cacheCount = cacheCount(doc);

        log.debug("LogId: " + logId);
        log.debug("GcName: " + gcName);
        log.debug("cache count: " + cacheCount);
        log.debug("the owner: " + ownerName);
        String logType = null;
        String logTypeName = fieldNote.getLogType().toLowerCase();
        for (Element logTypeOption : doc.select("select[class='log-type'] option")) {
            // Options are matched by containment, case-insensitively, and the first option whose
            // text appears in the note's log type wins. So option order decides ties.
            if (logTypeName.contains(logTypeOption.text().trim().toLowerCase())) {
                logType = logTypeOption.attr("value");
                break;
            }
        }
        // Fails with NullPointerException before any upload or post when no option matched.
        Objects.requireNonNull(logType);
        String imageId = null;
        if (fieldNote.getImage().isPresent()) {
            progressMonitor.increment("Upload image for cache: " + fieldNote.getName());
            // The draft's guid is needed as the upload's guid parameter.
            GcLogDraft logDraft = getLogDraft(logId);
            GcCacheImage gcCacheImage = fieldNote.getImage().get();

            GcRequest imageRequest = forPost(URL_SEND_LOG_IMAGE)
                    .addAuthToken()
                    .useMultiPartForm()
                    .addParameter("guid", logDraft.getGuid())
                    .addParameter("name", gcCacheImage.getContent().getName() + System.nanoTime())
                    .addParameter("qqtotalfilesize", gcCacheImage.getContent().length() + "")
                    .addFile("qqfile", gcCacheImage.getContent())
                    .build();

            progressMonitor.increment("Send log for cache: " + fieldNote.getName());
            GcResponse imageResponse = executeRequest(imageRequest, 201);
            // The guid returned by the upload is kept so the image can be attached once the log
            // has a reference code.
            imageId = imageResponse.getResponseAsHtml().select("guid").text();
        }

        GcRequestBuilder requestBuilder = forPost(String.format(URL_SEND_LOG, gcName))
                .addAuthToken()
                .addHiddenInputs(doc)
                .addParameter("geocache[referenceCode]", gcName)
                .addParameter("logType", logType)
                .addParameter("logDate", date)
                .addParameter("referenceCode", logId)
                .addParameter("logText", getLogText(logText, ownerName, cacheCount))
                .addParameter("addedFavorite", fieldNote.isFavorite());

        if (autoVisitTrackables) {
            // When enabled, each trackable from getTrackables() is sent with activity "75", so
            // they are all marked as visited in the same log post.
            for (GcTrackable trackable : getTrackables()) {
                // "75" is the activity code that marks the trackable as visited
                requestBuilder.addParameter("trackableActivity[" + trackable.getReferenceCode() + "]", "75");
            }
        }

        progressMonitor.increment("Send log for cache: " + fieldNote.getName());
        GcRequest logRequest = requestBuilder.build();
        final GcResponse logResponse = executeRequest(logRequest, 200);
        // The posted log's reference code, read from the response body, is what the attach request
        // needs.
        String realLogId = logResponse.getResponseAsHtml().select("geocachelog > ReferenceCode").text();
        log.info("Real log id: " + realLogId);
        Objects.requireNonNull(realLogId);
        // Only runs when an image was uploaded above.
        if (imageId != null) {
            progressMonitor.increment("Attach image to log for cache: " + fieldNote.getName());
            GcRequest attachRequest = forPatch(String.format(URL_ATTACH_IMAGE_TO_LOG, imageId, realLogId))
                    .addAuthToken()
                    .build();
            executeRequest(attachRequest, 200);
        }
        progressMonitor.increment("Delete field note for cache: " + fieldNote.getName());
        // The draft is deleted by the code read from og:url, not by its guid.
        GcRequest deleteRequest = forDelete(String.format(URL_DELETE_LOG_DRAFT, logId))
                .addAuthToken()
                .build();
        executeRequest(deleteRequest, 200);
    }

    @Override
    public GcLogDraft getLogDraft(String referenceCode) {
        GcRequest request = forGet(String.format(URL_GET_LOG_DRAFT, referenceCode)).addAuthToken().build();
        GcResponse response = executeRequest(request, 200);
        return GcLogDraft.fromXml(response.getResponseAsHtml());
    }

    /**
     * The draft (given by its reference code or its guid) is deleted from the site.
     */
    @Override
    public void deleteFieldNote(String draftGuid) {
        executeRequest(forDelete(String.format(URL_DELETE_LOG_DRAFT, draftGuid)).addAuthToken().build(), 200);
    }

    /**
     * The log text shared by every note, rendered for the account: {{found}} is its finds count
     * (read on the field notes page) + 1, and {{owner}}, which differs for each cache, is left
     * empty.
     */
    @Override
    public String computeCommon(String common) {
        Document doc = executeRequest(forGet(URL_GET_FIELD_NOTES).build(), 200).getResponseAsHtml();
        return getLogText(common, "", cacheCount(doc));
    }

    /**
     * The account's finds shown on a page: the text before the first space with commas removed,
     * e.g. "1,234 x" gives 1234; non-numeric text throws NumberFormatException.
     */
    private static int cacheCount(Document doc) {
        // Called both on the field notes page (computeCommon) and on each compose page
        // (logFieldNote).
        return Integer.valueOf(doc.select("span[class='cache-count']").text().split(" ")[0].replace(",", ""));
    }

    /**
     * Compiles the template on every call; with 1234 finds, {{found}} renders as 1235. Any
     * IOException from writing is rethrown unchecked.
     */
    private String getLogText(String logText, String theOwner, int cacheCount) {
        Mustache mustache = getMustacheFactory().compile(new StringReader(logText), "archeo");
        Map<String, Object> mustacheModel = new HashMap<>();
        mustacheModel.put("found", cacheCount + 1);
        mustacheModel.put("owner", theOwner);
        try {
            try (StringWriter logTextWriter = new StringWriter()) {
                mustache.execute(logTextWriter, mustacheModel);
                logTextWriter.flush();
                return logTextWriter.toString();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private MustacheFactory getMustacheFactory() {
        if (mustacheFactory == null) {
            mustacheFactory = new DefaultMustacheFactory();
        }
        return mustacheFactory;
    }

    /**
     * Parses the arguments into the config, logs in, loads the notes and logs the first note with
     * an image from the data directory. It throws when there are no field notes, because get(0)
     * has nothing to read.
     */
    public static void main(String[] args) throws ArgumentsParserException {

        GcApiConfig config = new GcApiConfig();
        config.get().parse(args);

        GcAuthService authService = new GcAuthService();
        String sessionId = authService.login(config.getLogin(), config.getPassword());
        log.info("Session opened.");
        GcServiceContext serviceContext = GcServiceContext.create(sessionId);
        FieldNotesService service = new FieldNotesService();
        service.setServiceContext(serviceContext);
        List<GcFieldNote> gcFieldNotes = service.loadFieldNotes();
        GcFieldNote gcFieldNote = gcFieldNotes.get(0);
        GcCacheImage image = new GcCacheImage();
        image.setContent(config.getDataDirectory().toPath().resolve("taiste.jpg").toFile());
        image.setTitle("FTF!");
        gcFieldNote.setImage(image);
        service.logFieldNote(gcFieldNote, "{{found}} - Ftf log à zuivre.... MPLC {{owner}}", true, new ProgressMonitor() {
            @Override
            public void increment(String stepMessage) {

            }

            @Override
            public void setValue(int i) {

            }
        });
    }
}
