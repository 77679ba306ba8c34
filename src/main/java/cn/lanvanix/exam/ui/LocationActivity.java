/*
 * Lets the user pick a province and then a city, and returns both to the caller. Provinces come
 * from the local database (rows with lev "1"). If none are stored, the full district list is
 * fetched, its level-1 entries are kept in memory, and every entry is saved in a background
 * transaction before the province list is shown. A province tap records its name and switches the
 * same ListView to that province's cities (lev "2", upid equal to the province id). A city tap
 * records the name, normalizes both names and finishes with them as the result. mProvince and
 * mCity carry the choice between these steps.
 */
package cn.lanvanix.exam.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.AreaInfo;
import cn.lanvanix.framework.net.PaserRequest;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.ShowMessage;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址
 */
public class LocationActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lay_custom_title)
    RelativeLayout layCustomTitle;
    @Bind(R.id.lv_location)
    ListView lvLocation;

    private ListView mLV = null;
    private String mProvince = null;
    private String mCity = null;
    private String mArea = null;
    /**
     * Holds level-1 entries only, filled from the database or from the network reply.
     */
    private List<AreaInfo> mProvinceList = null;

    /**
     * Bundle keys under which setResultData returns the chosen names.
     */
    public static final String PROVINCE="location:province";
    public static final String CITY="location:city";
    public static final String AREA="location:area";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        initView();
        // Provinces load after the views are bound and titled, because the load ends by setting
        // the list's adapter.
        getProvinces();
    }


    private void initView() {
        tvTitle.setText(getString(R.string.location));
        ivLeft.setImageResource(R.mipmap.v3_icn_back);
    }

    /**
     * filterLocation must run first so the returned names are normalized. Only province and city
     * are returned, with result code RESULT_LOCATION.
     */
    private void setResultData() {
        filterLocation();
        Bundle bundle = new Bundle();
        bundle.putString(LocationActivity.PROVINCE, mProvince);
        bundle.putString(LocationActivity.CITY, mCity);
        toFinishSetResult(bundle, MineActivity.RESULT_LOCATION);
        finish();
    }

    // Municipalities and SARs keep only the province name; others drop the "省"/"市" suffixes
    private void filterLocation(){
        // The checks run in order and use contains, so a name such as "北京市" becomes "北京" with an
        // empty city.
        if (mProvince.contains("北京")) {
            mProvince = "北京";
            mCity = "";
        } else if (mProvince.contains("上海")) {
            mProvince = "上海";
            mCity = "";
        } else if (mProvince.contains("天津")) {
            mProvince = "天津";
            mCity = "";
        } else if (mProvince.contains("重庆")) {
            mProvince = "重庆";
            mCity = "";
        }  else if (mProvince.contains("香　港")) {
            mProvince = "香港";
            mCity = "";
        } else if (mProvince.contains("澳　门")) {
            mProvince = "澳门";
            mCity = "";
        } else {
            DLog.e(mProvince + mCity);
            // String.replace removes every occurrence: "广东省" and "广州市" become "广东" and "广州".
            mProvince = mProvince.replace("省", "");
            mCity = mCity.replace("市", "");
        }
    }


    private void getProvinces() {
        // "lev=?" with "1" selects provinces; an empty result is treated like a missing one and
        // starts the download.
        mProvinceList = new Select().from(AreaInfo.class).where("lev=?", "1").execute();
        if (mProvinceList == null || mProvinceList.size() == 0) {
            final PaserRequest<ArrayList<AreaInfo>> request = new PaserRequest<ArrayList<AreaInfo>>(Request.Method.GET, "https://api.quizapp.example/Socket/getDistricts", null) {
                @Override
                protected void deliverResponse(ArrayList<AreaInfo> response) {
                    // mLoadDialog may be null, so every use of it in this request is guarded.
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    // A null reply leaves the province list unchanged, and no adapter is set.
                    if (response != null) {
                        mProvinceList = new ArrayList<AreaInfo>();
                        for (AreaInfo info : response) {
                            // Only level "1" entries stay in memory; every entry of any level goes
                            // to saveArea, so the later city query can find level "2" rows.
                            if (info.level.equals("1")) {
                                mProvinceList.add(info);
                            }
                        }
                        saveArea(response);
                    }
                }

                @Override
                public TypeToken<ArrayList<AreaInfo>> getToken() {
                    return new TypeToken<ArrayList<AreaInfo>>() {
                    };
                }

                @Override
                protected void start() {
                    if (mLoadDialog != null) {
                        mLoadDialog.show();
                    }
                }

                @Override
                protected void error(VolleyError error) {
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    // On failure the dialog closes, a network-error toast appears and the list
                    // gets no adapter.
                    ShowMessage.toastMsg(getActivity(), R.string.network_error);
                }
            };
            request(request);
        } else {
            DLog.e("mProvinceList.size() = " + mProvinceList.size());
            // On the stored-data path, the adapter is set 100 ms later through mHandler rather
            // than right away.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProvinceAdapter();
                }
            }, 100);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its posted runnables run on
     * the main looper.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void saveArea(final List<AreaInfo> list) {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                if (list != null) {
                    ActiveAndroid.beginTransaction();
                    try {
                        for (AreaInfo info : list) {
                            info.save();
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Shown once saved, so a province tap finds its stored cities.
                setProvinceAdapter();
            }
        }.execute();
    }

    private void setProvinceAdapter() {
        // Sets the province rows and their tap handler; the city step later replaces both on the
        // same ListView.
        lvLocation.setAdapter(new AreaAdapter(getActivity(), mProvinceList));
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the AreaInfo at that position; the province's id becomes the
                // upid for the city query.
                AreaInfo info = (AreaInfo)parent.getAdapter().getItem(position);
                mProvince = info.name;
                setCityAdapter(info.id);
            }
        });
    }

    private void setCityAdapter(String upid) {
        // The query runs at once on the calling thread and only the adapter swap waits 100 ms; a
        // province with no stored cities shows an empty list.
        final List<AreaInfo> list = new Select().from(AreaInfo.class).where("lev=?", "2").and("upid=?", upid).execute();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvLocation.setAdapter(new AreaAdapter(getActivity(), list));
                lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AreaInfo info = (AreaInfo)parent.getAdapter().getItem(position);
                        mCity = info.name;
                        // mProvince was set by the earlier province tap, so filterLocation has
                        // both names.
                        setResultData();
                    }
                });
            }
        },100);
    }


    private void setAreaAdapter(String upid) {
        List<AreaInfo> list = new Select().from(AreaInfo.class).where("lev=?", "3").and("upid=?", upid).execute();
        lvLocation.setAdapter(new AreaAdapter(getActivity(), list));
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaInfo info = (AreaInfo)parent.getAdapter().getItem(position);
                mArea = info.name;
                setResultData();
            }
        });
    }

    /**
     * A tap on iv_right also reaches this method but matches no case, so nothing happens.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    /**
     * List adapter over AreaInfo rows that shows only each name, using the industry item layout;
     * the selection icon is never set.
     */
    public class AreaAdapter extends BaseAdapter {
        private Context mCxt = null;
        private List<AreaInfo> mData = null;

        public AreaAdapter(Context context, List<AreaInfo> data) {
            this.mCxt = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            // Zero rows for a null list.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public AreaInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handlers use the position and getItem instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the tag only when there is no row to
            // reuse; a recycled row gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mCxt).inflate(R.layout.layout_industry_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvIndustry.setText(mData.get(position).name);
            // The last row hides its divider: with 3 cities, position 2 hides it. Both branches
            // run because recycled rows may have had it hidden.
            if (position == mData.size()-1) {
                viewHolder.vDirver.setVisibility(View.GONE);
            } else {
                viewHolder.vDirver.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_industry)
            TextView tvIndustry;
            @Bind(R.id.iv_selected)
            ImageView ivSelected;
            @Bind(R.id.lay_industry_item)
            RelativeLayout layIndustryItem;
            @Bind(R.id.v_dirver)
            View vDirver;

            ViewHolder(View view) {
                // Fills the four row fields from the inflated view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
