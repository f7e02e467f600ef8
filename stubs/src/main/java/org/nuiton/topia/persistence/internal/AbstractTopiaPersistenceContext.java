package org.nuiton.topia.persistence.internal;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.nuiton.topia.persistence.TopiaDaoSupplier;
import org.nuiton.topia.persistence.TopiaEntity;
import org.nuiton.topia.persistence.TopiaEntityVisitor;
import org.nuiton.topia.persistence.TopiaException;

/**
 * Stand-in for ToPIA (not served): one JDBC connection in a transaction. An entity lives in the
 * table named after its interface (GcUser), with a "topiaId" key and one column per property its
 * accept visitor gives: a referenced entity is stored by its topia id, an enum by its name, and
 * collections are not stored. Nothing is kept until commit; close drops what was not committed.
 */
public abstract class AbstractTopiaPersistenceContext implements TopiaDaoSupplier {

    private final Connection connection;

    private final Map<Class<?>, AbstractTopiaDao<?>> daos = new HashMap<>();

    protected AbstractTopiaPersistenceContext(AbstractTopiaPersistenceContextConstructorParameter parameter) {
        this.connection = parameter.getConnection();
        try {
            connection.setAutoCommit(false);
        } catch (SQLException e) {
            throw new TopiaException("Can't open transaction", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends TopiaEntity, D extends AbstractTopiaDao<E>> D getDao(Class<E> entityClass, Class<D> daoClass) {
        return (D) daos.computeIfAbsent(entityClass, type -> {
            try {
                D dao = daoClass.getDeclaredConstructor().newInstance();
                dao.init(this);
                return dao;
            } catch (ReflectiveOperationException e) {
                throw new TopiaException("Can't create dao " + daoClass.getName(), e);
            }
        });
    }

    public void commit() {
        try {
            connection.commit();
        } catch (SQLException e) {
            throw new TopiaException("Can't commit", e);
        }
    }

    public void rollback() {
        try {
            connection.rollback();
        } catch (SQLException e) {
            throw new TopiaException("Can't rollback", e);
        }
    }

    public void close() {
        try {
            connection.rollback();
            connection.close();
        } catch (SQLException e) {
            throw new TopiaException("Can't close", e);
        }
    }

    @SuppressWarnings("unchecked")
    <E extends TopiaEntity> E newInstance(Class<E> entityClass) {
        try {
            return (E) Class.forName(entityClass.getName() + "Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new TopiaException("Can't create " + entityClass.getName(), e);
        }
    }

    void insert(Class<?> entityClass, TopiaEntity entity) {
        if (entity.getTopiaId() == null) {
            entity.setTopiaId(entityClass.getName() + "#" + UUID.randomUUID());
        }
        List<Object[]> properties = properties(entity);
        String columns = properties.stream().map(p -> ", " + quote(p[0])).collect(Collectors.joining());
        String values = properties.stream().map(p -> ", ?").collect(Collectors.joining());
        execute("INSERT INTO " + quote(entityClass.getSimpleName()) + " (\"topiaId\"" + columns + ") VALUES (?" + values + ")",
                entity.getTopiaId(), properties);
    }

    void update(Class<?> entityClass, TopiaEntity entity) {
        List<Object[]> properties = properties(entity);
        String sets = properties.stream().map(p -> quote(p[0]) + " = ?").collect(Collectors.joining(", "));
        List<Object[]> values = new ArrayList<>(properties);
        values.add(new Object[]{"topiaId", String.class, entity.getTopiaId()});
        execute("UPDATE " + quote(entityClass.getSimpleName()) + " SET " + sets + " WHERE \"topiaId\" = ?", null, values);
    }

    void delete(Class<?> entityClass, TopiaEntity entity) {
        execute("DELETE FROM " + quote(entityClass.getSimpleName()) + " WHERE \"topiaId\" = ?", entity.getTopiaId(), List.of());
    }

    <E extends TopiaEntity> List<E> select(Class<E> entityClass, Map<String, Object> criteria) {
        StringBuilder sql = new StringBuilder("SELECT * FROM " + quote(entityClass.getSimpleName()) + " WHERE 1 = 1");
        List<Object> values = new ArrayList<>();
        criteria.forEach((property, value) -> {
            if (value == null) {
                sql.append(" AND ").append(quote(property)).append(" IS NULL");
            } else {
                sql.append(" AND ").append(quote(property)).append(" = ?");
                values.add(toColumn(value));
            }
        });
        List<E> result = new ArrayList<>();
        try (PreparedStatement statement = connection.prepareStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    result.add(read(entityClass, resultSet));
                }
            }
        } catch (SQLException e) {
            throw new TopiaException("Can't select " + entityClass.getSimpleName(), e);
        }
        return result;
    }

    private <E extends TopiaEntity> E read(Class<E> entityClass, ResultSet resultSet) throws SQLException {
        E entity = newInstance(entityClass);
        entity.setTopiaId(resultSet.getString("topiaId"));
        for (Object[] property : properties(entity)) {
            String name = (String) property[0];
            Class<?> type = (Class<?>) property[1];
            Object value = resultSet.getObject(name);
            if (value == null) {
                continue;
            }
            if (TopiaEntity.class.isAssignableFrom(type)) {
                Map<String, Object> byId = Map.of("topiaId", value);
                value = select(type.asSubclass(TopiaEntity.class), byId).stream().findFirst().orElse(null);
            } else if (type.isEnum()) {
                value = enumValue(type, (String) value);
            } else if (Date.class.isAssignableFrom(type)) {
                value = new Date(((Timestamp) value).getTime());
            }
            setField(entity, name, value);
        }
        return entity;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class type, String name) {
        return Enum.valueOf(type, name);
    }

    private static void setField(Object entity, String name, Object value) {
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(entity, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new TopiaException("Can't set " + name, e);
            }
        }
        throw new TopiaException("No field " + name + " in " + entity.getClass().getName(), null);
    }

    private void execute(String sql, String firstValue, List<Object[]> properties) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            int index = 1;
            if (firstValue != null) {
                statement.setObject(index++, firstValue);
            }
            for (Object[] property : properties) {
                statement.setObject(index++, toColumn(property[2]));
            }
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new TopiaException("Can't execute " + sql, e);
        }
    }

    /**
     * Name, type and value of every stored property, in visiting order.
     */
    private static List<Object[]> properties(TopiaEntity entity) {
        List<Object[]> properties = new ArrayList<>();
        entity.accept(new TopiaEntityVisitor() {
            @Override
            public void start(TopiaEntity entity) {
            }

            @Override
            public void visit(TopiaEntity entity, String propertyName, Class<?> type, Object value) {
                // Properties whose type is a collection are dropped here, so they are never
                // written by insert or update and never set again by read, unlike ToPIA, which
                // persists an entity's collection associations through its Hibernate mappings.
                if (!Collection.class.isAssignableFrom(type)) {
                    properties.add(new Object[]{propertyName, type, value});
                }
            }

            @Override
            public void end(TopiaEntity entity) {
            }
        });
        return properties;
    }

    private static Object toColumn(Object value) {
        if (value instanceof TopiaEntity) {
            return ((TopiaEntity) value).getTopiaId();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Date) {
            return new Timestamp(((Date) value).getTime());
        }
        return value;
    }

    private static String quote(Object name) {
        return "\"" + name + "\"";
    }
}
