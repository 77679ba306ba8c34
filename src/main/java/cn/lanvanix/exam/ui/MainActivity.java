/*
 * Shows the card list inside MainFragment, and when a card is tapped plays a flip from the card's
 * place on screen into a pager of card pages. MainFragment reports taps and loaded data through
 * onMainFragmentListener. The activity then snapshots the tapped item into frontView, gives
 * flipView the card's rectangle and the available area, fills backViewVp with one BackViewFragment
 * per card, and fades the title bar and list out. isShowing records whether the list is visible;
 * it steers both the fade direction and the back button. Closing runs the reverse through
 * onCallBack.
 */
package cn.lanvanix.exam.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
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
import cn.lanvanix.exam.tools.AnimatorUtil;
import cn.lanvanix.exam.tools.AppUpdateHelper;
import cn.lanvanix.exam.ui.adapter.CardAdapter;
import cn.lanvanix.exam.ui.fragment.BackViewFragment;
import cn.lanvanix.exam.ui.fragment.MainFragment;
import cn.lanvanix.exam.widget.CelCardView;
import cn.lanvanix.exam.widget.FlipView;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.back_view_vp)
    ViewPager backViewVp;

    @Bind(R.id.iv_close)
    ImageView ivClose;

    @Bind(R.id.back_view)
    FrameLayout backView;

    @Bind(R.id.iv_left)
    ImageView ivLeft;

    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.lay_main_fragment)
    FrameLayout layMainFragment;

    @Bind(R.id.lay_custom_title)
    RelativeLayout layCustomTitle;

    @Bind(R.id.front_view)
    ImageView frontView;

    /**
     * Fade duration in milliseconds for showHideMainFragment.
     */
    private static final long ANIMA_TIME = 500;

    @Bind(R.id.flip_view)
    FlipView flipView;
    @Bind(R.id.lay_main)
    LinearLayout layMain;

    private MainFragment mainFragment;
    private BackViewFragmentAdapter mBackViewFragmentAdapter;
    private ArrayList<BackViewFragment> mBackViewFragmetList;
    /**
     * True while the list and title bar are shown. It is false from a card tap until flipView
     * reports onClose.
     */
    private boolean isShowing = true;

    /**
     * Adapter position of the tapped card. It selects the pager page and is used again in
     * onCallBack to find the same list item.
     */
    private int mCurrentPosition = 0;
    private float allWidth = 0;
    private float allHeight = 0;
    /**
     * List that held the tapped card, kept so onCallBack can look up the item view after the
     * animation.
     */
    private RecyclerView recycleCard = null;
    private AppUpdateHelper mUpdateHelp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isMainOpenActivity = true;

        // Binding needs the content view set above, and initView needs the bound fields, so these
        // calls must stay in this order.
        ButterKnife.bind(this);
        initView();

        // The receiver registered here is removed in onDestroy. Both calls must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("_FINISH_APPLICATION_AND_RELOGIN");
        this.registerReceiver(mReceiver, filter);

        mUpdateHelp = new AppUpdateHelper(this);
        mUpdateHelp.checkUpdate(false);
    }

    private void initView() {
        allWidth = getResources().getDisplayMetrics().widthPixels;
        allHeight = getResources().getDisplayMetrics().heightPixels;

        setMainFragment();

        ivRight.setImageResource(R.mipmap.v3_btn_setting);
        tvTitle.setText(getString(R.string.app_name));
        // The title stays hidden until MainFragment calls onShowTitle.
        tvTitle.setVisibility(View.GONE);
    }

    private void setMainFragment() {
        Bundle mBundle = getIntent().getExtras();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm
                .beginTransaction();
        mainFragment = MainFragment.getIntance();
        mainFragment.setOnMainFragmentListener(onMainFragmentListener);
        transaction.replace(R.id.lay_main_fragment, mainFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isMainOpenActivity = false;
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onBackPressed() {
        // While a card is open (isShowing false), back closes the flip instead of leaving. The
        // list returns through onCallBack.onClose.
        if (!isShowing) {
            flipView.close();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                toActivity(MineActivity.class, null);
                break;
            case R.id.iv_right:
                toActivity(SettingActivity.class, null);
                break;
            case R.id.iv_close:
                flipView.close();
                break;
            default:
                break;
        }
    }

    /**
     * 通过位置获取界面View
     * 此方法只能获取到Recycler Linearlayout中当前页面上可见的控件
     */
    private View getRecycleItemView(int position, RecyclerView recyclerView) {
        // The cast requires the list to use a LinearLayoutManager. findViewByPosition returns null
        // for a position that is not laid out.
        LinearLayoutManager linearLayoutManager =(LinearLayoutManager)recyclerView.getLayoutManager();
        View view = linearLayoutManager.findViewByPosition(position);
        return view;
    }

    private void openAnima(int position, RecyclerView recyclerView, CardAdapter cardAdapter) {
        DLog.e("openAnima");
        mCurrentPosition = position;
        recycleCard = recyclerView;
        //从列表中取出View
        View view = getRecycleItemView(mCurrentPosition, recyclerView);
        //动画正面图起始宽高
        int setW = WidgetUtil.dp2px(this, 90);
        int setH = WidgetUtil.dp2px(this, 112);
        final int[] location = new int[2];
        view.getLocationOnScreen(location);//获取View的绝对坐标
        int setX = location[0];
        int statusBarHeight = getStatusBarHeight();
        int setY = location[1];
        // The y value gains getStatusBarHeight here and later loses the action bar height. For
        // example, an item at y 300 with status bar 60 and action bar 168 starts at 300 + 60 - 168
        // = 192.
        setY = setY + statusBarHeight;

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight2 = frame.top;
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // actionBarHeight stays 0 when the theme defines no actionBarSize.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // The callback and both sizes are set before open. For example, layMain 1080 x 1800 with
        // action bar 168 and frame top 72 gives a full area of 1080 x 1560.
        flipView.setOnCallBack(onCallBack);
        flipView.setPositiveViewAttr(setW, setH, setX, setY - actionBarHeight);
        flipView.setAllWidthHeight(layMain.getWidth(), layMain.getHeight()
                - actionBarHeight - statusBarHeight2);
        // The snapshot is taken while the item is still drawn; onOpen hides it afterwards.
        initFlipViewData(view);
        flipView.open();
    }

    private void closeAnima() {
        flipView.close();
    }

    private void initFlipViewData(View view) {
        frontView.setImageBitmap(createViewBitmap(view));
    }

    private void setBackViewFragmentAdapter() {
        // The adapter is built once and keeps the list reference passed here. Later calls only
        // notify it and rely on addBackViewFragment refilling that list in place.
        if (mBackViewFragmentAdapter == null) {
            mBackViewFragmentAdapter = new BackViewFragmentAdapter(getSupportFragmentManager(), mBackViewFragmetList);
            backViewVp.setAdapter(mBackViewFragmentAdapter);
        } else {
            mBackViewFragmentAdapter.notifyDataSetChanged();
        }
        // Opens the pager on the tapped card's page.
        backViewVp.setCurrentItem(mCurrentPosition);
    }

    private ArrayList<BackViewFragment> addBackViewFragment(ArrayList<CelCardInfo> data) {
        // Reuses one list: it is cleared, then one BackViewFragment per card is built with its
        // index i. Null data leaves the list empty.
        if (mBackViewFragmetList == null) {
            mBackViewFragmetList = new ArrayList<BackViewFragment>();
        } else {
            mBackViewFragmetList.clear();
        }
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                BackViewFragment fragment = BackViewFragment.getInstance(null, data.get(i), 1, i);
                // Gives each page celCallBack, so hiding a card from inside a page closes the
                // flip.
                fragment.setCallBack(celCallBack);
                mBackViewFragmetList.add(fragment);
            }
        }
        return mBackViewFragmetList;
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap throws for a zero width or
     * height. At 4 bytes per pixel, 270 x 336 px takes about 363 KB.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * FragmentStatePagerAdapter saves and destroys the state of pages out of range, so only pages
     * near the current one stay alive.
     */
    public class BackViewFragmentAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BackViewFragment> mData;
        private FragmentManager fragmentManager;

        public BackViewFragmentAdapter(FragmentManager fm, ArrayList<BackViewFragment> data) {
            super(fm);
            this.mData = data;
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so the list must hold a fragment at every index below
            // getCount.
            return mData.get(position);
        }


        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mData == null ? 0 : mData.size();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the screen only for the relogin action registered in onCreate.
            if (intent.getAction().equals("_FINISH_APPLICATION_AND_RELOGIN")) {
                DLog.e("ACTION_FINISH_APPLICATION_RELOGIN");
                finish();
            }
        }
    };

    private void showHideMainFragment() {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator anima = null;
        ValueAnimator anima2 = null;
        // Target alpha is 1 while isShowing is true and 0 otherwise. The title bar and list
        // animate together.
        if (isShowing) {
            anima = AnimatorUtil.getAlpha(layCustomTitle, 1);
            anima2 = AnimatorUtil.getAlpha(layMainFragment,1);
        } else {
            anima = AnimatorUtil.getAlpha(layCustomTitle, 0);
            anima2 = AnimatorUtil.getAlpha(layMainFragment,0);
        }
        animatorSet.setDuration(ANIMA_TIME);
        animatorSet.play(anima).with(anima2);
        animatorSet.start();
    }

    MainFragment.OnMainFragmentListener onMainFragmentListener = new MainFragment.OnMainFragmentListener() {

        @Override
        public void onCelItemClick(int current, RecyclerView recycle) {
            // Order matters. openAnima stores mCurrentPosition before the adapter selects that
            // page, and isShowing must be false before showHideMainFragment so the fade goes to 0.
            openAnima(current, recycle, null);
            setBackViewFragmentAdapter();
            isShowing = false;
            showHideMainFragment();
        }

        @Override
        public void onCelDataInit(ArrayList<CelCardInfo> data) {
            // Rebuilds the pages on each data load, so pager pages match list positions one for
            // one.
            addBackViewFragment(data);
            setBackViewFragmentAdapter();
        }

        @Override
        public void onShowTitle() {
            tvTitle.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideTitle() {
            tvTitle.setVisibility(View.GONE);
        }
    };

    FlipView.OnCallBack onCallBack = new FlipView.OnCallBack() {
        @Override
        public void onOpen() {
            DLog.e("onOpen");
            // Hides the real list item once the flip is open, so only the animated copy shows.
            View view = getRecycleItemView(mCurrentPosition, recycleCard);
            view.setVisibility(View.GONE);
        }

        @Override
        public void onClose() {
            // Reverses a card tap: alpha goes back to 1, the item shows again, and flipView leaves
            // the screen.
            isShowing = true;
            showHideMainFragment();
            View view = getRecycleItemView(mCurrentPosition, recycleCard);
            view.setVisibility(View.VISIBLE);
            flipView.setVisibility(View.GONE);
        }

        @Override
        public void onPageSelected(int position) {
        }
    };

    CelCardView.OnCallBack celCallBack = new CelCardView.OnCallBack() {
        @Override
        public void onHide() {
            // Lets a card page close the flip the same way iv_close does.
            closeAnima();
        }
    };
}
