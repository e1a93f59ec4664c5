/*
 * Builds a registration form and saves a new UserModel through LitePal once every check passes.
 * The view is inflated and wired only once, and the same root is returned on later calls. Tapping
 * mCodeView draws a fresh four-digit code, which the register button later compares with what the
 * user typed. When save() succeeds, a loading dialog shows for 2 seconds, then a success toast
 * appears and a Choice(0) event is posted on the default EventBus. When save() fails, only a toast
 * is shown.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhangym.customview.VerificationCodeView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.List;
import java.util.Random;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.model.Choice;
import org.velvelin.melody.lotterytrend.model.UserModel;
import org.velvelin.melody.lotterytrend.view.EditTextClearTools;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class Fragment2 extends Fragment {

    /**
     * Cached root: once it is set, onCreateView skips inflation and listener setup, so the fields
     * keep their text across view re-creation.
     */
    public View mRoot;
    private static final String TAG = "Fragment2";
    private Random mRandom = new Random();
    private Object code;
    VerificationCodeView mCodeView;
    ImageView ivUnameClear;
    RelativeLayout rlUserName;
    RelativeLayout rlUserPassword;
    RelativeLayout rlUserPassword2;
    EditText etUserName;
    EditText etPassword;
    EditText etPassword2;
    RelativeLayout activityLogin;
    Button btnRegister;
    ImageView ivUserIconName;
    View viewName;
    ImageView ivUserIconPwd;
    View viewPwd;
    ImageView ivPwdClear;
    ImageView ivUserIconPwd2;
    View viewPwd2;
    ImageView ivPwdClear2;
    ImageView ivUserIconviewVerification;
    View viewVerification;
    EditText etUserVerification;
    ImageView ivVerificationClear;
    TextView tvYzm;
    RelativeLayout rlUserNamed;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            // The view is inflated with a null parent, so it is not attached to container here;
            // the fragment manager adds the returned view.
            mRoot = inflater.inflate(R.layout.fragment_register, null);
            // Order matters: initListener dereferences mCodeView and btnRegister, which only
            // initView assigns.
            initView();
            initListener();
            initData();
        }
        return mRoot;
    }

    private void initData() {

    }

    private void initListener() {
        mCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leading "" makes each + a string concatenation instead of integer addition,
                // so leading zeros stay, e.g. draws 0,4,0,9 give "0409", not 13.
                String str = "" + mRandom.nextInt(10) + mRandom.nextInt(10) + mRandom.nextInt(10) + mRandom.nextInt(10);
                // 将生成的验证码设置为正确的验证码
                mCodeView.setVerificationText(str);
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order, and the first one that fails shows its toast and
                // stops the click; nothing is saved unless every branch is passed.
                if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
                } else if (etUserName.getText().toString().length() < 8) {
                    Toast.makeText(getActivity(), "账号请输入8位", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().toString().trim().length() < 6 || etPassword.getText().toString().trim().length() > 15) {
                    Toast.makeText(getActivity(), "密码(数字字母组合,共6-15位)", Toast.LENGTH_SHORT).show();
                } else if (!etPassword.getText().toString().trim().equals(etPassword2.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else if (!etUserVerification.getText().toString().trim().equals(mCodeView.getVerificationText().trim())) {
                    Toast.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
                } else {
                    // The raw field text is stored, not the trimmed text the checks used.
                    UserModel userModel = new UserModel();
                    userModel.setAccount(etUserName.getText().toString());
                    userModel.setPassword(etPassword.getText().toString());
                    // Any false result from save() is reported as a taken account name; no other
                    // cause is told apart here.
                    if (userModel.save()) {
                        final ZLoadingDialog mZLoadingDialog = new ZLoadingDialog(getActivity());
                        mZLoadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                                .setLoadingColor(Color.parseColor("#ff5305"))//颜色
                                .setHintText("正在注册...")
                                .setHintTextSize(14)
                                .setHintTextColor(Color.GRAY)
                                .setCanceledOnTouchOutside(false)
                                .setDialogBackgroundColor(Color.parseColor("#cc111111"));//设置背景色
                        mZLoadingDialog.show();
                        // The click runs on the main thread, so this Handler posts the runnable
                        // back to it 2000 ms later, when the dialog closes and the event fires.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mZLoadingDialog.dismiss();
                                Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new Choice(0));
                            }
                        }, 2000);
                    } else {
                        Toast.makeText(getActivity(), "当前用户名已经被注册", Toast.LENGTH_SHORT).show();
                    }
                    List<UserModel> all = LitePal.findAll(UserModel.class);
                    for (int i = 0; i < all.size(); i++) {
                    }
                }
            }
        });

    }

    public void getCode(String mobile) {

    }

    /**
     * Looks up every widget by id under mRoot, which must already be inflated. Each
     * addClearListener call pairs an input field with its own clear icon.
     */
    private void initView() {
        ivUserIconName = mRoot.findViewById(R.id.iv_userIconName);
        viewName = mRoot.findViewById(R.id.viewName);
        etUserName = mRoot.findViewById(R.id.et_userName);
        ivUnameClear = mRoot.findViewById(R.id.iv_unameClear);
        rlUserName = mRoot.findViewById(R.id.rl_userName);
        ivUserIconPwd = mRoot.findViewById(R.id.iv_userIconPwd);
        viewPwd = mRoot.findViewById(R.id.viewPwd);
        etPassword = mRoot.findViewById(R.id.et_password);
        ivPwdClear = mRoot.findViewById(R.id.iv_pwdClear);
        rlUserPassword = mRoot.findViewById(R.id.rl_userPassword);
        ivUserIconPwd2 = mRoot.findViewById(R.id.iv_userIconPwd2);
        viewPwd2 = mRoot.findViewById(R.id.viewPwd2);
        etPassword2 = mRoot.findViewById(R.id.et_password2);
        ivPwdClear2 = mRoot.findViewById(R.id.iv_pwdClear2);
        rlUserPassword2 = mRoot.findViewById(R.id.rl_userPassword2);
        ivUserIconviewVerification = mRoot.findViewById(R.id.iv_userIconviewVerification);
        viewVerification = mRoot.findViewById(R.id.viewVerification);
        etUserVerification = mRoot.findViewById(R.id.et_userVerification);
        ivVerificationClear = mRoot.findViewById(R.id.iv_verificationClear);
        tvYzm = mRoot.findViewById(R.id.tv_yzm);
        rlUserNamed = mRoot.findViewById(R.id.rl_userNamed);
        btnRegister = mRoot.findViewById(R.id.btn_register);
        activityLogin = mRoot.findViewById(R.id.activity_login);
        mCodeView = mRoot.findViewById(R.id.verificationCodeView);
        EditTextClearTools.addClearListener(etUserName, ivUnameClear);
        EditTextClearTools.addClearListener(etPassword, ivPwdClear);
        EditTextClearTools.addClearListener(etPassword2, ivPwdClear2);
        EditTextClearTools.addClearListener(etUserVerification, ivVerificationClear);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void register() {

    }

    private void requestgetReg(String mobile, String password1, String password2, String yzm) {

    }
}
