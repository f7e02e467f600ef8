/*
 * Checks that GcUserLoader answers from the database when the user is stored there, and otherwise
 * loads the user from the site's profile page and stores them. Users are looked up by numeric id
 * or by guid.
 */
package io.rennoria.gc.db;

import io.rennoria.gc.db.entity.GcDbTopiaApplicationContext;
import io.rennoria.gc.db.entity.GcDbTopiaPersistenceContext;
import io.rennoria.gc.db.entity.GcUser;
import io.rennoria.gc.session.GcSessionsStore;
import io.rennoria.gc.stubs.GcSitesStandIn;

import org.junit.Assert;
import org.junit.Test;
import org.nuiton.config.ApplicationConfig;

public class GcUserLoaderTest {

    @Test
    public void storedUserComesFromTheDatabaseOtherwiseFromTheProfilePage() throws Exception {
        GcSitesStandIn site = GcSitesStandIn.start();
        // Points site calls at the local test server.
        System.setProperty("gc.site.url", site.getUrl());
        ApplicationConfig config = new ApplicationConfig();
        // A named in-memory H2 database; DB_CLOSE_DELAY=-1 keeps it alive between connections, so
        // the new persistence context at the end sees the same data.
        config.setOption("gc.db.url", "jdbc:h2:mem:loader;DB_CLOSE_DELAY=-1");
        GcDbTopiaApplicationContext database = new GcDbTopiaApplicationContext(config);
        GcDbTopiaPersistenceContext context = database.newPersistenceContext();
        // This user is stored only in the database, with no profile on the site. It is committed
        // before loading so the loader can read it.
        GcUser stored = context.getGcUserDao().newInstance();
        stored.setUserId(9999);
        stored.setName("only in the database");
        context.getGcUserDao().create(stored);
        context.commit();
        GcUserLoader loader = new GcUserLoader(GcSessionsStore.get().getSession("alice", "secret"), context, true);

        // Found by id in the database, so its stored name comes back.
        Assert.assertEquals("only in the database", loader.load("9999").getName());
        // An id with no stored user is loaded from the site, name and guid included.
        GcUser carol = loader.load("1003");
        Assert.assertEquals("carol", carol.getName());
        Assert.assertEquals("ca201000-0000-4000-8000-000000001003", carol.getUserGuid());
        // A guid also works as the lookup key.
        Assert.assertEquals("dave", loader.load("dave0000-0000-4000-8000-000000001004").getName());
        // A separate persistence context finds the loaded user by guid, with the id it was loaded
        // under, so the loader stored it.
        Assert.assertEquals(1003, database.newPersistenceContext().getGcUserDao().forUserGuidEquals(carol.getUserGuid()).findAnyOrNull().getUserId());
        site.stop();
    }
}
