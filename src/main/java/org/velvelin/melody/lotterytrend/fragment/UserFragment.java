/*
 * Builds the account screen: a column of UserView rows whose listeners open other activities or
 * show messages, plus one button whose label and effect depend on the stored "login" flag.
 * initView binds the views and picks the button text. iniOnClick attaches every listener to the
 * bound fields, so initView must already have run. The cache-clearing row opens a confirm dialog
 * whose confirm button shows LoadingDialog and posts a message to mHandler, which closes that
 * dialog and shows a success toast. ShareUtil's "login" value is the state shared between the
 * label choice and the button's click logic.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class UserFragment extends BaseFragment {

    private static final String TAG = "UserFragment";

    @BindView(R.id.us)
    UserView mUs;
    Unbinder unbinder;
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
    /**
     * No Looper is passed, so this handler works on the thread that constructs the fragment.
     * handleMessage ignores msg.what: any message, not only the 0 sent below, hides LoadingDialog
     * and shows the "cache cleared" toast.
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
                // This row only shows a "not open yet, watch for a later version" toast and starts
                // nothing.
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
                // The dialog layout is inflated with a null parent, so the cancel and sure views
                // are looked up in that inflated tree rather than in the fragment's view.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog, null);

                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(inflate)
                        .create();

                // Showing the dialog before its listeners are attached works because clicks are
                // dispatched on the main thread only after this method has returned.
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
                        // Cancelling first removes the confirm dialog before LoadingDialog
                        // appears. sendEmptyMessage has no delay, so the loading dialog stays up
                        // only until the main loop reaches message 0.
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

        // Order matters here. The flag is read before it is reset, so Choice(1) is posted only
        // when "login" was already 0. After that, "login" becomes 0 either way and the host
        // activity finishes. Choice(1) is sticky: LoginActivity registers only once it is created,
        // after this click.
        mOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

                if (ShareUtil.getInt("login") == 0) {
                    EventBus.getDefault()
                            .postSticky(new Choice(1));
                }

                ShareUtil.putInt("login", 0);
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);

        // Only an exact 0 counts as logged out and gives the button the "click to register" label,
        // while any other value shows "log out". The click handler reads the same flag, so label
        // and behaviour match as long as "login" does not change while this view is shown.
        if (ShareUtil.getInt("login") == 0) {
            mOut.setText("点击注册");
        } else {
            mOut.setText("退出登陆");
        }

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_user;
    }

}
