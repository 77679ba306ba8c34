/*
 * A card view with a collapsing header. The card layout is inflated into this FrameLayout, and
 * setData fills an image, a title, an HTML body and a horizontal label list. A delayed pass then
 * records where the expanded header pieces sit. As the content scrolls, the scroll listener turns
 * the offset into an alpha from 1 to 0 and moves the image, title, label block and header height
 * toward fixed collapsed values; when the finger lifts, onTouch snaps to fully open or fully
 * collapsed. The close button reports to OnCallBack, and the two share buttons send the card's
 * ShareInfo through ShareUtil, first loading its picture when one is given.
 */
package cn.lanvanix.exam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.CelCardInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.tools.ScrollViewListener;
import cn.lanvanix.exam.tools.ShareUtil;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.WidgetUtil;
import cn.lanvanix.framework.widget.CircleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * Implements OnTouchListener only to watch touches on the scroll view. Its single child is the
 * inflated card layout.
 */
public class CelCardView extends FrameLayout implements View.OnTouchListener {
    /**
     * These fields are filled by ButterKnife.bind in initView from the inflated layout, so they
     * are usable once the constructor has finished.
     */
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_share_weixin)
    ImageView ivShareWeixin;
    @Bind(R.id.iv_share_pengyouquan)
    ImageView ivSharePengyouquan;
    @Bind(R.id.tv_typename)
    TextView tvTypename;
    @Bind(R.id.lay_share_item)
    FrameLayout layShareItem;
    @Bind(R.id.v_dash_line)
    View vDashLine;
    @Bind(R.id.tv_cel_content)
    WebView tvCelContent;
    @Bind(R.id.tv_cel_name)
    TextView tvCelName;
    @Bind(R.id.iv_cel_img)
    CircleImageView ivCelImg;
    @Bind(R.id.rv_label_list)
    RecyclerView rvLabelList;
    @Bind(R.id.lay_cel_label)
    RelativeLayout layCelLabel;
    @Bind(R.id.lay_cel_top)
    FrameLayout layCelTop;
    @Bind(R.id.sv_cel_content)
    ObservableScrollView svCelContent;

    /**
     * Root of the inflated card layout, added as this view's only child.
     */
    private View mView;
    private OnCallBack onCallBack;
    private CelCardInfo mInfo;

    /**
     * Collapse distance in px, set to 126dp in initView; scroll offsets at or beyond it count as
     * fully collapsed.
     */
    private float offsetY;


    /**
     * Set to true after the first delayed capture of start positions, so later setData calls keep
     * those first measurements.
     */
    private boolean isInitView = false;
    /**
     * Last scroll y seen by the listener. The listener compares against it before overwriting it,
     * and onTouch reads it to pick a snap target.
     */
    private int currentOffsetY = 0;

    private ShareInfo mShareInfo = null;

    protected IWXAPI mWXApi = null;

    private ArrayList<String> labelList = null;

    private LabelAdapter labelAdapter = null;

    /**
     * Start and end geometry for the animated header pieces, in px converted from dp. Start values
     * describe the expanded header, end values the collapsed one; startImageLeft is replaced by
     * the measured left in initData.
     */
    int startImageWidth = WidgetUtil.dp2px(getContext(), 114.0f);
    int startImageLeft = WidgetUtil.dp2px(getContext(), 114.0f);
    int endImageWidth = WidgetUtil.dp2px(getContext(), 46.0f);
    int endImageLeft = WidgetUtil.dp2px(getContext(), 12.0f);
    int endImageTop = WidgetUtil.dp2px(getContext(), 17.0f);


    /**
     * Text sizes are in sp because updateText applies them with COMPLEX_UNIT_SP. The title shrinks
     * from 18sp to 14sp, and its start position is captured in initData.
     */
    int startTextSize = 18;
    int startTextLeft = 0;
    int startTextTop = 0;
    int endTextSize = 14;
    int endTextWidth = WidgetUtil.dp2px(getContext(), 16.0f);
    int endTextLeft = WidgetUtil.dp2px(getContext(), 66.0f);
    int endTextTop = WidgetUtil.dp2px(getContext(), 17.0f);

    /**
     * Expanded label block geometry stays zero until the delayed capture in initData reads it from
     * layCelLabel.
     */
    int startLayCharacterWidth = 0;
    int startLayCharacterHeight = 0;
    int startLayCharacterTop = 0;
    int startLayCharacterLeft = 0;

    int endLayCharacterWidth = WidgetUtil.dp2px(getContext(), 260.0f);
    int endLayCharacterHeight = WidgetUtil.dp2px(getContext(), 24.0f);
    int endLayCharacterLeft = WidgetUtil.dp2px(getContext(), 30.0f);
    int endLayCharacterTop = WidgetUtil.dp2px(getContext(), 38.0f);

    /**
     * The header height goes from 206dp when expanded to 80dp when collapsed.
     */
    int startLayTopHeight = WidgetUtil.dp2px(getContext(), 206.0f);
    int endLayTopHeight = WidgetUtil.dp2px(getContext(), 80.0f);

    /**
     * Drives the whole collapse: every accepted scroll step recomputes all four pieces from a
     * single alpha, where 1 is expanded and 0 is collapsed.
     */
    ScrollViewListener scrollViewListener = new ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

            DLog.e("y = " + y);
            // Interpolation runs while the scroll is within the collapse range. With offsetY
            // = 252px (126dp at density 2), y = 63 gives alpha 0.75, and y = 252 gives 0, the
            // fully collapsed layout. A jump from inside the range to past it still applies the
            // collapsed layout; further on nothing is updated.
            if (y <= offsetY || currentOffsetY < offsetY) {
                //获得透明度
                float alpha = 1 - (float) Math.min(y, offsetY) / offsetY;
                DLog.e("alpha = " + alpha);

                //图片
                updateImage(alpha);

                //文字
                updateText(alpha);

                //标签
                updateLayCharacter(alpha);

                //顶部区域
                updateLayTop(alpha);
            }
            // Stored after the check, so the check sees the previous offset; onTouch also reads
            // this value.
            currentOffsetY = y;
        }
    };

    public CelCardView(Context context) {
        this(context, null);
    }

    public CelCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here, so initView runs however the view is created.
     */
    public CelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no root, so the XML root's layout params are dropped; addView then gives
        // it FrameLayout's default MATCH_PARENT by MATCH_PARENT params.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cel_card, null);
        // Binding must come before the next lines, which use svCelContent and rvLabelList.
        ButterKnife.bind(this, mView);
        svCelContent.setScrollViewListener(scrollViewListener);
        svCelContent.setOnTouchListener(this);
        // At density 2 this is 252px, the offset at which alpha reaches 0.
        offsetY = WidgetUtil.dp2px(getContext(), 126.0f);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Labels sit in one horizontal scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabelList.setLayoutManager(linearLayoutManager);
        addView(mView);
    }

    /**
     * A null info is ignored and the card keeps its current content.
     */
    public void setData(CelCardInfo info) {
        if (info != null) {
            mInfo = info;
            mShareInfo = info.shareinfo;
            labelList = info.laber;
            initData();
        }
    }


    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Fills the visible views from mInfo and schedules the one-time capture of the expanded
     * positions.
     */
    private void initData() {
        if (mInfo != null) {
            ImageLoader.getInstance().displayImage(mInfo.img, ivCelImg, getDisplayImageOptions());
            tvCelName.setText(mInfo.title);
            // The body is HTML, loaded as utf-8 text with a null base URL.
            tvCelContent.loadDataWithBaseURL(null, mInfo.info, "text/html", "utf-8", null);


            setLabel();

            // The 100ms delay lets layout run first; getLeft, getTop and getWidth return 0 on
            // views that have not been laid out. The captured values become the alpha 1 end of
            // every interpolation.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isInitView) {
                        startImageLeft = ivCelImg.getLeft();
                        startTextLeft = tvCelName.getLeft();
                        startTextTop = tvCelName.getTop();
                        startLayCharacterWidth = layCelLabel.getWidth();
                        startLayCharacterHeight = layCelLabel.getHeight();
                        startLayCharacterTop = layCelLabel.getTop();
                        startLayCharacterLeft = layCelLabel.getLeft();
                        DLog.e("startLayCharacterWidth :" + startLayCharacterWidth + "startLayCharacterHeight :" +
                                startLayCharacterHeight + "startLayCharacterTop :" + startLayCharacterTop + "startLayCharacterLeft :" + startLayCharacterLeft);
                        isInitView = true;
                    }
                }
            }, 100);


        }
    }

    /**
     * A null or empty list returns early, leaving whatever labels the adapter already shows. The
     * adapter is created once and then reused by swapping its data.
     */
    private void setLabel() {
        if (labelList == null || labelList.size() <= 0) {
            return;
        }
        if (labelAdapter == null) {
            labelAdapter = new LabelAdapter(labelList);
            rvLabelList.setAdapter(labelAdapter);
        } else {
            // A later card brings its own list.
            labelAdapter.mData = labelList;
            labelAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Creates and registers the IWXAPI; toShare calls it before every send, so each share uses a
     * fresh instance.
     */
    public void initShareAPI() {
        //init share sdk
        mWXApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        mWXApi.registerApp("YOUR_WX_APP_ID");
    }


    private void share2Weixin() {
        toShare(2);
    }

    private void share2Pengyouquan() {
        toShare(1);
    }


    /**
     * Type 2 goes through send2WX and type 1 through send2WXCircle. A null mShareInfo sends
     * nothing.
     */
    private void toShare(final int type) {
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.img)) {
            initShareAPI();
            // The load is asynchronous and the send happens in onLoadingComplete; onLoadingFailed
            // only calls super, so a failed download sends nothing.
            ImageLoader.getInstance().loadImage(mShareInfo.img, getDisplayImageOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    if (type == 2) {
                        ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, loadedImage);
                    } else if (type == 1) {
                        ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, loadedImage);
                    }

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                }
            });
        } else if (mShareInfo != null) {
            // Without a share image, the same send calls run at once with a null bitmap.
            initShareAPI();
            if (type == 2) {
                ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            } else if (type == 1) {
                ShareUtil.send2WXCircle(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
            }
        }
    }


    /**
     * ButterKnife wires these three ids to this method during bind.
     */
    @OnClick({R.id.iv_close, R.id.iv_share_weixin, R.id.iv_share_pengyouquan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // setOnCallBack must have been called before close is tapped.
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


    /**
     * Each value is end plus (start minus end) times alpha, truncated by the int cast. At alpha
     * 0.5 the size is 14 + (int)(4 × 0.5) = 16sp; at alpha 0 it is exactly the end value.
     */
    private void updateText(float alpha) {
        int startSize = startTextSize;
        int startX = startTextLeft;
        int startY = startTextTop;

        int endSize = endTextSize;
        int endX = endTextLeft;
        int endY = endTextTop;


        int size = endSize + (int) ((startSize - endSize) * alpha);
        int x = endX + (int) ((startX - endX) * alpha);
        int y = endY + (int) ((startY - endY) * alpha);
        // New WRAP_CONTENT params on each call make the title re-measure for its new text size;
        // position is then set with setX and setY.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvCelName.setLayoutParams(frameParams);
        tvCelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvCelName.setX(x);
        tvCelName.setY(y);
    }


    /**
     * Width and height share one value, so the image stays square. At density 2 the width runs
     * from 228px to 92px; at alpha 0.5 it is 92 + (int)(136 × 0.5) = 160px.
     */
    private void updateImage(float alpha) {
        int startImageWidth = this.startImageWidth;
        int startImageLeft = this.startImageLeft;

        int endImageWidth = this.endImageWidth;
        int endImageLeft = this.endImageLeft;


        int width = endImageWidth + (int) ((startImageWidth - endImageWidth) * alpha);
        int x = endImageLeft + (int) ((startImageLeft - endImageLeft) * alpha);

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, width);
        ivCelImg.setLayoutParams(frameParams);
        ivCelImg.setX(x);
        // The vertical position stays at 17dp for every alpha; only size and x change.
        ivCelImg.setY(WidgetUtil.dp2px(getContext(), 17.0f));
    }


    /**
     * Moves and resizes the label block between its captured expanded box and a 260 by 24dp box at
     * (30, 38)dp.
     */
    private void updateLayCharacter(float alpha) {
        int startWidth = startLayCharacterWidth;
        int startHeight = startLayCharacterHeight;
        int startX = startLayCharacterLeft;
        int startY = startLayCharacterTop;


        int endWidth = endLayCharacterWidth;
        int endHeight = endLayCharacterHeight;
        int endX = endLayCharacterLeft;
        int endY = endLayCharacterTop;


        int width = endWidth + (int) ((startWidth - endWidth) * alpha);
        int height = endHeight + (int) ((startHeight - endHeight) * alpha);

        int x = endX + (int) ((startX - endX) * alpha);
        int y = endY + (int) ((startY - endY) * alpha);

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
        layCelLabel.setLayoutParams(frameParams);
        layCelLabel.setX(x);
        layCelLabel.setY(y);
    }

    /**
     * Only the height changes. At density 2 it runs from 412px to 160px; at alpha 0.5 it is 160 +
     * (int)(252 × 0.5) = 286px.
     */
    private void updateLayTop(float alpha) {
        int startHeight = startLayTopHeight;
        int endHeight = endLayTopHeight;

        int height = endHeight + (int) ((startHeight - endHeight) * alpha);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        layCelTop.setLayoutParams(frameParams);
    }


    /**
     * On release within the collapse range, the scroll view snaps to whichever end is nearer. With
     * offsetY 252, a last offset of 100 snaps to 0, 200 snaps to 252, and anything past 252 is
     * left alone.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (currentOffsetY <= offsetY) {
                    if (currentOffsetY < offsetY / 2) {
                        // Posting runs the scroll after the scroll view has handled the same up
                        // event.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                svCelContent.smoothScrollTo(0, 0);
                            }
                        });
                    } else {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                svCelContent.smoothScrollTo(0, (int) offsetY);
                            }
                        });

                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the scroll view still receive and handle every touch event.
        return false;
    }
    /**
     * Implemented by the host to hide the card when the close button is tapped.
     */
    public interface OnCallBack {
        void onHide();
    }


    /**
     * Shows each label string as a rounded text chip. Its mData is replaced directly by setLabel
     * when new data arrives.
     */
    public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

        private ArrayList<String> mData;

        public LabelAdapter(ArrayList<String> mData) {
            this.mData = mData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Built in code: 24dp high, a 4dp right margin as the gap between chips, 5dp side
            // padding and 14sp text.
            TextView textView = new TextView(CelCardView.this.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, WidgetUtil.dp2px(CelCardView.this.getContext(), 24.0f));
            params.setMargins(0, 0, WidgetUtil.dp2px(CelCardView.this.getContext(), 4.0f), 0);

            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            textView.setBackgroundResource(R.drawable.shape_cel_flexbox_bg);
            textView.setTextColor(CelCardView.this.getResources().getColor(R.color.text_gray_a0a0a0));
            textView.setPadding(WidgetUtil.dp2px(CelCardView.this.getContext(), 5.0f), 0, WidgetUtil.dp2px(CelCardView.this.getContext(), 5.0f), 0);

            ViewHolder holder = new ViewHolder(textView);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Null entries are not written to the view.
            String s = mData.get(position);
            if (s != null) {
                holder.tvLabel.setText(s);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return mData == null ? 0 : mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvLabel;

            ViewHolder(TextView view) {
                super(view);
                tvLabel = view;
            }


        }
    }


    /**
     * Builds a new options object on each call: cached in memory and on disk, EXIF orientation
     * applied, downsampled by integer factors, and a stub drawable for an empty uri or a failed
     * load. RGB_565 uses 2 bytes per pixel instead of 4.
     */
    public DisplayImageOptions getDisplayImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.showImageForEmptyUri(R.drawable.ic_stub);
        builder.showImageOnFail(R.drawable.ic_stub);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }

}
