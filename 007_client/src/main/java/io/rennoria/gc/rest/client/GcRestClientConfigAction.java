/*
 * Lists the client's command-line tools as config actions. Each one pairs a tool class and its run
 * method with a description and a single alias. GeneratedGcRestClientConfigProvider returns this
 * enum's values() from getActions, so every constant here is exposed through the provider.
 */
package io.rennoria.gc.rest.client;

import org.nuiton.config.ConfigActionDef;

public enum GcRestClientConfigAction implements ConfigActionDef {

    /**
     * Each action string is a tool class name and a method name joined by '#'. The last argument
     * is the double-dash alias. Adding a constant is what makes a tool appear in getActions().
     */
    UPDATE_DISTRICTS("io.rennoria.gc.rest.client.tool.UpdateGcDistricts#run", "Compute district for french caches", "--update-districts"),
    UPDATE_ELEVATIONS("io.rennoria.gc.rest.client.tool.UpdateElevations#run", "Compute elevation for caches", "--update-elevations"),
    ACQUIRE_DISTRICTS("io.rennoria.gc.rest.client.tool.AcquireGcDistricts#run", "Acquire district for french caches", "--acquire-districts"),
    LOAD_FRENCH_OWNERS("io.rennoria.gc.rest.client.tool.LoadFrenchOwners#run", "Load french owners", "--load-french-owners"),
    LOAD_FRENCH_OWNER_CACHES("io.rennoria.gc.rest.client.tool.LoadFrenchOwnersCaches#run", "Load french owner caches", "--load-french-owners-caches"),
    GET_NEW_FRENCH_CACHES("io.rennoria.gc.rest.client.tool.GetNewFrenchOwnersCaches#run", "Load new french owner caches", "--get-french-owners-caches"),
    LOAD_COUNTRY_CACHES("io.rennoria.gc.rest.client.tool.LoadCountryCaches#run", "Load country caches", "--load-country-caches"),
    LOAD_STATE_CACHES("io.rennoria.gc.rest.client.tool.LoadStateCaches#run", "Load state caches", "--load-state-caches"),
    FIX_COORDINATES("io.rennoria.gc.rest.client.tool.FixCoordinates#run", "Fix coordinates from incoming gpx", "--fix-coordinates"),
    RELOAD_CACHES("io.rennoria.gc.rest.client.tool.ReloadCaches#run", "Reload all caches for a given cache type to fix not neutral coordinates", "--reload-caches");

    private final String action;
    private final String description;
    private final String[] aliases;

    /**
     * The varargs parameter lets a constant carry several aliases, though each constant here
     * passes exactly one.
     */
    GcRestClientConfigAction(String action, String description, String... aliases) {
        this.action = action;
        this.description = description;
        this.aliases = aliases;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String[] getAliases() {
        return aliases;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
