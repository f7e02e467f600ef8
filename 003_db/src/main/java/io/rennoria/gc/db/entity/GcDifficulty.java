/*
 * Lists the nine difficulty ratings, 1 to 5 in steps of one half. It converts between a constant
 * and its rating text through the shared GcReferential helpers.
 */
package io.rennoria.gc.db.entity;

/**
 * Difficulty ratings, 1 to 5 by halves; the code is ten times the rating (1.5 gives 15).
 */
public enum GcDifficulty implements GcReferential {
    D1(10),
    D1_5(15),
    D2(20),
    D2_5(25),
    D3(30),
    D3_5(35),
    D4(40),
    D4_5(45),
    D5(50);

    private final int code;

    GcDifficulty(int code) {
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
     * Accepts "2" or "2.0" for D2 and "1.5" for D1_5. Any other text, such as "1.50", throws
     * IllegalStateException.
     */
    public static GcDifficulty ofRating(String rating) {
        return GcReferential.ofRating(rating, values());
    }
}
