package com.renvatro.android.vigicontrol.model;

/**
 * The two round-table rows of a checkpoint in a running round: the entry row and the exit row
 * (ids -1 when there is none) and whether each is done.
 */
public class MarkerType {

    private long idEnter;
    private long idExit;
    private boolean isDoneEnter;
    private boolean isDoneExit;

    public MarkerType(long idEnter, long idExit, boolean isDoneEnter, boolean isDoneExit) {
        this.idEnter = idEnter;
        this.idExit = idExit;
        this.isDoneEnter = isDoneEnter;
        this.isDoneExit = isDoneExit;
    }

    public long getIdEnter() {
        return idEnter;
    }

    public long getIdExit() {
        return idExit;
    }

    /**
     * The arrival is done, so the next mark is the departure.
     */
    public boolean isExit() {
        return isDoneEnter;
    }

    /**
     * The departure is done: nothing is left to mark at this checkpoint.
     */
    public boolean isFinish() {
        return isDoneExit;
    }
}
