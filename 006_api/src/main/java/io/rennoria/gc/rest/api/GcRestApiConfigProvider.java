/*
 * Concrete provider class; its name, options, actions and description all come from its abstract
 * parent.
 */
package io.rennoria.gc.rest.api;

public class GcRestApiConfigProvider extends GeneratedGcRestApiConfigProvider {
}
