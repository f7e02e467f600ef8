package io.rennoria.gc.model;

import io.rennoria.gc.db.entity.GcCacheLog;

/**
 * A log of a cache, the same record the database keeps in a cache's logs.
 */
public class GcLog extends GcCacheLog implements GcDto {
}
