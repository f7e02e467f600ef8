/*
 * Service contract for site users: look one up by name, list them all, and list or refresh the
 * owners counted in France.
 */
package io.rennoria.gc.service.api;

import io.rennoria.gc.model.GcUser;

import java.util.Optional;
import java.util.Set;

public interface GcUserService extends GcService {

    Optional<GcUser> getUser(String userName);

    Set<GcUser> getUsers();

    Set<GcUser> getFrenchOwners(boolean updateCachesOwnedInFrance);

    void updateFrenchOwner(String userId);
}
