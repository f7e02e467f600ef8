/*
 * Concrete subclass of GcStateAbstract that adds no behavior of its own.
 */
package io.rennoria.gc.db.entity;

public class GcStateImpl extends GcStateAbstract {
    /**
     * An explicit value keeps serialized forms stable across recompilation.
     */
    private static final long serialVersionUID = 3630520558302670945L;
}
