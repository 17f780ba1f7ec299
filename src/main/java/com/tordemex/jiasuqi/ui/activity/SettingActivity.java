/*
 * The settings screen shows the stored mode type as a label and opens ModeSelectFragment to change
 * it. When the confirmed mode differs from the last one, it sends a ModeChangeEvent over RxBus.
 * The bind, write-off and logout rows are shown or hidden by login state each time the screen
 * resumes. The logout row's confirmation sends a UserEvent logout event and hides those rows at
 * once. The protocol and privacy rows open a web view whose URL ServiceApi.bannerUrl builds from
 * cid, sid, uid and a Defaultcontent address.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.ModeChangeEvent;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.fragment.ConfirmFragment;
import com.tordemex.jiasuqi.ui.fragment.ModeSelectFragment;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.RxBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivBack;
    View rlMode;
    TextView tvMode;

    View silProtocol,silPrivacy,silLogout,silWriteOff,silBind;

    /**
     * Holds the mode last loaded or confirmed. It starts at 1, but onCreate replaces it with the
     * stored mode type, and the mode-dialog callback compares against it to decide whether to
     * broadcast.
     */
    int originMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons so they stay visible over a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_setting);

        ivBack = findViewById(R.id.iv_back);
        rlMode = findViewById(R.id.rl_mode);
        tvMode = findViewById(R.id.tv_current_mode);

        originMode = PreferencesUtils.getInstance(AppApplication.getInstance()).getModeType();
        // Only a stored value of 1 gets the first label; 0 or any other value shows the second.
        tvMode.setText(originMode == 1 ? "智能模式":"全局模式");

        ivBack.setOnClickListener(v -> finish());

        rlMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeDialog();
            }
        });

        silBind = findViewById(R.id.sil_bind_mobile);
        silProtocol = findViewById(R.id.sil_protocal);
        silPrivacy = findViewById(R.id.sil_privacy);
        silLogout = findViewById(R.id.sil_logout);
        silWriteOff = findViewById(R.id.sil_writeoff);

        silWriteOff.setOnClickListener(this);
        silLogout.setOnClickListener(this);
        silPrivacy.setOnClickListener(this);
        silProtocol.setOnClickListener(this);
        silBind.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the rows reflect a login or logout done in
        // another activity, for example after coming back from LoginActivity.
        handlerUI(isLogin());
    }

    /**
     * When logged out, the bind, write-off and logout rows are all hidden. When logged in,
     * write-off and logout are shown, and bind appears only when the login type is not 0.
     */
    private void handlerUI(boolean isLogin) {
        if(!isLogin){
            silBind.setVisibility(View.GONE);
            silWriteOff.setVisibility(View.GONE);
            silLogout.setVisibility(View.GONE);
        } else {
            silWriteOff.setVisibility(View.VISIBLE);
            silLogout.setVisibility(View.VISIBLE);
            //绑定手机号展示
            if(prefs.getLoginType() == 0){
                silBind.setVisibility(View.GONE);
            } else {
                silBind.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showChangeDialog() {
        ModeSelectFragment fragment = new ModeSelectFragment();
        fragment.setOnConfirmClickListener(new ModeSelectFragment.OnConfirmClickListener() {
            @Override
            public void onClick(int type) {
                // The label comes from preferences rather than from type; ModeSelectFragment saves
                // the choice before calling back, so both agree.
                tvMode.setText(PreferencesUtils.getInstance(AppApplication.getInstance()).getModeType()
                        == 1 ? "智能模式":"全局模式");
                // The event is sent only when the choice differs from the mode last set, first the
                // one read in onCreate. Picking the same mode again sends nothing.
                if(originMode != type){
                    originMode = type;
                    RxBus.getInstance().send(ModeChangeEvent.onChange(type));
                }
            }
        });
        fragment.show(getSupportFragmentManager(),"modeSelector");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sil_bind_mobile:
                toBindMobile();
                break;
            case R.id.sil_privacy:
                startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.privateUrl),"");
                break;
            case R.id.sil_protocal:
                startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.protocolUrl),"");
                break;
            case R.id.sil_writeoff:
                actionTo(LoginOutActivity.class,false);
                break;
            case R.id.sil_logout:
                // A logged-in user is asked to confirm first; otherwise this row opens
                // LoginActivity.
                if(isLogin())
                    showDialog();
                else
                    actionTo(LoginActivity.class,false);
                break;
            default:
                break;
        }
    }


    public void toBindMobile(){
        Intent intent = new Intent(this,LoginActivity.class);
        // LoginActivity is reused here; the type extra of 1 is what sets this launch apart from
        // the plain actionTo launches above.
        intent.putExtra("type",1);
        startActivity(intent);
    }

    public void showDialog() {
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setParameter(1, getStringValue(R.string.btn_logout),
                getStringValue(R.string.logout_ask));
        fragment.show(getSupportFragmentManager(),"confirm");
        fragment.setOnConfirmClickListener(new ConfirmFragment.OnConfirmClickListener() {
            @Override
            public void onClick() {
                if(fragment != null)
                    fragment.dismiss();
                // The logout itself is left to whoever receives this event; the next line hides
                // the logged-in rows at once instead of waiting for the next onResume.
                RxBus.getInstance().send(UserEvent.logoutEvent());
                handlerUI(false);
            }
        });
    }
}
