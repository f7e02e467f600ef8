/*
 * Implements GcChallengeService by sending GET requests with the auth token, a one-minute timeout
 * and 200 as the expected status, then decoding the body.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.model.GcChallengeResult;
import io.rennoria.gc.service.api.GcChallengeService;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class GeneratedGcChallengeServiceRestClient extends GcRestClientServiceSupport implements GcChallengeService {

    @Override
    public GcChallengeResult runProjectGcChallenge(String gcName) {
        // The body is decoded into a single GcChallengeResult.
        return executeRequest(this.create("runProjectGcChallenge").addParameter("gcName", gcName).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toJson(GcChallengeResult.class);
    }

    @Override
    public Set<String> getCountryChallenges(GcCountry country) {
        // The country is sent as compactName(), so a null country fails before any request is
        // made. The reply is read as a set of strings.
        return executeRequest(this.create("getCountryChallenges").addParameter("country", country.compactName()).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(String.class);
    }

    @Override
    public Set<String> getStateChallenges(GcState state) {
        // Same shape as getCountryChallenges, keyed by the state's compactName().
        return executeRequest(this.create("getStateChallenges").addParameter("state", state.compactName()).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(String.class);
    }
}
