package io.rennoria.gc.db.entity;

/**
 * A fixed value of the site (country, state, difficulty, ...), known by its site code and by its
 * compact name (its constant name without underscores), which is how the REST classes send it.
 */
public interface GcReferential {

    int code();

    String compactName();

    /**
     * The value whose compact name is the given one; fails when none has it.
     */
    static <T extends GcReferential> T ofCompact(String compactName, T[] values) {
        for (T value : values) {
            if (value.compactName().equals(compactName)) {
                return value;
            }
        }
        throw new IllegalStateException(String.format("Can't find referential for compact name: %s", compactName));
    }
}
