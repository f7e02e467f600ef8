/*
 * Concrete GPX service client that takes all its behavior from the generated base class and adds
 * nothing.
 */
package io.rennoria.gc.rest.client.v1;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class GpxServiceRestClient extends GeneratedGpxServiceRestClient {
    
}
