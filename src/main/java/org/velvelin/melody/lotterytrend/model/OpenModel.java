/*
 * Describes lottery draw summaries: the drawn numbers as a comma-separated string, an icon
 * resource, a draw time, a JSON feed address, an issue number and a name. getList pairs six static
 * arrays by index over encode.length. It takes its times from an array that getTimeArr fills once,
 * during class initialization. Static fields initialize in textual order, so encode must stay
 * declared before times; otherwise getTimeArr reads a null encode and class loading fails.
 */
package org.velvelin.melody.lotterytrend.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.velvelin.melody.lotterytrend.R;

public class OpenModel {
    public static String[] encode = {"02,09,05,07,10,06,08,01,04,03", "9,2,0,7,5", "05,04,06,03,09,02,01,07,08,10", "17,06,01,10,05,16,07,03", "01,03,04,08,05,02,14,20","02,11,10,06,09","07,15,11,16,17,09,12,02","3,4,6"};
    public static String[] names = {"北京PK10", "重庆时时彩", "幸运飞艇", "幸运农场", "快8","广东11选5","广东快10","江苏快3"};
    public static int[] imgs = {R.mipmap.dating_beijingpk10, R.mipmap.dating_chongqingshishicai, R.mipmap.dating_xingyunfeiting, R.mipmap.dating_xingyunnongchang, R.mipmap.dating_kuaile8,R.mipmap.dating_guangdong11xuan5,R.mipmap.dating_guangdongkuai10,R.mipmap.dating_jiangsukuai3};
    public static String[] address = {"http://f.apiplus.net/bjpk10-20.json",
            "http://f.apiplus.net/cqssc-20.json",
            "http://f.apiplus.net/mlaft-20.json",
            "http://f.apiplus.net/cqklsf-20.json",
            "http://f.apiplus.net/sxlklsf-20.json",
            "http://f.apiplus.net/gd11x5-20.json",
            "http://f.apiplus.net/gdklsf-20.json",
            "http://f.apiplus.net/jsk3-20.json"};
    public static String[] expectArr = {"664875", "424834", "578036", "780987","548780","878901","578036","898502"};
    /**
     * Computed once when the class loads, so every later getList call reuses the same time strings
     * rather than reading the current clock.
     */
    public static String[] times = getTimeArr();

    private String mEncode;
    private int mImgs;
    private String mTime;
    private String mAddress;
    private String mExpect;
    private String mName;

    public OpenModel(String encode, int imgs, String time, String address, String expect, String name) {
        mEncode = encode;
        mImgs = imgs;
        mTime = time;
        mAddress = address;
        mExpect = expect;
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getExpect() {
        return mExpect;
    }

    public String getTime() {
        return mTime;
    }

    public String getEncode() {
        return mEncode;
    }

    public int getImgs() {
        return mImgs;
    }

    public String getName() {
        return mName;
    }

    public void setEncode(String encode) {
        mEncode = encode;
    }

    public void setImgs(int imgs) {
        mImgs = imgs;
    }

    public static ArrayList<OpenModel> getList() {
        ArrayList<OpenModel> list = new ArrayList<>();
        for (int i = 0; i < encode.length; i++) {
            OpenModel openModel = new OpenModel(encode[i], imgs[i], times[i], address[i], expectArr[i], names[i]);
            list.add(openModel);
        }
        return list;
    }

    /**
     * Parses a draw string into integers by splitting on commas and calling Integer.valueOf, which
     * drops leading zeros: "02,09,05" gives [2, 9, 5]. A blank or space-padded item throws
     * NumberFormatException.
     */
    public ArrayList getList(String strs) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        String[] str = strs.split(",");
        for (int i = 0; i < str.length; i++) {
            list.add(Integer.valueOf(str[i]));
        }
        return list;
    }

    public static String[] getTimeArr() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The array has ten slots, but only encode.length of them are filled. With eight entries,
        // indices 8 and 9 stay null, and more than ten entries would throw
        // ArrayIndexOutOfBoundsException.
        String[] times = new String[10];
        for (int i = 0; i < encode.length; i++) {
            // Each entry steps back ten minutes (600000 ms times i): index 0 is the load time and
            // index 3 is thirty minutes earlier. The times are formatted in the default time zone.
            String time = format.format(date.getTime() - 10 * 60 * 1000 * i);
            times[i] = time;
        }
        return times;
    }


}
