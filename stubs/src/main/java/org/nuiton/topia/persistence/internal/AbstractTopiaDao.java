package org.nuiton.topia.persistence.internal;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.nuiton.topia.persistence.TopiaEntity;
import org.nuiton.topia.persistence.TopiaQueryBuilderAddCriteriaOrRunQueryStep;

/**
 * Stand-in for ToPIA (not served): creates, updates, deletes and finds the entities of one type
 * through its persistence context.
 */
public abstract class AbstractTopiaDao<E extends TopiaEntity> {

    protected AbstractTopiaPersistenceContext topiaPersistenceContext;

    public abstract Class<E> getEntityClass();

    void init(AbstractTopiaPersistenceContext topiaPersistenceContext) {
        this.topiaPersistenceContext = topiaPersistenceContext;
    }

    public E newInstance() {
        return topiaPersistenceContext.newInstance(getEntityClass());
    }

    public E create(E entity) {
        topiaPersistenceContext.insert(getEntityClass(), entity);
        return entity;
    }

    public E update(E entity) {
        topiaPersistenceContext.update(getEntityClass(), entity);
        return entity;
    }

    public void delete(E entity) {
        topiaPersistenceContext.delete(getEntityClass(), entity);
    }

    public TopiaQueryBuilderAddCriteriaOrRunQueryStep<E> forAll() {
        return new TopiaQueryBuilderAddCriteriaOrRunQueryStep<>(this);
    }

    public TopiaQueryBuilderAddCriteriaOrRunQueryStep<E> forEquals(String property, Object value) {
        return forAll().addEquals(property, value);
    }

    public List<E> findAll() {
        return findAll(Collections.emptyMap());
    }

    public List<E> findAll(Map<String, Object> criteria) {
        return topiaPersistenceContext.select(getEntityClass(), criteria);
    }

    public long count() {
        return findAll().size();
    }
}
