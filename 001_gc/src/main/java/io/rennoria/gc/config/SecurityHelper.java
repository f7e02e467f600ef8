package io.rennoria.gc.config;

/**
 * What a config may offer to protect its stored secrets; GcLfnConfig has none (null).
 */
public interface SecurityHelper {
}
