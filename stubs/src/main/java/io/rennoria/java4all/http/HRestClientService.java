package io.rennoria.java4all.http;

/**
 * Stand-in for the maker's java4all library (not served): a service called over HTTP.
 */
public interface HRestClientService {

    Object getRequestBuilderFactory();

    HRequestBuilder create(String path);

    HResponse executeRequest(HRequest request);

    HResponse executeRequest(HRequest request, int expectedStatusCode);
}
