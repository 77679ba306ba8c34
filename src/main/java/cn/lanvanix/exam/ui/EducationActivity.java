/*
 * Lets the user pick an education level from a list and returns the choice to the calling screen.
 * The list comes from the cached "qualifications" preference or, when nothing is cached, from a
 * base-info GET request whose result is cached before the adapter is attached. The RecyclerView
 * has no adapter until one of these two paths completes. The current value arrives under DATA and
 * highlights the matching row. Tapping a row sends the choice back under DATA with
 * MineActivity.RESULT_EDUCATION and finishes the screen.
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
import cn.lanvanix.framework.tools.ShowMessage;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class EducationActivity extends BaseActivity{

    /**
     * The same extra key carries the incoming current value and the returned choice.
     */
    public static final String DATA = "educcation_data";
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lay_custom_title)
    RelativeLayout layCustomTitle;
    @Bind(R.id.recycle_education)
    RecyclerView recycleEducation;

    private static final String EDUCATION_LIST[] = new String[] { "小学", "初中", "高中", "大专", "本科", "硕士", "博士"};
    private ArrayList<String> educationList;
    /**
     * The current selection. It stays null when no extras are passed, and then no row is
     * highlighted.
     */
    private String education;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        // Binding must come after setContentView, so the views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            education = bundle.getString(DATA);
        }
    }

    private void initView(){
        tvTitle.setText(getString(R.string.education));
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleEducation.setLayoutManager(linearLayoutManager);
    }

    private void initData(){
        // null means nothing is cached, so the list is fetched. An empty cached list is not null,
        // so it is shown as an empty list without refetching.
        educationList =  JPrefence.getInstance(this).getArrayListString("qualifications");
        if(educationList == null){
            request(new PaserRequest<BaseInfo>(Request.Method.GET,"https://api.quizapp.example/Socket/getBaseInfo",null) {

                @Override
                protected void start() {
                    showLoading();
                }

                @Override
                protected void error(VolleyError error) {
                    hideLoading();
                    // A failed fetch leaves the list without an adapter and shows the error text
                    // in a toast.
                    ShowMessage.toastMsg(getActivity(), error.getMessage());
                }

                @Override
                protected void deliverResponse(BaseInfo response) {
                    hideLoading();
                    // If the response or its qualifications list is null, the dialog is hidden but
                    // no adapter is set, so the list stays blank.
                    if(response != null && response.qualifications != null){
                        educationList = response.qualifications;
                        // Caching the list here lets later visits skip the network request.
                        JPrefence.getInstance(getActivity()).setArrayListString("qualifications",response.qualifications);
                        setAdapter();
                    }
                }

                @Override
                public TypeToken<BaseInfo> getToken() {
                    return new TypeToken<BaseInfo>() {
                    };
                }
            });
        }else{
            setAdapter();
        }
    }

    private void setAdapter(){
        // The adapter has no data of its own; it reads educationList and education straight from
        // the activity.
        recycleEducation.setAdapter(new EducationAdapter());
    }

    @OnClick({R.id.iv_left,R.id.tv_title})
    public void onClick(View view){
        // Only the back icon has a case; it closes the screen without setting a result.
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }

    class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_industry_item,parent,false));
        }

        @Override
        public void onBindViewHolder(EducationAdapter.ViewHolder holder, final int position) {
            // Highlighting is applied only when a current value exists. Otherwise the icon and
            // bold state are left as they are.
            if(!TextUtils.isEmpty(education)){
                // Both branches set the icon and the bold flag because recycled holders would
                // otherwise keep a previous row's state.
                TextPaint tp = holder.tvIndustry.getPaint();
                if(educationList.get(position).equals(education)){
                    holder.ivSelected.setImageResource(R.mipmap.v3_icn_selected);
                    tp.setFakeBoldText(true);
                }else{
                    holder.ivSelected.setImageBitmap(null);
                    tp.setFakeBoldText(false);
                }
            }
            holder.tvIndustry.setText(educationList.get(position));
            holder.layIndustryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped level and refreshes the highlight. It then passes the
                    // bundle and MineActivity.RESULT_EDUCATION to toFinishSetResult before
                    // finishing.
                    education = educationList.get(position);
                    notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putString(DATA,education);
                    toFinishSetResult(bundle,MineActivity.RESULT_EDUCATION);
                    finish();
                }
            });
            // Hides the divider on the last row only. For example, with 7 entries position 6 hides
            // it and positions 0 to 5 show it. Both branches are needed because holders are
            // recycled.
            if(position == educationList.size()-1){
                holder.vDirver.setVisibility(View.GONE);
            }else{
                holder.vDirver.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The null guard gives a count of 0 while the list is still unset.
            return educationList == null ? 0 : educationList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.tv_industry)
            TextView tvIndustry;
            @Bind(R.id.iv_selected)
            ImageView ivSelected;
            @Bind(R.id.v_dirver)
            View vDirver;
            @Bind(R.id.lay_industry_item)
            RelativeLayout layIndustryItem;
            ViewHolder(View itemView) {
                super(itemView);
                // Binds the holder's fields using the inflated row as the view source.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
