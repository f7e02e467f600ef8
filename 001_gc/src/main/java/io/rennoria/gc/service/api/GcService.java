package io.rennoria.gc.service.api;

/**
 * Marks the services that the REST server exposes and the REST client calls.
 */
public interface GcService {
}
