package cn.lanvanix.framework.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.JPrefence;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Base of every screen: the loading dialog, one request queue for the app, screen changes and
 * runtime permissions.
 */
public abstract class AbstractBaseActivity extends FragmentActivity {

    private static final int REQUEST_PERMISSION = 0x7f;

    /**
     * True once the home screen has been opened.
     */
    protected static boolean isMainOpenActivity = false;

    /**
     * True when the login screen is opened again after a logout, so it skips the launch delay.
     */
    private static boolean isLauncher = false;

    private static RequestQueue mQueue = null;
    private static Context mQueueContext = null;

    protected Dialog mLoadDialog = null;

    private PermissionListener mPermissionListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadDialog = new ProgressDialog(this);
    }

    public static boolean isLauncher() {
        return isLauncher;
    }

    public static void setIsLauncher(boolean launcher) {
        isLauncher = launcher;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Queues the request, which starts it, with the stored session so the server knows the user.
     */
    public void request(PaserRequest request) {
        if (mQueueContext != getApplicationContext()) {
            mQueueContext = getApplicationContext();
            mQueue = Volley.newRequestQueue(mQueueContext);
        }
        request.setHeader("session_id", JPrefence.getInstance(this).getProperty("session_id"));
        mQueue.add(request);
    }

    /**
     * Opens the screen of the given class with the bundle as its extras.
     */
    public abstract void toActivity(Class<?> cls, Bundle bundle);

    public void toActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the result that the opening screen receives; the caller finishes.
     */
    public void toFinishSetResult(Bundle bundle, int resultCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission, PermissionListener listener) {
        mPermissionListener = listener;
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && mPermissionListener != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionListener.onSuccess();
            } else {
                mPermissionListener.onFail();
            }
        }
    }

    /**
     * Closes every screen of the app.
     */
    public void finishApplication() {
        finishAffinity();
    }

    public interface PermissionListener {
        void onSuccess();

        void onFail();
    }
}
