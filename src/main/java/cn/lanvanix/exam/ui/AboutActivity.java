/*
 * Shows the about screen. The shared header gets the About title and a back icon that closes the
 * screen, and the body shows the app name, then " V", then the build's version name.
 */
package cn.lanvanix.exam.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.BuildConfig;
import cn.lanvanix.exam.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.about));
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
        tvVersion.setText(getString(R.string.app_name) + " V" + BuildConfig.VERSION_NAME);
    }

    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        finish();
    }
}
