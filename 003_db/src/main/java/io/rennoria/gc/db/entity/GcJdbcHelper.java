package io.rennoria.gc.db.entity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

import org.nuiton.topia.persistence.jdbc.JdbcConfiguration;
import org.nuiton.topia.persistence.jdbc.JdbcHelper;
import org.nuiton.util.sql.SqlFileReader;

public class GcJdbcHelper extends JdbcHelper {

    public static final int BATCH_SIZE = 100;

    GcJdbcHelper(JdbcConfiguration jdbcConfiguration) {
        super(jdbcConfiguration);
    }

    /**
     * Execute the sql file on a new connection.
     *
     * @param sqlScript the sql script file (read as UTF-8)
     */
    public void executeSql(File sqlScript) {

        try (BufferedReader reader = Files.newBufferedReader(sqlScript.toPath(), StandardCharsets.UTF_8)) {
            executeSql(reader);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Execute the sql script on a new connection.
     *
     * @param sqlScript input stream on sql script (read as UTF-8)
     */
    public void executeSql(InputStream sqlScript) {

        try (InputStreamReader in = new InputStreamReader(sqlScript, StandardCharsets.UTF_8)) {
            executeSql(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Execute the sql script on a new connection.
     *
     * @param reader the reader on a sql script
     */
    public void executeSql(Reader reader) {

        // the batch is flushed every BATCH_SIZE statements
        try (Connection connection = openConnection();
             Statement statement = connection.createStatement();
        ) {
            // Holds a statement split over several lines, joined with newlines, until a line
            // ending with ";" completes it.
            StringBuilder query = null;
            int nbSql = 0;
            for (Iterator<String> iterator = new SqlFileReader(reader).iterator(); iterator.hasNext(); ) {
                String sql = iterator.next();
                // Only lines starting with "--" at column zero are skipped; indented comments are
                // kept as SQL.
                if (!sql.startsWith("--")) {
                    // The trailing ";" stays in the text sent to the batch.
                    if (sql.trim().endsWith(";")) {
                        if (query == null) {
                            statement.addBatch(sql);
                        } else {
                            query.append("\n").append(sql);
                            statement.addBatch(query.toString());
                            query = null;
                        }
                        // Counts completed statements, not lines read.
                        ++nbSql;
                    } else {
                        if (query == null) {
                            query = new StringBuilder(sql);
                        } else {
                            query.append("\n").append(sql);
                        }
                    }
                    // Flushes each time nbSql reaches a multiple of BATCH_SIZE, e.g. after 100
                    // and 200 statements.
                    if (nbSql % BATCH_SIZE == 0) {
                        statement.executeBatch();
                        statement.clearBatch();
                    }
                }
            }
            // Sends the statements left after the last full group; a trailing query with no ";" is
            // never added.
            statement.executeBatch();
            statement.clearBatch();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
