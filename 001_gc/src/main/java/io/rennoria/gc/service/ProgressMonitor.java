/*
 * Callback that receives a message as each logFieldNote step begins.
 */
package io.rennoria.gc.service;

public interface ProgressMonitor {
    void increment(String stepMessage);

    void setValue(int i);
}
