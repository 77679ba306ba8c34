/*
 * Shows the home screen: the current user's profile, a personality summary with up to three
 * labels, a horizontal row of star cards and a two-column grid of four personality tiles. init
 * reads the user, personality and share from the host activity and the labels from preferences. It
 * runs once the activity is created, and again when a personality-update broadcast arrives. Star
 * cards load on every resume, from a cached JSON preference or, if that is empty, from a GET
 * request. Scroll changes, card data and card clicks go to an OnMainFragmentListener, which is
 * called without a null check and so must be set before the fragment resumes or scrolls.
 */
package cn.lanvanix.exam.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.CelCardInfo;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.tools.ScrollViewListener;
import cn.lanvanix.exam.ui.CardActivity;
import cn.lanvanix.exam.ui.MineActivity;
import cn.lanvanix.exam.ui.ResultActivity;
import cn.lanvanix.exam.widget.ListSpacingDecoration;
import cn.lanvanix.exam.widget.ObservableScrollView;
import cn.lanvanix.exam.widget.ScrollbleRecyclerView;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.TimeUtils;
import cn.lanvanix.framework.tools.WidgetUtil;
import cn.lanvanix.framework.widget.CircleImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class MainFragment extends BaseFragment {

    @Bind(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.tv_person_location)
    TextView tvPersonLocation;
    @Bind(R.id.tv_person_age)
    TextView tvPersonAge;
    @Bind(R.id.lay_person)
    LinearLayout layPerson;
    @Bind(R.id.iv_character_share)
    ImageView ivCharacterShare;
    @Bind(R.id.iv_character_avatar)
    ImageView ivCharacterAvatar;
    @Bind(R.id.tv_character_content)
    TextView tvCharacterContent;
    @Bind(R.id.lay_character)
    LinearLayout layCharacter;
    @Bind(R.id.lay_card)
    LinearLayout layCard;
    @Bind(R.id.rv_star_list)
    RecyclerView rvStarList;
    @Bind(R.id.lay_star)
    LinearLayout layStar;
    @Bind(R.id.rv_card_list)
    ScrollbleRecyclerView rvCardList;
    @Bind(R.id.sv_main_content)
    ObservableScrollView svMainContent;

    /**
     * Root view inflated on the first onCreateView and returned again on later calls, so the bound
     * views and their adapters outlive a destroyed view.
     */
    private View mView = null;
    /**
     * 个性列表适配器
     */
    private PersonalityAdapter mPersonalityAdapter = null;
    /**
     * 明星卡适配器
     */
    private CelCardAdapter mCelCardAdapter = null;
    /**
     * 明星卡资源数据
     */
    private ArrayList<CelCardInfo> mCelCardList = null;
    @Bind(R.id.lay_character_label)
    FlexboxLayout layCharacterLabel;
    /**
     * Receives title show and hide calls, loaded star-card lists and star-card clicks; set through
     * setOnMainFragmentListener after getIntance.
     */
    private OnMainFragmentListener onMainFragmentListener = null;
    /**
     * 标签列表
     */
    private ArrayList<String> labelList = null;
    /**
     * 分享信息
     */
    private ShareInfo shareInfo = null;
    /**
     * 个性信息
     */
    private PersonalityInfo personalityInfo = null;
    /**
     * 用户信息
     */
    private UserInfo userInfo = null;

    /**
     * Registered in onAttach for two actions. A user update redraws only the profile from the
     * activity's current user. A personality update reruns the whole init.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a view (back stack) there is nothing to redraw; init() runs again when the
            // view is made again.
            if (getView() == null) {
                return;
            }
            if (intent.getAction().equals("cn.crzlink.lanvanix.emoji.update_user")) {
                DLog.e("ACTION_UPDATE_USER");
                userInfo = getBaseActivity().getCurrentUser();
                setUserInfo();
            } else if (intent.getAction().equals("cn.crzlink.lanvanix.emoji.update_personality")) {
                init();
            }
        }
    };

    /**
     * Registering here and unregistering in onDetach keeps the receiver active for as long as the
     * fragment is attached, including while its view is gone.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.crzlink.lanvanix.emoji.update_user");
        filter.addAction("cn.crzlink.lanvanix.emoji.update_personality");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the try block only prints the error, so onDetach always completes.
        try {
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new fragment with no arguments; all data comes from the host activity in init.
     */
    public static MainFragment getIntance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates with no parent. Later calls reuse mView and remove it from
        // container first, because a view that still has a parent cannot be added again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main, null);
        } else {
            container.removeView(mView);
        }
        // Binding runs on every call because onDestroyView unbinds, which leaves the fields null
        // until they are bound again here.
        ButterKnife.bind(this, mView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        rvStarList.setLayoutManager(linearLayoutManager);
        // The spacing is 13 dp in pixels: on a density-3.0 screen 13 × 3.0 = 39 px, and on density
        // 1.5 the value 19.5 is truncated to 19 px.
        ListSpacingDecoration spacingDecoration = new ListSpacingDecoration((int) (13 * getResources().getDisplayMetrics().density), true);
        // A kept view already has its decorations.
        if (rvStarList.getItemDecorationCount() == 0) {
            rvStarList.addItemDecoration(spacingDecoration);
        }

        /**
         * 实例化GridlayoutManager
         */

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 2);
        rvCardList.setLayoutManager(gridLayoutManager);
        // Grid spacing is 6 dp in pixels, for example 6 × 2.0 = 12 px at density 2.0.
        ListSpacingDecoration decoration = new ListSpacingDecoration((int) (6 * getResources().getDisplayMetrics().density), true);
        if (rvCardList.getItemDecorationCount() == 0) {
            rvCardList.addItemDecoration(decoration);
        }

        svMainContent.setScrollViewListener(scrollViewListener);
        svMainContent.smoothScrollTo(0, 0);
        rvCardList.setFocusable(false);
        return mView;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the fields it writes into.
        init();
    }

    public void setOnMainFragmentListener(OnMainFragmentListener onMainFragmentListener) {
        this.onMainFragmentListener = onMainFragmentListener;
    }

    /**
     * 初始化数据
     */
    private void init() {
        userInfo = getBaseActivity().getCurrentUser();
        personalityInfo = getBaseActivity().getCurrentPersonality();
        DLog.e(personalityInfo.toString());
        shareInfo = getBaseActivity().getCurrentShare();

        // The full label list is kept for toShare, while setLabel shows at most the first three.
        labelList = JPrefence.getInstance(getBaseActivity()).getArrayListString("label_id");

        setUserInfo();
        setPersonality();
        setLabel();

        setPersonalityAdapter();
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo() {
        // With no user, nothing is changed and the views keep whatever they showed before.
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(userInfo.avatar, ivPersonAvatar, getBaseActivity().getDisplayImageOptions());
            if (!TextUtils.isEmpty(userInfo.nickname)) {
                tvPersonName.setText(userInfo.nickname);
            } else {
                // An empty nickname falls back to the stored "weixin_name" preference.
                tvPersonName.setText(JPrefence.getInstance(getActivity()).getProperty("weixin_name"));
            }
            if (!TextUtils.isEmpty(userInfo.province)) {
                // Province, one space, city and two trailing spaces: "Zhejiang" and "Hangzhou"
                // give "Zhejiang Hangzhou  ". Nothing is set when the province is empty.
                tvPersonLocation.setText(userInfo.province + " " + userInfo.city + "  ");
            }
            if (!TextUtils.isEmpty(userInfo.gender)) {
                // Gender "1" selects the male age badge and any other non-empty value the female
                // one; an empty gender leaves the background unchanged.
                if (userInfo.gender.equals("1")) {
                    tvPersonAge.setBackgroundResource(R.mipmap.v3_img_age_man);
                } else {
                    tvPersonAge.setBackgroundResource(R.mipmap.v3_img_age_woman);
                }
            }
            if (!TextUtils.isEmpty(userInfo.byear)) {
                // byear is known to be non-empty here, and an empty month or day is passed as 0. A
                // value that is not a number makes Long.parseLong throw NumberFormatException.
                tvPersonAge.setText(TimeUtils.getAgeByData(TextUtils.isEmpty(userInfo.byear) ? 0 : Long.parseLong(userInfo.byear),
                        TextUtils.isEmpty(userInfo.bmonth) ? 0 : Long.parseLong(userInfo.bmonth),
                        TextUtils.isEmpty(userInfo.bday) ? 0 : Long.parseLong(userInfo.bday))
                        + "");
            }
        }
    }


    /**
     * 设置个性
     */
    private void setPersonality() {
        // A null personality leaves the avatar and summary unchanged.
        if (personalityInfo != null) {
            ImageLoader.getInstance().displayImage(personalityInfo.logo, ivCharacterAvatar, getBaseActivity().getDisplayImageOptions());
            tvCharacterContent.setText(personalityInfo.summary);
        }
    }

    /**
     * 设置标签
     */
    private void setLabel() {
        // The row is rebuilt only for a non-empty list; a null or empty list keeps the old labels.
        // Only indexes 0 to 2 are used, and an empty label is skipped without a later one taking
        // its place, so ["a", "", "b", "c"] shows just a and b.
        if (labelList != null && labelList.size() > 0) {
            layCharacterLabel.removeAllViews();
            for (int i = 0; i < labelList.size(); i++) {
                if (i < 3) {
                    String label = labelList.get(i);
                    if (!TextUtils.isEmpty(label)) {
                        TextView textView = new TextView(getContext());
                        // Each label is a pill 27 dp high with a 12 dp right margin, an 8 dp
                        // bottom margin and 14 dp side padding, as wide as its text.
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                WidgetUtil.dp2px(getContext(), 27));
                        layoutParams.setMargins(0, 0, WidgetUtil.dp2px(getContext(), 12), WidgetUtil.dp2px(getContext(), 8));
                        textView.setLayoutParams(layoutParams);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        textView.setBackgroundResource(R.drawable.shape_main_flexbox_bg);
                        textView.setTextColor(getResources().getColor(R.color.text_green));
                        textView.setPadding(WidgetUtil.dp2px(getContext(), 14), 0, WidgetUtil.dp2px(getContext(), 14), 0);
                        textView.setText(label);
                        layCharacterLabel.addView(textView);
                    }
                }
            }
        }
    }

    /**
     * 获取明星卡
     */
    private void getCelCard() {
        // The cached "cel_info" JSON is preferred, and the server is asked only when the cache is
        // missing or empty or parses to null. Once a cache exists, this method returns before
        // making any request.
        String cel_info = JPrefence.getInstance(getActivity()).getProperty("cel_info");
        if (!TextUtils.isEmpty(cel_info)) {
            // Final, transient and static fields are skipped and nulls are written. The same
            // settings are used when the response is saved, so saved JSON reads back the same way.
            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
            ArrayList<CelCardInfo> celList = gson.fromJson(cel_info, new TypeToken<ArrayList<CelCardInfo>>() {
            }.getType());
            if (celList != null) {
                // The list is cleared and refilled instead of replaced, because CelCardAdapter
                // keeps the same list object from its first creation and would go on showing a
                // replaced one.
                if (mCelCardList == null) {
                    mCelCardList = new ArrayList<>();
                } else {
                    mCelCardList.clear();
                }
                for (CelCardInfo info : celList) {
                    mCelCardList.add(info);
                }
                setCelCardAdapter();
                // The listener gets the parsed list, not mCelCardList.
                onMainFragmentListener.onCelDataInit(celList);
                return;
            }
        }

        // start and error are empty, so a failed request leaves the row as it was and shows no
        // message.
        getBaseActivity().request(new PaserRequest<ArrayList<CelCardInfo>>(Request.Method.GET, "https://api.exam-app.example/Exam/getCelCard"
                , null) {
            @Override
            public TypeToken<ArrayList<CelCardInfo>> getToken() {
                return new TypeToken<ArrayList<CelCardInfo>>() {
                };
            }

            @Override
            protected void start() {

            }

            @Override
            protected void error(VolleyError error) {

            }

            @Override
            protected void deliverResponse(ArrayList<CelCardInfo> response) {
                // An answer that comes after the view is gone is dropped; init() asks again.
                if (response != null && getView() != null) {
                    if (mCelCardList == null) {
                        mCelCardList = new ArrayList<CelCardInfo>();
                    } else {
                        mCelCardList.clear();
                    }
                    for (CelCardInfo info : response) {
                        mCelCardList.add(info);
                    }

                    setCelCardAdapter();

                    onMainFragmentListener.onCelDataInit(response);
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                    // The response is stored as JSON, so the next getCelCard reads it from the
                    // cache instead of making a request.
                    JPrefence.getInstance(getActivity()).setProperty("cel_info", gson.toJson(response));
                }
            }
        });
    }

    /**
     * 设置个性适配器
     */
    private void setPersonalityAdapter() {
        // The tiles have fixed content, so after the adapter is first set only a notify happens.
        // The kept mView means rvCardList still holds that adapter.
        if (mPersonalityAdapter == null) {
            mPersonalityAdapter = new PersonalityAdapter();
            rvCardList.setAdapter(mPersonalityAdapter);
        } else {
            mPersonalityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置明星卡适配器
     */
    private void setCelCardAdapter() {
        // The adapter is created on the first load with the shared mCelCardList. Later loads only
        // notify, relying on that list being refilled in place.
        if (mCelCardAdapter == null) {
            mCelCardAdapter = new CelCardAdapter(mCelCardList);
            rvStarList.setAdapter(mCelCardAdapter);
        } else {
            mCelCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Card data loads again on every resume, for example after returning from CardActivity or
        // ResultActivity.
        getCelCard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    ScrollViewListener scrollViewListener = new ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            // Called on every scroll change, so the listener gets repeated show or hide calls. If
            // layPerson is 300 px high, y = 301 shows the title and y = 300 hides it.
            if (y > layPerson.getHeight()) {
                onMainFragmentListener.onShowTitle();
            } else {
                onMainFragmentListener.onHideTitle();
            }
        }
    };


    @OnClick({R.id.iv_person_avatar, R.id.lay_person, R.id.lay_character, R.id.iv_character_share})
    public void onClick(View view) {
        // The avatar opens MineActivity, and the character block and share icon both open the
        // share page. Any other id, such as lay_person, does nothing here.
        switch (view.getId()) {
            case R.id.iv_person_avatar:
                getBaseActivity().toActivity(MineActivity.class, null);
                break;
            case R.id.lay_character:
                toShare();
                break;
            case R.id.iv_character_share:
                toShare();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到分享页面
     */
    private void toShare() {
        Bundle bundle = new Bundle();
        // The result page gets the first-test type, the current personality, the share info and
        // the full label list.
        bundle.putInt(ResultActivity.EXTRA_TYPE, ResultActivity.TYPE_FIRST_TEST);
        bundle.putParcelable(ResultActivity.EXTRA_PERSONALITY, personalityInfo);
        bundle.putParcelable(ResultActivity.EXTRA_SHARE, shareInfo);
        bundle.putStringArrayList(ResultActivity.EXTRA_LABEL, labelList);
        getBaseActivity().toActivity(ResultActivity.class, bundle);
        // The fade transition is applied right after the activity is started, which is when
        // Android expects it.
        getBaseActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 个性适配器
     */
    public class PersonalityAdapter extends RecyclerView.Adapter<PersonalityAdapter.ViewHolder> {

        /**
         * The three arrays are parallel, so index i gives a tile's name, animated icon and
         * background. They must keep the same length, because getItemCount uses the name array and
         * binding indexes the other two by position.
         */
        private String[] PERSONALITY_NAME = {"人格", "爱情", "生活", "工作"};
        private int[] PERSONALITY_IMG = {R.anim.anim_personality, R.anim.anim_love, R.anim.anim_life, R.anim.anim_work};
        private int[] PERSONALITY_BG = {R.drawable.selector_pensonality_person_bg,
                R.drawable.selector_pensonality_love_bg, R.drawable.selector_pensonality_life_bg, R.drawable.selector_pensonality_work_bg};

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the item root's layout_ attributes, so the grid's
            // default layout params are used.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_personality_item, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.layPersonality.setBackgroundResource(PERSONALITY_BG[position]);
            holder.ivIcon.setImageResource(PERSONALITY_IMG[position]);
            // The cast assumes every icon resource is an animation list. start is posted to the
            // icon's queue, so it runs after binding returns.
            final AnimationDrawable anima = (AnimationDrawable) holder.ivIcon.getDrawable();
            holder.ivIcon.post(new Runnable() {
                @Override
                public void run() {
                    anima.start();
                }
            });
            holder.tvName.setText(PERSONALITY_NAME[position]);
            holder.layPersonality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Position 0 to 3 follows the array order above and is passed as the
                    // EXTRA_PAGE extra.
                    bundle.putInt(CardActivity.EXTRA_PAGE, position);
                    getBaseActivity().toActivity(CardActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return PERSONALITY_NAME.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_icon)
            ImageView ivIcon;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.lay_personality)
            FrameLayout layPersonality;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 明星卡适配器
     */
    public class CelCardAdapter extends RecyclerView.Adapter<CelCardAdapter.ViewHolder> {

        /**
         * This is the fragment's mCelCardList itself, so refills in place show up after
         * notifyDataSetChanged.
         */
        private ArrayList<CelCardInfo> mData = null;

        public CelCardAdapter(ArrayList<CelCardInfo> mData) {
            this.mData = mData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_celcard_item, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            CelCardInfo info = mData.get(position);
            // A null entry binds nothing, so the holder keeps the image, text and click target
            // from its previous binding.
            if (info != null) {
                ImageLoader.getInstance().displayImage(info.img, holder.ivIcon, getBaseActivity().getDisplayImageOptions());
                holder.tvName.setText(info.title);
                holder.layCel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click passes the position captured at binding time and the star list
                        // itself to the listener.
                        onMainFragmentListener.onCelItemClick(position, rvStarList);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before any card data has loaded.
            return mData == null ? 0 : mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_icon)
            ImageView ivIcon;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.lay_cel)
            LinearLayout layCel;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 主页Fragment监听
     */
    public interface OnMainFragmentListener {
        /**
         * onShowTitle and onHideTitle come from every scroll change, onCelDataInit from each
         * cached or fetched load of star cards, and onCelItemClick from a tap on a star card.
         */
        void onShowTitle();

        void onHideTitle();

        void onCelDataInit(ArrayList<CelCardInfo> mSrcData);

        void onCelItemClick(final int position, final RecyclerView rvStarList);
    }
}
