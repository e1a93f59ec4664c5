/*
 * Immutable value object: position is fixed at construction and only read back through
 * getPosition.
 */
package org.velvelin.melody.lotterytrend.event;

/**
 * EventBus event carrying the position of the tapped M2Adapter row.
 */
public class M2Event {
    private int position;

    public M2Event(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
