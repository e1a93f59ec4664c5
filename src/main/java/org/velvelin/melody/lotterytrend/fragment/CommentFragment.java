/*
 * Fetches comments for one id from a remote JSON endpoint and lists them, or shows a placeholder
 * text when none arrive. getInstance stores the id, and initView starts the request and then
 * builds the adapter over the shared mList. The OkHttp callback runs off the main thread: it
 * parses the body with Gson, appends to mList and posts to mHandler. mHandler runs on the main
 * thread, where it hides the loading view, swaps between the list and the empty text, and
 * refreshes the adapter. Message 1 marks a network failure and adds an error toast; message 0
 * covers both success and parse errors.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.adapter.CommentAdapter;
import org.velvelin.melody.lotterytrend.model.CommentModel;
import org.velvelin.melody.lotterytrend.util.OkHttpUtil;

public class CommentFragment extends BaseFragment {


    private static final String TAG = "CommentFragment";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    Unbinder unbinder;
    private CommentAdapter mAdapter;

    /**
     * List shared with the adapter by reference; the callback fills it and the handler's
     * notifyDataSetChanged makes the appended items appear.
     */
    private ArrayList<CommentModel.DataBean> mList = new ArrayList<>();

    @BindView(R.id.comment)
    TextView mComment;
    @BindView(R.id.load)
    ZLoadingView mLoad;


    //评论id
    private String id;
    //评论页码
    private String pageToken = "1";
    private int index = 0;


    /**
     * Sets the id field directly on the new instance; getData later formats it into the request
     * URL.
     */
    public static CommentFragment getInstance(String id) {
        CommentFragment fragment = new CommentFragment();
        fragment.id = id;
        return fragment;
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(mView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
            mLoad.setVisibility(View.GONE);
            // An empty list, whether because there are no comments or because the request failed,
            // shows the mComment text and hides the recycler.
            if (mList.size()<=0){
                Log.e(TAG, "handleMessage: 小于0");
                mComment.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.GONE);
            }else {
                Log.e(TAG, "handleMessage: 大于0");
                mComment.setVisibility(View.GONE);
                mRecycler.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
    };


    @Override
    protected void iniOnClick() {

    }


    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        // Starting the request before mAdapter exists works because the handler message is
        // processed on the main thread only after initView returns, and by then mAdapter is set.
        getData();
        mAdapter = new CommentAdapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
    }


    private void getData() {

        String url = "http://api01.idataapi.cn:8000/comment/yidianzixun?id=%s&apikey=YOUR_API_KEY";

        // %s is replaced by id; a null id is formatted as the text "null".
        String address = String.format(url, id);
        Log.e(TAG, "getData: " + id);
        OkHttpUtil.getInstance().getAsync(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    Gson gson = new Gson();
                    CommentModel model = gson.fromJson(body, CommentModel.class);
                    for (int i = 0; i < model.getData().size(); i++) {
                        CommentModel.DataBean bean = model.getData().get(i);
                        // A like count of zero or less is replaced with the item's index. For
                        // example, the third item (i = 2) with 0 likes gets 2, while the first
                        // item stays at 0.
                        if (bean.getLikeCount()<=0){
                            bean.setLikeCount(i);
                        }
                        mList.add(bean);
                    }
                    mHandler.sendEmptyMessage(0);
                }catch (Exception e){
                    mHandler.sendEmptyMessage(0);
                    Log.e(TAG, "onResponse: 异常"  );

                }


            }
        });
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_comment;
    }
}
