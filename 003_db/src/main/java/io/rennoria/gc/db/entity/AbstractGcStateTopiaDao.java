package io.rennoria.gc.db.entity;

/**
 * TopiaDao permettant la gestion des requetes sur GcState.
 */
@SuppressWarnings(value = "all")
public class AbstractGcStateTopiaDao<E extends GcState> extends GeneratedGcStateTopiaDao<E> {

}
