/*
 * Shows a full-screen, bottom-anchored dialog with a personality result: an avatar image and text
 * from PersonalityInfo, plus one styled chip per non-empty label in a flex layout. It also lets
 * the user share the ShareInfo link to a WeChat chat or to Moments. The constructor stores the
 * inputs and registers the WeChat API. onCreate inflates the layout, binds the annotated fields,
 * sizes the window and only then fills the views, because setView needs them bound. Sharing with
 * an image first loads the bitmap through ImageLoader and sends only when it arrives; without an
 * image it sends at once with no thumbnail.
 */
package cn.lanvanix.exam.ui.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.tools.ShareUtil;
import cn.lanvanix.exam.ui.BaseActivity;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class PersonalityDialog extends Dialog {


    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate and are null before the
     * dialog is first created.
     */
    @Bind(R.id.iv_share_weixin)
    ImageView            ivShareWeixin;
    @Bind(R.id.iv_share_pengyouquan)
    ImageView            ivSharePengyouquan;
    @Bind(R.id.lay_share_item)
    FrameLayout          layShareItem;
    @Bind(R.id.v_dash_line)
    View                 vDashLine;
    @Bind(R.id.iv_close)
    ImageView            ivClose;
    @Bind(R.id.iv_character_avatar)
    ImageView            ivCharacterAvatar;
    @Bind(R.id.lay_character_label)
    FlexboxLayout        layCharacterLabel;
    @Bind(R.id.tv_character_content)
    TextView             tvCharacterContent;
    @Bind(R.id.sv_card_content)
    ScrollView           svCardContent;
    @Bind(R.id.btn_invalid)
    Button               btnInvalid;
    /**
     * The hosting activity supplies the image display options and the context for the WeChat API.
     */
    private       BaseActivity      mActivity               = null;
    private       ShareInfo         mShareInfo              = null;
    /**
     * Set in the constructor and set again on every share that has an image.
     */
    protected     IWXAPI            mWXApi                  = null;
    private       PersonalityInfo   personalityInfo         = null;
    private       ArrayList<String> labelList               = null;

    public PersonalityDialog(BaseActivity context, PersonalityInfo info, ShareInfo shareInfo, ArrayList<String> labelList) {
        super(context, R.style.Mydialog);
        mActivity = context;
        personalityInfo = info;
        mShareInfo = shareInfo;
        this.labelList = labelList;
        // Creating the API here means mWXApi is already set on the share path without an image,
        // which never calls initShareAPI itself.
        initShareAPI();

    }

    public void initShareAPI() {
        // Creates the API for the given id string and registers the same string, so both calls
        // must use an identical value.
        mWXApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_personality);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // lp is changed in place: width and height are set to fill the screen and gravity to
        // bottom, then written back with setAttributes after setLayout, so the gravity takes
        // effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setAttributes(lp);
        // Runs last because setPersonality and setLabel write to the bound views.
        setView();
    }

    private void setView() {
        setPersonality();
        setLabel();
    }

    private void setPersonality() {
        if (personalityInfo != null) {
            // Loads the logo asynchronously into the avatar view; tvCharacterContent is set right
            // away, so the text can appear before the image.
            ImageLoader.getInstance().displayImage(personalityInfo.logo, ivCharacterAvatar, mActivity.getDisplayImageOptions());
            tvCharacterContent.setText(personalityInfo.info);

        }
    }

    private void setLabel() {
        // A null or empty list leaves the flex layout exactly as it was inflated.
        if (labelList != null && labelList.size() > 0) {
            // Clears earlier chips first, so filling again does not duplicate them.
            layCharacterLabel.removeAllViews();
            for (String str : labelList) {
                if (!TextUtils.isEmpty(str)) {
                    TextView tv = new TextView(getContext());
                    // Each chip wraps its text width at a fixed height of 27 through dp2px. The 12
                    // right and 8 bottom margins space chips along a row and between wrapped rows.
                    FlexboxLayout.LayoutParams param = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, WidgetUtil.dp2px(getContext(), 27));
                    param.setMargins(0, 0, WidgetUtil.dp2px(getContext(), 12), WidgetUtil.dp2px(getContext(), 8));
                    tv.setLayoutParams(param);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setBackgroundResource(R.drawable.shape_main_flexbox_bg);
                    tv.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    tv.setPadding(WidgetUtil.dp2px(getContext(), 14), 0, WidgetUtil.dp2px(getContext(), 14), 0);
                    tv.setText(str);
                    layCharacterLabel.addView(tv);
                }
            }
        }
    }


    /**
     * Any exception from showing is printed and swallowed, so callers never see a failed show.
     */
    @Override public void show() {
        try {
            super.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like show, a failure to dismiss is only printed.
     */
    @Override public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * iv_close dismisses, and the two share icons pick the share type. btn_invalid is routed here
     * too but matches no case.
     */
    @OnClick({R.id.iv_close, R.id.iv_share_weixin, R.id.iv_share_pengyouquan, R.id.btn_invalid})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_close:
                dismiss();
                break;

            case R.id.iv_share_weixin:
                share2Weixin();
                break;
            case R.id.iv_share_pengyouquan:
                share2Pengyouquan();
                break;


        }
    }

    private void share2Weixin() {
        toShare(2);
    }

    private void share2Pengyouquan() {
        toShare(1);
    }

    // type 2 shares to a WeChat chat, type 1 to WeChat Moments
    private void toShare(final int type) {
        // A non-empty image URL makes the share wait for the bitmap. A null mShareInfo skips both
        // branches, so nothing is sent.
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.img)) {
            // Recreates and re-registers the WeChat API just before this share.
            initShareAPI();
            // loadImage returns at once, and the actual send happens later in onLoadingComplete
            // with the decoded bitmap as the thumbnail.
            ImageLoader.getInstance().loadImage(mShareInfo.img, mActivity.getDisplayImageOptions(), new SimpleImageLoadingListener() {

                @Override public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }


                @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);

                    // Only types 2 and 1 send; any other value loads the image and then does
                    // nothing.
                    if (type == 2) {
                        ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, loadedImage);
                    } else if (type == 1) {
                        ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, loadedImage);
                    }
                }


                // On a failed load nothing is sent and the user gets no message.
                @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);

                }
            });

        } else if (mShareInfo != null) {
            // With no image, the same send calls receive a null bitmap.
            if (type == 2) {
                ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            } else if (type == 1) {
                ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            }
        }
    }


}
