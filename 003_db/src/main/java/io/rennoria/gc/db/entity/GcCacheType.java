/*
 * Lists the cache types, each with the numeric code the site uses and the type name found in GPX
 * files. Text from a GPX file resolves through ofGpxName, while other code works with the
 * GcReferential code and compact name.
 */
package io.rennoria.gc.db.entity;

/**
 * Cache types, with the site's type code and the name a GPX file gives them.
 */
public enum GcCacheType implements GcReferential {
    Traditional(2, "Traditional Cache"),
    Multi(3, "Multi-cache"),
    Virtual(4, "Virtual Cache"),
    Letterbox(5, "Letterbox Hybrid"),
    Event(6, "Event Cache"),
    Unknown(8, "Unknown Cache"),
    Webcam(11, "Webcam Cache"),
    Cito(13, "Cache In Trash Out Event"),
    Earthcache(137, "Earthcache"),
    Mega_Event(453, "Mega-Event Cache"),
    Wherigo(1858, "Wherigo Cache"),
    Giga_Event(7005, "Giga-Event Cache");

    private final int code;

    private final String gpxName;

    GcCacheType(int code, String gpxName) {
        this.code = code;
        this.gpxName = gpxName;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String compactName() {
        // Mega_Event gives MegaEvent; names without underscores, such as Traditional, are
        // unchanged.
        return name().replaceAll("_", "");
    }

    public String gpxName() {
        return gpxName;
    }

    /**
     * The type a GPX file names (case ignored).
     */
    public static GcCacheType ofGpxName(String gpxName) {
        // Matching ignores case but not spacing or hyphens: "multi-cache" finds Multi, while
        // "Multi cache" matches nothing and throws. A null name also matches nothing and throws.
        for (GcCacheType type : values()) {
            if (type.gpxName.equalsIgnoreCase(gpxName)) {
                return type;
            }
        }
        throw new IllegalStateException(String.format("Can't find %s for gpx name: %s", GcCacheType.class.getSimpleName(), gpxName));
    }
}
