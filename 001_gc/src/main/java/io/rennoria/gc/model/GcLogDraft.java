/*
 * Reads three values of a draft from an XML answer parsed as HTML. fromXml takes the text of the
 * referencecode, guid and geocachereferencecode elements directly under logdraft. A missing
 * element gives an empty string, never null.
 */
package io.rennoria.gc.model;

import org.jsoup.nodes.Document;

/**
 * A log draft as the site's API gives it.
 */
public class GcLogDraft implements GcDto {

    private String referenceCode;

    private String guid;

    private String geocacheReferenceCode;

    public static GcLogDraft fromXml(Document document) {
        GcLogDraft draft = new GcLogDraft();
        // Tag names are written in lower case because the HTML parser lowers them. If several
        // logdraft elements exist, their texts are joined with spaces.
        draft.referenceCode = document.select("logdraft > referencecode").text();
        draft.guid = document.select("logdraft > guid").text();
        draft.geocacheReferenceCode = document.select("logdraft > geocachereferencecode").text();
        return draft;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public String getGuid() {
        return guid;
    }

    public String getGeocacheReferenceCode() {
        return geocacheReferenceCode;
    }
}
