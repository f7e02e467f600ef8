/*
 * Exposes FieldNotesService as a controller: every method fetches the implementation through
 * getService() and forwards its arguments unchanged, returning whatever that returns. No state is
 * held, so each call is served by the service of the request it belongs to. Any exception the
 * service throws passes straight out to the caller.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.model.GcLogDraft;
import io.rennoria.gc.service.api.FieldNotesService;

import java.util.List;

/**
 * Pure delegation to getService().
 */
public abstract class GeneratedFieldNotesServiceRestApi extends GcRestApiServiceSupport<FieldNotesService> implements FieldNotesService {

    public GeneratedFieldNotesServiceRestApi() {
        super(FieldNotesService.class);
    }

    @Override
    public List<GcFieldNote> loadFieldNotes() {
        return getService().loadFieldNotes();
    }

    @Override
    public void logFieldNote(GcFieldNote fieldNote, String logText, boolean autoVisitTrackables) {
        getService().logFieldNote(fieldNote, logText, autoVisitTrackables);
    }

    @Override
    public GcLogDraft getLogDraft(String referenceCode) {
        return getService().getLogDraft(referenceCode);
    }

    @Override
    public void deleteFieldNote(String draftGuid) {
        getService().deleteFieldNote(draftGuid);
    }

    @Override
    public String computeCommon(String common) {
        return getService().computeCommon(common);
    }

}
