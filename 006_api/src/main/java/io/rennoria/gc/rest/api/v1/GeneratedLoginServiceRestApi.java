/*
 * Forwards login and logout to the delegate from getService; login returns the service's string
 * unchanged, and neither call keeps any state in this class.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.service.api.LoginService;

public abstract class GeneratedLoginServiceRestApi extends GcRestApiServiceSupport<LoginService> implements LoginService {

    public GeneratedLoginServiceRestApi() {
        super(LoginService.class);
    }

    @Override
    public String login(String login, String password) {
        return getService().login(login, password);
    }

    @Override
    public void logout() {
        getService().logout();
    }

}
