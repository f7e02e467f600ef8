package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.model.GcUser;
import io.rennoria.gc.service.api.GcUserService;

import java.util.Optional;
import java.util.Set;

/**
 * Forwards the four GcUserService calls to the delegate from getService with their arguments
 * unchanged, returning the service's results and adding no checks.
 */
public abstract class GeneratedGcUserServiceRestApi extends GcRestApiServiceSupport<GcUserService> implements GcUserService {

    public GeneratedGcUserServiceRestApi() {
        super(GcUserService.class);
    }

    /**
     * The service's Optional is handed back as is, without being unwrapped here.
     */
    @Override
    public Optional<GcUser> getUser(String userName) {
        return getService().getUser(userName);
    }

    @Override
    public Set<GcUser> getUsers() {
        return getService().getUsers();
    }

    @Override
    public Set<GcUser> getFrenchOwners(boolean updateCachesOwnedInFrance) {
        return getService().getFrenchOwners(updateCachesOwnedInFrance);
    }

    @Override
    public void updateFrenchOwner(String userId) {
        getService().updateFrenchOwner(userId);
    }

}
