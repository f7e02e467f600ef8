/*
 * Turns a request value into a constant of the enum given at construction by comparing its text
 * with each constant's name and compactName, in declaration order. The first match wins, and no
 * match raises the converter's conversion exception. The class must be an enum of GcReferential
 * constants, or the loop or its casts fail.
 */
package io.rennoria.gc.rest.api.internal;

import io.rennoria.gc.db.entity.GcReferential;

import org.apache.commons.beanutils.converters.AbstractConverter;

/**
 * Reads a referential (country, state, ...) from its compact name, as the REST client sends it, or
 * from its constant name.
 */
public class GcReferentialConverter extends AbstractConverter {

    private final Class<?> type;

    public GcReferentialConverter(Class<?> type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T> T convertToType(Class<T> type, Object value) {
        String name = value.toString();
        for (Object constant : this.type.getEnumConstants()) {
            if (((Enum) constant).name().equals(name) || ((GcReferential) constant).compactName().equals(name)) {
                return (T) constant;
            }
        }
        throw conversionException(type, value);
    }

    @Override
    protected Class<?> getDefaultType() {
        return type;
    }
}
