/*
 * Shows a scrolling list of MotherModel.DataBean items in a RecyclerView under a SpringView that
 * offers pull-to-refresh and load-more. getInstance fixes a text and a type, and getData uses the
 * type to pick one of four loaders. The left loader reads the next slice of a body taken from
 * getBody(content); the other three request the next page of a paged url with OkHttp. Every loader
 * ends by posting to mHandler, which appends any page it was given, advances the slice counter and
 * closes the spinners. Loaders continue from shared state (countNum, pageToken, isFirst), and
 * refresh clears the list and resets countNum and isFirst before loading.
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

public class MatherFragment2 extends BaseFragment {
    private static final String TAG = "MatherFragment1";
    /**
     * Public names for the mType values that getData switches on: 0 left, 1 right, 2 all, 3 big
     * all.
     */
    public static int LEFT = 0;
    public static int RIGHT = 1;
    public static int ALL = 2;
    public static int BIGALL = 3;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.load)
    ZLoadingView mLoad;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();
    private Mother1Adapter mAdapter;
    private String content;
    private String url;
    private int mType;
    /**
     * step is the size of one left-loader slice, and countNum is the index one past the slice to
     * read next. The handler adds step to countNum after every load of any type, so with step 10
     * the first slice is indices 0 to 9 and the next is 10 to 19.
     */
    private int step = 10;
    private int countNum = 10;

    /**
     * Page cursor put into the url's %s. Each network response replaces it with the server's next
     * token; it is written in the OkHttp callback and read when the next request is built.
     */
    private String pageToken = "0";

    /**
     * Read only by the big-all loader. The first bean with images seen while it is true gets item
     * type 4, then it turns false until a refresh sets it back.
     */
    private boolean isFirst = true;
    /**
     * Loaders post here so view updates run on the thread that built this Handler, not inside the
     * network callback. Every load path ends with one message, so the loading view and the refresh
     * or load-more spinner are always closed. A network page's items come as msg.obj and are added
     * to mList here; what 1 is a failed request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            // Left loads add to mList directly and send no obj, so their beans are not added a
            // second time here.
            if (msg.obj != null) {
                mList.addAll((List<MotherModel.DataBean>) msg.obj);
            }
            mLoad.setVisibility(View.GONE);
            mSpring.setVisibility(View.VISIBLE);
            // This runs on every message, including failures and network loads, so countNum moves
            // even when nothing was added; only the left loader reads it.
            countNum += step;
            mAdapter.notifyDataSetChanged();
            mSpring.onFinishFreshAndLoad();
        }
    };

    /**
     * Sets the fields directly on the new instance; content feeds getDataLeft, and is the url
     * (with one %s for pageToken) of the other loaders; type picks the loader.
     */
    public static MatherFragment2 getInstance(String content, int type) {
        MatherFragment2 fragment = new MatherFragment2();
        fragment.content = content;
        fragment.url = content;
        fragment.mType = type;
        return fragment;
    }

    @Override
    protected void iniOnClick() {
        // Both actions wait one second on a Handler of the calling thread before loading; the
        // spinner is closed only when the loader's message reaches mHandler.
        mSpring.setListener(new SpringView.OnFreshListener() {


            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting countNum to step makes the left loader read indices 0 to
                        // step-1 again, and resetting isFirst lets big-all mark a new first item.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        isFirst = true;
                        countNum = step;
                        getData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No counter changes here; each loader continues from countNum or
                        // pageToken as the last load left them.
                        getData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new MeituanHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));
        // getData runs before the adapter exists. Left items go into mList at once, and the
        // adapter is then built on that same list; loaders reach mAdapter only through mHandler,
        // whose messages are handled after initView returns when mHandler belongs to this thread.
        getData();
        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(4);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }

    private void getData() {
        // An mType outside 0 to 3 falls back to the left loader.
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

    /**
     * Runs on the caller's thread and adds accepted beans straight to mList. The whole body from
     * getBody(content) is parsed again on every call, and only one slice of it is used.
     */
    private void getDataLeft() {
        Gson gson = new Gson();
        MotherModel model = gson.fromJson(getBody(content), MotherModel.class);
        try {

            // With countNum 20 and step 10 this reads indices 10 to 19. When the data runs out,
            // get(i) throws and the catch reports the end; beans accepted before the throw stay in
            // mList.
            for (int i = countNum - step; i < countNum; i++) {

                MotherModel.DataBean bean = model.getData().get(i);
                bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                if (bean.getImageUrls() != null) {
                    // A bean is kept only when it has images, its html does not mention video, and
                    // neither its content nor its title holds the listed words. A null html,
                    // content or title throws and ends the slice as if the data had run out.
                    if (!bean.getHtml().contains("video") && !bean.getContent().contains("赔率") && !bean.getContent().contains("排名") && !bean.getTitle().contains("科尔")) {
                        bean.setItemType(1);
                        mList.add(bean);
                    }
                }
            }
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            // Any exception is reported as the end of the list, including a null model from a body
            // that does not parse.
            Toast.makeText(getActivity(), "已经到底部啦",Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Beans are gathered in a local list inside the callback and handed to mHandler, so mList is
     * changed only on mHandler's thread.
     */
    private void getDataRight() {
        String address = String.format(url, pageToken);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request sends what 1 with no items, so the handler shows the failure
                // toast and closes the spinners. pageToken is unchanged, so the next load asks for
                // the same page.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(body, MotherModel.class);
                    // The new token is stored before the beans are read, so the next request moves
                    // on even if this page fails partway.
                    pageToken = model.getPageToken() + "";
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        // Each bean records the token and url that came with its page.
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        // Beans without images are dropped; all the others use item type 2.
                        if (bean.getImageUrls() != null) {
                            bean.setItemType(2);
                            items.add(bean);
                        }
                    }
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    // A body that does not parse, or lacks its data, ends the load with the items
                    // kept so far; no new request.
                    mHandler.obtainMessage(0, items).sendToTarget();
                }
            }
        });
    }

    /**
     * Works like getDataRight, but a bean also needs a non-null html without video, and it gets a
     * random item type.
     */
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
                    pageToken = model.getPageToken() + "";
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        if (bean.getImageUrls() != null) {
                            if (bean.getHtml() != null && !bean.getHtml().contains("video")) {
                                // With fewer than three images, type 1 or 2 is picked with even
                                // odds. With three or more, type 1, 2 or 3 is picked, so type 3
                                // only goes to beans with at least three images.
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
                    }
                    mHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    mHandler.obtainMessage(0, items).sendToTarget();
                }
            }
        });
    }

    /**
     * Works like getDataAll without the html check, except that the first bean with images after
     * isFirst was set gets item type 4.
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
                    pageToken = model.getPageToken() + "";
                    for (int i = 0; i < model.getData().size(); i++) {
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url);
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        if (bean.getImageUrls() != null) {
                            // isFirst is cleared here in the callback, so only one bean gets type
                            // 4 until onRefresh sets it true again. A page with no beans that have
                            // images leaves it true for the next page.
                            if (isFirst) {
                                bean.setItemType(4);
                                isFirst = false;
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

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mother_fragment1;
    }

    /**
     * Expects text like yyyy-MM-ddTHH:mm:ss with no zone, read in the device zone. Returns null
     * when the text is missing or does not parse.
     */
    public static String getDateFormat(String datestr) {
        // s stays null when parsing fails, and the loaders then store that null as the bean's date
        // string.
        String s = null;
        try {
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // parse reads from the start of the text and ignores anything after the seconds, such
            // as a fraction or a zone suffix.
            Date d = date.parse(datestr);
            s = DateUtils.format(d);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return s;
    }
}
