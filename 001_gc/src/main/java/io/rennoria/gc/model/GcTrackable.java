/*
 * Immutable pair of reference code and name. equals and hashCode use only the code, so two entries
 * with the same code but different names count once in a set, and two with null codes are equal.
 */
package io.rennoria.gc.model;

import java.util.Objects;

/**
 * A trackable of the account's inventory; two with the same reference code are the same.
 */
public class GcTrackable implements GcDto {

    private final String referenceCode;

    private final String name;

    public GcTrackable(String referenceCode, String name) {
        this.referenceCode = referenceCode;
        this.name = name;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GcTrackable && Objects.equals(referenceCode, ((GcTrackable) o).referenceCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(referenceCode);
    }
}
