/*
 * Contract for loading one entity from a String code. Unlike GcEntityListLoader, E must be a
 * TopiaEntity.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntity;

public interface GcEntityLoader<E extends TopiaEntity> {

    E load(String code);
}
