/*
 * Lets the user pick a gender, then starts the quiz as a first test with that gender. It closes
 * itself so that back does not return here.
 */
package cn.lanvanix.exam.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;

/**
 * First step of a first quiz: the user picks a gender, which the quiz and the home header use.
 */
public class GenderChoiceActivity extends BaseActivity {

    /**
     * Gender codes kept as strings; onClick parses them to ints, so they must stay numeric.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_choice);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.lay_gender_male, R.id.lay_gender_female})
    public void onClick(View view) {
        // Any view other than the male row counts as female; only the two rows are wired to this
        // method.
        String gender = view.getId() == R.id.lay_gender_male ? GENDER_MALE : GENDER_FEMALE;
        Bundle bundle = new Bundle();
        bundle.putInt("data_gender", Integer.parseInt(gender));
        bundle.putInt("data_type", ResultActivity.TYPE_FIRST_TEST);
        toActivity(AnswerActivity.class, bundle);
        finish();
    }
}
