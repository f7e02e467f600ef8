package io.rennoria.gc.db.entity;

/**
 * start must run before end; GcDbModelInitializerRunner calls them in that order.
 */
public interface GcDbModelInitializer {

    /**
     * Début de l'initialisation de la base de données
     */
    void start();

    /**
     * Fin de l'initialisation de la base de données
     */
    void end();
}
