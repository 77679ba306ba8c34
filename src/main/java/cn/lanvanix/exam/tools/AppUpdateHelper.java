/*
 * Checks a remote endpoint for a newer build of the installed app and, if one exists, offers it in
 * a dialog whose OK button starts DownloadServer with the download URL. checkUpdate sends a GET
 * through the activity's request queue, and the response handler compares the server's version
 * code with the installed one, then shows the dialog or, for a user-started check, a toast. The
 * activity is held weakly, and the response and error callbacks return early once it is gone.
 * mDownloadUrl is written in the response handler and read later by downloadApk, so a download
 * needs a completed check first.
 */
package cn.lanvanix.exam.tools;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.SoftInfo;
import cn.lanvanix.exam.tools.download.DownloadServer;
import cn.lanvanix.exam.ui.BaseActivity;
import cn.lanvanix.framework.app.AbstractBaseActivity;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.ShowMessage;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;

public class AppUpdateHelper {



	/**
	 * Weak, so a slow network answer does not keep a destroyed activity in memory.
	 */
	private WeakReference<BaseActivity> mActivity = null;
	/**
	 * Taken from the latest response; downloadApk passes it to the service as the "data" extra.
	 */
	private String mDownloadUrl = null;
	private AlertDialog mAlertDialog = null;

	public AppUpdateHelper(BaseActivity activity) {
		mActivity = new WeakReference<>(activity);
	}

	public void checkUpdate(final boolean isShowLoad) {
		if (mActivity.get() != null) {
			// With a null body the request carries only the URL; the TypeToken below tells the
			// parser to build a SoftInfo from the answer.
			PaserRequest<SoftInfo> request = new PaserRequest<SoftInfo>(Request.Method.GET, "https://api.exam-update.example/Socket/isVerify", null){
				@Override
				public TypeToken<SoftInfo> getToken() {
					return new TypeToken<SoftInfo>() {};
				}

				@Override
				protected void deliverResponse(SoftInfo response) {
					// The activity may be gone by the time the answer arrives.
					if (mActivity.get() == null) {
						return;
					}
					try {
						PackageInfo pInfo = mActivity.get().getPackageManager().getPackageInfo(mActivity.get().getPackageName(), 0);
						if (pInfo != null) {
							mDownloadUrl = response.url;
							// The server sends the version code as a string and the installed one
							// is an int; for example "12" against 11 shows the dialog, "11"
							// against 11 does not.
							if (isNewVersion(response.versionCode, pInfo.versionCode)) {
								DLog.i("new version : " + response.version);
								showDialogUpate(response);
							} else if (isShowLoad){
								ShowMessage.toastMsg(mActivity.get(), R.string.last_version);
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// Hides the loading indicator whether a dialog, a toast or nothing was shown.
					mActivity.get().hideLoading();
				}
				@Override
				protected void start() {
					if(isShowLoad)
						mActivity.get().showLoading();
				}

				@Override
				protected void error(VolleyError error) {
					if (mActivity.get() == null) {
						return;
					}
					mActivity.get().hideLoading();
					if (isShowLoad) {
						ShowMessage.toastMsg(mActivity.get(), error.getMessage());
					}
				}
			};
			mActivity.get().request(request);
		}
	}

	/**
	 * Null or empty text counts as not newer; non-numeric text such as "1.2" makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	private boolean isNewVersion(String newVersion, int oldVersion) {
		if (! TextUtils.isEmpty(newVersion)) {
			int nversion = Integer.valueOf(newVersion);
			if (nversion > oldVersion) {
				return true;
			}
		}
		return false;
	}

	private void showDialogUpate(final SoftInfo info) {
		if (mActivity.get() != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity.get(), -1);
			builder.setTitle(mActivity.get().getString(R.string.new_update));
			builder.setMessage(info.intro);
			builder.setNegativeButton(android.R.string.cancel, listener);
			builder.setPositiveButton(android.R.string.ok, listener);
			mAlertDialog = builder.create();
			mAlertDialog.show();
			// Outside touches no longer cancel, and buttons dismiss rather than cancel, so the
			// listener below fires on the back key.
			mAlertDialog.setCanceledOnTouchOutside(false);
			mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					// When info.mastbe is "1", declining by cancelling finishes the whole
					// application.
					if (info.mastbe.equals("1"))
						mActivity.get().finishApplication();
				}
			});
		}
	}

	/**
	 * Shared by both buttons; only the positive one acts, the negative just lets the dialog close.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				downloadApk();
				break;
			default:
				break;
			}
		}
	};

	private void downloadApk() {
		if (mActivity != null) {
			// With storage permission already granted the service starts at once; otherwise it
			// starts only after the user grants it, and a refusal shows a toast.
			if (mActivity.get().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Intent intent = new Intent(mActivity.get(), DownloadServer.class);
				intent.putExtra("data", mDownloadUrl);
				mActivity.get().startService(intent);
			} else {
				mActivity.get().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new AbstractBaseActivity.PermissionListener() {
					@Override
					public void onSuccess() {
						Intent intent = new Intent(mActivity.get(), DownloadServer.class);
						intent.putExtra("data", mDownloadUrl);
						mActivity.get().startService(intent);
					}

					@Override
					public void onFail() {
						ShowMessage.toastMsg(mActivity.get(), R.string.no_permission);
					}
				});
			}
		}
	}
}
