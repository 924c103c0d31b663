package com.renvatro.android.vigicontrol.model;

import java.util.ArrayList;

/**
 * A round created on the device that could not be sent in full: its name, the server id it got
 * ("" before the round exists there, "-1" for lone checkpoints), its positions and the index of
 * the first position still to send.
 */
public class Round {

    private String name;
    private String id;
    private ArrayList<RoundPosition> positions = new ArrayList<>();
    private int nextPositionToSend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<RoundPosition> getPositions() {
        return positions;
    }

    public void setPositions(ArrayList<RoundPosition> positions) {
        this.positions = positions;
    }

    public int getNextPositionToSend() {
        return nextPositionToSend;
    }

    public void setNextPositionToSend(int nextPositionToSend) {
        this.nextPositionToSend = nextPositionToSend;
    }
}
