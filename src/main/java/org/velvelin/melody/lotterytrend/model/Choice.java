/*
 * Immutable: the number is fixed when the event is posted; LoginActivity.show maps 0 to log in and
 * anything else to register.
 */
package org.velvelin.melody.lotterytrend.model;

/**
 * EventBus event with a choice number: Fragment2 posts 0 after a registration, the user screens
 * post 1 when logging out.
 */
public class Choice {
    private int choice;

    public Choice(int choice) {
        this.choice = choice;
    }

    public int getChoice() {
        return choice;
    }
}
