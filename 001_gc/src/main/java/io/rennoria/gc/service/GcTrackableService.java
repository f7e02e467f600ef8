package io.rennoria.gc.service;

/**
 * The account's trackables, the same list FieldNotesService uses (GcServiceSupport.getTrackables).
 */
public class GcTrackableService extends GcServiceSupport implements io.rennoria.gc.service.api.GcTrackableService {
}
