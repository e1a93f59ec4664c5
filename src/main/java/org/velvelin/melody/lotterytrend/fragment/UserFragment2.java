/*
 * Builds the same account rows and cache-clearing dialog as UserFragment, but splits the screen
 * into two containers chosen by the stored "login" flag. initView binds the views and shows root1
 * when "login" is 0, otherwise root2. iniOnClick wires the rows, the out button and a separate
 * login button to the bound fields, so initView must already have run. mHandler ends the cleaning
 * step by hiding LoadingDialog and showing a toast.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.InfoActivity;
import org.velvelin.melody.lotterytrend.activity.IntroduceActivity;
import org.velvelin.melody.lotterytrend.activity.LoginActivity;
import org.velvelin.melody.lotterytrend.activity.OpinionActivity;
import org.velvelin.melody.lotterytrend.activity.SaveActivity;
import org.velvelin.melody.lotterytrend.activity.UsActiviyt;
import org.velvelin.melody.lotterytrend.model.Choice;
import org.velvelin.melody.lotterytrend.util.ShareUtil;
import org.velvelin.melody.lotterytrend.view.LoadingDialog;
import org.velvelin.melody.lotterytrend.view.UserView;
import org.greenrobot.eventbus.EventBus;

public class UserFragment2 extends BaseFragment {

    private static final String TAG = "UserFragment";

    @BindView(R.id.payMoney)
    UserView mPayMoney;
    Unbinder unbinder1;
    @BindView(R.id.getMoney)
    UserView mGetMoney;
    @BindView(R.id.info)
    UserView mInfo;
    @BindView(R.id.moneyDetail)
    UserView mMoneyDetail;
    @BindView(R.id.user)
    UserView mUser;
    @BindView(R.id.save_look)
    UserView mSaveLook;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.out)
    Button mOut;
    @BindView(R.id.us)
    UserView mUs;
    @BindView(R.id.title)
    TextView mTitle;
    Unbinder unbinder;
    @BindView(R.id.head)
    RelativeLayout mHead;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.login)
    Button mLogin;
    Unbinder unbinder2;
    /**
     * root1 and root2 are the two alternative containers that initView toggles by the login flag.
     */
    @BindView(R.id.root1)
    RelativeLayout mRoot1;
    @BindView(R.id.root2)
    LinearLayout mRoot2;
    Unbinder unbinder3;
    /**
     * This handler is tied to the thread that creates the fragment, because no Looper is passed.
     * msg.what is never checked, so every message closes LoadingDialog and toasts success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingDialog.hideDialog();
            Toast.makeText(getActivity(), "清除缓存成功", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void iniOnClick() {

        mPayMoney.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View v) {
                Intent intent = new Intent(getActivity(), IntroduceActivity.class);
                startActivity(intent);
            }
        });

        mGetMoney.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View v) {
                // Shows a "not open yet" toast only.
                Toast.makeText(getActivity(), "暂未开放，请关注后续版本", Toast.LENGTH_SHORT).show();
            }
        });

        mInfo.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View v) {
                Intent intent = new Intent(getActivity(), InfoActivity.class);
                startActivity(intent);
            }
        });

        mMoneyDetail.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View v) {
                // Inflated with a null parent, so cancel and sure are found inside this dialog
                // view, not in the fragment's layout.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog, null);

                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(inflate)
                        .create();

                dialog.show();

                 TextView cancle = inflate.findViewById(R.id.cancel);
                 TextView delete = inflate.findViewById(R.id.sure);

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the confirm dialog before LoadingDialog opens. The message is
                        // sent with no delay, so mHandler dismisses the loading dialog as soon as
                        // the main loop reaches it.
                        dialog.cancel();
                        LoadingDialog.showDialog(getActivity(), "正在清理", false);
                        mHandler.sendEmptyMessage(0);
                    }
                });
            }
        });

        mUs.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View v) {
                Intent intent = new Intent(getActivity(), UsActiviyt.class);
                startActivity(intent);
            }
        });

        mUser.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View v) {
                Intent intent = new Intent(getActivity(), OpinionActivity.class);
                startActivity(intent);
            }
        });

        mSaveLook.setListener(new UserView.UserListener() {
            @Override
            public void buttonRoot(View v) {
                Intent intent = new Intent(getActivity(), SaveActivity.class);
                startActivity(intent);
            }
        });

        // Follows the same read-then-reset order as UserFragment's out button, but sends the event
        // with post rather than postSticky. EventBus delivers it only to subscribers registered at
        // that moment and keeps no copy for one that registers later.
        mOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

                if (ShareUtil.getInt("login") == 0) {
                    EventBus.getDefault()
                            .post(new Choice(1));
                }

                ShareUtil.putInt("login", 0);
                getActivity().finish();
            }
        });

        // Unlike mOut, this button starts LoginActivity without touching "login" or finishing the
        // host, so the current screen stays beneath it.
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);

        // An exact 0 shows root1 and hides root2, and every other value does the reverse. The two
        // containers are always set to opposite states, so exactly one of them is visible after
        // initView.
        if (ShareUtil.getInt("login") == 0) {
            mRoot2.setVisibility(View.GONE);
            mRoot1.setVisibility(View.VISIBLE);
        } else {
            mRoot2.setVisibility(View.VISIBLE);
            mRoot1.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutView() {
        // fragment_user2 must define all sixteen ids bound to this class, since each binding is
        // required.
        return R.layout.fragment_user2;
    }

}
