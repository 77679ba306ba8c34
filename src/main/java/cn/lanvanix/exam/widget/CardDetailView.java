/*
 * A FrameLayout that shows one CardInfo as a detail page, with an image, a title, HTML content and
 * a tinted number badge. setData fills the views, using the index given by setPosition and the
 * card's tid for the badge color. As the app bar scrolls, onOffsetChanged fades the image and
 * swaps the title background between two tinted shapes. The two share icons send the card's
 * ShareInfo to WeChat, to a chat or to moments. A thumbnail is loaded first when the share info
 * has an image URL. Tapping close calls OnCallBack.onHide, so a callback must be set before that
 * icon can be tapped.
 */
package cn.lanvanix.exam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.CardInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.tools.ShareUtil;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.DrawableUtil;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class CardDetailView extends FrameLayout implements AppBarLayout.OnOffsetChangedListener{

    private static final int FULL_RADIUS = 0;
    private static final int TOP_RADIUS = 1;
    private static final int BOTTOM_RADIUS = 2;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_share_weixin)
    ImageView ivShareWeixin;
    @Bind(R.id.iv_share_pengyouquan)
    ImageView ivSharePengyouquan;
    @Bind(R.id.iv_page_num)
    ImageView ivPageNum;
    @Bind(R.id.lay_share_item)
    FrameLayout layShareItem;
    @Bind(R.id.v_dash_line)
    View vDashLine;
    @Bind(R.id.tv_card_title)
    TextView tvCardTitle;
    @Bind(R.id.iv_card_img)
    RoundImageView ivCardImg;
    @Bind(R.id.lay_card_img)
    FrameLayout layCardImg;
    @Bind(R.id.tv_card_content)
    WebView tvCardContent;
    @Bind(R.id.lay_card_detail)
    RelativeLayout layCardDetail;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.sv_card_content)
    NestedScrollView svCardContent;
    @Bind(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Root of the inflated layout and this view's only child.
     */
    private View mView;

    private CardInfo mInfo;

    /**
     * Collapse range of the app bar in pixels. It is both the collapse threshold and the
     * denominator of the image fade.
     */
    private float offsetY;

    /**
     * Taken from the card in setData; while it is null, the share icons do nothing.
     */
    private ShareInfo mShareInfo = null;

    /**
     * Replaced with a fresh instance by initShareAPI before every share.
     */
    protected IWXAPI mWXApi = null;

    /**
     * Zero-based index of the card; getNumberImg adds 1 to it.
     */
    private int position = 0;

    /**
     * Not null-checked in onClick, so it must be set before close is tapped.
     */
    private OnCallBack onCallBack;

    public CardDetailView(Context context) {
        this(context, null);
    }

    public CardDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a null parent, the root's layout_ attributes are dropped, and addView below gives
        // it FrameLayout's default params.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_card_detail, null);
        // Binding must come before the next line, which uses appbarLayout.
        ButterKnife.bind(this, mView);

        appbarLayout.addOnOffsetChangedListener(this);
        // 208 dp in pixels; at a density of 3 this is 624.
        offsetY = WidgetUtil.dp2px(getContext(), 208);

        addView(mView);
    }

    /**
     * A null card is ignored and the previous content stays. setPosition must be called first,
     * because initData reads position for the badge.
     */
    public void setData(CardInfo mInfo) {
        if (mInfo != null) {
            this.mInfo = mInfo;
            this.mShareInfo = mInfo.shareinfo;
            initData();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    private void initData() {
        if (mInfo != null) {
            // Loads asynchronously; ic_stub shows on an empty URL or a failed load.
            ImageLoader.getInstance().displayImage(
                    mInfo.img, ivCardImg, getDisplayImageOptions());

            tvCardTitle.setText(mInfo.title);

            // Renders the card's info as HTML with no base URL.
            tvCardContent.loadDataWithBaseURL(null, mInfo.info, "text/html", "utf-8", null);

            // Decodes the badge for this position and recolors it with the card-type color, which
            // is resolved from a resource id to a color value here.
            ivPageNum.setImageBitmap(DrawableUtil.drawBitmapByColor(BitmapFactory.decodeResource(getResources(), getNumberImg()),
                    getResources().getColor(getNumberColor())));
        }


    }

    /**
     * Maps position 0 to 3 to badges 1 to 4. For example, position 2 becomes case 3, which is
     * v3_card_3. Position 4 or a negative one falls back to v3_card_1.
     */
    private int getNumberImg() {
        int imgId;
        switch (position + 1) {
            case 1:
                imgId = R.mipmap.v3_card_1;
                break;
            case 2:
                imgId = R.mipmap.v3_card_2;
                break;
            case 3:
                imgId = R.mipmap.v3_card_3;
                break;
            case 4:
                imgId = R.mipmap.v3_card_4;
                break;
            default:
                imgId = R.mipmap.v3_card_1;
                break;
        }

        return imgId;
    }

    /**
     * Returns a color resource id, not a color value. tid 1 to 4 gives green, red, yellow or blue,
     * and any other tid or a null card gives green.
     */
    private int getNumberColor() {
        int color;
        if (mInfo != null) {
            switch (mInfo.tid) {
                case 1:
                    color = R.color.card_green_unselect_90;
                    break;
                case 2:
                    color = R.color.card_red_unselect_90;
                    break;
                case 3:
                    color = R.color.card_yellow_unselect_90;
                    break;
                case 4:
                    color = R.color.card_blue_unselect_90;
                    break;
                default:
                    color = R.color.card_green_unselect_90;
                    break;
            }
        } else {
            color = R.color.card_green_unselect_90;
        }

        return color;
    }


    /**
     * Creates a new IWXAPI and registers the app id on it. Both branches of toShare call this
     * before every share.
     */
    public void initShareAPI() {
        mWXApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        mWXApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 分享到微信
     */
    private void share2Weixin() {
        toShare(2);
    }

    private void share2Pengyouquan() {
        toShare(1);
    }

    /**
     * type: 2 微信好友, 1 朋友圈
     */
    private void toShare(final int type) {
        // Share info with an image URL loads the thumbnail first. Share info without one sends at
        // once with no thumbnail. Null share info does nothing.
        if (mShareInfo != null
                && !TextUtils.isEmpty(mShareInfo.img)) {
            DLog.e(mShareInfo.toString());
            initShareAPI();
            // The callbacks read mShareInfo and mWXApi when they run, not when the load starts.
            ImageLoader.getInstance().loadImage(mShareInfo.img, getDisplayImageOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);


                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);

                            int WX_THUMB_WIDTH = 204;
                            int WX_THUMB_HEIGHT = 150;
                            // Scales to exactly 204 by 150 whatever the aspect ratio, with
                            // filtering. An 800 by 600 image (ratio 1.33) is stretched slightly to
                            // 1.36.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(loadedImage, WX_THUMB_WIDTH, WX_THUMB_HEIGHT, true);
                            // The loaded image stays in use while the memory cache holds it, and
                            // is the thumbnail itself when it already has that size.
                            if (thumbBmp != loadedImage && !getDisplayImageOptions().isCacheInMemory()) {
                                loadedImage.recycle();
                            }

                            // Any type other than 1 or 2 sends nothing.
                            if(type == 2) {

                                ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro,
                                        mShareInfo.url, thumbBmp);
                            }else if(type == 1) {
                                ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro,
                                        mShareInfo.url, thumbBmp);
                            }

                        }

                        // If loading fails, the share goes without an image.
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
            // No image URL, so the share goes at once with a null thumbnail.
            initShareAPI();
            if(type == 2) {
                ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            }else if(type == 1) {
                ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_share_weixin, R.id.iv_share_pengyouquan})
    public void onClick(View view) {
        // Only these three ids are bound; any other id falls through the switch without effect.
        switch (view.getId()) {
            case R.id.iv_close:
                onCallBack.onHide();
                break;
            case R.id.iv_share_weixin:
                share2Weixin();
                break;
            case R.id.iv_share_pengyouquan:
                share2Pengyouquan();
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded to negative values when collapsing. With
        // offsetY of 624, an offset of -312 gives alpha 0.5 and -624 gives 0.
        float alpha = (offsetY + verticalOffset) / offsetY;

        DLog.e("verticalOffset" + verticalOffset);
        // At or past full collapse the title uses the full-corner shape; otherwise it uses the
        // bottom-corner one.
        if (verticalOffset <= -offsetY) {
            tvCardTitle.setBackgroundResource(R.drawable.shape_full_bg_corner);
            // setBackgroundResource installs a new drawable, so the tint must be applied again
            // after each swap.
            setTvCardTitleColor();
        } else {
            tvCardTitle.setBackgroundResource(R.drawable.shape_bottom_bg_corner);
            setTvCardTitleColor();
        }

        ivCardImg.setAlpha(alpha);
    }

    private void setTvCardTitleColor() {
        // The cast requires both title background resources to inflate to a GradientDrawable.
        GradientDrawable gd = (GradientDrawable) tvCardTitle.getBackground();
        gd.setColor(getResources().getColor(getNumberColor()));
    }

    /**
     * Notified when the close icon is tapped.
     */
    public interface OnCallBack {
        void onHide();
    }

    /**
     * Builds new options on each call. Images are cached in memory and on disk, EXIF orientation
     * is honoured, and images are downsampled by an integer factor. RGB_565 uses 2 bytes per pixel
     * and has no alpha.
     */
    public DisplayImageOptions getDisplayImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.showImageForEmptyUri(R.drawable.ic_stub); // resource or drawable
        builder.showImageOnFail(R.drawable.ic_stub); // resource or drawable
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }
}
