/*
 * Feedback form: the user types text and taps the title bar's right-hand text, labelled as submit,
 * to send it. A non-empty message goes out as "info" in a string GET request. The loading dialog
 * is shown when the request starts and dismissed on either outcome. On success a thank-you toast
 * is shown and the screen closes. Empty input sends nothing and shows no message.
 */
package cn.lanvanix.exam.ui;

import android.os.Bundle;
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
import cn.lanvanix.framework.net.StringRequest;
import cn.lanvanix.framework.tools.ShowMessage;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity{

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lay_custom_title)
    RelativeLayout layCustomTitle;
    @Bind(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tvTitle.setText(getString(R.string.feelback));
        tvRight.setText(getString(R.string.submit));
        // The right-hand text is made visible here and labelled as submit; onClick routes its taps
        // to commitFeedback.
        tvRight.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
    }

    private void commitFeedback(){
        String content = etFeedbackContent.getText().toString();
        // TextUtils.isEmpty rejects only an empty string, so a message made only of spaces is
        // still sent.
        if(!TextUtils.isEmpty(content)){
            HashMap<String,String> params = new HashMap<String, String>();
            params.put("info",content);
            request(new StringRequest(Request.Method.GET,"https://api.quizapp.example/User/feedback",params) {


                @Override
                protected void start() {
                    // Same null-guarded dialog handling that showLoading and hideLoading give,
                    // written out directly.
                    if (mLoadDialog != null) {
                        mLoadDialog.show();
                    }
                }

                @Override
                protected void error(VolleyError error) {
                    // On error the dialog closes, the screen stays open with the typed text kept,
                    // and no message is shown.
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                }

                @Override
                protected void deliverResponse(String response) {
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    ShowMessage.toastMsg(getActivity(), R.string.think_feedback);
                    // Qualified with FeedbackActivity.this so that the activity is the one
                    // finished, since this code runs inside the anonymous request.
                    FeedbackActivity.this.finish();
                }
            });
        }

    }

    @OnClick({R.id.iv_left,R.id.tv_right})
    public void onClick(View view){
        // The back icon closes the screen without sending anything; the right-hand text submits.
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                commitFeedback();
                break;
        }
    }
}
