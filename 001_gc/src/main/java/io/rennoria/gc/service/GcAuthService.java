/*
 * Opens and closes sessions through the shared GcSessionsStore: login returns the session id for
 * the given credentials, and logout removes the context's session, or does nothing when no auth id
 * is set.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.service.api.LoginService;
import io.rennoria.gc.session.GcSession;
import io.rennoria.gc.session.GcSessionsStore;

public class GcAuthService extends GcServiceSupport implements LoginService {

    @Override
    public String login(String username, String password) {
        GcSession session = GcSessionsStore.get().getSession(username, password);
        return session.getId();
    }

    @Override
    public void logout() {
        serviceContext.getAuthId().ifPresent(GcSessionsStore.get()::removeSession);
    }

}
