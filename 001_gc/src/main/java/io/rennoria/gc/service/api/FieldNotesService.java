/*
 * Declares the field-note operations: loading notes, logging one with optional automatic trackable
 * visits, reading a log draft by reference code, deleting a draft, and computeCommon.
 */
package io.rennoria.gc.service.api;

import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.model.GcLogDraft;

import java.util.List;

public interface FieldNotesService extends GcService {

    List<GcFieldNote> loadFieldNotes();

    void logFieldNote(GcFieldNote fieldNote, String logText, boolean autoVisitTrackables);

    GcLogDraft getLogDraft(String referenceCode);

    void deleteFieldNote(String draftGuid);

    String computeCommon(String common);
}
