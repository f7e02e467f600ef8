/*
 * Concrete user entity that adds nothing to the inherited fields and visitor behaviour.
 */
package io.rennoria.gc.db.entity;

public class GcUserImpl extends GcUserAbstract {
    private static final long serialVersionUID = 3690474934497796919L;
}
