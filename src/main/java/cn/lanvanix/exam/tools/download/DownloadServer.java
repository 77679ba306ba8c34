/*
 * Downloads an APK on a background thread, shows its progress in a custom notification, and when
 * done opens the system installer only if the file's signing certificates match the installed
 * app's. onStartCommand reads the URL from the "data" extra, posts the notification and starts the
 * worker; the worker streams through DownloadAgent into a file under the download path, resuming
 * from the file's current length. Download callbacks only post message codes to mHandler: 0 for a
 * progress percent, 1 for finished, 2 for error. The handler then updates the notification,
 * launches the installer or stops the service.
 */
package cn.lanvanix.exam.tools.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.net.download.DownloadAgent;
import cn.lanvanix.exam.net.download.DownloadTask;
import cn.lanvanix.exam.net.download.IDownloadObserver;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 下载服务
 */
public class DownloadServer extends Service {

	/**
	 * One id shared by posting, updating and cancelling, so all of them address the same
	 * notification.
	 */
	private static final int NOTIFICATION_ID = 19;

	private String mDownloadUrl = null;
	private DownloadAgent mAgent = null;
	private File mFile = null;
	private Thread mThread = null;
	private Notification mNotificatio = null;
	private ProgressBar mProgressBar = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getExtras() != null) {
			mDownloadUrl = intent.getExtras().getString("data");
			DLog.i("downloadUrl:" + mDownloadUrl);
			showDownloadNotification(getApplicationContext());
			download();
		}
		// The default return lets the system restart the service, possibly with a null intent,
		// which the check above ignores.
		return super.onStartCommand(intent, flags, startId);
	}

	private void download() {
		// Interrupts any earlier worker before starting a new one for the latest URL.
		if (mThread != null) {
			mThread.interrupt();
		}
		mAgent = DownloadAgent.getInstance();
		mThread = new Thread(downloadRunable);
		mThread.start();
	}

	Runnable downloadRunable = new Runnable() {
		@Override
		public void run() {
			Uri uri = Uri.parse(mDownloadUrl);
			// The file is named after the URL's last path segment, so the same URL maps to the
			// same file and a partial earlier download is found again.
			mFile = new File(FileUtil.getInstance().getDownloadPath(), uri.getLastPathSegment());
			// Stays 0 for a new file; for an existing one it becomes its length, e.g. a 3 MB
			// leftover asks the server from byte 3145728.
			long byteOffest = 0;
			if (!mFile.exists()) {
				mFile.getParentFile().mkdirs();
				try {
					mFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				//继续下载
				byteOffest = mFile.length();
				DLog.e("download byte:" + byteOffest);
			}

			try {
				// Appends to what an earlier attempt left and asks only for the rest.
				FileOutputStream stream = new FileOutputStream(mFile, true);
				// Callbacks never touch the notification directly; they post messages for mHandler
				// to handle.
				mAgent.download(new DownloadTask(mDownloadUrl, byteOffest, 0, stream, new IDownloadObserver() {
					@Override
					public void onConnect() {

					}

					@Override
					public void onError() {
						mHandler.sendEmptyMessage(2);
					}

					@Override
					public void onProgress(long completeBytes, long totalBytes) {
						// Messages go out only below the total (progress) or at exactly the total
						// (install); a count above the total sends nothing.
						if (completeBytes < totalBytes) {
							Message message = new Message();
							message.what = 0;
							// Computed in float to avoid integer division; 512000 of 2048000 bytes
							// gives 0.25 × 100 = 25.
							int progress =  (int)((completeBytes/(totalBytes*1f))*100);
							DLog.e("download : " + completeBytes + " / " + totalBytes + " : " + progress );
							message.obj = progress;
							mHandler.sendMessage(message);
						} else if (completeBytes == totalBytes) {
							mHandler.sendEmptyMessage(1);
						}
					}
				}));
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(2);
			}
		}
	};

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the service and
	 * handles messages there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Set by showDownloadNotification, which onStartCommand calls before the download
				// starts.
				if (mContentView != null) {
					int progress = (int) msg.obj;
					notificationProcess(progress);
				}
				break;
			case 1:
				{
					// 安装APK
					NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
					nm.cancel(NOTIFICATION_ID);
					// An archive whose certificates differ or cannot be read is deleted and never
					// offered for installation.
					if (!hasSameSignature(mFile)) {
						DLog.e("download apk signature mismatch");
						mFile.delete();
						stopSelf();
						break;
					}
					Uri uri = Uri.fromFile(mFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Required because the activity is started from a service context, which has
					// no task of its own.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					startActivity(intent);
					stopSelf();
					break;
				}
			case 2:
				{
					NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
					nm.cancel(NOTIFICATION_ID);
					// The partial file is kept, so a later start resumes from its length.
					stopSelf();
					break;
				}
			}
		}
	};

	public void showDownloadNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MainActivity.class);
		mNotificatio = new Notification();
		mNotificatio.contentIntent = PendingIntent.getActivity(context, 0x99, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotificatio.icon = R.mipmap.ic_launcher;
		// FLAG_AUTO_CANCEL removes the notification when the user taps it, which opens
		// MainActivity.
		mNotificatio.flags = Notification.FLAG_AUTO_CANCEL;
		mContentView = new RemoteViews(context.getPackageName(), R.layout.layout_download_content);
		mContentView.setImageViewResource(R.id.iv_download_icon, R.mipmap.ic_launcher);
		mContentView.setTextViewText(R.id.tv_download_title, context.getString(R.string.new_update));
		// Maximum 100, so the percent from onProgress maps straight onto the bar; starts at 0 and
		// determinate.
		mContentView.setProgressBar(R.id.pb_download_progress, 100, 0, false);
		mNotificatio.contentView = mContentView;
		nm.notify(NOTIFICATION_ID, mNotificatio);
	}

	private boolean hasSameSignature(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Returns false when the archive cannot be parsed or either side has no signatures, so
			// only a readable, signed APK can pass.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// Arrays.equals compares the Signature entries pairwise in order, so the same
			// certificates in a different order would not match.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	private RemoteViews mContentView = null;
	/**
	 * Re-posts the whole notification under the same id to refresh the progress bar.
	 */
	private void notificationProcess(final int progress) {
		NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
		mContentView.setProgressBar(R.id.pb_download_progress, 100, progress, false);
		mNotificatio.contentView = mContentView;
		nm.notify(NOTIFICATION_ID, mNotificatio);
	}
}
