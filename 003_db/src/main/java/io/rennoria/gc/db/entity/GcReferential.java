/*
 * Gives every referential enum an integer code and a compact name. It also supplies the shared
 * static lookups the enums delegate to: by compact name and, for the rating enums whose codes are
 * ten times a half-step rating, by rating text. Both lookups scan the array the enum passes in and
 * throw IllegalStateException on a miss.
 */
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
            // Exact, case-sensitive match: "newzealand" does not find NewZealand.
            if (value.compactName().equals(compactName)) {
                return value;
            }
        }
        throw new IllegalStateException(String.format("Can't find referential for compact name: %s", compactName));
    }

    /**
     * A rating as the site writes it (1.5, 2, ...), for a code that is ten times the rating.
     */
    static String rating(int code) {
        // Integer division keeps the whole part: 15 gives "1.5" and 20 gives "2". Any code that is
        // not a multiple of ten is written with ".5".
        return code % 10 == 0 ? String.valueOf(code / 10) : String.format("%d.5", code / 10);
    }

    /**
     * The value whose code is ten times the given rating (also written 2.0); fails when none has it.
     */
    static <T extends GcReferential> T ofRating(String rating, T[] values) {
        for (T value : values) {
            String valueRating = rating(value.code());
            // Each candidate's rating is rebuilt and compared as text. "2.0" matches code 20
            // through the appended ".0", while "1.5" only matches directly.
            if (valueRating.equals(rating) || valueRating.concat(".0").equals(rating)) {
                return value;
            }
        }
        // The message names the enum through the array's component type, for example GcDifficulty.
        throw new IllegalStateException(String.format("Can't find %s for rating: %s", values.getClass().getComponentType().getSimpleName(), rating));
    }
}
