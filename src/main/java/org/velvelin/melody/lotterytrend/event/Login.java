/*
 * Event marker with no fields; receivers tell it apart only by its type.
 */
package org.velvelin.melody.lotterytrend.event;

public class Login {


    public Login(){
    }
}
