package com.renvatro.android.vigicontrol.utils;

/**
 * Progress and result of a SendRoundTask.
 */
public interface SendRoundTaskListener {

    /**
     * @param ok    whether the round and all its checkpoints were sent
     * @param id    the round's id on the server ("" when it could not be created)
     * @param name  the round's name
     * @param index the first checkpoint not sent (where a new task resumes)
     */
    void onSendFinished(boolean ok, String id, String name, int index);

    /**
     * @param step number (from 1) of the checkpoint being sent
     */
    void onSendProgress(int step);
}
