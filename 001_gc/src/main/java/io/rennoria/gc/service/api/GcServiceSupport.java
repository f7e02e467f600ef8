package io.rennoria.gc.service.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.rennoria.gc.db.entity.GcCacheCountryStats;
import io.rennoria.gc.db.entity.GcCacheCountryStatsImpl;
import io.rennoria.gc.db.entity.GcCacheStateStats;
import io.rennoria.gc.db.entity.GcCacheStateStatsImpl;
import io.rennoria.gc.service.GcServiceContext;

import java.io.File;
import java.io.IOException;

/**
 * Base of every service: its context (whose session it works for), and the JSON form of the
 * values that travel between the REST client and server (stats entities are read as their Impl).
 */
public abstract class GcServiceSupport implements GcService {

    /**
     * One Gson instance serves every service, so the adapters registered here apply to all JSON
     * exchanged between the REST client and server.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(File.class, new TypeAdapter<File>() {
                @Override
                public void write(JsonWriter out, File value) throws IOException {
                    // A null file is written as a JSON null, and any other file as its path
                    // string.
                    out.value(value == null ? null : value.getPath());
                }

                @Override
                public File read(JsonReader in) throws IOException {
                    // Rebuilds the file from its path string without checking that it exists.
                    return new File(in.nextString());
                }
            })
            .registerTypeAdapter(GcCacheCountryStats.class, (JsonDeserializer<GcCacheCountryStats>) (json, type, context) -> context.deserialize(json, GcCacheCountryStatsImpl.class))
            .registerTypeAdapter(GcCacheStateStats.class, (JsonDeserializer<GcCacheStateStats>) (json, type, context) -> context.deserialize(json, GcCacheStateStatsImpl.class))
            .create();

    /**
     * The context must be set through the setter before any service call, because subclasses read
     * it on every request.
     */
    protected GcServiceContext serviceContext;

    public GcServiceContext getServiceContext() {
        return serviceContext;
    }

    public void setServiceContext(GcServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    public static Gson gson() {
        return GSON;
    }
}
