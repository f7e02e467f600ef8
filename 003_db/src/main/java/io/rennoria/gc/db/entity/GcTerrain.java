/*
 * Lists the nine terrain ratings, 1 to 5 in steps of one half. It converts between a constant and
 * its rating text through the shared GcReferential helpers.
 */
package io.rennoria.gc.db.entity;

/**
 * Terrain ratings, 1 to 5 by halves; the code is ten times the rating (1.5 gives 15).
 */
public enum GcTerrain implements GcReferential {
    T1(10),
    T1_5(15),
    T2(20),
    T2_5(25),
    T3(30),
    T3_5(35),
    T4(40),
    T4_5(45),
    T5(50);

    private final int code;

    GcTerrain(int code) {
        this.code = code;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String compactName() {
        return name().replaceAll("_", "");
    }

    /**
     * The rating as the site writes it: 1.5, 2, ...
     */
    public String rating() {
        return GcReferential.rating(code);
    }

    /**
     * Accepts "3" or "3.0" for T3 and "4.5" for T4_5. Any other text throws IllegalStateException.
     */
    public static GcTerrain ofRating(String rating) {
        return GcReferential.ofRating(rating, values());
    }
}
