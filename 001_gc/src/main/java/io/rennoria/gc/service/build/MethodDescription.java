/*
 * Read-only view of one generated method's name, return type and parameter list text.
 */
package io.rennoria.gc.service.build;

public interface MethodDescription {
    String getName();

    String getReturnType();

    String getParametersDefinition();
}
