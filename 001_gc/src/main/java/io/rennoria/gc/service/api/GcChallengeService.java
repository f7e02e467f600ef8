/*
 * Declares the challenge operations: running the project-gc checker on one cache, and listing the
 * challenge caches of a country or state.
 */
package io.rennoria.gc.service.api;

import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.model.GcChallengeResult;

import java.util.Set;

public interface GcChallengeService extends GcService {

    GcChallengeResult runProjectGcChallenge(String gcName);

    Set<String> getCountryChallenges(GcCountry country);

    Set<String> getStateChallenges(GcState state);
}
