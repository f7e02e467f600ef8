package org.nuiton.topia.persistence.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for ToPIA (not served): opens plain JDBC connections on a configuration.
 */
public class JdbcHelper {

    protected final JdbcConfiguration jdbcConfiguration;

    public JdbcHelper(JdbcConfiguration jdbcConfiguration) {
        this.jdbcConfiguration = jdbcConfiguration;
    }

    public Connection openConnection() throws SQLException {
        return DriverManager.getConnection(jdbcConfiguration.getJdbcConnectionUrl(),
                                           jdbcConfiguration.getJdbcConnectionUser(),
                                           jdbcConfiguration.getJdbcConnectionPassword());
    }
}
