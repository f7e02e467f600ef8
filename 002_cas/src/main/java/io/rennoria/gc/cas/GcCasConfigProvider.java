package io.rennoria.gc.cas;

/**
 * Provider of configuration options.
 */
public class GcCasConfigProvider extends GeneratedGcCasConfigProvider {

}
