package io.rennoria.java4all.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Stand-in for the maker's java4all library (not served): an answer, read from its JSON body.
 */
public class HResponse {

    private final int statusCode;

    private final String body;

    private final Gson gson;

    public HResponse(int statusCode, String body, Gson gson) {
        this.statusCode = statusCode;
        this.body = body;
        this.gson = gson;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public <T> T toJson(Class<T> type) {
        return gson.fromJson(body, type);
    }

    /**
     * For a generic type, such as a map, whose arguments a class cannot give.
     */
    public <T> T toJson(Type type) {
        return gson.fromJson(body, type);
    }

    public <T> Set<T> toSet(Class<T> type) {
        return gson.fromJson(body, TypeToken.getParameterized(Set.class, type).getType());
    }

    public <T> List<T> toList(Class<T> type) {
        return gson.fromJson(body, TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * Empty for a "null" body.
     */
    public <T> Optional<T> toOptional(Class<T> type) {
        return Optional.ofNullable(toJson(type));
    }

    public int toInt() {
        return Integer.parseInt(body.trim());
    }
}
