/*
 * Immutable holder for one import name, exposed through getName.
 */
package io.rennoria.gc.service.build;

class ImportDescription {
    private final String name;

    ImportDescription(String name) {

        this.name = name;
    }

    public String getName() {
        return name;
    }
}
