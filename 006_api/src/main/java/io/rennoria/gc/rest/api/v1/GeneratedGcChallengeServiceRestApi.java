/*
 * Forwards the three GcChallengeService calls to the delegate from getService, returning its
 * results unchanged and adding no checks, so callers see exactly the service's results and
 * exceptions.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.model.GcChallengeResult;
import io.rennoria.gc.service.api.GcChallengeService;

import java.util.Set;

public abstract class GeneratedGcChallengeServiceRestApi extends GcRestApiServiceSupport<GcChallengeService> implements GcChallengeService {

    public GeneratedGcChallengeServiceRestApi() {
        super(GcChallengeService.class);
    }

    @Override
    public GcChallengeResult runProjectGcChallenge(String gcName) {
        return getService().runProjectGcChallenge(gcName);
    }

    /**
     * The country and state variants differ only in the area type they pass through; each returns
     * the service's set as is.
     */
    @Override
    public Set<String> getCountryChallenges(GcCountry country) {
        return getService().getCountryChallenges(country);
    }

    @Override
    public Set<String> getStateChallenges(GcState state) {
        return getService().getStateChallenges(state);
    }

}
