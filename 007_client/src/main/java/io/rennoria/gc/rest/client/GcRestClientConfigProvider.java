/*
 * Concrete provider that adds nothing to its abstract parent, GeneratedGcRestClientConfigProvider.
 */
package io.rennoria.gc.rest.client;

public class GcRestClientConfigProvider extends GeneratedGcRestClientConfigProvider {
}
