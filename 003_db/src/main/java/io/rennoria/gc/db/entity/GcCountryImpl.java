/*
 * Concrete subclass of GcCountryAbstract that adds no behavior of its own.
 */
package io.rennoria.gc.db.entity;

public class GcCountryImpl extends GcCountryAbstract {
    /**
     * An explicit value keeps serialized forms stable across recompilation.
     */
    private static final long serialVersionUID = 7293641604684133990L;
}
