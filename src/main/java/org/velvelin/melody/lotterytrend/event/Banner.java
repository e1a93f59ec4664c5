/*
 * Event object that wraps one MotherModel passed in at construction.
 */
package org.velvelin.melody.lotterytrend.event;

import org.velvelin.melody.lotterytrend.model.MotherModel;

public class Banner {


    private MotherModel mModel;

    public Banner(MotherModel banner) {
        mModel = banner;
    }

}
