/*
 * Implements the login service through inherited request helpers, sending each call as an HTTP GET
 * with a one-minute timeout and HTTP 200 passed as the expected status.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.service.api.LoginService;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class GeneratedLoginServiceRestClient extends GcRestClientServiceSupport implements LoginService {

    @Override
    public String login(String login, String password) {
        // Credentials travel as request parameters with no auth token added, and the JSON response
        // body is read as a single string.
        return executeRequest(create("login")
                .addParameter("login", login)
                .addParameter("password", password)
                .setTimeout(TimeUnit.MINUTES, 1)
                .get(), HttpURLConnection.HTTP_OK).toJson(String.class);
    }

    public void logout() {
        executeRequest(create("logout")
                .addAuthToken()
                .setTimeout(TimeUnit.MINUTES, 1)
                .get(), HttpURLConnection.HTTP_OK);
    }

}
