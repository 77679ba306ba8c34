/*
 * Base screen for the app that maps the presenter-facing view interface onto the framework
 * activity, with a loading dialog, toasts, navigation and a login check. The current user, share
 * and personality records are read from the local ActiveAndroid database, using ids kept in
 * JPrefence preferences. A user counts as logged in when a user row exists for the stored
 * "user_id". Profile updates read that stored user, serialise its editable fields to JSON and post
 * them through request(). request() attaches an error handler that opens LoginActivity before it
 * hands the request to the framework. Page-view analytics are recorded in onResume and onPause.
 */
package cn.lanvanix.exam.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.lanvanix.exam.PlusView;
import cn.lanvanix.exam.R;
import cn.lanvanix.exam.app.PlusApplication;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.bean.UpdateUserInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.presenter.BasePresenter;
import cn.lanvanix.framework.app.AbstractBaseActivity;
import cn.lanvanix.framework.app.ErrorHandler;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.ShowMessage;

import com.activeandroid.query.Select;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.HashMap;

public abstract class BaseActivity<T extends BasePresenter> extends AbstractBaseActivity implements PlusView<T>{

	/**
	 * Holds the presenter passed to setPresenter, so getPresenter returns null until that call has
	 * been made.
	 */
	T mPresenter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both analytics SDKs get a start call here and a matching end call in onPause. The page
		// name is the concrete subclass name, so each screen is reported separately.
		MobclickAgent.onResume(this);
		MiStatInterface.recordPageStart(this, getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MiStatInterface.recordPageEnd();
	}

	@Override
	public void showLoading() {
		// mLoadDialog comes from the framework superclass. When there is no dialog, the null check
		// makes showLoading and hideLoading do nothing.
		if(mLoadDialog!=null){
			mLoadDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		if(mLoadDialog!=null){
			mLoadDialog.dismiss();
		}
	}

	/**
	 * The cover-view pair has empty bodies, so calling them has no effect unless a subclass
	 * overrides them.
	 */
	@Override
	public void showCoverView(String msg, String btnMsg, int iconResid) {

	}

	@Override
	public void hideCoverView() {

	}

	@Override
	public void showMessage(String msg) {
		ShowMessage.toastMsg(this,msg);
	}

	@Override
	public boolean isLogin() {
		// Login state is not stored anywhere; each call runs a database query for the user row
		// that matches the saved "user_id".
		return getCurrentUser() != null;
	}

	@Override
	public void toLogin() {
		toActivity(LoginActivity.class,null);
	}

	@Override
	public void toActivity(Class<?> cls, Bundle bundle) {
		// Extras are copied into the intent only when a bundle is given; passing null starts the
		// target with no extras.
		Intent intent = new Intent(getActivity(),cls);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		getActivity().startActivity(intent);
	}

	@Override
	public void setPresenter(T presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public T getPresenter() {
		return mPresenter;
	}

	/**
	 * 获取当前用户的ID
	 */
	public String getCurrentUserId(){
		// Returns the raw preference value. getCurrentUser and getCurrentShare use this same key
		// as the row _id.
		return JPrefence.getInstance(getActivity()).getProperty("user_id");
	}

	public String getVoiceStatus(){
		return JPrefence.getInstance(getActivity()).getProperty("voice_status");
	}

	public UserInfo getCurrentUser(){
		// ActiveAndroid's executeSingle returns null when no row matches, which isLogin relies on.
		return new Select().from(UserInfo.class).where("_id=?", JPrefence.getInstance(getActivity()).getProperty("user_id")).executeSingle();
	}
	public ShareInfo getCurrentShare(){
		// The share record is looked up by the user's id, not by a separate share id, so it is
		// expected to use the same _id as the user row.
		return new Select().from(ShareInfo.class).where("_id=?", JPrefence.getInstance(getActivity()).getProperty("user_id")).executeSingle();
	}

	public PersonalityInfo getCurrentPersonality(){
		// Unlike the other two lookups, this one uses its own "personality_id" preference key.
		return new Select().from(PersonalityInfo.class).where("_id=?", JPrefence.getInstance(getActivity()).getProperty("personality_id")).executeSingle();
	}

	/**
	 * 异步操作
	 */
	public void postWorkerAtTime(Runnable runnable,long delayTime){
		// The application instance is only null-checked; the work is actually posted through the
		// static PlusApplication methods.
		PlusApplication application = (PlusApplication)getApplication();
		if(application != null){
			PlusApplication.postWorker(runnable, delayTime);
		}
	}

	/**
	 * 在主线程延时执行
	 */
	public void postUIAtTime(Runnable runnable,long delayTime){
		PlusApplication application = (PlusApplication)getApplication();
		if(application != null){
			PlusApplication.postUI(runnable, delayTime);
		}
	}

	/**
	 * A new options object is built on each call. RGB_565 uses 2 bytes per pixel instead of 4, so
	 * a 1000x1000 image decodes to about 2 MB instead of 4 MB. The stub drawable is shown for an
	 * empty URI and for a failed load.
	 */
	public DisplayImageOptions getDisplayImageOptions(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		builder.showImageForEmptyUri(R.drawable.ic_stub);
		builder.showImageOnFail(R.drawable.ic_stub);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		DisplayImageOptions options = builder.build();
		return options;
	}

    /**
     * 修改用户资料
     */
	public void updateUserInfo(){
		// The server receives a single "data" field that holds the JSON of the editable profile
		// fields. The log prints only the key set, "[data]", never the values.
		HashMap<String, String> params = new HashMap<String, String>();
		Gson gson = new Gson();
		params.put("data",gson.toJson(getUpdateUserInfo()));
		DLog.e(params.keySet().toString());
		// The loading dialog shown in start() is hidden on both the error path and the success
		// path.
		request(new PaserRequest<UserInfo>(Request.Method.POST,"https://api.quizapp.example/User/setUserInfo",params) {

			@Override
			public TypeToken<UserInfo> getToken() {
				return new TypeToken<UserInfo>() {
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
			protected void deliverResponse(UserInfo response) {
				hideLoading();
				// The parsed response is not used; other components learn about the change through
				// this broadcast.
				sendBroadcast(new Intent("cn.crzlink.lanvanix.emoji.update_user"));
			}
		});
	}


	/**
	 * 修改用户资料
	 */
	public void updateUserInfo(final String msg){
		// Sends the same request as the no-argument version and also toasts msg on success, before
		// broadcasting. msg is final so the anonymous request can read it.
		HashMap<String, String> params = new HashMap<String, String>();
		Gson gson = new Gson();
		params.put("data",gson.toJson(getUpdateUserInfo()));
		DLog.e(params.keySet().toString());
		request(new PaserRequest<UserInfo>(Request.Method.POST,"https://api.quizapp.example/User/setUserInfo",params) {

			@Override
			public TypeToken<UserInfo> getToken() {
				return new TypeToken<UserInfo>() {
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
			protected void deliverResponse(UserInfo response) {
				hideLoading();
				ShowMessage.toastMsg(getActivity(),msg);
				sendBroadcast(new Intent("cn.crzlink.lanvanix.emoji.update_user"));
			}
		});
	}
	/**
	 * Copies the twelve editable fields from the stored user. A current user row must exist,
	 * because its fields are read without a null check.
	 */
	private UpdateUserInfo getUpdateUserInfo() {
		UpdateUserInfo updateUserInfo = new UpdateUserInfo();
		UserInfo mInfo = getCurrentUser();
		updateUserInfo.birthday = mInfo.birthday;
		updateUserInfo.tel = mInfo.tel;
		updateUserInfo.province = mInfo.province;
		updateUserInfo.city = mInfo.city;
		updateUserInfo.gender = mInfo.gender;
		updateUserInfo.nickname = mInfo.nickname;
		updateUserInfo.avatar = mInfo.avatar;
		updateUserInfo.industry = mInfo.industry;
		updateUserInfo.qualifications = mInfo.qualifications;
		updateUserInfo.byear = mInfo.byear;
		updateUserInfo.bmonth = mInfo.bmonth;
		updateUserInfo.bday = mInfo.bday;
		return updateUserInfo;
	}

	@Override
	public void request(PaserRequest request) {
		// Each request sent through this method gets an ErrorHandler whose toLogin hook opens
		// LoginActivity; the framework then sends the request through super.request.
		request.setErrorHandler(new ErrorHandler(this){
			@Override
			protected void toLogin() {
				toActivity(LoginActivity.class,null);
			}
		});
		super.request(request);
	}
}
