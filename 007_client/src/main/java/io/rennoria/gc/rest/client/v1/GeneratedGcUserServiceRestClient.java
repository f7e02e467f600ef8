/*
 * Implements GcUserService over HTTP. Each method sends one request with the auth token, a
 * one-minute timeout and 200 as the expected status.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.model.GcUser;
import io.rennoria.gc.service.api.GcUserService;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class GeneratedGcUserServiceRestClient extends GcRestClientServiceSupport implements GcUserService {

    @Override
    public Optional<GcUser> getUser(String userName) {
        // The reply is converted with toOptional, matching the Optional return type of getUser.
        return executeRequest(this.create("getUser").addParameter("userName", userName).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toOptional(GcUser.class);
    }

    @Override
    public Set<GcUser> getUsers() {
        return executeRequest(this.create("getUsers").addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(GcUser.class);
    }

    @Override
    public Set<GcUser> getFrenchOwners(boolean updateCachesOwnedInFrance) {
        // Only the boolean flag is sent, and the owners come back as a set of GcUser.
        return executeRequest(this.create("getFrenchOwners").addParameter("updateCachesOwnedInFrance", updateCachesOwnedInFrance).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(GcUser.class);
    }

    @Override
    public void updateFrenchOwner(String userId) {
        // A POST whose reply body is not read.
        executeRequest(this.create("updateFrenchOwner").addParameter("userId", userId).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).post(), 200);
    }
}
