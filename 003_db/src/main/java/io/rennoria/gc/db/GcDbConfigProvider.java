/*
 * Concrete provider that inherits its name, options, actions and description unchanged.
 */
package io.rennoria.gc.db;

public class GcDbConfigProvider extends GeneratedGcDbConfigProvider {
}
