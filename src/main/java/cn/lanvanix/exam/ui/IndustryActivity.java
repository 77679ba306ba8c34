/*
 * Lets the user pick an industry and returns the choice to the caller. onCreate binds the views,
 * reads the current choice from the intent, sets up a vertical list and then loads names: from the
 * list saved under "industry" through JPrefence if there is one, otherwise from a network request
 * whose reply is saved and shown. IndustryAdapter draws each name and marks the row equal to the
 * current choice. A tap stores the name and finishes with it as the result. The activity and the
 * adapter share industryList and industry.
 */
package cn.lanvanix.exam.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.BaseInfo;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.JPrefence;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 行业
 */
public class IndustryActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.recycle_industry)
    RecyclerView recycleIndustry;

    /**
     * Null until it is loaded from preferences or the network; the adapter reads it for both the
     * row count and the row text.
     */
    private ArrayList<String> industryList;
    /**
     * Extras key used both to receive the current industry and to return the chosen one.
     */
    public static final String DATA = "industry_data";
    /**
     * Current selection; when it is null or empty, no row is marked.
     */
    private String industry;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        // Binding has to come first because initView and setAdapter touch the bound views.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            industry = bundle.getString(DATA);
        }
    }

    private void initView() {
        tvTitle.setText(getString(R.string.industry));
        ivLeft.setImageResource(R.mipmap.v3_icn_back);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleIndustry.setLayoutManager(linearLayoutManager);
    }

    private static final String[] INDUSTRY_LIST = new String[]{"学生", "文化/艺术", "影视/娱乐", "金融", "医药", "健康", "工业/制造业", "IT/互联网/通信", "设计"};
    private void initData() {
        // A null result means nothing is saved, which starts the fetch below; a saved empty list
        // is used as it is and shows no rows.
        industryList = JPrefence.getInstance(IndustryActivity.this).getArrayListString("industry");
        if (industryList == null) {
            final PaserRequest<BaseInfo> request = new PaserRequest<BaseInfo>(Request.Method.GET, "https://api.quizapp.example/Socket/getBaseInfo", null) {
                @Override
                public TypeToken<BaseInfo> getToken() {
                    return new TypeToken<BaseInfo>() {};
                }

                @Override
                protected void start() {
                    showLoading();
                }

                @Override
                protected void error(VolleyError error) {
                    // On failure the loader closes and no adapter is set, so the list stays blank.
                    hideLoading();
                }

                @Override
                protected void deliverResponse(BaseInfo response) {
                    hideLoading();
                    // The list is saved and shown only when both the reply and its industry field
                    // are non-null; otherwise the screen stays empty.
                    if (response != null) {
                        if (response.industry != null) {
                            industryList = response.industry;
                            JPrefence.getInstance(getActivity()).setArrayListString("industry", response.industry);
                            setAdapter();
                        }
                    }
                }
            };
            request(request);
        } else {
            setAdapter();
        }
    }

    private void setAdapter() {
        recycleIndustry.setAdapter(new IndustryAdapter());
    }

    class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_industry_item, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // Marking runs only when a current industry is known; for example, with industry "金融"
            // only the row whose text is exactly "金融" gets the icon and fake bold.
            if (!TextUtils.isEmpty(industry)) {
                TextPaint tp = viewHolder.tvIndustry.getPaint();
                if (industryList.get(i).equals(industry)) {
                    viewHolder.ivSelected.setImageResource(R.mipmap.v3_icn_selected);
                    tp.setFakeBoldText(true);
                } else {
                    // Clearing the icon and bold matters because holders are reused, so a recycled
                    // row would otherwise keep an earlier mark.
                    viewHolder.ivSelected.setImageBitmap(null);
                    tp.setFakeBoldText(false);
                }
            }
            viewHolder.tvIndustry.setText(industryList.get(i));
            viewHolder.layIndustryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped name is stored, the rows are redrawn, and the name is returned
                    // under DATA with result code RESULT_INDUSTRY before the screen closes.
                    industry = industryList.get(i);
                    notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putString(DATA, industry);
                    toFinishSetResult(bundle, MineActivity.RESULT_INDUSTRY);
                    finish();
                }
            });
            // The last row hides its divider: with 9 names, row 8 hides it and rows 0–7 show it.
            // Both branches set the visibility because holders are recycled.
            if (i == industryList.size() -1){
                viewHolder.vDirver.setVisibility(View.GONE);
            } else {
                viewHolder.vDirver.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while the list is null.
            return industryList == null ? 0 : industryList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_industry)
            TextView tvIndustry;
            @Bind(R.id.iv_selected)
            ImageView ivSelected;
            @Bind(R.id.lay_industry_item)
            RelativeLayout layIndustryItem;
            @Bind(R.id.v_dirver)
            View vDirver;

            ViewHolder(View view) {
                super(view);
                // Fills tvIndustry, ivSelected, layIndustryItem and vDirver from the row view
                // before onBindViewHolder uses them.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Taps on the back icon, the title and the list all arrive here. Only the back icon has a
     * case, and it closes the screen without setting a result.
     */
    @OnClick({R.id.iv_left, R.id.tv_title, R.id.recycle_industry})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
