/*
 * Shows the current user's profile and lets the user edit the name, location, industry and
 * education. Each row opens an editor screen for a result. onActivityResult picks the edited field
 * by result code, saves the user locally, redraws the screen and calls updateUserInfo. mInfo holds
 * the user loaded in onCreate, and every edit writes to that same object.
 */
package cn.lanvanix.exam.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.framework.widget.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The profile: shows the user and opens the editors of name, location, industry and education.
 * A value an editor returns is stored on the user and sent to the server.
 */
public class MineActivity extends BaseActivity {

    /**
     * Result codes of the editors, also used as their request codes.
     */
    public static final int RESULT_INDUSTRY = 32;
    public static final int RESULT_EDUCATION = 33;
    public static final int RESULT_LOCATION = 34;
    public static final int RESULT_NAME = 35;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_mine_avatar)
    CircleImageView ivMineAvatar;
    @Bind(R.id.tv_mine_name)
    TextView tvMineName;
    @Bind(R.id.tv_mine_location)
    TextView tvMineLocation;
    @Bind(R.id.tv_mine_industry)
    TextView tvMineIndustry;
    @Bind(R.id.tv_mine_education)
    TextView tvMineEducation;

    /**
     * Loaded once in onCreate. When it is null, setData leaves the texts as the layout has them.
     */
    private UserInfo mInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.mine));
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
        mInfo = getCurrentUser();
        setData();
    }

    private void setData() {
        if (mInfo != null) {
            ImageLoader.getInstance().displayImage(mInfo.avatar, ivMineAvatar, getDisplayImageOptions());
            tvMineName.setText(mInfo.nickname);
            // With no province the location is blank. Otherwise province and city are joined by a
            // space: province "A" and city "B" show as "A B".
            tvMineLocation.setText(mInfo.province == null ? "" : mInfo.province + " " + mInfo.city);
            tvMineIndustry.setText(mInfo.industry);
            tvMineEducation.setText(mInfo.qualifications);
        }
    }

    @OnClick({R.id.iv_left, R.id.lay_mine_name, R.id.lay_mine_location, R.id.lay_mine_industry, R.id.lay_mine_education})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.lay_mine_name:
                // The name editor is a PhoneActivity in EDIT_NAME mode, and it starts from the
                // current nickname.
                bundle.putString(PhoneActivity.DATA, mInfo.nickname);
                bundle.putInt(PhoneActivity.TYPE, PhoneActivity.EDIT_NAME);
                toActivityForResult(PhoneActivity.class, bundle, RESULT_NAME);
                break;
            case R.id.lay_mine_location:
                // The location editor gets no current value and starts empty.
                toActivityForResult(LocationActivity.class, null, RESULT_LOCATION);
                break;
            case R.id.lay_mine_industry:
                bundle.putString(IndustryActivity.DATA, mInfo.industry);
                toActivityForResult(IndustryActivity.class, bundle, RESULT_INDUSTRY);
                break;
            case R.id.lay_mine_education:
                bundle.putString(EducationActivity.DATA, mInfo.qualifications);
                toActivityForResult(EducationActivity.class, bundle, RESULT_EDUCATION);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent or no extras changes nothing.
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // Branches on the result code the editor set, not on the request code. Because both use
        // the same constants, an editor must finish with its own RESULT_* code for its value to be
        // taken.
        switch (resultCode) {
            case RESULT_INDUSTRY:
                mInfo.industry = bundle.getString(IndustryActivity.DATA);
                break;
            case RESULT_EDUCATION:
                mInfo.qualifications = bundle.getString(EducationActivity.DATA);
                break;
            case RESULT_LOCATION:
                mInfo.province = bundle.getString(LocationActivity.PROVINCE);
                mInfo.city = bundle.getString(LocationActivity.CITY);
                break;
            case RESULT_NAME:
                mInfo.nickname = bundle.getString(PhoneActivity.DATA);
                break;
            // Any other code, such as a plain cancel, returns before anything is saved or sent on.
            default:
                return;
        }
        // Saves locally first, then redraws from mInfo, then passes the change to updateUserInfo.
        mInfo.save();
        setData();
        updateUserInfo();
    }
}
