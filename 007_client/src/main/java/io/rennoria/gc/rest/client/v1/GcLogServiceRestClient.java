package io.rennoria.gc.rest.client.v1;

/**
 * Concrete client. Its simple name yields the request prefix GcLogService/.
 */
public class GcLogServiceRestClient extends GeneratedGcLogServiceRestClient {

}
