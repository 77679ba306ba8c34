/*
 * Shows the splash layout, fires a login-test GET whose callbacks are all empty, and after 2500 ms
 * opens MineActivity and finishes. The delayed jump is posted on a main-thread Handler, and
 * onDestroy drops it if the splash closes early. The permission callback finishes the screen when
 * the phone permission is denied.
 */
package cn.lanvanix.exam.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.presenter.SplashPresenter;
import cn.lanvanix.exam.view.SplashView;
import cn.lanvanix.framework.net.StringRequest;
import cn.lanvanix.framework.tools.JPrefence;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

  private final int REQUEST_PHONE_PERMISSIONS = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    testLogin();
    // Runs toNexPage about 2.5 s later. The field mHandler is already set here, because field
    // initializers run before onCreate.
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        toNexPage();
      }
    }, 2500);
  }

  private void init() {
  }

  /**
   * A Runnable posted with postDelayed runs directly and does not pass through handleMessage. That
   * method runs only for sent messages, and this class sends none.
   */
  Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      toNexPage();
    }
  };

  @Override public void onRequestPermissionsResult(int requestCode, String permissions[],
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHONE_PERMISSIONS: {
        // Only the first entry of grantResults is checked. A grant calls init; a denial shows a
        // toast and closes the splash.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          init();
        } else {
          Toast.makeText(this, getString(R.string.need_permission), Toast.LENGTH_SHORT).show();
          finish();
        }
        break;
      }
      default: {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // A splash closed within its delay (Back, a denied permission) opens nothing after it.
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override public void toMain() {
    toActivity(MainActivity.class, null);
  }

  private void toNexPage() {
    boolean isFirst = JPrefence.getInstance(getApplicationContext()).getPropertyBool("first_luancher");
    toActivity(MineActivity.class, null);
    finish();
  }

  private void testLogin(){ 
    request(new StringRequest(Request.Method.GET, "https://api.demo.example/Exam/testLogin", null) {
      @Override protected void start() {

      }

      @Override protected void deliverResponse(String response) {

      }

      @Override protected void error(VolleyError error) {

      }
    });
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
