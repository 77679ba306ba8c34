/*
 * Shows a personality test result: an avatar image, descriptive text and label chips taken from
 * intent extras, plus controls to close, keep or adopt the result and to share it. onCreate sets
 * the layout, binds views, reads extras, creates the share API and then fills the screen. The
 * order matters because setData needs both the bound views and the extras. The type extra decides
 * whether the screen offers only a close icon (first test) or a choose/unchoose pair (retest).
 * Choosing sends the new personality to the server and, on success, saves it locally, broadcasts
 * the change and finishes.
 */
package cn.lanvanix.exam.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.tools.ShareUtil;
import cn.lanvanix.framework.net.StringRequest;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultActivity extends BaseActivity {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.btn_unchoose)
    Button btnUnchoose;
    @Bind(R.id.btn_choose)
    Button btnChoose;
    @Bind(R.id.lay_choose_result)
    LinearLayout layChooseResult;
    @Bind(R.id.iv_share_weixin)
    ImageView ivShareWeixin;
    @Bind(R.id.iv_share_pengyouquan)
    ImageView ivSharePengyouquan;
    @Bind(R.id.lay_share_item)
    FrameLayout layShareItem;
    @Bind(R.id.v_dash_line)
    View vDashLine;
    @Bind(R.id.iv_character_avatar)
    ImageView ivCharacterAvatar;
    @Bind(R.id.lay_character_label)
    FlexboxLayout layCharacterLabel;
    @Bind(R.id.tv_character_content)
    TextView tvCharacterContent;
    @Bind(R.id.sv_card_content)
    ScrollView svCardContent;
    @Bind(R.id.btn_invalid)
    Button btnInvalid;

    /**
     * Filled from extras. It stays null when the extra is absent, and in that case both share
     * buttons do nothing.
     */
    private ShareInfo mShareInfo = null;
    protected IWXAPI mWXApi = null;

    /**
     * Source of the avatar, the text, and the id and key sent to the server when the result is
     * chosen.
     */
    private PersonalityInfo personalityInfo = null;
    private ArrayList<String> labelList = null;

    /**
     * Defaults to TYPE_FIRST_TEST and is overwritten only when extras exist. A missing EXTRA_TYPE
     * key also yields 0 from getInt, which is TYPE_FIRST_TEST.
     */
    private int type = TYPE_FIRST_TEST;     // 来源 第一次测试 / 重新测试
    public static final String EXTRA_SHARE = "data_shate";
    public static final String EXTRA_PERSONALITY = "data_personality";
    public static final String EXTRA_LABEL = "data_label";
    public static final String EXTRA_TYPE = "data_type";

    public final static int TYPE_FIRST_TEST = 0;     // 第一次测试
    public final static int TYPE_RETEST = 1;        // 重新测试

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        // Extras must be read before setData, since setData reads personalityInfo, labelList and
        // type.
        getIntentData();
        initShareAPI();
        setData();
    }

    /**
     * 获取上个页面传过来的值
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mShareInfo = bundle.getParcelable(EXTRA_SHARE);
            personalityInfo = bundle.getParcelable(EXTRA_PERSONALITY);
            labelList = bundle.getStringArrayList(EXTRA_LABEL);
            type = bundle.getInt(EXTRA_TYPE);
        }
    }
    /**
     * 初始化数据
     */
    private void setData() {
        setPersonality();
        setLabel();
        // Any type other than the two constants matches neither case and leaves both views as the
        // layout declares them.
        switch (type) {
            case ResultActivity.TYPE_FIRST_TEST:
                ivClose.setVisibility(View.VISIBLE);
                layChooseResult.setVisibility(View.GONE);
                break;
            case ResultActivity.TYPE_RETEST:
                ivClose.setVisibility(View.GONE);
                layChooseResult.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 初始化角色图片和内容
     */
    private void setPersonality() {
        // A null personality leaves the avatar and text at the layout's defaults.
        if (personalityInfo != null) {
            ImageLoader.getInstance().displayImage(personalityInfo.logo, ivCharacterAvatar, getDisplayImageOptions());
            tvCharacterContent.setText(personalityInfo.info);
        }
    }

    /**
     * 初始化标签
     */
    private void setLabel() {
        // Old chips are cleared only when a new list is present. A null or empty list leaves
        // whatever the FlexboxLayout already holds.
        if (labelList != null && labelList.size() > 0) {
            layCharacterLabel.removeAllViews();
            for (String label : labelList) {
                // Null or empty labels are skipped, so five labels with one blank produce four
                // chips.
                if (!TextUtils.isEmpty(label)) {
                    TextView tvLabel = new TextView(this);
                    // Each chip is 27dp tall with its width fitted to the text. A 12dp right and
                    // 8dp bottom margin spaces the chips as the flexbox wraps them into rows.
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, WidgetUtil.dp2px(this, 27));
                    layoutParams.setMargins(0, 0, WidgetUtil.dp2px(this, 12), WidgetUtil.dp2px(this, 8));
                    tvLabel.setLayoutParams(layoutParams);
                    tvLabel.setGravity(Gravity.CENTER);
                    tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tvLabel.setBackgroundResource(R.drawable.shape_main_flexbox_bg);
                    //noinspection deprecation
                    tvLabel.setTextColor(getResources().getColor(R.color.text_green));
                    // Only horizontal padding (14dp each side) is set. Vertical centering comes
                    // from the fixed height and CENTER gravity.
                    tvLabel.setPadding(WidgetUtil.dp2px(this, 14), 0, WidgetUtil.dp2px(this, 14), 0);
                    tvLabel.setText(label);
                    layCharacterLabel.addView(tvLabel);
                }
            }
        }
    }

    /**
     * 获取 IWXAPI 实例
     */
    public void initShareAPI() {
        // IWXAPI 是第三方app和微信通信的openApi接口
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 分享到微信聊天
     */
    private void share2Weixin() {
        toShare(2);
    }

    /**
     * 分享到朋友圈
     */
    private void share2Pengyouquan() {
        toShare(1);
    }

    /**
     * 去分享 (2 = 微信聊天, 1 = 朋友圈)
     */
    private void toShare(final int type) {
        // The type parameter shadows the field. Here it is the share target passed by share2Weixin
        // (2) or share2Pengyouquan (1), not the test source.
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.img)) {
            // The share waits for the image to load. If loading fails, it goes without an image.
            ImageLoader.getInstance().loadImage(mShareInfo.img, getDisplayImageOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // Any type value other than 2 or 1 reaches neither call, so nothing is sent.
                    if (type == 2) {
                        ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, loadedImage);
                    } else if (type == 1) {
                        ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, loadedImage);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    if (type == 2) {
                        ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
                    } else if (type == 1) {
                        ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
                    }
                }
            });
        } else if (mShareInfo != null) {
            if (type == 2) {
                ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            } else if (type == 1) {
                ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            }
        }
    }

    /**
     * 修改性格
     */
    private void updatePersonality() {
        // When the shown result equals the current personality there is nothing to save, so the
        // screen closes without a request.
        if (personalityInfo.id.equals(getCurrentPersonality().id)) {
            finishOtherPager();
        } else {
            HashMap<String, String> params = new HashMap<>();
            // pid and key identify the chosen result to the server and are sent as GET parameters.
            params.put("pid", personalityInfo.id);
            params.put("key", personalityInfo.key);
            // start pairs showLoading with a hideLoading in both error and deliverResponse, so the
            // indicator clears on either outcome. On error the screen stays open and nothing is
            // saved.
            request(new StringRequest(Request.Method.GET, "https://api.quizapp.example/Exam/savePersonality", params) {
                @Override
                protected void start() {
                    showLoading();
                }

                @Override
                protected void error(VolleyError error) {
                    hideLoading();
                }

                @Override
                protected void deliverResponse(String response) {
                    // Local state changes only after the server responds. The personality and its
                    // share info are saved, the label list and personality id are stored, and the
                    // two cached info strings are reset to empty.
                    hideLoading();
                    personalityInfo.save();
                    personalityInfo.shareinfo.save();
                    JPrefence.getInstance(getActivity()).setArrayListString("label_id", labelList);
                    JPrefence.getInstance(getActivity()).setProperty("personality_id", personalityInfo.id);
                    JPrefence.getInstance(getActivity()).setProperty("card_info", "");
                    JPrefence.getInstance(getActivity()).setProperty("cel_info", "");
                    // Components registered for this action are notified before the screen closes.
                    sendBroadcast(new Intent("cn.crzlink.lanvanix.emoji.update_personality"));
                    finishOtherPager();
                }
            });
        }
    }

    /**
     * Closes the result once the choice is made.
     */
    private void finishOtherPager() {
        finish();
    }

    @OnClick({R.id.iv_close, R.id.btn_unchoose, R.id.btn_choose, R.id.iv_share_weixin, R.id.iv_share_pengyouquan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // When isMainOpenActivity is false, MainActivity is started before finishing, so
                // closing this result leads to the main screen.
                if (!isMainOpenActivity) {
                    toActivity(MainActivity.class, null);
                }
                finish();
                // Called after finish so that the fade replaces the default exit animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Declining keeps the current personality: the screen closes with no request and no
            // save.
            case R.id.btn_unchoose:
                finish();
                break;
            case R.id.btn_choose:
                updatePersonality();
                break;
            case R.id.iv_share_weixin:
                share2Weixin();
                break;
            case R.id.iv_share_pengyouquan:
                share2Pengyouquan();
                break;
        }
    }
}
