package org.nuiton.topia.persistence.internal;

import java.sql.Connection;

/**
 * Stand-in for ToPIA (not served): the connection a persistence context works on.
 */
public class AbstractTopiaPersistenceContextConstructorParameter {

    private final Connection connection;

    public AbstractTopiaPersistenceContextConstructorParameter(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }
}
