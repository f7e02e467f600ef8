/*
 * Concrete provider; every method comes from the generated abstract provider.
 */
package io.rennoria.gc.doom;

public class GcDoomConfigProvider extends GeneratedGcDoomConfigProvider {
}
