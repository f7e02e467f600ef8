package io.rennoria.gc.db.entity;

/**
 * TopiaDao permettant la gestion des requetes sur GcCountry.
 */
@SuppressWarnings(value = "all")
public class GcCountryTopiaDao extends AbstractGcCountryTopiaDao<GcCountry> {

}
