/*
 * Concrete provider. Every behaviour is inherited from the generated superclass.
 */
package io.rennoria.gc.lfn;

public class GcLfnConfigProvider extends GeneratedGcLfnConfigProvider {

}
