package org.nuiton.topia.persistence;

/**
 * Stand-in for ToPIA (not served): an entity stored in one table named after its interface, one
 * column per visited property.
 */
public interface TopiaEntity {

    String getTopiaId();

    void setTopiaId(String topiaId);

    void accept(TopiaEntityVisitor visitor) throws TopiaException;
}
