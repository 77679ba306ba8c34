/*
 * Runs the login screen: after a short delay a logged-in user is sent on, and anyone else sees a
 * logo-and-text intro whose lines then scroll upward without end while a WeChat sign-in can be
 * started. The intro is a chain of AnimatorSets, each posting the next through mHandler 800 ms
 * after it ends; the chain shares tvList, tvShowList and currentPosition as a sliding window of
 * text views. Sign-in is a chain of requests: a local broadcast brings an auth code, the code is
 * traded for an access token, the token for the WeChat profile, and the profile for the app's own
 * session. The session result is saved to the local model and preferences before routing onward.
 */
package cn.lanvanix.exam.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.ConversationInfo;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.bean.WXAccessToken;
import cn.lanvanix.exam.bean.WXLoginInfo;
import cn.lanvanix.exam.tools.AnimatorUtil;
import cn.lanvanix.exam.tools.ShareUtil;
import cn.lanvanix.framework.net.PaserError;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.net.StringRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.ShowMessage;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Both the length of each animation step and the pause before the next one, so one scroll pass
     * of the loop takes 1600 ms.
     */
    private static final long ANIMA_TIME = 800;
    /**
     * Fallback lines for initTextViewList when the server list is missing or too short; each one
     * becomes a created TextView.
     */
    private static final int[] DEFAULT_STRING_ID = {
            R.string.conversation_1,
            R.string.conversation_2,
            R.string.conversation_3,
            R.string.conversation_4,
            R.string.conversation_5,
            R.string.conversation_6,
            R.string.conversation_7,
            R.string.conversation_8,
            R.string.conversation_9,
            R.string.conversation_10,
    };
    @Bind(R.id.btn_wxlogin)
    ImageButton btnWxlogin;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.iv_appname)
    ImageView ivAppname;
    /**
     * From playThridAnima on, tvFirst and tvSecond are reassigned to entries of tvShowList, so
     * after the first loop pass they no longer hold the layout's views.
     */
    @Bind(R.id.tv_first)
    TextView tvFirst;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.lay_bottom)
    LinearLayout layBottom;
    @Bind(R.id.lay_login)
    RelativeLayout layLogin;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    /**
     * Never set by the binder; playThridAnima and playLoopAnima point it at whichever view is
     * sliding in from the right.
     */
    TextView tvThrid;
    /**
     * Oldest line of the loop window; it fades out during a pass and updateTvShowList then sets it
     * GONE.
     */
    private TextView tvHide = null;
    /**
     * 3 dp in pixels, used as the leftward X shift a line gains per step up; at density 2 it is 6
     * px, so a line one step up sits at -6 px and two steps up at -12 px.
     */
    private int moveY = 0;
    /**
     * Logo translationY after the first animation; playSecondAnima and playThridAnima add one and
     * then two line steps to it.
     */
    private float startTop = 0;
    private int startLeft = 0;
    /**
     * Scale lost per step up, so a line goes from 1 to 0.92 to 0.84.
     */
    private float textScale = 0.08f;
    /**
     * These hold colour resource ids, not colours; getResources().getColor resolves them. The line
     * moving into the upper slot gets firstTextColor, the one moving into the middle gets
     * secondTextColor, and an entering line starts at the darkest colour.
     */
    private int firstTextColor = R.color.text_gray_a0a0a0;
    private int secondTextColor = R.color.text_black_444444;
    private int thridTextColor = R.color.text_black_222222;
    /**
     * Margins and padding for created lines, filled in initView as 30 dp, 200 dp and 8 dp.
     */
    private int textInitLeft = 0;
    private int textInitTop = 0;
    private int textInitPadding = 0;
    private int fullWidth = 0;
    private int fullHeight = 0;
    /**
     * The window holds four views: one fading out, two moving up and one entering.
     */
    private int tvListShowSize = 4;
    /**
     * Index in tvList of the newest view in tvShowList; it starts at 3 because the window first
     * holds tvList[0..3].
     */
    private int currentPosition = 3;
    /**
     * tvList holds the layout's tvFirst and tvSecond followed by one created view per mData entry;
     * tvShowList is the four currently in motion.
     */
    private ArrayList<TextView> tvList = new ArrayList<>();
    private ArrayList<TextView> tvShowList = new ArrayList<>();
    /**
     * Server lines or the defaults; null until one of the two fills it.
     */
    private ArrayList<ConversationInfo> mData = null;
    /**
     * Registered with LocalBroadcastManager in onCreate and removed in onDestroy. It reads the
     * code extra from the incoming broadcast and starts the token exchange; a broadcast without
     * extras is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DLog.i("broadcasetReceivercn.crzlink.feili.emoji.weixin");
            Bundle b = intent.getExtras();
            if (b != null) {
                String code = b.getString("code");
                toAuthCode(code);
            }
        }
    };
    /**
     * Only messages sent without a callback reach handleMessage; the Runnables posted below run
     * their own code instead. onDestroy clears both kinds.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            toNextPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        initData();
        // The receiver hears only broadcasts sent through LocalBroadcastManager with this action,
        // not global ones.
        IntentFilter intentToReceiveFilter = new IntentFilter(
                "cn.crzlink.feili.emoji.weixin");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentToReceiveFilter);
        // When isLauncher() is true the wait is 50 ms and the flag is cleared, so the next entry
        // to this screen waits 2500 ms. Posting instead of calling directly also matters: in
        // onCreate no layout has run yet, and playFirstAnima would read zero positions and
        // heights.
        if (!isLauncher()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toNextPage();
                }
            }, 2500);

        } else {
            setIsLauncher(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toNextPage();
                }
            }, 50);
        }
    }

    /**
     * A logged-in user whose isexam is "0" goes to GenderChoiceActivity, any other value goes to
     * MainActivity, and this screen closes.
     */
    private void toNextPage() {
        if (isLogin()) {
            if (getCurrentUser().isexam.equals("0")) {
                toActivity(GenderChoiceActivity.class, null);
            } else {
                toActivity(MainActivity.class, null);
            }
            finish();
        } else {
            // initTextViewList must come before the intro because playThridAnima reads its views
            // from tvShowList; it runs once, since a second call would append tvFirst and tvSecond
            // again.
            initTextViewList();
            playFirstAnima();
        }
    }

    /**
     * Converts the fixed dp offsets to pixels and hides everything except the logo: both text
     * lines are GONE and the bottom bar sits below the screen at half alpha until playFirstAnima.
     */
    private void initView() {
        this.moveY = WidgetUtil.dp2px(this, 3);
        this.startLeft = WidgetUtil.dp2px(this, 30);
        this.fullWidth = getResources().getDisplayMetrics().widthPixels;
        this.fullHeight = getResources().getDisplayMetrics().heightPixels;
        // setY works through translationY; before layout the bar's top is 0, so translationY
        // becomes fullHeight until playFirstAnima overwrites it.
        layBottom.setY(fullHeight);
        layBottom.setAlpha(0.5f);
        tvFirst.setVisibility(View.GONE);
        tvSecond.setVisibility(View.GONE);
        textInitLeft = WidgetUtil.dp2px(this, 30);
        textInitTop = WidgetUtil.dp2px(this, 200);
        textInitPadding = WidgetUtil.dp2px(this, 8);
    }

    /**
     * Both requests start on every creation, and their failures are silently ignored; the
     * personality fetch runs only for a logged-in user.
     */
    private void initData() {
        if (isLogin()) {
            request(new PaserRequest<UserInfo>(Request.Method.GET, "https://api.quizapp.example/Exam/getUserPersonality", null) {
                @Override
                protected void deliverResponse(UserInfo response) {
                    if (response != null) {
                        final PersonalityInfo personalityInfo = response.personality;
                        if (personalityInfo != null) {
                            personalityInfo.save();
                            // The share info is given the user's id before it is saved.
                            personalityInfo.shareinfo.id = response.id;
                            personalityInfo.shareinfo.save();
                            // newLoginRequest writes the same two keys, so either path leaves the
                            // same preferences.
                            JPrefence.getInstance(getActivity()).setArrayListString("label_id", personalityInfo.label);
                            JPrefence.getInstance(getActivity()).setProperty("personality_id", personalityInfo.id);
                        }
                    }
                }

                @Override
                protected void start() {

                }

                @Override
                protected void error(VolleyError error) {

                }

                @Override
                public TypeToken<UserInfo> getToken() {
                    return new TypeToken<UserInfo>() {
                    };
                }
            });
        }
        // Fetches the intro lines as a JSON array of strings.
        request(new StringRequest(Request.Method.GET, "https://api.quizapp.example/Exam/loginCue", null) {
            @Override
            protected void start() {

            }

            @Override
            protected void deliverResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // mData is filled only while it is still null. A response arriving after
                    // initTextViewList has fallen back to the defaults is dropped, and a list
                    // already loaded is never replaced. A parse failure leaves mData null, so the
                    // defaults are used.
                    if (jsonArray != null && mData == null) {
                        mData = new ArrayList<ConversationInfo>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mData.add(new ConversationInfo(jsonArray.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void error(VolleyError error) {

            }
        });
    }

    /**
     * Over 800 ms the logo shrinks to 0.6292135 of its size while moving left and up above
     * tvFirst, tvFirst slides in from the right, and the bottom bar rises into place.
     */
    private void playFirstAnima() {
        tvFirst.setVisibility(View.VISIBLE);
        // 0.3707865 is 1 - 0.6292135, the share of the logo's size the scale removes. For example,
        // a 100 px tall logo ends about 63 px tall, and startTop is tvFirst's top minus 37 px.
        startTop = tvFirst.getTop() - ivLogo.getHeight() * 0.3707865f;

        final AnimatorSet set = new AnimatorSet();
        ValueAnimator tranX = AnimatorUtil.getTranslationX(ivLogo, 0, startLeft * 0.3707865f - ivLogo.getLeft());
        ValueAnimator tranY = AnimatorUtil.getTranslationY(ivLogo, 0, startTop);
        ValueAnimator scaleX = AnimatorUtil.getScaleX(ivLogo, 1, 0.6292135f);
        ValueAnimator scaleY = AnimatorUtil.getScaleY(ivLogo, 1, 0.6292135f);
        // Starting at fullWidth puts the text one screen width to the right of its laid-out place.
        ValueAnimator firstTextTranX = AnimatorUtil.getTranslationX(tvFirst, fullWidth, 0);
        // Animating translationY replaces the value set by setY in initView, so the bar jumps to
        // one bar height below its place and slides up.
        ValueAnimator bottomLayTranY = AnimatorUtil.getTranslationY(layBottom, layBottom.getHeight(), 0);
        ValueAnimator bottomLayAlpha = AnimatorUtil.getAlpha(layBottom, 0.5f, 1);
        tranY.setDuration(ANIMA_TIME);
        tranX.setDuration(ANIMA_TIME);
        scaleX.setDuration(ANIMA_TIME);
        scaleY.setDuration(ANIMA_TIME);
        firstTextTranX.setDuration(ANIMA_TIME);
        bottomLayTranY.setDuration(ANIMA_TIME);
        bottomLayAlpha.setDuration(ANIMA_TIME);
        // play().with() starts every animator together; nothing inside the set is sequenced.
        set.play(tranY).with(tranX)
                .with(firstTextTranX)
                .with(bottomLayTranY)
                .with(bottomLayAlpha)
                .with(scaleX)
                .with(scaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvFirst.setVisibility(View.VISIBLE);
                ivAppname.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The next step is posted rather than started here, so the finished frame stays on
                // screen for another 800 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSecondAnima();
                    }
                }, ANIMA_TIME);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Moves the logo and tvFirst up by one line step, 3 dp minus tvFirst's height, which is
     * negative: at density 2 with a 56 px line it is 6 - 56 = -50 px. tvFirst also shrinks to 0.92
     * and shifts left by moveY while tvSecond slides in.
     */
    private void playSecondAnima() {

        AnimatorSet set = new AnimatorSet();
        ValueAnimator tranY = AnimatorUtil.getTranslationY(ivLogo, startTop, startTop + WidgetUtil.dp2px(this, 3) - tvFirst.getHeight());
        ValueAnimator firstTextTranX = AnimatorUtil.getTranslationX(tvFirst, 0, -moveY);
        ValueAnimator firstTextTranY = AnimatorUtil.getTranslationY(tvFirst, 0, WidgetUtil.dp2px(this, 3) - tvFirst.getHeight());
        ValueAnimator firstTextScaleY = AnimatorUtil.getScaleY(tvFirst, 1, 1 - textScale);
        ValueAnimator firstTextScaleX = AnimatorUtil.getScaleX(tvFirst, 1, 1 - textScale);
        // pivotX is in the view's own coordinates and fixes the point the horizontal shrink closes
        // toward.
        tvFirst.setPivotX(startLeft - WidgetUtil.dp2px(this, 3));
        ValueAnimator secondTextTranX = AnimatorUtil.getTranslationX(tvSecond, fullWidth, 0);
        tranY.setDuration(ANIMA_TIME);
        firstTextTranY.setDuration(ANIMA_TIME);
        firstTextScaleY.setDuration(ANIMA_TIME);
        firstTextScaleX.setDuration(ANIMA_TIME);
        secondTextTranX.setDuration(ANIMA_TIME);
        firstTextTranX.setDuration(ANIMA_TIME);
        set.play(tranY)
                .with(firstTextTranY)
                .with(secondTextTranX)
                .with(firstTextScaleY)
                .with(firstTextScaleX)
                .with(firstTextTranX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvSecond.setVisibility(View.VISIBLE);
                // tvFirst drops to the middle colour while the entering tvSecond takes the
                // darkest.
                tvFirst.setTextColor(getResources().getColor(secondTextColor));
                tvSecond.setTextColor(getResources().getColor(thridTextColor));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playThridAnima();
                    }
                }, ANIMA_TIME);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * tvShowList[0] and [1] are still the layout's tvFirst and tvSecond, and [2] is the first
     * created line, so this step continues the earlier two. The logo and first line reach two
     * steps, the first line at 0.84 scale and -2 moveY; the second line reaches one step at 0.92,
     * and the third slides in.
     */
    private void playThridAnima() {
        tvFirst = tvShowList.get(0);
        tvSecond = tvShowList.get(1);
        tvThrid = tvShowList.get(2);
        AnimatorSet set = new AnimatorSet();
        // This is the logo's last move; the loop that follows moves only text.
        ValueAnimator tranY = AnimatorUtil.getTranslationY(ivLogo, startTop + WidgetUtil.dp2px(this, 3) - tvFirst.getHeight(), startTop + (WidgetUtil.dp2px(this, 3) - tvFirst.getHeight()) * 2);
        ValueAnimator firstTextTranY = AnimatorUtil.getTranslationY(tvFirst, WidgetUtil.dp2px(this, 3) - tvFirst.getHeight(), (WidgetUtil.dp2px(this, 3) - tvFirst.getHeight()) * 2);
        ValueAnimator firstTextTranX = AnimatorUtil.getTranslationX(tvFirst, -moveY, -moveY * 2);
        ValueAnimator firstTextScaleY = AnimatorUtil.getScaleY(tvFirst, 1 - textScale, 1 - textScale * 2);
        ValueAnimator firstTextScaleX = AnimatorUtil.getScaleX(tvFirst, 1 - textScale, 1 - textScale * 2);
        tvFirst.setPivotX(startLeft);
        ValueAnimator secondTextTranY = AnimatorUtil.getTranslationY(tvSecond, 0, WidgetUtil.dp2px(this, 3) - tvFirst.getHeight());
        ValueAnimator secondTextTranX = AnimatorUtil.getTranslationX(tvSecond, 0, -moveY);
        ValueAnimator secondTextScaleY = AnimatorUtil.getScaleY(tvSecond, 1, 1 - textScale);
        ValueAnimator secondTextScaleX = AnimatorUtil.getScaleX(tvSecond, 1, 1 - textScale);
        tvSecond.setPivotX(startLeft);
        ValueAnimator thirdTextTranX = AnimatorUtil.getTranslationX(tvThrid, fullWidth, 0);
        tranY.setDuration(ANIMA_TIME);
        firstTextTranY.setDuration(ANIMA_TIME);
        secondTextTranY.setDuration(ANIMA_TIME);
        thirdTextTranX.setDuration(ANIMA_TIME);
        firstTextScaleY.setDuration(ANIMA_TIME);
        secondTextScaleY.setDuration(ANIMA_TIME);
        firstTextScaleX.setDuration(ANIMA_TIME);
        secondTextScaleX.setDuration(ANIMA_TIME);
        firstTextTranX.setDuration(ANIMA_TIME);
        secondTextTranX.setDuration(ANIMA_TIME);
        set.play(tranY)
                .with(firstTextTranY)
                .with(secondTextTranY)
                .with(thirdTextTranX)
                .with(secondTextScaleY)
                .with(firstTextScaleY)
                .with(firstTextScaleX)
                .with(secondTextScaleX)
                .with(firstTextTranX)
                .with(secondTextTranX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // creatTextView leaves every created line GONE, so the entering line must be shown
                // at start for its slide to appear.
                tvThrid.setVisibility(View.VISIBLE);
                tvFirst.setTextColor(getResources().getColor(firstTextColor));
                tvSecond.setTextColor(getResources().getColor(secondTextColor));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playLoopAnima();
                    }
                }, ANIMA_TIME);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }

    /**
     * Each pass advances the window one line: [0] fades out in 400 ms, [1] and [2] repeat the
     * moves of playThridAnima, and [3] is reset and slides in.
     */
    private void playLoopAnima() {
        // An animation that was running when the screen closed still ends and posts here once.
        if (isFinishing()) {
            return;
        }
        tvHide = tvShowList.get(0);
        tvFirst = tvShowList.get(1);
        tvSecond = tvShowList.get(2);
        tvThrid = tvShowList.get(3);
        AnimatorSet set = new AnimatorSet();
        ValueAnimator hideTextAlpha = AnimatorUtil.getAlpha(tvHide, 1, 0);
        // The fading line rises from two steps to two and a half. With a -50 px step it goes from
        // -100 to -125 px; the int division truncates toward zero, so a -51 px step gives -255 / 2
        // = -127.
        ValueAnimator hideTextTranY = AnimatorUtil.getTranslationY(tvHide, (WidgetUtil.dp2px(this, 3) - tvFirst.getHeight()) * 2, (WidgetUtil.dp2px(this, 3) - tvFirst.getHeight()) * 5 / 2);
        ValueAnimator firstTextTranY = AnimatorUtil.getTranslationY(tvFirst, WidgetUtil.dp2px(this, 3) - tvFirst.getHeight(), (WidgetUtil.dp2px(this, 3) - tvFirst.getHeight()) * 2);
        ValueAnimator firstTextTranX = AnimatorUtil.getTranslationX(tvFirst, -moveY, -moveY * 2);
        ValueAnimator firstTextScaleY = AnimatorUtil.getScaleY(tvFirst, 1 - textScale, 1 - textScale * 2);
        ValueAnimator firstTextScaleX = AnimatorUtil.getScaleX(tvFirst, 1 - textScale, 1 - textScale * 2);
        tvFirst.setPivotX(startLeft);
        ValueAnimator secondTextTranY = AnimatorUtil.getTranslationY(tvSecond, 0, WidgetUtil.dp2px(this, 3) - tvFirst.getHeight());
        ValueAnimator secondTextTranX = AnimatorUtil.getTranslationX(tvSecond, 0, -moveY);
        ValueAnimator secondTextScaleY = AnimatorUtil.getScaleY(tvSecond, 1, 1 - textScale);
        ValueAnimator secondTextScaleX = AnimatorUtil.getScaleX(tvSecond, 1, 1 - textScale);
        tvSecond.setPivotX(startLeft);

        ValueAnimator thirdTextTranX = AnimatorUtil.getTranslationX(tvThrid, fullWidth, 0);
        firstTextTranY.setDuration(ANIMA_TIME);
        secondTextTranY.setDuration(ANIMA_TIME);
        thirdTextTranX.setDuration(ANIMA_TIME);
        firstTextScaleY.setDuration(ANIMA_TIME);
        secondTextScaleY.setDuration(ANIMA_TIME);
        firstTextScaleX.setDuration(ANIMA_TIME);
        secondTextScaleX.setDuration(ANIMA_TIME);
        firstTextTranX.setDuration(ANIMA_TIME);
        secondTextTranX.setDuration(ANIMA_TIME);
        hideTextAlpha.setDuration(ANIMA_TIME / 2);
        hideTextTranY.setDuration(ANIMA_TIME / 2);
        set.play(firstTextTranY)
                .with(secondTextTranY)
                .with(thirdTextTranX)
                .with(secondTextScaleY)
                .with(firstTextScaleY)
                .with(firstTextScaleX)
                .with(secondTextScaleX)
                .with(firstTextTranX)
                .with(secondTextTranX)
                .with(hideTextAlpha)
                .with(hideTextTranY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A created line reused after a wrap still carries translationY, scale, alpha and
                // colour from its last pass. translationY is zeroed here and initTextView resets
                // the rest, while thirdTextTranX sets translationX.
                tvThrid.setTranslationY(0);
                initTextView(tvThrid);
                tvThrid.setVisibility(View.VISIBLE);
                tvFirst.setTextColor(getResources().getColor(firstTextColor));
                tvSecond.setTextColor(getResources().getColor(secondTextColor));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The window must advance before the next pass is posted, because playLoopAnima
                // reads its four views from tvShowList.
                updateTvShowList();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playLoopAnima();
                    }
                }, ANIMA_TIME);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }

    private void initTextViewList() {
        // The loop shows tvListShowSize texts at once, two of them the layout's own, so a server list
        // too short to fill the rest falls back to the defaults.
        if (mData == null || mData.size() < tvListShowSize - 2) {
            mData = new ArrayList<>();
            for (int i = 0; i < DEFAULT_STRING_ID.length; i++) {
                mData.add(new ConversationInfo(getString(DEFAULT_STRING_ID[i])));
            }

        }
        // With the ten defaults, tvList holds 12 views and tvShowList starts as tvList[0..3].
        tvList.add(tvFirst);
        tvList.add(tvSecond);
        for (int i = 0; i < mData.size(); i++) {
            tvList.add(creatTextView(mData.get(i).content));
        }
        for (int i = 0; i < tvListShowSize; i++) {
            tvShowList.add(tvList.get(i));
        }
    }

    /**
     * Hides and drops the oldest view and appends the next one from tvList. With 12 views,
     * successive passes append indexes 4 through 11, and the pass after index 11 takes the wrap
     * branch.
     */
    private void updateTvShowList() {
        if (currentPosition < tvList.size() - 1) {
            currentPosition++;
            tvShowList.get(0).setVisibility(View.GONE);
            tvShowList.remove(0);
            tvShowList.add(tvList.get(currentPosition));
        } else {
            // Created views have no id, so only the layout's two views match these checks, and
            // they are removed on the first wrap only. With 12 views, tvList drops to 10 and the
            // window gets the first created line at index 0, after which only created lines cycle.
            if (tvList.get(0).getId() == R.id.tv_first) {
                tvList.remove(0);
            }
            if (tvList.get(0).getId() == R.id.tv_second) {
                tvList.remove(0);
            }
            currentPosition = 0;
            tvShowList.get(0).setVisibility(View.GONE);
            tvShowList.remove(0);
            tvShowList.add(tvList.get(currentPosition));
        }
    }

    /**
     * Every created line is added to layLogin hidden, at the same 30 dp left and 200 dp top
     * margins, in 20 sp text with 8 dp vertical padding; the animators move it from there by
     * translation alone.
     */
    private TextView creatTextView(String text) {
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(textInitLeft, textInitTop, 0, 0);
        tv.setLayoutParams(params);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(getResources().getColor(R.color.text_black_222222));
        tv.setPadding(0, textInitPadding, 0, textInitPadding);
        tv.setVisibility(View.GONE);
        layLogin.addView(tv);
        return tv;
    }

    /**
     * 恢复默认样式
     */
    private void initTextView(TextView tv) {
        // Builds fresh layout params rather than editing the old ones, then undoes the scale, fade
        // and colour left by the loop; translation is left to the caller.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(textInitLeft, textInitTop, 0, 0);
        tv.setLayoutParams(params);
        tv.setScaleY(1);
        tv.setScaleX(1);
        tv.setAlpha(1);
        tv.setTextColor(getResources().getColor(R.color.text_black_222222));
    }

    private void toAuthCode(String code) {
        getAuthCode(code);

    }

    private boolean isNeedRefersh() {
        String expires_in = JPrefence.getInstance(getApplicationContext()).getProperty("weixin_expires");
        long expires;
        if (TextUtils.isEmpty(expires_in)) {
            expires = 0;
        } else {
            expires = Long.parseLong(expires_in);
        }
        if (expires == 0) {
            return false;
        }
        if (System.currentTimeMillis() - expires < 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取openID accessToken
     */
    private void getAuthCode(String code) {
        String api = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        showLoading();
        // Trades the auth code for the access token and openid. parser passes the body through
        // unchanged, so deliverResponse can check it before parsing.
        request(new StringRequest(Request.Method.GET, api, null) {
            @Override
            protected void start() {
            }

            @Override
            protected void error(VolleyError error) {
                hideLoading();
            }

            @Override
            protected String parser(String parsed) throws PaserError {
                return parsed;
            }

            @Override
            protected void deliverResponse(String response) {
                hideLoading();
                // WeChat reports errors inside a normal response body through an errcode field, so
                // success is judged from the body. A failed exchange only hides the loading
                // indicator.
                if (isSuccess(response)) {
                    //成功
                    Gson gson = new Gson();
                    WXAccessToken wt = gson.fromJson(response, WXAccessToken.class);
                    if (wt != null) {
                        DLog.i("wt != null");
                        JPrefence.getInstance(getApplicationContext()).setProperty("WX_OPEN_ID", wt.openid);
                        JPrefence.getInstance(getApplicationContext()).setProperty("WEIXIN_TOKEN", wt.access_token);
                        JPrefence.getInstance(getApplicationContext()).setProperty("weixin_refersh", wt.refresh_token);
                        // Expiry is stored as an absolute time in ms: expires_in 7200 stored at
                        // time T gives T + 7,200,000. The 1000L makes the multiplication long.
                        JPrefence.getInstance(getApplicationContext()).setProperty("weixin_expires", "" + (System.currentTimeMillis() + wt.expires_in * 1000L));
                        getUserInfo(wt.access_token, wt.openid);
                    }
                }
            }
        });
    }

    private void refershToken() {
        String token = JPrefence.getInstance(getApplicationContext()).getProperty("weixin_refersh");
        String api = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WX_APP_ID&grant_type=refresh_token&refresh_token=" + token;
        request(new StringRequest(Request.Method.GET, api, null) {
            @Override
            protected void start() {
            }

            @Override
            protected void error(VolleyError error) {
                hideLoading();
            }

            @Override
            protected String parser(String parsed) throws PaserError {
                return parsed;
            }

            @Override
            protected void deliverResponse(String response) {
                hideLoading();
                if (isSuccess(response)) {
                    //成功
                    Gson gson = new Gson();
                    WXAccessToken wt = gson.fromJson(response, WXAccessToken.class);
                    DLog.i("wt:" + wt.openid);
                    JPrefence.getInstance(getApplicationContext()).setProperty("WEIXIN_TOKEN", wt.access_token);
                    JPrefence.getInstance(getApplicationContext()).setProperty("weixin_refersh", wt.refresh_token);
                    JPrefence.getInstance(getApplicationContext()).setProperty("weixin_expires", "" + (System.currentTimeMillis() + wt.expires_in * 1000L));
                    getUserInfo(wt.access_token, wt.openid);
                }

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String token, String openID) {
        String api = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openID;
        // Fetches the WeChat profile for the token and openid. On success it passes the raw
        // profile JSON, not the parsed object, to newLoginRequest as the oauth value with type
        // "1".
        request(new StringRequest(Request.Method.GET, api, null) {
            @Override
            protected void start() {
            }

            @Override
            protected void error(VolleyError error) {
                hideLoading();
            }

            @Override
            protected String parser(String parsed) throws PaserError {
                return parsed;
            }

            @Override
            protected void deliverResponse(String response) {
                hideLoading();
                String responseStr = "";
                try {
                    // If this re-decode threw, responseStr would stay empty, isSuccess would fail
                    // on it, and the chain would stop.
                    responseStr = new String(response.getBytes(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                DLog.e(responseStr);
                if (isSuccess(responseStr)) {
                    Gson gson = new Gson();
                    UserInfo.OauthInfo oauth = gson.fromJson(responseStr, UserInfo.OauthInfo.class);
                    if (oauth != null && !TextUtils.isEmpty(oauth.nickname)) {
                        // Question marks are stripped from the nickname before it is kept as
                        // weixin_name.
                        String nickname = oauth.nickname.replace("?", "");
                        JPrefence.getInstance(getActivity()).setProperty("weixin_name", nickname);
                    }
                    newLoginRequest(responseStr, "1");
                }
            }
        });
    }

    /**
     * True only when the text parses as a JSON object without an errcode key; a JSON array,
     * malformed text or {"errcode":1} all give false.
     */
    private boolean isSuccess(String json) {
        boolean b = false;
        try {
            JSONObject j = new JSONObject(json);
            if (!j.has("errcode")) {
                b = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 登录接口
     */
    private void newLoginRequest(String data, String type) {
        // Sends the raw profile JSON as oauth and the provider type as type in a POST form.
        HashMap<String, String> params = new HashMap<>();
        params.put("oauth", data);
        params.put("type", type);
        request(new PaserRequest<WXLoginInfo>(Request.Method.POST, "https://api.quizapp.example/Socket/loginOauth", params) {
            @Override
            protected void start() {
            }

            @Override
            protected void error(VolleyError error) {
                hideLoading();
                ShowMessage.toastMsg(getActivity(), error.getMessage());
            }

            @Override
            protected void deliverResponse(WXLoginInfo response) {
                DLog.e(String.valueOf(response));
                hideLoading();
                if (response != null) {
                    // Each linked account's type sets a flag on the user: "1" sets haswechat and
                    // "2" sets hasqq, and other types leave the flags as delivered.
                    ArrayList<UserInfo.OauthInfo> list = response.user.oauth;
                    if (list != null) {
                        for (UserInfo.OauthInfo oau : list) {
                            if ("1".equals(oau.type)) {
                                response.user.haswechat = "1";
                            }
                            if ("2".equals(oau.type)) {
                                response.user.hasqq = "1";
                            }
                        }
                    }
                    response.user.save();
                    PersonalityInfo personalityInfo = response.user.personality;
                    if (personalityInfo != null) {
                        personalityInfo.save();
                        personalityInfo.shareinfo.id = response.user.id;
                        personalityInfo.shareinfo.save();
                        JPrefence.getInstance(getActivity()).setArrayListString("label_id", personalityInfo.label);
                        JPrefence.getInstance(getActivity()).setProperty("personality_id", personalityInfo.id);
                    }
                    JPrefence.getInstance(getActivity()).setProperty("session_id", response.session_id);
                    JPrefence.getInstance(getActivity()).setProperty("user_id", response.user.id);
                    // Registers the user id as this device's push alias with the MiPush client.
                    MiPushClient.setAlias(getApplicationContext(), response.user.id, null);
                    // Unlike the local broadcast this screen listens for, this one is sent
                    // globally through sendBroadcast.
                    sendBroadcast(new Intent("cn.crzlink.lanvanix.emoji.action_login"));
                    // Here isexam "1" goes to MainActivity and any other non-empty value goes to
                    // GenderChoiceActivity, the opposite test from toNextPage, where only "0" goes
                    // to GenderChoiceActivity. An empty value opens nothing, but the screen still
                    // finishes below.
                    if (!TextUtils.isEmpty(response.user.isexam)) {
                        if (response.user.isexam.equals("1")) {
                            toActivity(MainActivity.class, null);
                        } else {
                            toActivity(GenderChoiceActivity.class, null);
                        }
                    }
                    LoginActivity.this.finish();
                }
            }

            @Override
            public TypeToken<WXLoginInfo> getToken() {
                return new TypeToken<WXLoginInfo>() {
                };
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback keeps the delayed start post and the intro chain from
        // running after the screen is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Both views behave the same way. A logged-in user is routed as in toNextPage; otherwise a
     * WeChat API object is created and, if the app is installed, the sign-in request goes out, and
     * mReceiver handles the code when it arrives.
     */
    @OnClick({R.id.btn_wxlogin, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wxlogin:
            case R.id.tv_login:
                if (isLogin()) {
                    if (getCurrentUser().isexam.equals("0")) {
                        toActivity(GenderChoiceActivity.class, null);
                    } else {
                        toActivity(MainActivity.class, null);
                    }
                    finish();
                } else {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
                    if (wxapi.isWXAppInstalled()) {
                        //获取auth_code
                        ShareUtil.getAuthCode(wxapi);
                    } else {
                        ShowMessage.showDialogOnlyComfirm(getActivity(), -1, "", "not install weixin");
                    }
                }
                break;
        }
    }
}
