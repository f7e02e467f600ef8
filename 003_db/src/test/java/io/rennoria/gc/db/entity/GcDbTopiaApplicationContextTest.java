/*
 * Checks the database layer against H2 in-memory databases. The first test checks that entities
 * committed in one persistence context come back in a new context, together with their owner
 * reference, referential values and JSON logs. The second checks that closing a context without a
 * commit leaves nothing behind. The third checks that the JDBC helper runs every statement of a
 * multi-line script.
 */
package io.rennoria.gc.db.entity;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.nuiton.config.ApplicationConfig;

public class GcDbTopiaApplicationContextTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connections close. The tests
     * need this because the constructor closes its check connection and each context opens
     * another. A distinct name per test keeps their data apart, and only the URL is set, so the
     * other options keep their defaults.
     */
    static GcDbTopiaApplicationContext newDatabase(String name) {
        ApplicationConfig config = new ApplicationConfig();
        config.setOption("gc.db.url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        return new GcDbTopiaApplicationContext(config);
    }

    @Test
    public void storedEntitiesAreFoundAgainInANewContext() {
        GcDbTopiaApplicationContext database = newDatabase("store");
        GcDbTopiaPersistenceContext context = database.newPersistenceContext();
        GcUser user = context.getGcUserDao().newInstance();
        user.setName("Rennes Team");
        user.setUserId(42);
        user.setUserGuid("guid-42");
        context.getGcUserDao().create(user);
        GcCache cache = context.getGcCacheDao().newInstance();
        cache.setGcName("GC1234");
        cache.setLat(48.1);
        cache.setOwner(user);
        cache.setCountry(GcCountry.France);
        cache.setState(GcState.France__Bretagne);
        GcCacheLog log = new GcCacheLog();
        log.setLogType("Found it");
        log.setUserName("finder");
        cache.setLogs(List.of(log));
        context.getGcCacheDao().create(cache);
        // Commit comes before close; without it the data would be dropped, as the rollback test
        // shows.
        context.commit();
        context.close();

        // Reads everything back through a new context on a new connection rather than through the
        // objects created above.
        context = database.newPersistenceContext();
        Assert.assertEquals(user.getTopiaId(), context.getGcUserDao().forUserIdEquals(42).tryFindAny().get().getTopiaId());
        Assert.assertEquals("Rennes Team", context.getGcUserDao().forUserGuidEquals("guid-42").tryFindAny().get().getName());
        // Id 43 was never stored, so the finder gives an empty Optional rather than failing.
        Assert.assertFalse(context.getGcUserDao().forUserIdEquals(43).tryFindAny().isPresent());
        GcCache found = context.getGcCacheDao().forEquals(GcCache.PROPERTY_GC_NAME, "GC1234").findAnyOrNull();
        // A delta of 0 requires the exact double back.
        Assert.assertEquals(48.1, found.getLat(), 0);
        Assert.assertEquals("Rennes Team", found.getOwner().getName());
        Assert.assertEquals(GcCountry.France, found.getCountry());
        Assert.assertEquals(GcState.France__Bretagne, found.getState());
        // The log list went through JSON and comes back as new objects, so its content is compared
        // rather than its identity.
        Assert.assertEquals("finder", found.getLogs().get(0).getUserName());
        context.close();
    }

    @Test
    public void uncommittedChangesAreDroppedOnClose() {
        GcDbTopiaApplicationContext database = newDatabase("rollback");
        GcDbTopiaPersistenceContext context = database.newPersistenceContext();
        // The created user is never committed, so the count in a new context must be 0.
        context.getGcUserDao().create(context.getGcUserDao().newInstance());
        context.close();
        Assert.assertEquals(0, database.newPersistenceContext().getGcUserDao().count());
    }

    @Test
    public void executeSqlRunsEveryStatementOfALongScript() throws Exception {
        GcDbTopiaApplicationContext database = newDatabase("script");
        // The script mixes a comment line, a CREATE TABLE spread over several lines, 150 one-line
        // inserts and a final insert split over two lines. The counts below only match if
        // statements are split at semicolons rather than at line ends.
        StringBuilder script = new StringBuilder("-- a comment line\nCREATE TABLE t (\n  n INT\n);\n");
        for (int i = 0; i < 150; i++) {
            script.append("INSERT INTO t VALUES (").append(i).append(");\n");
        }
        script.append("INSERT INTO t\n    VALUES (1000);\n");
        database.getJdbcHelper().executeSql(new StringReader(script.toString()));
        try (Connection connection = database.getJdbcHelper().openConnection();
             ResultSet resultSet = connection.createStatement().executeQuery("SELECT COUNT(*), MAX(n) FROM t")) {
            resultSet.next();
            // 150 rows from the loop plus the split insert give 151, and the maximum is 1000 only
            // if that last statement ran.
            Assert.assertEquals(151, resultSet.getInt(1));
            Assert.assertEquals(1000, resultSet.getInt(2));
        }
    }
}
