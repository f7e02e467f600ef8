/*
 * Service contract that opens a site session, whose id later calls carry, and closes it again.
 */
package io.rennoria.gc.service.api;

public interface LoginService extends GcService {

    /**
     * @return the id of the new session, which later calls send as their auth token
     */
    String login(String login, String password);

    void logout();
}
