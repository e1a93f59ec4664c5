/*
 * Splash screen that first makes sure a default local UserModel account exists in LitePal. After a
 * 1.5 second pause on a worker thread, it reads one fixed UpVersion record through AVQuery and
 * routes the user from it. The record's open, img, content and url fields are stored in ShareUtil
 * for later screens such as SortActivity, and its choice field picks the next activity. Every path
 * starts one activity and finishes this one, and any exception while reading the record falls back
 * to M2Activity.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;

import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.UserModel;
import org.velvelin.melody.lotterytrend.util.ShareUtil;
import org.litepal.crud.DataSupport;

public class StartActivity extends BaseActivity {
    private static boolean isAgreen = false;
    private static final String TAG =  "StartActivity";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_start;
    }

    @Override
    protected void initOnClick() {
    }


    @Override
    protected void initView() {
        // The default account is saved only when no row with that account exists, so repeated
        // launches do not duplicate it.
        final List<UserModel> list = DataSupport.where("account = ?",
                "123456789").find(UserModel.class);
        if (list.size() <= 0) {
            UserModel model = new UserModel();
            model.setAccount("123456789");
            model.setPassword("123456789");
            model.save();
        }
        // The delay runs on a separate thread so the splash layout stays visible without blocking
        // the main thread; an interrupt skips initCode, and no navigation follows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    initCode();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initCode() {
        AVQuery<AVObject> avQuery = new AVQuery<>("UpVersion");
        // Fields are read straight from avObject; if reading throws for any reason, the catch
        // below routes to M2Activity.
        avQuery.getInBackground("5c90afe6ba39c800703839a6", new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                try {
                    ShareUtil.putInt("open", avObject.getInt("open"));
                    ShareUtil.putString("img", avObject.getString("img"));
                    ShareUtil.putString("content", avObject.getString("content"));
                    ShareUtil.putString("url", avObject.getString("url"));
                    int show = avObject.getInt("choice");
                    String url2 = avObject.getString("url");
                    int  open = avObject.getInt("open");
                    // choice 0 or any unlisted value opens M2Activity. choice 1 opens DownActivity
                    // when the last four characters of url contain "apk" (e.g. "x.apk" gives
                    // ".apk"), and MainActivity otherwise. choice 2 always opens MainActivity with
                    // the url and open flag.
                    switch (show){
                        default:
                            Intent intent0 = new Intent(StartActivity.this, M2Activity.class);
                            startActivity(intent0);
                            finish();
                            break;
                        case 0:
                            Intent intent4 = new Intent(StartActivity.this, M2Activity.class);
                            startActivity(intent4);
                            finish();
                            break;
                        case 1:
                            // A url shorter than four characters makes substring throw, which
                            // lands in the catch and opens M2Activity.
                            int length = url2.length();
                            if (url2.substring(length-4,length).contains("apk")){
                                Intent intent = DownActivity.getInstance(StartActivity.this,url2);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent intent2 = MainActivity.getInstance(StartActivity.this, url2,open);
                                startActivity(intent2);
                                finish();
                                break;
                            }
                            break;
                        case 2:
                            Intent intent3 = MainActivity.getInstance(StartActivity.this, url2,open);
                            startActivity(intent3);
                            finish();
                            break;
                    }
                }catch (Exception e1){
                    Intent intent0 = new Intent(StartActivity.this, M2Activity.class);
                    startActivity(intent0);
                    finish();
                }

            }
        });
    }
}
