package io.rennoria.gc.rest.client.v1;

/**
 * Concrete client. Its simple name yields the request prefix GcCacheService/.
 */
public class GcCacheServiceRestClient extends GeneratedGcCacheServiceRestClient {

}
