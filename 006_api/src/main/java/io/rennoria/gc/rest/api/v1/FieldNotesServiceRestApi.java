/*
 * Declares nothing of its own, so all its behaviour comes from GeneratedFieldNotesServiceRestApi.
 */
package io.rennoria.gc.rest.api.v1;

public class FieldNotesServiceRestApi extends GeneratedFieldNotesServiceRestApi {
}
