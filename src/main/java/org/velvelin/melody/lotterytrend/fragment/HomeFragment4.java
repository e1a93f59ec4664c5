/*
 * Shows a user page: a header whose account, level and count views are shown, or replaced by a
 * login link, according to a stored login flag, above a vertical list from Home4Model inside a
 * SpringView pull container. initView binds the views, applies the flag, fills the list and copies
 * the hosting activity's "account" extra into mAccount. iniOnClick wires the login link and both
 * pull gestures. Refresh and load-more only show a dialog for 1.5 seconds and then release the
 * SpringView; neither changes the list.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.LoginActivity;
import org.velvelin.melody.lotterytrend.adapter.Home4Adapter;
import org.velvelin.melody.lotterytrend.model.Home4Model;
import org.velvelin.melody.lotterytrend.util.DialogUtils;
import org.velvelin.melody.lotterytrend.util.ShareUtil;

/**
 * Home页面
 */

public class HomeFragment4 extends BaseFragment {
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.lv)
    TextView mLv;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.spring)
    SpringView mSpring;
    Unbinder unbinder;
    Unbinder unbinder1;
    private Home4Adapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home4;
    }

    @Override
    protected void iniOnClick() {

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the hosting activity after starting LoginActivity means Back from the
                // login screen does not return to this page.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // springView刷新数据
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Shows the dialog, then after 1500 ms dismisses it and calls onFinishFreshAndLoad
                // so the header returns to rest; no data is loaded.
                DialogUtils.show(getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss();
                        mSpring.onFinishFreshAndLoad();
                    }
                }, 1500);
            }

            @Override
            public void onLoadmore() {
                // Same 1500 ms dialog-and-release sequence as refresh, for the footer.
                DialogUtils.show(getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss();
                        mSpring.onFinishFreshAndLoad();
                    }
                }, 1500);
            }
        });

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        // The stored "login" value drives the header: 1 shows the user views, and any other value
        // shows the login link.
        int i = ShareUtil.getInt("login");
        isLogin(i);
        mAdapter = new Home4Adapter(Home4Model.getData());
        mAdapter.openLoadAnimation(4);
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setHeader(new MeituanHeader(getActivity()));
        mSpring.setFooter(new MeituanFooter(getActivity()));

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycler.setAdapter(mAdapter);

        Intent intent = getActivity().getIntent();

        // If the extra is absent, getStringExtra returns null and the text view shows empty text.
        mAccount.setText(intent.getStringExtra("account"));

    }

    /**
     * Uses GONE rather than INVISIBLE so hidden views take no layout space, and either branch
     * leaves exactly one of the two groups visible: the three user views or the login link.
     */
    public void isLogin(int status) {
        if (status == 1) {
            mAccount.setVisibility(View.VISIBLE);
            mLv.setVisibility(View.VISIBLE);
            mNum.setVisibility(View.VISIBLE);
            mLogin.setVisibility(View.GONE);
        } else {
            mAccount.setVisibility(View.GONE);
            mLv.setVisibility(View.GONE);
            mNum.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
        }
    }

    private List<Home4Model> mList = new ArrayList<>();

}
