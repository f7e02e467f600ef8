/*
 * Tests FieldNotesService against a local copy of the site, with a fresh login before each test.
 * They cover a refused login, logout, logging a field note with image, favorite and trackables,
 * and reading and deleting a draft.
 */
package io.rennoria.gc.service;

import com.google.gson.JsonObject;

import io.rennoria.gc.http.GcLoginException;
import io.rennoria.gc.model.GcCacheImage;
import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.stubs.GcSitesStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class FieldNotesServiceTest {

    private GcSitesStandIn site;

    private FieldNotesService service;

    @Before
    public void setUp() throws Exception {
        site = GcSitesStandIn.start();
        System.setProperty("gc.site.url", site.getUrl());
        service = new FieldNotesService();
        // Every test starts with its own newly logged-in session.
        service.setServiceContext(GcServiceContext.create(new GcAuthService().login("alice", "secret")));
    }

    @After
    public void tearDown() {
        site.stop();
    }

    @Test(expected = GcLoginException.class)
    public void wrongPasswordIsRefused() {
        // A wrong password makes login throw GcLoginException.
        new GcAuthService().login("alice", "wrong");
    }

    @Test
    public void logoutEndsTheSession() {
        GcAuthService authService = new GcAuthService();
        // Sharing the field note service's context makes the logout end that very session, so its
        // next call is refused.
        authService.setServiceContext(service.getServiceContext());
        authService.logout();
        Assert.assertThrows(GcLoginException.class, service::loadFieldNotes);
    }

    @Test
    public void fieldNoteIsLoggedWithImageFavoriteAndTrackablesThenGone() throws Exception {
        List<GcFieldNote> notes = service.loadFieldNotes();
        Assert.assertEquals(2, notes.size());
        GcFieldNote note = notes.get(0);
        Assert.assertEquals("Old mill", note.getName());
        Assert.assertEquals("Found it", note.getLogType());
        // A three-byte file is enough, since only the upload of the name and content is checked.
        File image = Files.createTempFile("taiste", ".jpg").toFile();
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        GcCacheImage cacheImage = new GcCacheImage();
        cacheImage.setContent(image);
        note.setImage(cacheImage);
        note.setFavorite(true);

        // Placeholders are filled in: {{found}} becomes 2 and {{owner}} becomes the cache owner's
        // name, giving the text checked below.
        service.logFieldNote(note, "{{found}} - thanks {{owner}}", true);

        // The logged note leaves the list, 2 becoming 1.
        Assert.assertEquals(1, service.loadFieldNotes().size());
        JsonObject cache = site.getData().getAsJsonArray("caches").get(0).getAsJsonObject();
        // The first cache begins with three logs, as GcLogServiceTest also shows, so the new log
        // sits at index 3.
        JsonObject log = cache.getAsJsonArray("logs").get(3).getAsJsonObject();
        Assert.assertEquals("Found it", log.get("type").getAsString());
        Assert.assertEquals("alice", log.get("user").getAsString());
        Assert.assertEquals("2 - thanks bob", log.get("text").getAsString());
        Assert.assertTrue(log.get("favorite").getAsBoolean());
        Assert.assertEquals(2, log.getAsJsonArray("visitedTrackables").size());
        // The site keeps the uploaded file's name at the start of the stored image name.
        Assert.assertTrue(log.get("image").getAsString().startsWith(image.getName()));
    }

    @Test
    public void draftIsReadThenDeleted() {
        // Here {{owner}} is replaced by nothing, so "{{found}} -{{owner}}" gives "2 -".
        Assert.assertEquals("2 -", service.computeCommon("{{found}} -{{owner}}"));
        String guid = service.getLogDraft("LD1A002").getGuid();
        Assert.assertEquals("d7af0000-0000-4000-8000-00000000d002", guid);
        // Deleting the draft by its guid leaves one field note.
        service.deleteFieldNote(guid);
        Assert.assertEquals(1, service.loadFieldNotes().size());
        Assert.assertEquals(2, service.getTrackables().size());
    }
}
