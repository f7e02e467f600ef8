/*
 * Implements FieldNotesService by sending each call as an HTTP request to an operation named after
 * the method. Every request carries the auth token, a one-minute timeout and 200 as the expected
 * status code, and the reply body is decoded into the return type.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.model.GcLogDraft;
import io.rennoria.gc.service.api.FieldNotesService;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class GeneratedFieldNotesServiceRestClient extends GcRestClientServiceSupport implements FieldNotesService {

    @Override
    public List<GcFieldNote> loadFieldNotes() {
        return executeRequest(this.create("loadFieldNotes").addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toList(GcFieldNote.class);
    }

    @Override
    public void logFieldNote(GcFieldNote fieldNote, String logText, boolean autoVisitTrackables) {
        // The field note travels as a JSON string from gson(). This request is sent as a multipart
        // form, the only call in this class that uses one.
        executeRequest(this.create("logFieldNote").addParameter("fieldNote", gson().toJson(fieldNote)).addParameter("logText", logText).addParameter("autoVisitTrackables", autoVisitTrackables).addAuthToken().useMultiPartForm().setTimeout(TimeUnit.MINUTES, 1).post(), 200);
    }

    @Override
    public GcLogDraft getLogDraft(String referenceCode) {
        return executeRequest(this.create("getLogDraft").addParameter("referenceCode", referenceCode).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toJson(GcLogDraft.class);
    }

    @Override
    public void deleteFieldNote(String draftGuid) {
        // Sent with HTTP DELETE, and the reply body is not read.
        executeRequest(this.create("deleteFieldNote").addParameter("draftGuid", draftGuid).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).delete(), 200);
    }

    @Override
    public String computeCommon(String common) {
        // Sent as a POST yet still returns a body, which is decoded as a JSON string.
        return executeRequest(this.create("computeCommon").addParameter("common", common).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).post(), 200).toJson(String.class);
    }
}
