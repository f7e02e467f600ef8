/*
 * Calls start and then end on the given initializer, with nothing run in between.
 */
package io.rennoria.gc.db.entity;

public class GcDbModelInitializerRunner {

    public static void init(GcDbModelInitializer initializer) {
        initializer.start();
        initializer.end();
    }

}
