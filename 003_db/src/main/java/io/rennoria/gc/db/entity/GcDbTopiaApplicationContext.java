/*
 * Builds a JDBC helper from the URL, login and password options. If the database has no GcUser
 * table, it creates the schema from a SQL script on the classpath. It then opens one persistence
 * context per call, each on a new connection. The constructor runs the script before any context
 * can exist, so contexts always find the tables. Every SQLException is rethrown as TopiaException.
 */
package io.rennoria.gc.db.entity;

import io.rennoria.gc.db.GcDbConfigOption;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.config.ApplicationConfig;
import org.nuiton.topia.persistence.TopiaException;
import org.nuiton.topia.persistence.internal.AbstractTopiaPersistenceContextConstructorParameter;
import org.nuiton.topia.persistence.jdbc.JdbcConfiguration;

/**
 * Opens the database named by the GcDbConfigOption options, creates its schema when new, and hands
 * out persistence contexts, each on its own connection.
 */
public class GcDbTopiaApplicationContext {

    private static final Log log = LogFactory.getLog(GcDbTopiaApplicationContext.class);

    private static final String SCHEMA_SCRIPT = "/io/rennoria/gc/db/gc-db-schema.sql";

    private final GcJdbcHelper jdbcHelper;

    public GcDbTopiaApplicationContext(ApplicationConfig config) {
        // Loads the GcDbConfigOption defaults first, so options the caller did not set still have
        // a value when they are read below.
        config.loadDefaultOptions(GcDbConfigOption.values());
        jdbcHelper = new GcJdbcHelper(new JdbcConfiguration(config.getOption(GcDbConfigOption.URL.getKey()),
                                                            config.getOption(GcDbConfigOption.LOGIN.getKey()),
                                                            config.getOption(GcDbConfigOption.PASSWORD.getKey())));
        // This connection serves only the schema check and is closed at the end of the block;
        // contexts open their own connections.
        try (Connection connection = jdbcHelper.openConnection()) {
            // The GcUser table stands for the whole schema: if it exists, the script is not run,
            // so a database holding only some of the tables is left as it is.
            if (!connection.getMetaData().getTables(null, null, "GcUser", null).next()) {
                log.info("Create schema of new database " + connection.getMetaData().getURL());
                jdbcHelper.executeSql(getClass().getResourceAsStream(SCHEMA_SCRIPT));
            }
        } catch (SQLException e) {
            throw new TopiaException("Can't open database", e);
        }
    }

    public GcJdbcHelper getJdbcHelper() {
        return jdbcHelper;
    }

    public GcDbTopiaPersistenceContext newPersistenceContext() {
        try {
            // The new connection belongs to the returned context. Closing that context without a
            // commit drops its changes, as the rollback test shows.
            return new GcDbTopiaPersistenceContext(new AbstractTopiaPersistenceContextConstructorParameter(jdbcHelper.openConnection()));
        } catch (SQLException e) {
            throw new TopiaException("Can't open persistence context", e);
        }
    }
}
