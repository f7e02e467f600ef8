package io.rennoria.gc.config;

/**
 * Behaviour comes from GeneratedGcApiConfig.
 */
public class GcApiConfig extends GeneratedGcApiConfig {
}
