/*
 * Shows a pull-to-refresh, load-more list of items fetched from the URL template given to
 * getInstance, shaped by one of four modes. getData uses the mode to pick a loader; each loader
 * formats pageToken into the template, parses the reply with Gson in the OkHttp callback, keeps
 * items by its own rule, sets their item type and posts them to mHandler. mHandler appends them to
 * mList, shows the list and ends the SpringView animation. Refresh clears the list and restarts
 * from page "0", load-more fetches the page named by the last reply's token, and the static
 * getDateFormat reformats each item's date.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Mother1Adapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.DateUtils;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class MatherFragment1 extends BaseFragment {
    /**
     * Mode codes passed as type to getInstance; getData switches on the literals 0 to 3, which
     * equal these starting values.
     */
    public static int LEFT = 0;
    public static int RIGHT = 1;
    public static int ALL = 2;
    public static int BIGALL = 3;
    private static final String TAG = "MatherFragment1";

    /**
     * Request address template; each loader fills its %s with pageToken, and every kept item
     * stores the template unformatted.
     */
    private String url;
    private int mType;
    private Mother1Adapter mAdapter;
    /**
     * Rows of the list; appended to only in mHandler and cleared only on refresh.
     */
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();
    /**
     * Token for the next request: "0" at start and after refresh, then replaced by each reply's
     * token, so load-more walks through the pages.
     */
    private String pageToken = "0";
    /**
     * Read only by getDataBigAll: while true, the next item with images becomes type 4 and the
     * flag turns false; refresh sets it true again.
     */
    private boolean isFirst = true;

    /**
     * Sets url and mType directly on the new instance; initView's call to getData needs both.
     */
    public static MatherFragment1 getInstance(String url, int type) {
        MatherFragment1 fragment = new MatherFragment1();
        fragment.url = url;
        fragment.mType = type;
        return fragment;
    }


    @Override
    protected void iniOnClick() {
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, refresh clears the list and resets isFirst and
                // pageToken, so the request fetches the first page again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        pageToken = "0";
                        isFirst = true;
                        getData();

                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                // Load-more keeps the list and, after one second, requests the page named by the
                // last reply's token, so its items are appended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                },1000);
            }
        });
    }

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.load)
    ZLoadingView mLoad;
    /**
     * Adds a page's items (msg.obj) to mList on the main thread; what 1 is a failed request.
     * Also ends the SpringView's refresh or load animation, which would otherwise keep spinning.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Failure messages carry no obj, so the list is unchanged but loading still ends
                // and the spring animation is finished.
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            if (msg.obj != null) {
                // obj is the ArrayList a loader built, possibly empty.
                mList.addAll((List<MotherModel.DataBean>) msg.obj);
            }
            mLoad.setVisibility(View.GONE);
            mSpring.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            mSpring.onFinishFreshAndLoad();
        }
    };

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new MeituanHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));
        getData();
        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(4);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }

    private void getData() {

        // Type 0 picks the left loader, 1 the right, 2 all and 3 big-all; any other value falls
        // back to the left loader.
        switch (mType) {
            case 0:
                getDataLeft();
                break;
            case 1:
                getDataRight();
                break;
            case 2:
                getDataAll();
                break;
            case 3:
                getDataBigAll();
                break;
            default:
                getDataLeft();
                break;
        }


    }

    private void getDataLeft() {
        // url must hold one %s for the token; on the first call it gets "0".
        String address = String.format(url, pageToken);

        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();

                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    // If parsing fails before this line the token stays, so the next load-more
                    // asks for the same page again; the field is written in the OkHttp callback.
                    pageToken = "" + model.getPageToken();
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        // Null when the date is missing or does not parse, as getDateFormat
                        // returns.
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        // LEFT keeps items with images and content longer than 50 characters:
                        // content of 50 characters is dropped, 51 kept; each kept row is type 1.
                        if (bean.getImageUrls() != null && bean.getContent() != null && bean.getContent().length() > 50) {
                            bean.setItemType(1);
                            items.add(bean);
                        }
                    }
                    // One message per page, carrying its kept items.
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    // A body that does not parse, or lacks its data, ends the load with the items
                    // kept so far; no new request.
                    mHandler.obtainMessage(0, items).sendToTarget();

                }
            }
        });
    }

    private void getDataRight() {
        String address = String.format(url, pageToken);

        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();

                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    pageToken = "" + model.getPageToken();
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));

                        // RIGHT keeps every item that has images, whatever its content, and shows
                        // each as type 2.
                        if (bean.getImageUrls() != null) {
                            bean.setItemType(2);
                            items.add(bean);
                        }

                    }

                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    mHandler.obtainMessage(0, items).sendToTarget();

                }
            }
        });
    }

    private void getDataAll() {
        String address = String.format(url, pageToken);

        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();

                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    pageToken = "" + model.getPageToken();
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));

                        // ALL keeps items with images whose HTML is there and does not mention
                        // "video".
                        if (bean.getImageUrls() != null && bean.getHtml() != null && !bean.getHtml().contains("video")) {

                            // Fewer than three images: nextInt(2) gives 0 or 1, so type 1 or 2 at
                            // even odds. Three or more: nextInt(3) gives 0 to 2, so type 1, 2 or
                            // 3; type 3 appears only for items with at least three images.
                            if (bean.getImageUrls().size() < 3) {
                                int num = new Random().nextInt(2);
                                if (num == 0) {
                                    bean.setItemType(1);
                                } else {
                                    bean.setItemType(2);
                                }
                            } else {
                                int num = new Random().nextInt(3);
                                switch (num) {
                                    case 0:
                                        bean.setItemType(1);
                                        break;
                                    case 1:
                                        bean.setItemType(2);
                                        break;
                                    case 2:
                                        bean.setItemType(3);
                                        break;
                                }
                            }
                            items.add(bean);
                        }
                    }
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    mHandler.obtainMessage(0, items).sendToTarget();
                }
            }
        });
    }

    /**
     * Like ALL but without the HTML check, keeping every item with images; the first kept item
     * since creation or the last refresh gets type 4.
     */
    private void getDataBigAll() {
        String address = String.format(url, pageToken);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();

                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    pageToken = "" + model.getPageToken();
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));


                        if (bean.getImageUrls() != null) {
                            // isFirst lasts across pages: if page "0" has no item with images, the
                            // first such item of the next page gets type 4; the others use the
                            // same random choice as ALL.
                            if (isFirst) {
                                bean.setItemType(4);
                                isFirst=false;
                            } else {
                                if (bean.getImageUrls().size() < 3) {
                                    int num = new Random().nextInt(2);
                                    if (num == 0) {
                                        bean.setItemType(1);
                                    } else {
                                        bean.setItemType(2);
                                    }
                                } else {
                                    int num = new Random().nextInt(3);
                                    switch (num) {
                                        case 0:
                                            bean.setItemType(1);
                                            break;
                                        case 1:
                                            bean.setItemType(2);
                                            break;
                                        case 2:
                                            bean.setItemType(3);
                                            break;
                                    }
                                }

                            }
                            items.add(bean);
                        }
                    }

                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    mHandler.obtainMessage(0, items).sendToTarget();
                }
            }
        });
    }

    @BindView(R.id.back)
    ImageView mBack;

    @Override
    protected int getLayoutView() {
        // Layout holding the recycler, spring, load and back views bound above.
        return R.layout.activity_mother_fragment1;
    }

    public static String getDateFormat(String datestr) {
        // parses an ISO-style timestamp and reformats it for display; null if it is missing or
        // can't be parsed
        String s = null;
        try {
            // A fresh formatter per call, so concurrent callback threads never share one; the
            // pattern names no zone, so the default time zone applies.
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // parse reads from the start and ignores any text after the seconds, such as a
            // fraction or offset; a null datestr throws NullPointerException, which is caught
            // below.
            Date d = date.parse(datestr);
            s = DateUtils.format(d);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return s;
    }
}
