package org.nuiton.topia.persistence;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.base.Optional;
import org.nuiton.topia.persistence.internal.AbstractTopiaDao;

/**
 * Stand-in for ToPIA (not served): equality criteria on properties (a null value matches null),
 * then the query run.
 */
public class TopiaQueryBuilderAddCriteriaOrRunQueryStep<E extends TopiaEntity> {

    private final AbstractTopiaDao<E> dao;

    private final Map<String, Object> criteria = new LinkedHashMap<>();

    public TopiaQueryBuilderAddCriteriaOrRunQueryStep(AbstractTopiaDao<E> dao) {
        this.dao = dao;
    }

    public TopiaQueryBuilderAddCriteriaOrRunQueryStep<E> addEquals(String property, Object value) {
        criteria.put(property, value);
        return this;
    }

    public List<E> findAll() {
        return dao.findAll(criteria);
    }

    public Optional<E> tryFindAny() {
        List<E> all = findAll();
        return all.isEmpty() ? Optional.absent() : Optional.of(all.get(0));
    }

    public E findAnyOrNull() {
        return tryFindAny().orNull();
    }

    public boolean exists() {
        return !findAll().isEmpty();
    }

    public long count() {
        return findAll().size();
    }
}
