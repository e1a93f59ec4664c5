/*
 * Login screen that swaps two fragments in one container. initView adds both, shows the log-in
 * page and then registers on EventBus, where a sticky Choice may switch the page at once. The tabs
 * call the same show method. The bus registration is undone in onDestroy.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.fragment.Fragment1;
import org.velvelin.melody.lotterytrend.fragment.Fragment2;
import org.velvelin.melody.lotterytrend.model.Choice;

/**
 * Hosts Fragment1 (log in) and Fragment2 (register) in R.id.content. Log in shows first; the two
 * tabs at the top and the Choice event (0 log in, 1 register) switch between them. The fragments
 * finish this activity themselves when they leave.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.register)
    TextView mRegister;

    /**
     * Created with the activity and reused for its whole life; show only toggles their visibility.
     */
    private Fragment1 mFragment1 = new Fragment1();
    private Fragment2 mFragment2 = new Fragment2();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Both are added once and then only shown or hidden, so typed text survives a switch.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, mFragment1)
                .add(R.id.content, mFragment2)
                .commit();
        show(0);
        // Registering last matters: a pending sticky Choice is delivered during registration,
        // after show(0), so it decides the first page instead of being overwritten.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initOnClick() {
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(0);
            }
        });
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(1);
            }
        });
    }

    // Sticky: the user centre posts Choice(1) before this activity exists; taken once, it is removed.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChoice(Choice choice) {
        // Removing the event stops a later LoginActivity from receiving the same old choice again.
        EventBus.getDefault().removeStickyEvent(choice);
        show(choice.getChoice());
    }

    /**
     * 0 shows log in, anything else register; the shown tab's text is bold.
     */
    private void show(int choice) {
        boolean login = choice == 0;
        // These show and hide steps are queued after the add transaction from initView, so both
        // fragments are already added when this runs.
        getSupportFragmentManager().beginTransaction()
                .show(login ? mFragment1 : mFragment2)
                .hide(login ? mFragment2 : mFragment1)
                .commit();
        mLogin.getPaint().setFakeBoldText(login);
        mRegister.getPaint().setFakeBoldText(!login);
        // Fake bold changes only the Paint, so invalidate is needed to redraw the tabs.
        mLogin.invalidate();
        mRegister.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep this finished activity and still call onChoice
        // on it.
        EventBus.getDefault().unregister(this);
    }
}
