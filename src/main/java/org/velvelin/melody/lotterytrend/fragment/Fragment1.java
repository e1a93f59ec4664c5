/*
 * Login screen that checks an account and password against the local UserModel table through
 * LitePal. onCreateView inflates the layout once and caches it in mRoot, so a rebuilt view reuses
 * the same widgets and listeners. initView finds the widgets, attaches clear icons to both inputs
 * and wires the clicks. The play text opens M2Activity without logging in. The login button
 * validates the input and queries the table; on a match it shows a loading dialog for two seconds,
 * then opens M2Activity with the account, stores the login flag 1 and finishes the host activity.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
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

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.activity.M2Activity;
import org.velvelin.melody.lotterytrend.util.ShareUtil;
import org.velvelin.melody.lotterytrend.view.EditTextClearTools;
import org.litepal.LitePal;

public class Fragment1 extends Fragment {
    private static final String TAG = "Fragment1";
    private RelativeLayout activityLogin;
    private RelativeLayout rlUserName;
    private ImageView ivUserIconName;
    private View viewName;
    private EditText etUserName;
    private ImageView ivUnameClear;
    private RelativeLayout rlUserPassword;
    private ImageView ivUserIconPwd;
    private View viewPwd;
    private EditText etPassword;
    private ImageView ivPwdClear;
    private Button btnLogin;

    private TextView tvForget;
    private TextView tvMob;
    private ImageView ivMob;
    private TextView mPlay;

    /**
     * Cached root view; it is null until the first onCreateView, after which the same view is
     * returned every time.
     */
    public View mRoot;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            // Inflated with a null parent, so the layout's root params are not resolved against
            // any container.
            mRoot = inflater.inflate(R.layout.fragment_login, null);
            initView();
            initListener();
            initData();

        }
        return mRoot;
    }

    private void initView() {
        tvForget = mRoot.findViewById(R.id.tv_forget);
        tvMob = mRoot.findViewById(R.id.tv_mob);
        mPlay = mRoot.findViewById(R.id.play);
        ivMob = mRoot.findViewById(R.id.iv_mob);
        activityLogin = mRoot.findViewById(R.id.activity_login);
        rlUserName = mRoot.findViewById(R.id.rl_userName);
        ivUserIconName = mRoot.findViewById(R.id.iv_userIconName);
        viewName = mRoot.findViewById(R.id.viewName);
        etUserName = mRoot.findViewById(R.id.et_userName);
        ivUnameClear = mRoot.findViewById(R.id.iv_unameClear);
        rlUserPassword = mRoot.findViewById(R.id.rl_userPassword);
        ivUserIconPwd = mRoot.findViewById(R.id.iv_userIconPwd);
        viewPwd = mRoot.findViewById(R.id.viewPwd);
        etPassword = mRoot.findViewById(R.id.et_password);
        ivPwdClear = mRoot.findViewById(R.id.iv_pwdClear);
        btnLogin = mRoot.findViewById(R.id.btn_login);

        // Links each input to its clear icon; the icon's behavior comes from EditTextClearTools.
        EditTextClearTools.addClearListener(etUserName, ivUnameClear);
        EditTextClearTools.addClearListener(etPassword, ivPwdClear);

        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), M2Activity.class);
                startActivity(intent);
                // Finishing the host activity removes it from the back stack, so pressing back
                // does not return to this screen.
                getActivity().finish();

            }
        });


        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvMob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivMob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed before the empty check and again for the query and the
                // comparison, so leading or trailing spaces never matter.
                if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "账号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // 账号作为参数绑定，避免拼接进 SQL
                    Cursor cursor = LitePal.findBySQL("select * from UserModel where account = ?", etUserName.getText().toString().trim());
                    try {
                        // When no row matches, the cursor is empty and moveToFirst leaves it
                        // before any row, so getString throws CursorIndexOutOfBoundsException,
                        // which is caught below as the user-not-found case.
                        cursor.moveToFirst();

                        // Only the first matching row is read; if the account appears more than
                        // once, the other rows are ignored.
                        String account = cursor.getString(cursor.getColumnIndex("account"));
                        String password = cursor.getString(cursor.getColumnIndex("password"));

                        // The password must match exactly, case-sensitive, after trimming the
                        // typed value.
                        if (etUserName.getText().toString().trim().equals(account) && etPassword.getText().toString().trim().equals(password)) {
                            ZLoadingDialog mZLoadingDialog = new ZLoadingDialog(getActivity());
                            mZLoadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                                    .setLoadingColor(Color.parseColor("#ff5305"))
                                    .setHintText("正在登陆...")
                                    .setHintTextSize(14)
                                    .setHintTextColor(Color.GRAY)
                                    .setCanceledOnTouchOutside(false)
                                    .setDialogBackgroundColor(Color.parseColor("#cc111111"));
                            mZLoadingDialog.show();
                            // The 2000 ms delay keeps the dialog visible; the runnable runs later
                            // on the main thread and calls getActivity() at that time.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mZLoadingDialog.dismiss();
                                    Intent intent = M2Activity.getInstance(getActivity(), account);
                                    startActivity(intent);
                                    // The login key is set to 1 in shared preferences after the
                                    // next screen has been started.
                                    ShareUtil.putInt("login", 1);

                                    Toast.makeText(getActivity(), "登陆成功", Toast.LENGTH_SHORT).show();

                                    getActivity().finish();

                                }
                            }, 2000);
                        } else {
                            Toast.makeText(getActivity(), "账号密码错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (CursorIndexOutOfBoundsException e) {
                        Toast.makeText(getActivity(), "该用户不存在，请重新输入", Toast.LENGTH_SHORT).show();

                    } finally {
                        // The finally block closes the cursor on both the found and the not-found
                        // paths; the delayed runnable uses only the strings already read, never
                        // the cursor.
                        cursor.close();
                    }


                }
            }
        });
    }


    private void userLogin(String userName, String password) {
    }


    private void initData() {
    }


    private void initListener() {
    }
}
