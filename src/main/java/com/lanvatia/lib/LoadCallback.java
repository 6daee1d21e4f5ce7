/*
 * Receives a state code and start, stop, reset, error and finish events.
 */
package com.lanvatia.lib;

public interface LoadCallback {
    void onStateChanged(int state);
    void onStart();
    void onStop();
    void onReset();
    void onError();
    void onFinish();
}
