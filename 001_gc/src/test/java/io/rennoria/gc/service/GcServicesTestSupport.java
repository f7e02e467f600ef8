/*
 * Gives each service test a local site, its own in-memory database and a context logged in with
 * the test account, and stops the site afterwards.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.db.entity.GcDbTopiaApplicationContext;
import io.rennoria.gc.stubs.GcSitesStandIn;

import org.junit.After;
import org.junit.Before;
import org.nuiton.config.ApplicationConfig;

/**
 * A fresh site stand-in, a fresh database, and a service context logged in as alice.
 */
public abstract class GcServicesTestSupport {

    protected GcSitesStandIn site;

    protected GcDbTopiaApplicationContext database;

    protected GcServiceContext context;

    @Before
    public void startSite() throws Exception {
        site = GcSitesStandIn.start();
        // The site, geonames and project pages are all served by the same local server under
        // different paths.
        System.setProperty("gc.site.url", site.getUrl());
        System.setProperty("gc.geonames.url", site.getUrl() + "/geonames");
        System.setProperty("gc.projectgc.url", site.getUrl() + "/projectgc");
        ApplicationConfig config = new ApplicationConfig();
        // A name from nanoTime gives each test a separate in-memory database. DB_CLOSE_DELAY=-1
        // keeps it alive while connections come and go.
        config.setOption("gc.db.url", "jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
        database = new GcDbTopiaApplicationContext(config);
        context = GcServiceContext.create(new GcAuthService().login("alice", "secret"));
        context.setDatabase(database);
    }

    @After
    public void stopSite() {
        site.stop();
    }

    /**
     * Attaches the shared context to the service and returns the same instance.
     */
    protected <S extends GcServiceSupport> S service(S service) {
        service.setServiceContext(context);
        return service;
    }

    /**
     * Stores a cache row holding only its code. The entity class is written in full so it does not
     * clash with the model GcCache that tests import.
     */
    protected io.rennoria.gc.db.entity.GcCache storeCache(String gcName) {
        return service(new GcLogService()).inDatabase(c -> {
            io.rennoria.gc.db.entity.GcCache cache = c.getGcCacheDao().newInstance();
            cache.setGcName(gcName);
            return c.getGcCacheDao().create(cache);
        });
    }
}
