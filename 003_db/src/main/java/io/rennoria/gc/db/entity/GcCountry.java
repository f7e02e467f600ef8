/*
 * Maps countries between the site's numeric codes, a display text and a compact name. toString
 * turns underscores into spaces (New_Zealand shows as New Zealand), and compactName drops them
 * (NewZealand). of(String) reverses the display form, while ofCompact and of(int) look up the
 * other two forms. Every lookup throws IllegalStateException when nothing matches.
 */
package io.rennoria.gc.db.entity;

/**
 * Countries as the geocaching site numbers them. Like GcState, the constant name is the lookup
 * key of of(String) and the source of toString() and compactName().
 */
public enum GcCountry implements GcReferential {
    United_States(2),
    Australia(3),
    Belgium(4),
    Canada(5),
    Ireland(7),
    New_Zealand(9),
    Sweden(10),
    United_Kingdom(11),
    Brazil(34),
    Czech_Republic(56),
    France(73),
    Germany(79),
    Hungary(92),
    Italy(99),
    Japan(104),
    Netherlands(141),
    Norway(147),
    Poland(158),
    Portugal(159),
    South_Africa(165),
    South_Korea(180),
    Slovakia(181),
    Spain(186),
    Switzerland(192),
    Austria(227),
    Mexico(228);

    private final int code;

    GcCountry(int code) {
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

    @Override
    public String toString() {
        return name().replaceAll("_", " ");
    }

    public static GcCountry ofCompact(String compactName) {
        return GcReferential.ofCompact(compactName, values());
    }

    /**
     * Accepts the display text (toString) or the constant name, ignoring case.
     */
    public static GcCountry of(String name) {
        // After trimming, whitespace and hyphens become underscores, so " new zealand " and
        // "New-Zealand" both reach New_Zealand. A null name throws NullPointerException at trim.
        String constantName = name.trim().replaceAll("[\\s-]", "_");
        for (GcCountry country : values()) {
            if (country.name().equalsIgnoreCase(constantName)) {
                return country;
            }
        }
        throw new IllegalStateException(String.format("Can't find %s for name: %s", GcCountry.class.getSimpleName(), name));
    }

    public static GcCountry of(int code) {
        // A linear scan of the 26 constants. Their codes are all different, so the first match is
        // the only one.
        for (GcCountry country : values()) {
            if (country.code() == code) {
                return country;
            }
        }
        throw new IllegalStateException(String.format("Can't find %s for code: %s", GcCountry.class.getSimpleName(), code));
    }
}
