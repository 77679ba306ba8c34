/*
 * Edits one text value, either a name or a phone number, chosen by the TYPE extra, and returns it
 * to the caller. The starting text comes from the DATA extra. Submit checks the input and hands it
 * back under DATA with a result code picked by edit type. The back button closes without a result.
 */
package cn.lanvanix.exam.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.framework.tools.ShowMessage;
import cn.lanvanix.framework.tools.TextVerify;

public class PhoneActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;

    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.lay_custom_title)
    RelativeLayout layCustomTitle;

    public static final String DATA = "phone_data";
    public static final String TYPE = "phone_type";
    /**
     * Defaults to EDIT_NAME, but getInt(TYPE) returns 0 when extras exist without that key. 0
     * matches neither case, so the title setup and submit then do nothing type-specific.
     */
    private int editType = EDIT_NAME;
    public static final int EDIT_NAME = 1;
    public static final int EDIT_PHONE = 2;

    String phoneNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            phoneNumber = mBundle.getString(DATA);
            editType = mBundle.getInt(TYPE);
        }
    }

    private void initView() {
        // Only the title, the hint and the length cap depend on the type; the setup after the
        // switch applies to both.
        switch (editType) {
            case EDIT_NAME:
                tvTitle.setText(getString(R.string.name));
                etPhone.setHint("");
                break;
            case EDIT_PHONE:
                tvTitle.setText(getString(R.string.phone_number));
                // Caps phone input at 13 characters.
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            default:
                break;
        }
        tvRight.setText(getString(R.string.submit));
        tvRight.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
        if(!TextUtils.isEmpty(phoneNumber)){
            etPhone.setText(phoneNumber);
            // Places the caret after the prefilled text.
            etPhone.setSelection(phoneNumber.length());
        }

    }

    private void commitFeedback() {
        String phone = etPhone.getText().toString();
        // Empty input is ignored silently and the screen stays open.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Bundle mBundle = new Bundle();
        switch (editType) {
            case EDIT_NAME:
                mBundle.putString(DATA, etPhone.getText().toString());
                // 结果码：昵称
                toFinishSetResult(mBundle, MineActivity.RESULT_NAME);
                finish();
                break;
            case EDIT_PHONE:
                // The number is returned only when TextVerify.isChinaMobile accepts it. Otherwise
                // a toast is shown and the screen stays open for correction.
                if(TextVerify.isChinaMobile(phone)){
                    mBundle.putString(DATA, etPhone.getText().toString());
                    // 结果码：手机号
                    toFinishSetResult(mBundle, SettingActivity.REQUEST_CODE);
                    finish();
                }else{
                    ShowMessage.toastMsg(this, getString(R.string.phone_number_error));
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                commitFeedback();
                break;
            default:
                break;
        }
    }
}
