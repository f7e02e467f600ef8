/*
 * Concrete user client; its class name, minus RestClient, sets the request path prefix.
 */
package io.rennoria.gc.rest.client.v1;

public class GcUserServiceRestClient extends GeneratedGcUserServiceRestClient {

}
