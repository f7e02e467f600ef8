package org.nuiton.topia.persistence.jdbc;

/**
 * Stand-in for ToPIA (not served): where the database is and who logs in.
 */
public class JdbcConfiguration {

    private final String jdbcConnectionUrl;

    private final String jdbcConnectionUser;

    private final String jdbcConnectionPassword;

    public JdbcConfiguration(String jdbcConnectionUrl, String jdbcConnectionUser, String jdbcConnectionPassword) {
        this.jdbcConnectionUrl = jdbcConnectionUrl;
        this.jdbcConnectionUser = jdbcConnectionUser;
        this.jdbcConnectionPassword = jdbcConnectionPassword;
    }

    public String getJdbcConnectionUrl() {
        return jdbcConnectionUrl;
    }

    public String getJdbcConnectionUser() {
        return jdbcConnectionUser;
    }

    public String getJdbcConnectionPassword() {
        return jdbcConnectionPassword;
    }
}
