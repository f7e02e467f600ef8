/*
 * Contract for loading a list of values of any type from a String code.
 */
package io.rennoria.gc.db.entity;

import java.util.List;

public interface GcEntityListLoader<E> {

    List<E> load(String code);
}
