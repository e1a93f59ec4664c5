/*
 * Runs a keyword news search against a remote endpoint and shows the results in a pull-to-refresh
 * list. Tapping the search icon or pressing enter clears the list, resets pageToken to "0" and
 * calls getData, which fetches the page, parses it with Gson and posts the beans to mHandler. On
 * the main thread, mHandler appends them to mList, refreshes the adapter and closes both the
 * loading dialog and the SpringView refresh state. Paging depends on pageToken, which each
 * response overwrites so the next load-more asks for the following page. Views are bound in
 * initView, so the listener setup in initOnClick needs initView to have run first.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.Mother1Adapter;
import org.velvelin.melody.lotterytrend.model.MotherModel;
import org.velvelin.melody.lotterytrend.util.DateUtils;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class SearchActivity extends BaseActivity {

    /**
     * Backing list shared with mAdapter; the listeners clear it and mHandler appends to it, both
     * on the main thread.
     */
    private ArrayList<MotherModel.DataBean> mList = new ArrayList<>();
    private static final String TAG =  "SearchActivity";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.spring)
    SpringView mSpring;
    @BindView(R.id.url)
    EditText mUrl;
    @BindView(R.id.search)
    ImageView mSearch;
    /**
     * Loading dialog shown when a new search starts; mHandler dismisses it once the request
     * finishes, whether it succeeded or failed.
     */
    private ZLoadingDialog mView;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initOnClick() {
        // Refresh and load-more both wait one second on the main thread before fetching. Refresh
        // resets the list and pageToken first; load-more keeps them, so the next page is appended.
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        pageToken = "0";
                        getData(mUrl.getText().toString().trim());
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(mUrl.getText().toString().trim());
                    }
                }, 1000);
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh search: the dialog ignores outside touches, the cursor is hidden,
                // and the list and pageToken are reset so the first page is requested.
                mView.setLoadingBuilder(Z_TYPE.CIRCLE);
                mView.setCanceledOnTouchOutside(false);
                mView.show();
                mUrl.setCursorVisible(false);
                mList.clear();
                mAdapter.notifyDataSetChanged();
                pageToken = "0";
                String url = mUrl.getText().toString().trim();
                getData(url);
            }
        });
        // Touching the field brings the cursor back; returning false lets the EditText still
        // handle the touch itself.
        mUrl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUrl.setCursorVisible(true);
                return false;
            }
        });
        mUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the enter-key path (IME_NULL with a non-null key event) is handled here;
                // any other editor action returns false so default handling applies.
                if(actionId==EditorInfo.IME_NULL && event!=null) {
                    // every second key event is ignored so one key press starts a single search
                    if(num==1){
                        num--;
                        return true;
                    }
                    mView.setLoadingBuilder(Z_TYPE.CIRCLE);
                    mView.setCanceledOnTouchOutside(false);
                    mView.show();
                    mUrl.setCursorVisible(false);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    pageToken = "0";
                    String url = mUrl.getText().toString().trim();
                    getData(url);
                    // num is now 1, so the next matching event is swallowed and sets it back to 0.
                    num++;
                    return true;
                }else   return false;
            }
        });
    }
    private  Mother1Adapter mAdapter;
    /**
     * Paging cursor sent with each request; "0" asks for the first page, and each successful
     * response replaces it with the server's token.
     */
    private String pageToken = "0";
    private boolean isFirst = true;
    /**
     * Every call posts exactly one message to mHandler, whether the request fails, parses or
     * throws, so the dialog and spring animation always close.
     */
    private void getData(String content) {

        // url2 is the address recorded on every returned bean; it reads the field text at call
        // time rather than the content argument.
        final String url2 = "http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw="+
                    mUrl.getText().toString().trim()+"&apikey=YOUR_API_KEY";
        String address = String.format("http://203.0.113.10:8000/news/yidianzixun?pageToken=%s&contentType=3&kw=%s&apikey=YOUR_API_KEY",
                pageToken, content);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure still posts an empty list so mHandler closes the dialog and spring;
                // runOnUiThread puts the toast on the main thread.
                mHandler.obtainMessage(0, new ArrayList<MotherModel.DataBean>()).sendToTarget();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SearchActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MotherModel.DataBean> items = new ArrayList<>();
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();
                    MotherModel model = gson.fromJson(body,MotherModel.class);
                    // Storing the server's token here makes the next load-more continue from this
                    // page.
                    pageToken=""+model.getPageToken();
                    for (int i = 0;i<model.getData().size();i++){
                        MotherModel.DataBean bean = model.getData().get(i);
                        bean.setPageToken(pageToken);
                        bean.setAddress(url2);
                        // The date is reformatted through getDateFormat and becomes null when it
                        // cannot be parsed.
                        bean.setPublishDateStr(getDateFormat(bean.getPublishDateStr()));
                        // Beans without imageUrls are dropped. With fewer than three images, a
                        // bean gets type 1 or 2 at even odds; with three or more it gets 1, 2 or
                        // 3. For example, nextInt(3) returning 2 gives type 3.
                        if(bean.getImageUrls()!=null){
                            if(bean.getImageUrls().size()<3){
                                int num = new Random().nextInt(2);
                                if(num ==0) bean.setItemType(1);
                                else bean.setItemType(2);
                            }else {
                                int num = new Random().nextInt(3);
                                switch (num){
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
                }catch (Exception e){
                    // A parse error still posts the beans collected before it, possibly none, so
                    // the one-message-per-call rule holds.
                    mHandler.obtainMessage(0, items).sendToTarget();
                }

            }
        });
    }

    /**
     * Parses input with the pattern yyyy-MM-dd'T'HH:mm:ss and re-renders the result through
     * DateUtils.format; null input or an unparseable string returns null.
     */
    public static String getDateFormat(String datestr){
        if (datestr == null) return null;
        String new_datestr = "";
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = sdf.parse(datestr);
            new_datestr = DateUtils.format(date);
        }catch (ParseException e){
            e.printStackTrace();
            new_datestr = null;
        }
       return new_datestr;
    }

    /**
     * Created on the main thread, so handleMessage runs there; it is the only place where fetched
     * beans enter mList.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
             // Each message appends rather than replaces, so paging accumulates; a fresh search
             // depends on the list having been cleared before the request.
             mView.dismiss();
             mList.addAll((ArrayList<MotherModel.DataBean>) msg.obj);
             mAdapter.notifyDataSetChanged();
             mSpring.onFinishFreshAndLoad();
        }
    };
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // FOLLOW mode with default header and footer gives pull-down refresh and pull-up
        // load-more; the adapter wraps the shared mList, so later notifyDataSetChanged calls
        // reflect edits to it.
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new DefaultHeader(this));
        mSpring.setFooter(new DefaultFooter(this));
        mAdapter = new Mother1Adapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mView = new ZLoadingDialog(this);

    }

    /**
     * Toggle for the enter-key listener: 0 means the next event starts a search, and 1 means it is
     * skipped.
     */
    private int num = 0;
}
