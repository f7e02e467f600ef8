package io.rennoria.gc.model;

import java.io.Serializable;

/**
 * A value that travels between the REST client and server as JSON.
 */
public interface GcDto extends Serializable {
}
