package com.smartcross.app.model;

/**
 * What must hold before a message is shown; network is 1 Wi-Fi, 2 mobile, 3 any connection, 0 no
 * requirement.
 */
public class PushMsgPreCondition {
    private int kbActive;
    private int network;

    public int getKbActive() {
        return kbActive;
    }

    public int getNetwork() {
        return network;
    }
}
