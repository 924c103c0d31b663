package com.renvatro.android.vigicontrol.service;

/**
 * Result of a service call: finished with its result (null when the reply could not be read),
 * or error when the server could not be reached.
 */
public interface ServiceFinishedListener {

    void finished(Object result);

    void error();
}
