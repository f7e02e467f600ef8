/*
 * Checks the referential lookups: GcState by display text ignoring case, by code and by compact
 * name with accented letters, plus its country and a failing lookup. It also checks the rating and
 * department conversions, including Corsica's "2A" mapping to code 201.
 */
package io.rennoria.gc.db.entity;

import org.junit.Assert;
import org.junit.Test;

public class GcReferentialTest {

    @Test
    public void stateIsFoundByDisplayNameCodeAndCompactName() {
        Assert.assertEquals("United States: New York", GcState.United_States__New_York.toString());
        Assert.assertEquals(GcState.United_States__New_York, GcState.of("united states: new york"));
        Assert.assertEquals(GcState.United_States__Alabama, GcState.of(60));
        Assert.assertEquals(GcCountry.United_States, GcState.United_States__Texas.getCountry());
        Assert.assertEquals(GcState.France__Provence_Alpes_Côte_d_Azur, GcState.ofCompact("FranceProvenceAlpesCôtedAzur"));
    }

    @Test(expected = IllegalStateException.class)
    public void unknownStateFails() {
        // The text lacks the country prefix that the display form carries, so no state matches.
        GcState.of("Texas");
    }

    @Test
    public void ratingsAndDistricts() {
        Assert.assertEquals(GcDifficulty.D1_5, GcDifficulty.ofRating("1.5"));
        Assert.assertEquals("2", GcTerrain.T2.rating());
        Assert.assertEquals(GcDistrict.Corse_du_Sud, GcDistrict.ofNumber("2A"));
        Assert.assertEquals(201, GcDistrict.Corse_du_Sud.code());
    }
}
