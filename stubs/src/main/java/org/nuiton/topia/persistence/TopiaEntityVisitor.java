package org.nuiton.topia.persistence;

/**
 * Stand-in for ToPIA (not served): walks the properties of an entity.
 */
public interface TopiaEntityVisitor {

    void start(TopiaEntity entity);

    void visit(TopiaEntity entity, String propertyName, Class<?> type, Object value);

    void end(TopiaEntity entity);
}
