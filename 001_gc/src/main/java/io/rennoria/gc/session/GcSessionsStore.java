/*
 * Keeps the program's logged-in sessions in one shared map, keyed by the session id. A session is
 * created and logged in by getSession(username, password), then found again by its id and dropped
 * with removeSession. The ConcurrentHashMap lets several threads add, read and remove sessions at
 * once.
 */
package io.rennoria.gc.session;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The logged-in sessions of this program, found again by their id.
 */
public class GcSessionsStore {

    /**
     * Single instance for the whole JVM, reached through get().
     */
    private static final GcSessionsStore INSTANCE = new GcSessionsStore();

    private final Map<String, GcSession> sessions = new ConcurrentHashMap<>();

    public static GcSessionsStore get() {
        return INSTANCE;
    }

    /**
     * A new session logged in with these credentials. A refused login throws GcLoginException and
     * keeps nothing.
     */
    public GcSession getSession(String username, String password) {
        GcSession session = new GcSession(username);
        // Login runs before put, so a login that throws leaves no entry behind.
        session.login(password);
        sessions.put(session.getId(), session);
        return session;
    }

    /**
     * An unknown or removed id gives an empty Optional.
     */
    public Optional<GcSession> getSession(String id) {
        return Optional.ofNullable(sessions.get(id));
    }

    /**
     * Removing an unknown id does nothing.
     */
    public void removeSession(String id) {
        sessions.remove(id);
    }
}
