/*
 * Shows the signed-in user's settings page, with phone number, WeChat name and links to system
 * settings, about, feedback and logout. onCreate binds the views, loads the current user and fills
 * the labels, then registers a receiver for a finish-and-relogin action. Logout asks for
 * confirmation, clears stored preferences and the cached user, personality and share rows, and
 * then broadcasts that same action. This activity's own receiver then opens login and finishes.
 * Editing the phone number goes through PhoneActivity, and the returned value is written to the
 * label and to the stored user.
 */
package cn.lanvanix.exam.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.framework.app.AbstractBaseActivity;
import cn.lanvanix.framework.net.StringRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.ShowMessage;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lay_phone_item)
    RelativeLayout layPhoneItem;
    @Bind(R.id.tv_weixin_number)
    TextView tvWeixinNumber;
    @Bind(R.id.lay_weixin_item)
    RelativeLayout layWeixinItem;
    @Bind(R.id.lay_system_setting_item)
    RelativeLayout laySystemSettingItem;
    @Bind(R.id.lay_about_item)
    RelativeLayout layAboutItem;
    @Bind(R.id.lay_feelback_item)
    RelativeLayout layFeelbackItem;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.lay_custom_title)
    RelativeLayout layCustomTitle;
    /**
     * Set by initData and read by setData. onActivityResult also writes to it, so it must be
     * non-null before either of those runs.
     */
    private UserInfo mInfo = null;
    /**
     * Request code for the phone editor; onActivityResult reads the edited number back under the
     * same PhoneActivity.DATA key.
     */
    public static final int REQUEST_CODE = 51;

    /**
     * This activity receives the broadcast that its own logout sends. On that action it starts
     * LoginActivity and closes itself.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("_FINISH_APPLICATION_AND_RELOGIN")) {
                DLog.e("ACTION_FINISH_APPLICATION_RELOGIN");
                toActivity(LoginActivity.class, null);
                finish();
            } 
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView so the ids exist, and it has to come before
        // initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
        // initData must run before setData, because setData dereferences mInfo.tel.
        initData();
        setData();
                IntentFilter filter = new IntentFilter();
        filter.addAction("_FINISH_APPLICATION_AND_RELOGIN");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // Android throws when a receiver is unregistered without being registered.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.setting));
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
    }


    private void initData() {
        mInfo = getCurrentUser();
    }


    private void setData() {
        // The WeChat label comes from the stored "weixin_name" preference, not from the user
        // record.
        tvWeixinNumber.setText(JPrefence.getInstance(getActivity()).getProperty("weixin_name"));
        tvPhone.setText(mInfo.tel);
    }

    @OnClick({R.id.lay_phone_item, R.id.lay_weixin_item, R.id.lay_system_setting_item, R.id.lay_about_item, R.id.lay_feelback_item, R.id.btn_logout, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_phone_item:
                // The current text is passed as the starting value.
                Bundle bundle = new Bundle();
                bundle.putString(PhoneActivity.DATA, tvPhone.getText().toString());
                bundle.putInt(PhoneActivity.TYPE, PhoneActivity.EDIT_PHONE);
                // The edited number comes back through onActivityResult under REQUEST_CODE.
                toActivityForResult(PhoneActivity.class, bundle, REQUEST_CODE); 
                break;
            case R.id.lay_system_setting_item:
                toActivity(SystemSettingActivity.class, null);
                break;
            case R.id.lay_about_item:
                toActivity(AboutActivity.class, null);
                break;
            case R.id.lay_feelback_item:
                toActivity(FeedbackActivity.class, null);
                break;
            case R.id.btn_logout:
                alertLogout();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    public void alertLogout() {
        // The dialog's listener acts only on the positive button; any other button just dismisses
        // it.
        ShowMessage.showDialog(getActivity(), DialogInterface.BUTTON_POSITIVE, getString(R.string.waring),
                getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                logout();
                                break;
                        }
                    }
                });
    }

    private void logout() {
        // All local sign-out work lives in start(). The response and error callbacks are empty, so
        // nothing here depends on the server's reply.
        request(new StringRequest(Request.Method.GET, "https://api.host.example/index.php?m=User&a=logout", null) {
            @Override
            protected void start() {
                // The stored user, personality, card and cel values are reset to empty strings,
                // and the label id list is set to null.
                JPrefence.getInstance(getApplication()).setProperty("user_id", "");
                JPrefence.getInstance(getApplication()).setProperty("personality_id", "");
                JPrefence.getInstance(getApplication()).setProperty("card_info", "");
                JPrefence.getInstance(getApplication()).setProperty("cel_info", "");
                JPrefence.getInstance(getActivity()).setArrayListString("label_id", null);
                // The three deletes share one transaction: setTransactionSuccessful is reached
                // only if all three complete, and endTransaction in finally rolls back when any of
                // them throws.
                ActiveAndroid.beginTransaction();
                try {
                    new Delete().from(UserInfo.class).execute();
                    new Delete().from(PersonalityInfo.class).execute();
                    new Delete().from(ShareInfo.class).execute();
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
                ShowMessage.toastMsg(getActivity(), R.string.logout_success);
                AbstractBaseActivity.setIsLauncher(true);
                // mReceiver picks this up and moves this screen to login. Any other registered
                // receiver for the action reacts as well.
                sendBroadcast(new Intent("_FINISH_APPLICATION_AND_RELOGIN"));
            }

            // Empty on purpose, since the sign-out has already happened in start().
            @Override
            protected void deliverResponse(String response) {
            }

            @Override
            protected void error(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK || requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Reads the number under the same PhoneActivity.DATA key that onClick used to
                    // send it.
                    String phoneNumber = bundle.getString(PhoneActivity.DATA);
                    tvPhone.setText(phoneNumber);
                    mInfo.tel = phoneNumber;
                    // save() writes the changed tel back to the UserInfo row, and then
                    // updateUserInfo is given the success text.
                    mInfo.save();
                    updateUserInfo(getString(R.string.submit_success));
                }
            }
        }
    }
}
