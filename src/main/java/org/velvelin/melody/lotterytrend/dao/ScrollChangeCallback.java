/*
 * Callback that receives a scroll distance, one method per axis.
 */
package org.velvelin.melody.lotterytrend.dao;

public interface ScrollChangeCallback {

    void changeYScoll(int dis);

    void changeXScroll(int dis);


}
