/*
 * Shows the current personality's cards by category: a grid of four labels above a ViewPager with
 * one CardListFragment per category, filled from a cached JSON or from a GET request. Tapping a
 * card snapshots its item view, slides the neighbouring items off screen, fades out the title and
 * labels, and opens a FlipView. The FlipView's back side is a pager of BackViewFragments for that
 * category, started on the tapped card. onClose reverses those steps. mCurrentPage,
 * mCurrentPosition, recycleCard and isShowing carry the state from the tap through the open to the
 * close.
 */
package cn.lanvanix.exam.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.lanvanix.exam.bean.CardAllInfo;
import cn.lanvanix.exam.bean.CardInfo;
import cn.lanvanix.exam.bean.CardSortInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.tools.AnimatorUtil;
import cn.lanvanix.exam.tools.ShareUtil;
import cn.lanvanix.exam.ui.adapter.CardAdapter;
import cn.lanvanix.exam.ui.adapter.CardLabelAdapter;
import cn.lanvanix.exam.ui.adapter.CardListFragmentAdapter;
import cn.lanvanix.exam.ui.fragment.BackViewFragment;
import cn.lanvanix.exam.ui.fragment.CardListFragment;
import cn.lanvanix.exam.widget.CardDetailView;
import cn.lanvanix.exam.widget.FlipView;
import cn.lanvanix.exam.widget.ListSpacingDecoration;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public class CardActivity extends BaseActivity {

	/**
	 * Intent extra holding the index of the category page to show first; when there are no extras
	 * the page stays 0.
	 */
	public static final String EXTRA_PAGE = "card:page";
	/**
	 * Duration in ms of a slide across the full screen width and of the title fade; item slides
	 * scale it by distance.
	 */
	private static final long ANIMA_TIME = 500L;
	/**
	 * LEFT_OUT and RIGHT_OUT choose the direction in hideItemAnima; LEFT_IN and RIGHT_IN are
	 * passed to showItemAnima, which slides back to 0 for either.
	 */
	private static final int LEFT_OUT = 0;
	private static final int RIGHT_OUT = 1;
	private static final int LEFT_IN = 3;
	private static final int RIGHT_IN = 4;
	/**
	 * Column count of the label grid, matching the four entries of TAB_IMAGE_IDS so all labels sit
	 * in one row.
	 */
	private static final int TAB_NUM = 4;
	/**
	 * TAB_IMAGE_IDS and CARD_BG_IDS are parallel arrays indexed by category position; onItemClick
	 * indexes CARD_BG_IDS with the tapped label's position.
	 */
	public static final int[] TAB_IMAGE_IDS = { R.mipmap.v3_label_personality, R.mipmap.v3_label_love,
												R.mipmap.v3_label_life, R.mipmap.v3_label_work };
	public static final int[] CARD_BG_IDS = { R.mipmap.v3_bg_personality, R.mipmap.v3_bg_love,
												R.mipmap.v3_bg_life, R.mipmap.v3_bg_work };

	@Bind(R.id.activity_card)
	RelativeLayout activityCard;
	@Bind(R.id.front_view)
	ImageView frontView;
	@Bind(R.id.back_view)
	FrameLayout backView;
	@Bind(R.id.lay_main)
	LinearLayout layMain;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.back_view_vp)
	ViewPager backViewVp;
	@Bind(R.id.iv_close)
	ImageView ivClose;
	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.vp_card_list)
	ViewPager vpCardList;
	@Bind(R.id.recycle_card_label)
	RecyclerView recycleCardLabel;
	@Bind(R.id.lay_custom_title)
	RelativeLayout layCustomTitle;
	@Bind(R.id.flip_view)
	FlipView flipView;

	private CardLabelAdapter mCardLabelAdapter;
	private ArrayList<CardSortInfo> mSortList;
	private ArrayList<BackViewFragment> mBackViewFragmetList;
	private ArrayList<CardListFragment> mFragmetList;
	private CardListFragmentAdapter mCardListFragmentAdapter;
	private BackViewFragmentAdapter mBackViewFragmentAdapter;
	private long runningTime = ANIMA_TIME;
	/**
	 * True while the labels, title and card list are showing, false while a card is open in
	 * flipView; onBackPressed and showHideActivity branch on it.
	 */
	private boolean isShowing = true;
	private int mCurrentTag = 0;
	/**
	 * Index of the selected category page, shared by the label adapter, vpCardList, mFragmetList
	 * and mBackViewFragmentAdapterList, which all use the same order.
	 */
	private int mCurrentPage = 0;
	/**
	 * Adapter position of the opened card within recycleCard.
	 */
	private int mCurrentPosition = 0;
	/**
	 * Screen width in pixels; the slide durations divide by it.
	 */
	private float allWidth = 0;
	private float allHeight = 0;
	/**
	 * The card list of the page where the card was tapped; set in openAnima and read by the
	 * open/close callbacks and the hide/show item methods.
	 */
	private RecyclerView recycleCard = null;
	/**
	 * One back-view adapter per category, in mSortList order. It is built on a background thread
	 * and published as a whole; volatile makes the new reference visible to the UI thread, and
	 * null means not built yet.
	 */
	private volatile ArrayList<BackViewFragmentAdapter> mBackViewFragmentAdapterList;

	private ShareInfo mShareInfo = null;

	/**
	 * 微信api
	 */
	protected IWXAPI mWXApi = null;

	/**
	 * 标签点击监听
	 */
	CardLabelAdapter.OnItemClickListener onItemClickListener = new CardLabelAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(int position) {
			// The background changes at once; vpCardListener then moves the label selection when
			// the page settles.
			activityCard.setBackgroundResource(CARD_BG_IDS[position]);
			vpCardList.setCurrentItem(position, true);
		}
	};

	/**
	 * 卡片点击监听
	 */
	CardListFragment.OnFragmentlickListener onFragmentlickListener = new CardListFragment.OnFragmentlickListener() {
		@Override
		public void onFragmentClick(int position, RecyclerView recyclerView, CardAdapter adapter) {
			DLog.e("CardListFragment");
			// The back views are built in the background; until they exist a tap opens nothing.
			if (mBackViewFragmentAdapterList == null) {
				return;
			}
			openAnima(position, recyclerView, adapter);
			// Cleared before showHideActivity so it takes the hide branch.
			isShowing = false;
			showHideActivity();
		}
	};

	FlipView.OnCallBack onCallBack = new FlipView.OnCallBack() {
		@Override
		public void onOpen() {
			DLog.e("onOpen");
			// The tapped item is hidden so only the flip view's copy of it shows, then the
			// neighbours slide away.
			getRecycleItemView(mCurrentPosition, recycleCard).setVisibility(View.GONE);
			hideOtherItem();
		}

		@Override
		public void onClose() {
			// Set back to true before showHideActivity so the labels and title fade back in.
			isShowing = true;
			showHideActivity();
			showOtherItem();
			getRecycleItemView(mCurrentPosition, recycleCard).setVisibility(View.VISIBLE);
			flipView.setVisibility(View.GONE);
		}

		@Override
		public void onPageSelected(int position) {

		}
	};

	ViewPager.OnPageChangeListener vpCardListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps mCurrentPage in step with swipes as well as label taps, so a later card tap
			// picks that page's back views.
			mCurrentPage = position;
			mCardLabelAdapter.setSelectPosition(position);
			mCardLabelAdapter.notifyDataSetChanged();
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	ViewPager.OnPageChangeListener vpBackListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	CardDetailView.OnCallBack cardCallBack = new CardDetailView.OnCallBack() {
		@Override
		public void onHide() {
			// A back view asking to hide closes the flip view the same way the close icon does.
			closeAnima();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);
		// Binding must come first: initView and initData use the bound views.
		ButterKnife.bind(this);
		getIntentData();
		initView();
		// initView runs before this, because the data path feeds vpCardList and mCardLabelAdapter,
		// which initView prepares.
		initData();
		initShareAPI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mCardLabelAdapter always exists here, since onCreate built it through initView.
		mCardLabelAdapter.setSelectPosition(mCurrentPage);
	}

	@Override
	public void onBackPressed() {
		// While a card is open, back closes the card instead of leaving the activity.
		if(!isShowing)
		{
			flipView.close();
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * 初始化微信分享对象
	 */
	public void initShareAPI() {
		mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		mWXApi.registerApp("YOUR_WX_APP_ID");
	}

	private void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 when the bundle has no such key.
			mCurrentPage = bundle.getInt(EXTRA_PAGE);
		}
	}

	private void initView() {
		// 获得屏幕宽高像素
		allWidth = getResources().getDisplayMetrics().widthPixels;
		allHeight = getResources().getDisplayMetrics().heightPixels;

		tvTitle.setText(getString(R.string.your_card));
		ivLeft.setImageResource(R.mipmap.v3_icn_back);
		ivRight.setImageResource(R.mipmap.v3_icn_share);
		flipView.setVisibility(View.GONE);
		LinearLayoutManager layoutManagerH = new LinearLayoutManager(this);
		layoutManagerH.setOrientation(LinearLayoutManager.HORIZONTAL);
		// TAB_NUM columns keep the four labels on one row, spaced 6 dp apart by the decoration.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, TAB_NUM);
		recycleCardLabel.setLayoutManager(gridLayoutManager);
		recycleCardLabel.addItemDecoration(new ListSpacingDecoration(WidgetUtil.dp2px(getActivity(), 6), true));
		setLabelAdapter();
		vpCardList.setOnPageChangeListener(vpCardListener);
		backViewVp.setOnPageChangeListener(vpBackListener);
	}

	private void initData() {
		// A cached JSON under "card_info" wins over the network while it was cached for the current
		// personality ("card_pid"); for another one the server is queried again.
		String json = JPrefence.getInstance(getActivity()).getProperty("card_info");
		// The cache is used only when it is non-empty and was stored for the current personality
		// id; any other case falls through to the request.
		if (!TextUtils.isEmpty(json) && getCurrentPersonality().id.equals(JPrefence.getInstance(getActivity()).getProperty("card_pid"))) {
			// Same Gson setup as the writing side in deliverResponse, so the cached JSON reads
			// back with the same fields.
			Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
			CardAllInfo cardAllInfo = gson.fromJson(json, CardAllInfo.class);
			if (cardAllInfo != null) {
				mSortList = (ArrayList<CardSortInfo>) cardAllInfo.carddata;
				mShareInfo = cardAllInfo.shareinfo;
				addFragment(mSortList);
				setFragmentAdapter();
				initAdapter(mSortList);
				return;
			}
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("pid", getCurrentPersonality().id);
		// Sends the current personality id as "pid"; a loading indicator covers the request, and
		// on error nothing is built.
		request(new PaserRequest<CardAllInfo>(Method.GET, "https://api.cardapp.example/Exam/getCardByPid", params) {
			@Override
			public TypeToken<CardAllInfo> getToken() {
				return new TypeToken<CardAllInfo>() {
				};
			}

			@Override
			protected void start() {
				showLoading();
			}

			@Override
			protected void error(VolleyError error) {
				hideLoading();
			}

			@Override
			protected void deliverResponse(CardAllInfo response) {
				// Builds the same UI as the cache path, then stores the response and its pid so
				// the next visit for this personality skips the network.
				hideLoading();
				if (response != null) {
					mSortList = (ArrayList<CardSortInfo>) response.carddata;
					mShareInfo = response.shareinfo;
					addFragment(mSortList);
					setFragmentAdapter();
					initAdapter(mSortList);
					Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
					JPrefence.getInstance(getActivity()).setProperty("card_info", gson.toJson(response));
					JPrefence.getInstance(getActivity()).setProperty("card_pid", params.get("pid"));
				}
			}
		});
	}

	private void initAdapter(final ArrayList<CardSortInfo> response) {
		new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... params) {
				// Built once: later calls keep the first list even with new data.
				if (mBackViewFragmentAdapterList == null) {
					// Filled aside and published whole, so the UI thread never sees a part of it.
					ArrayList<BackViewFragmentAdapter> list = new ArrayList<BackViewFragmentAdapter>();
					for (CardSortInfo cardSortInfo : response) {
						// addBackViewFragment returns null for a category with no cards, and the
						// adapter then reports 0 pages.
						BackViewFragmentAdapter adapter = new BackViewFragmentAdapter(getSupportFragmentManager(), addBackViewFragment(cardSortInfo.card));
						list.add(adapter);
					}
					mBackViewFragmentAdapterList = list;
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
			}
		}.execute();
	}

	private void setLabelAdapter() {
		// The first call creates and attaches the adapter and scrolls to the starting page; later
		// calls only refresh it.
		if (mCardLabelAdapter == null) {
			mCardLabelAdapter = new CardLabelAdapter(this, TAB_IMAGE_IDS);
			mCardLabelAdapter.setListener(onItemClickListener);
			recycleCardLabel.setAdapter(mCardLabelAdapter);
			recycleCardLabel.scrollToPosition(mCurrentPage);
		} else {
			mCardLabelAdapter.notifyDataSetChanged();
		}
	}

	private void setFragmentAdapter() {
		if (mCardListFragmentAdapter == null) {
			mCardListFragmentAdapter = new CardListFragmentAdapter(getSupportFragmentManager(), mFragmetList);
			vpCardList.setAdapter(mCardListFragmentAdapter);
			// Opens on the page read from the intent; later calls only refresh.
			vpCardList.setCurrentItem(mCurrentPage);
		} else {
			mCardListFragmentAdapter.notifyDataSetChanged();
		}
	}

	private void setBackViewFragmentAdapter() {
		if (mBackViewFragmentAdapter == null) {
			// Called only after onFragmentClick has checked that the list exists. The adapter for
			// the current page is attached; when it is already attached it is refreshed, and a
			// different one replaces it.
			mBackViewFragmentAdapter = mBackViewFragmentAdapterList.get(mCurrentPage);
			backViewVp.setAdapter(mBackViewFragmentAdapter);
		} else if (mBackViewFragmentAdapter == mBackViewFragmentAdapterList.get(mCurrentPage)) {
			mBackViewFragmentAdapter.notifyDataSetChanged();
		} else {
			mBackViewFragmentAdapter = mBackViewFragmentAdapterList.get(mCurrentPage);
			backViewVp.setAdapter(mBackViewFragmentAdapter);
		}
		// Starts the back pager on the tapped card, whose index matches its position in the list.
		backViewVp.setCurrentItem(mCurrentPosition);
	}

	private void addFragment(ArrayList<CardSortInfo> list) {
		// Reuses the list so the pager adapter built from it sees the new fragments; a null input
		// leaves it empty.
		if (mFragmetList == null) {
			mFragmetList = new ArrayList<CardListFragment>();
		} else {
			mFragmetList.clear();
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				CardListFragment fragment = CardListFragment.getInstance(list.get(i));
				fragment.setOnFragmentlickListener(onFragmentlickListener);
				mFragmetList.add(fragment);
			}
		}
	}

	private ArrayList<BackViewFragment> addBackViewFragment(ArrayList<CardInfo> list) {
		ArrayList<BackViewFragment> mBackViewFragmetList = null;
		if (list != null) {
			mBackViewFragmetList = new ArrayList<BackViewFragment>();
			for (int i = 0; i < list.size(); i++) {
				// The last argument is the card's index, which matches backViewVp's page index.
				BackViewFragment fragment = BackViewFragment.getInstance(list.get(i), null, 0, i);
				fragment.setCallBack(cardCallBack);
				mBackViewFragmetList.add(fragment);
			}
		}
		return mBackViewFragmetList;
	}

	@OnClick({ R.id.iv_close, R.id.iv_left, R.id.iv_right })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				flipView.close();
				break;
			case R.id.iv_left:
				finish();
				break;
			case R.id.iv_right:
				toShare();
				break;
			default:
				break;
		}
	}

	/**
	 * 标签布局动画
	 */
	private void showHideActivity() {
		// The label adapter and the current page's fragment animate themselves; the title fade
		// follows.
		if (isShowing) {
			mCardLabelAdapter.show();
			mFragmetList.get(mCurrentPage).showLayProfile();
		} else {
			mCardLabelAdapter.hide();
			mFragmetList.get(mCurrentPage).hideLayProfile();
		}
		showHideTitle();
	}

	private void showHideTitle() {
		// Fades the custom title to full or zero alpha over ANIMA_TIME.
		AnimatorSet animatorSet = new AnimatorSet();
		ValueAnimator anima1 = null;
		if (isShowing) {
			anima1 = AnimatorUtil.getAlpha(layCustomTitle, 1.0F);
		} else {
			anima1 = AnimatorUtil.getAlpha(layCustomTitle, 0.0F);
		}
		animatorSet.setDuration(ANIMA_TIME);
		animatorSet.play(anima1);
		animatorSet.start();
	}

	/**
	 * 获取卡片页面
	 */
	private View getRecycleItemView(int position, RecyclerView recyclerView) {
		// The card list must use a LinearLayoutManager; findViewByPosition returns null for a
		// position that is not laid out.
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		View view = linearLayoutManager.findViewByPosition(position);
		return view;
	}

	/**
	 * 打开卡片动画
	 */
	private void openAnima(int position, RecyclerView recyclerView, CardAdapter adapter) {
		DLog.e("openAnima");
		// Stored for onOpen, onClose and the hide/show item methods, which run later from FlipView
		// callbacks.
		mCurrentPosition = position;
		recycleCard = recyclerView;
		View view = getRecycleItemView(mCurrentPosition, recyclerView);
		// The flip starts from a fixed 160 x 240 dp box at the item's screen position.
		int childWidth = WidgetUtil.dp2px(this, 160);
		int childHeight = WidgetUtil.dp2px(this, 240);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int childLeft = location[0];
		int childTop = location[1] + getStatusBarHeight();
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// The top of the visible window frame gives the status bar height in pixels.
		int statusBarHeight = outRect.top;
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		// Action bar height from the theme, or 0 when the attribute does not resolve.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}
		flipView.setOnCallBack(onCallBack);
		flipView.setPositiveViewAttr(childWidth, childHeight, childLeft, childTop - actionBarHeight);
		// The open card fills layMain minus the action bar and status bar heights.
		flipView.setAllWidthHeight(layMain.getWidth(), layMain.getHeight() - actionBarHeight - statusBarHeight);
		// Snapshot and back adapter are set before open, so both faces have content when the flip
		// starts.
		initFlipViewData(view);
		flipView.open();
	}

	/**
	 * 关闭卡片动画
	 */
	private void closeAnima() {
		flipView.close();
	}

	/**
	 * 初始化FlipView数据
	 */
	private void initFlipViewData(View view) {
		frontView.setImageBitmap(createViewBitmap(view));
		setBackViewFragmentAdapter();
	}

	/**
	 * 绘制View
	 */
	public Bitmap createViewBitmap(View v) {
		// Draws the view into an ARGB_8888 bitmap of its current size; a view with zero width or
		// height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * 隐藏其他卡片
	 */
	private void hideOtherItem() {
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycleCard.getLayoutManager();
		int firstVisibleItem = 0;
		// Adapter positions become child indices by subtracting the first visible position. With
		// items 3 to 6 visible and the card at 4, the loop runs 0..3: child 0 slides left,
		// children 2 and 3 slide right, and child 1 stays.
		int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
		int currentVisibleItem = mCurrentPosition - linearLayoutManager.findFirstVisibleItemPosition();
		for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
			if (i < currentVisibleItem) {
				hideItemAnima(recycleCard.getChildAt(i), LEFT_OUT);
			} else if (i > currentVisibleItem) {
				hideItemAnima(recycleCard.getChildAt(i), RIGHT_OUT);
			}
		}
	}

	private void hideItemAnima(View view, int action) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		AnimatorSet animatorSet = new AnimatorSet();
		ValueAnimator anima1 = null;
		if (action == LEFT_OUT) {
			// Moves the view just past the left edge, with time scaled by distance. On a 1080 px
			// screen, a 480 px view at left 200 travels -680 px in 500*680/1080 = 314 ms
			// (truncated).
			anima1 = AnimatorUtil.getTranslationX(view, 0f, -(view.getWidth() + left));
			anima1.setDuration((long) (ANIMA_TIME * (view.getWidth() + left) / allWidth));
		} else if (action == RIGHT_OUT) {
			// Moves the view to the right edge; at left 700 on 1080 px it travels 380 px in
			// 500*380/1080 = 175 ms.
			anima1 = AnimatorUtil.getTranslationX(view, 0f, allWidth - left);
			anima1.setDuration((long) (ANIMA_TIME * (allWidth - left) / allWidth));
		}
		animatorSet.play(anima1);
		animatorSet.start();
	}

	/**
	 * 显示其他卡片
	 */
	private void showOtherItem() {
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycleCard.getLayoutManager();
		int firstVisibleItem = 0;
		int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
		int currentVisibleItem = mCurrentPosition - linearLayoutManager.findFirstVisibleItemPosition();
		for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
			if (i < currentVisibleItem) {
				showItemAnima(recycleCard.getChildAt(i), LEFT_IN);
			} else if (i > currentVisibleItem) {
				showItemAnima(recycleCard.getChildAt(i), RIGHT_IN);
			}
		}
	}

	private void showItemAnima(View view, int action) {
		AnimatorSet animatorSet = new AnimatorSet();
		// Returns from the current offset to 0 in time proportional to it, so the -680 px item
		// above comes back in 314 ms.
		ValueAnimator anima1 = AnimatorUtil.getTranslationX(view, view.getTranslationX(), 0f);
		anima1.setDuration((long) (ANIMA_TIME * Math.abs(view.getTranslationX()) / allWidth));
		animatorSet.play(anima1);
		animatorSet.start();
	}

	/**
	 * Does nothing without share info. With an image URL, sharing waits for the image and shares
	 * with no image if loading fails. Without a URL it shares with no image.
	 */
	private void toShare() {
		if (mShareInfo == null) {
			return;
		}
		DLog.e(mShareInfo.toString());
		if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.img)) {
			// The image loads asynchronously, and sharing happens in its callback, with the bitmap
			// or, after a failure, with none.
			ImageLoader.getInstance().loadImage(mShareInfo.img, getDisplayImageOptions(), new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					super.onLoadingStarted(imageUri, view);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, loadedImage);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					super.onLoadingFailed(imageUri, view, failReason);
					ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
				}
			});
		} else {
			ShareUtil.send2WX(mWXApi, mShareInfo.title, mShareInfo.intro, mShareInfo.url, null);
		}
	}

	/**
	 * Serves one category's back views as pages, in list order.
	 */
	public class BackViewFragmentAdapter extends FragmentStatePagerAdapter {

		private ArrayList<BackViewFragment> mData;
		private FragmentManager fragmentManager;

		public BackViewFragmentAdapter(FragmentManager fm, ArrayList<BackViewFragment> list) {
			super(fm);
			mData = list;
			fragmentManager = fm;
		}

		@Override
		public Fragment getItem(int position) {
			return mData.get(position);
		}

		@Override
		public int getCount() {
			// A category without cards has no fragment list and shows no pages.
			return mData == null ? 0 : mData.size();
		}
	}

}
