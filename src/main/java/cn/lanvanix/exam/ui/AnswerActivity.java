/*
 * Runs the answering screen. On creation it reads gender and type from the launching intent and
 * loads the question set over HTTP. It then builds the schedule list, with one result slot per
 * question, and adds a CardFragment holding the questions to the container. Answers come from the
 * card's answer listener or the don't-know button, and each is written into the static mResultList
 * at currentPosition before the position advances and the label moves. The previous and next
 * buttons move only among positions already reached. When an answer is recorded at the last index,
 * or next is pressed there, all results are posted to the personality endpoint and the reply goes
 * to ResultActivity.
 */
package cn.lanvanix.exam.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import cn.lanvanix.exam.bean.AnswerInfo;
import cn.lanvanix.exam.bean.AnswerResultInfo;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.ui.adapter.AnswerPageAdapter;
import cn.lanvanix.exam.ui.adapter.AnswerScheduleAdapter;
import cn.lanvanix.exam.ui.cardslidepanel.CardDataItem;
import cn.lanvanix.exam.ui.cardslidepanel.CardFragment;
import cn.lanvanix.exam.ui.cardslidepanel.CardItemView;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.ShowMessage;
import cn.lanvanix.framework.tools.WidgetUtil;
import cn.lanvanix.framework.widget.AnswerPageTransformer;

import com.activeandroid.query.Delete;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Name: 答题界面
 */
public class AnswerActivity extends BaseActivity {

	/**
	 * UI 控件
	 */
	@Bind(R.id.iv_close)			 ImageView ivClose;
	@Bind(R.id.tv_number)			 TextView tvNumber;
	@Bind(R.id.recycle_answer_schedule)	 RecyclerView recycleAnswerSchedule;
	@Bind(R.id.iv_last)			 ImageView ivLast;
	@Bind(R.id.iv_next)			 ImageView ivNext;
	@Bind(R.id.lay_answer_nav) 		 RelativeLayout layAnswerNav;
	@Bind(R.id.activity_answer)		 RelativeLayout activityAnswer;
	@Bind(R.id.container) 			 FrameLayout container;
	@Bind(R.id.lay_answer_no) 		 LinearLayout layAnswerNo;
	@Bind(R.id.card_bottom_layout)           LinearLayout cardBottomLayout;
	@Bind(R.id.tv_answer_no)                 TextView tvAnswerNo;


	/**
	 * 静态成员变量
	 */
	public static final int ANSWER_FIRST = 0;
	public static final int ANSWER_SECOND = 1;
	public static final int ANSWER_NO = -1;

	private static final int ANSWER_NUM = 36;
	/**
	 * Static, so the value is shared by every instance of this activity. initData resets it to 0
	 * each time the screen is created.
	 */
	public static int currentPosition = 0;

	/**
	 * Holds one AnswerResultInfo per question, in list order. It is static, reset to null by
	 * initData, rebuilt by setmAnswerScheduleAdapter and sent as JSON by getPersonality.
	 */
	public static ArrayList<AnswerResultInfo> mResultList = null;

	/**
	 * 成员变量
	 */
	private AnswerPageAdapter mAnswerPageAdapter = null;
	private AnswerScheduleAdapter mAnswerScheduleAdapter = null;
	private AnswerPageTransformer mTransformer = null;
	private int mGender;
	/**
	 * Sets the navigation bounds and the label total. It stays at ANSWER_NUM (36) within this
	 * class, so the last index is 35.
	 */
	private int countPosition = ANSWER_NUM;
	private ArrayList<CardDataItem> mAnswerList = null;
	private CardFragment mCardFragment = null;
	private int type = 0;				// 答题类型
	private int maxPosition = 0;			// 记录到达的最大索引
	private int noAnswerNum = 0;			// 记录当前连续选择不知道的次数

	/**
	 * 接口回调
	 */
	CardItemView.OnAnswerClickListener onAnswerClickListener = new CardItemView.OnAnswerClickListener() {
		@Override
		public void onAnswerClick(int position) {
			toNextAnswerWithData(position);
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		ButterKnife.bind(this);
		getIntentData();
		// initView sets the schedule list's layout manager before the response in initData
		// installs its adapter.
		initView();
		initData();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 获取携带的数据
	 */
	private void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Gender defaults to 1 when the extra is absent. Type defaults to 0, the only type for
			// which getPersonality saves results locally.
			mGender = bundle.getInt("data_gender",1);
			type = bundle.getInt("data_type");
			DLog.e("type = " + type + " gender = " + mGender);
		}
	}

	private void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycleAnswerSchedule.setLayoutManager(linearLayoutManager);
		ivLast.setVisibility(View.GONE);
		ivNext.setVisibility(View.GONE);

	}


	/**
	 * 加载题目
	 */
	private void initData() {
		// Both fields are static and may still hold values from an earlier instance, so they are
		// cleared before the new questions arrive. mResultList must be null for
		// setmAnswerScheduleAdapter to rebuild it.
		currentPosition = 0;
		mResultList = null;
		String url = "https://api.quiz-service.example/Exam/getExamQuestion";
		PaserRequest<AnswerInfo> request = new PaserRequest<AnswerInfo>(Request.Method.GET, url, null) {
			@Override
			protected void deliverResponse(AnswerInfo response) {
				hideLoading();
				if (response != null) {
					DLog.e("has response" + response.data.size());
					// The list must be stored before setmAnswerScheduleAdapter runs, because that
					// method builds one result slot per element of it.
					mAnswerList = response.data;
					setmAnswerScheduleAdapter();
					mCardFragment = CardFragment.getInstance(response.data);
					// 设置点击事件
					mCardFragment.setOnAnswerClickListener(onAnswerClickListener);
					// commitAllowingStateLoss lets the fragment be added even if the response
					// arrives after the activity has saved its state.
					getSupportFragmentManager().beginTransaction()
							.add(R.id.container, mCardFragment)
							.commitAllowingStateLoss();

				}
			}

			@Override
			public TypeToken<AnswerInfo> getToken() {
				return new TypeToken<AnswerInfo>() {};
			}

			@Override
			protected void start() {
				showLoading();
			}

			@Override
			protected void error(VolleyError error) {
				hideLoading();
				// A failed load leaves mResultList null, so any later answer click returns early
				// in toNextAnswerWithData.
				ShowMessage.toastMsg(getActivity(), error.getMessage());
			}
		};

		request(request);
	}

	/**
	 * 设置答题情况的适配器
	 */
	private void setmAnswerScheduleAdapter() {
		DLog.e("setAdapter");
		// On the first call each question gets a slot with its id and a null key and num. Later
		// calls only refresh the existing adapter.
		if (mAnswerScheduleAdapter == null) {
			if(mResultList == null ) {
				mResultList = new ArrayList<AnswerResultInfo>();
				for(int i= 0;i<mAnswerList.size();i++){
					CardDataItem itemInfo = mAnswerList.get(i);
					mResultList.add(new AnswerResultInfo(itemInfo.id, null, null));
				}
			}
			mAnswerScheduleAdapter = new AnswerScheduleAdapter(AnswerActivity.this, mResultList);
			recycleAnswerSchedule.setAdapter(mAnswerScheduleAdapter);
		} else {
			mAnswerScheduleAdapter.notifyDataSetChanged();
		}
		updateAnswerNumber();
	}

	private long lastClickTime=0;

	@OnClick({R.id.iv_close, R.id.iv_last, R.id.iv_next,R.id.lay_answer_no})
	public void onClick(View view) {
		//按钮防止连续点击
		switch (view.getId()){
			case R.id.iv_last:
			case R.id.iv_next:
			case R.id.lay_answer_no:
				// Previous, next and don't-know share one 500 ms window, so a click within 500 ms
				// of the last accepted one of these is dropped. Close is not throttled here.
				if (System.currentTimeMillis() - lastClickTime <= 500) {
					return;
				}
				lastClickTime=System.currentTimeMillis();
				break;
		}
		//处理点击事件
		switch (view.getId()) {
			case R.id.iv_close:
				alertFinish();
				break;
			case R.id.iv_last:
				toLastAnswer();
				break;
			case R.id.iv_next:
				toNextAnswer();
				break;
			case R.id.lay_answer_no:
				toNextAnswerWithData(ANSWER_NO);				
				break;
		}
	}

	/**
	 * 退出答题提示
	 */
	public void  alertFinish() {
		ShowMessage.showDialog(getActivity(), -1,getString(R.string.waring),getString(R.string.confirm_leave_answer), getString(R.string.leave_here), getString(R.string.stay_here), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						// Only the negative button acts. If the current user has not finished the
						// exam (isexam "0"), the stored ids and the local UserInfo and
						// PersonalityInfo tables are cleared and the login screen is opened, then
						// the activity finishes. Otherwise the activity just finishes.
						if(getCurrentUser().isexam.equals("0")) {
							JPrefence.getInstance(getApplication()).setProperty("user_id", "");
							JPrefence.getInstance(getApplication()).setProperty("personality_id", "");
							//数据库清空
							new Delete().from(UserInfo.class).execute();
							new Delete().from(PersonalityInfo.class).execute();
							toActivity(LoginActivity.class,null);
						}
						finish();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * 根据当前题目位置更新下方的数字
	 */
	private void updateAnswerNumber() {
		float startX = recycleAnswerSchedule.getX();
		float endX = startX+recycleAnswerSchedule.getWidth();
		float widht = tvNumber.getWidth();
		// The offset is computed in integer arithmetic before it becomes a float. With a 720 px
		// list, 36 positions and currentPosition 18, it is 18*720/36 = 360.
		float mCurrX = currentPosition*recycleAnswerSchedule.getWidth()/countPosition;	// 当前题目对应的X偏移

		// The label is clamped to the list's edges. It sits at the left edge while the offset is
		// within half its own width of the start, at the right edge when within half a width of
		// the end, and is centred on the offset otherwise.
		if (mCurrX <= widht / 2) {
			tvNumber.setX(startX);
		} else if (mCurrX >= endX - startX - widht / 2) {
			tvNumber.setX(endX- widht);
		} else {
			tvNumber.setX(startX + mCurrX - widht / 2);
		}
		String curPosNum="";
		// Indexes below 9 get a leading zero, so index 8 shows "09" and index 9 shows "10". The
		// current number is then drawn 6 dp larger than the rest of the text, as in "09 / 36".
		if(currentPosition >= 9) {
			curPosNum = currentPosition + 1 + "" ;
		} else {
			curPosNum = "0" + (currentPosition + 1);
		}
		String number = curPosNum+ " / " + countPosition ;
		SpannableString spanString = new SpannableString(number);
		AbsoluteSizeSpan span = new AbsoluteSizeSpan((int)tvNumber.getTextSize()+ WidgetUtil.dp2px(this, 6));
		spanString.setSpan(span, 0, curPosNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvNumber.setText(spanString);

		// Next is shown only after the user has gone back from the furthest position reached.
		// Previous is hidden only at the first question.
		if(currentPosition == maxPosition) {
			ivNext.setVisibility(View.GONE);
			if(currentPosition == 0) {
				ivLast.setVisibility(View.GONE);
			} else {
				ivLast.setVisibility(View.VISIBLE);
			}
		} else {
			ivNext.setVisibility(View.VISIBLE);
			if(currentPosition == 0) {
				ivLast.setVisibility(View.GONE);
			} else {
				ivLast.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 获取性格
	 */
	private void getPersonality() {
		for(int i=0;i<mResultList.size();i++){
			AnswerResultInfo info = mResultList.get(i);
			// A don't-know answer stores key "-1", which is not empty, so it counts as answered
			// here. Only slots that were never touched block submission.
			if(TextUtils.isEmpty(info.key)){
				ShowMessage.toastMsg(this,getString(R.string.you_should_answer_all_question));
				return;
			}
		}
		String url = "https://api.quiz-service.example/Exam/getPersonality";
		HashMap<String, String> params = new HashMap<String,String>();
		Gson gson = new Gson();
		// The whole result list goes out as one JSON string under "data", along with the gender.
		// The request is sent only after every slot has a key.
		params.put("data", gson.toJson(mResultList));
		params.put("gender",mGender+"");
		params.put("isdel","1");
		DLog.e(params.toString());
		PaserRequest<PersonalityInfo> request = new PaserRequest<PersonalityInfo>(Request.Method.POST, url, params) {
			@Override
			protected void deliverResponse(PersonalityInfo response) {
				hideLoading();
				if (response != null) {
					//标记已答题
					UserInfo user = getCurrentUser();
					// The user record is updated for every type, and the share info is tied to
					// that user's id.
					user.isexam = "1" ;
					user.gender = mGender + "";
					user.save();
					//分享数据
					ShareInfo bean = response.shareinfo;
					bean.id = user.id;
					
					// Only type 0 saves the personality and share info and caches the labels and
					// personality id. Other types just pass the reply on.
					switch (type){
						case 0:
							response.save();
							bean.save();
							JPrefence.getInstance(getActivity()).setArrayListString("label_id",response.label);		// 缓存标签数据
							JPrefence.getInstance(getActivity()).setProperty("personality_id",response.id);	// 缓存性格ID
							break;
					}

					//发送数据到结果页
					Bundle bundle=new Bundle();
					// ResultActivity receives the type, personality, share info and labels, and
					// this screen finishes right after starting it.
					bundle.putInt(ResultActivity.EXTRA_TYPE,type);
					bundle.putParcelable(ResultActivity.EXTRA_PERSONALITY,response);
					bundle.putParcelable(ResultActivity.EXTRA_SHARE,bean);
					bundle.putStringArrayList(ResultActivity.EXTRA_LABEL,response.label);
					AnswerActivity.this.toActivity(ResultActivity.class,bundle);
					finish();
				}
			}

			@Override
			public TypeToken<PersonalityInfo> getToken() {
				return new TypeToken<PersonalityInfo>() {};
			}

			@Override
			protected void start() {
				showLoading();
			}

			@Override
			protected void error(VolleyError error) {
				hideLoading();
			}
		};

		request(request);
	}

	/**
	 * 获取下一个问题
	 */
	private void toNextAnswer() {
		// Moves forward over questions already answered without recording anything and without
		// raising maxPosition. At the last index it submits instead.
		if(currentPosition<countPosition-1){
			currentPosition++;
			mAnswerScheduleAdapter.updatePosition(currentPosition);
			updateAnswerNumber();
			mCardFragment.btnClick(1);
		}else{
			getPersonality();
		}
	}

	/**
	 * 记录答案并获取下一个问题
	 */
	private void toNextAnswerWithData(int position) {

		// Nothing to record before the questions have loaded.
		if(mResultList == null || currentPosition>countPosition-1){
			return;
		}
		// A position other than the three constants records nothing in the switch, but the method
		// still refreshes the id and advances.
		switch(position){
			case ANSWER_NO:
			noAnswerNum++;
			// The ninth don't-know in a row shows a warning and returns without recording or
			// advancing. The counter keeps growing, so every further don't-know does the same
			// until a real answer resets it.
			if(noAnswerNum>=9) {
				ShowMessage.toastNoanswerMsg(AnswerActivity.this);
				return;
			} else {
				// Don't-know is recorded as key "-1" with score "0".
				mResultList.get(currentPosition).key="-1";
				mResultList.get(currentPosition).num="0";
			}
			break;
			case ANSWER_FIRST:
			case ANSWER_SECOND:
			noAnswerNum=0;
			// Choice 0 or 1 indexes the question's answer list, and that answer's kid and score
			// become the slot's key and num.
			mResultList.get(currentPosition).key = mAnswerList.get(currentPosition).answer.get(position).kid;
			mResultList.get(currentPosition).num = mAnswerList.get(currentPosition).answer.get(position).score;
			break;
		}
		
		// The slot's id is refreshed from the question at the same index, which keeps the slots
		// aligned with mAnswerList.
		mResultList.get(currentPosition).id = mAnswerList.get(currentPosition).id;

		// The card fragment gets argument 1 here, as in toNextAnswer, before the index changes.
		// toLastAnswer passes 2.
		mCardFragment.btnClick(1);

		if(currentPosition<countPosition-1){
			currentPosition++;

			// maxPosition only grows here. That is what lets the next button appear after the user
			// goes back.
			if(currentPosition >= maxPosition) {
				maxPosition = currentPosition ;	// 更新最大索引（到达的）
			}

			mAnswerScheduleAdapter.updatePosition(currentPosition);
			updateAnswerNumber();
		} else {
			getPersonality();
		}
	}

	/**
	 * 获取上一个问题
	 */
	private void toLastAnswer() {
		// Going back stops at index 0. The result stored for a question stays in mResultList until
		// that question is answered again.
		if(currentPosition>0) {
			currentPosition--;
			mAnswerScheduleAdapter.updatePosition(currentPosition);
			updateAnswerNumber();
			mCardFragment.btnClick(2);
		}
	}
	
	/**
	 * 该方法用来判断是否有 8 个及以上的不知道
	 */
	private boolean isTooMuchUnanswer() {
		// Counts entries with key "-1" across mResultList and stops once it has found 8. Unlike
		// noAnswerNum, it does not care whether those answers are consecutive.
		boolean isUnanswer = false ;
		int noAnswerNum = 0 ;
		for (AnswerResultInfo bean : mResultList) {
			if(!TextUtils.isEmpty(bean.key)) {
				if(bean.key.equals("-1")) {
					noAnswerNum ++ ;
				}
			}
			
			if(noAnswerNum >= 8) {
				isUnanswer = true ;
				break ;
				
			}
		}
		return isUnanswer ;
	}


}
