/*
 * Shows one card category from a CardSortInfo: a title, a description, a card count and a
 * horizontal list of cards through CardAdapter. Clicks on a card are passed to an
 * OnFragmentlickListener along with the list and adapter. getInstance stores the info in the
 * arguments and onCreate reads it. onCreateView inflates once and rebinds on every call, and
 * onResume refills the views each time the fragment resumes.
 */
package cn.lanvanix.exam.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.CardSortInfo;
import cn.lanvanix.exam.ui.adapter.CardAdapter;
import cn.lanvanix.exam.widget.ListSpacingDecoration;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.WidgetUtil;

public class CardListFragment extends BaseFragment {

    private static final long     ANIMA_TIME            = 250;
    private static final String   DATA                  = "cardsort_info";
    @Bind(R.id.recycle_card_list)
    RecyclerView                  recycleCardList;
    @Bind(R.id.tv_card_title)
    TextView                      tvCardTitle;
    @Bind(R.id.tv_card_profile)
    TextView                      tvCardProfile;
    @Bind(R.id.tv_card_num)
    TextView                      tvCardNum;

    @Bind(R.id.lay_card_profile)
    RelativeLayout       layCardProfile;
    private              CardAdapter      mAdapter              = null;
    private              CardSortInfo     mInfo                 = null;
    private              OnFragmentlickListener onFragmentlickListener = null;
    private              View             mView                 = null;

    public CardListFragment() {
        // Required empty public constructor
    }


    public static CardListFragment getInstance(CardSortInfo info) {
        CardListFragment contentFragment = new CardListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, info);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInfo = getArguments().getParcelable(DATA);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated without a parent, so the layout params of the root view in the XML are not
            // applied.
            mView = inflater.inflate(R.layout.fragment_card_list, null);
            ButterKnife.bind(this, mView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleCardList.setLayoutManager(layoutManager);
            recycleCardList.addItemDecoration(new ListSpacingDecoration(WidgetUtil.dp2px(getActivity(), 8), true));

        } else {
            // The cached view may still sit in container from an earlier attach, so it is removed
            // first.
            container.removeView(mView);
        }

        // onDestroyView unbinds the fields, so a reused mView must be bound again before onResume
        // writes to them.
        ButterKnife.bind(this, mView);

        return mView;
    }

    /**
     * Shows the count as a number plus the piece string: 3 cards give "3" followed by that string,
     * and a null or empty list gives "0".
     */
    private void setData() {
        if (mInfo != null) {
            setmAdapter();

            if (mInfo.card == null || mInfo.card.size() == 0) {
                tvCardNum.setText("0" + getString(R.string.piece));
            } else {
                tvCardNum.setText(mInfo.card.size() + getString(R.string.piece));
            }
            tvCardTitle.setText(mInfo.type_title);
            tvCardProfile.setText(mInfo.type_info);
        }
    }

    public void hideLayProfile() {
        layCardProfile.setVisibility(View.GONE);
    }
    public void showLayProfile() {
        layCardProfile.setVisibility(View.VISIBLE);
    }

    public void setOnFragmentlickListener(OnFragmentlickListener onFragmentlickListener) {
        this.onFragmentlickListener = onFragmentlickListener;
    }

    /**
     * The adapter keeps the mInfo.card list it was built with. Later calls only notify it, so new
     * data must land in that same list.
     */
    private void setmAdapter() {
        if (mAdapter == null) {
            mAdapter = new CardAdapter(getBaseActivity(), mInfo.card);
            mAdapter.setOnItemClickListener(onItemClickListener);
            recycleCardList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards each card click to onFragmentlickListener, which must be set before any card is
     * clicked.
     */
    CardAdapter.OnItemClickListener onItemClickListener = new CardAdapter.OnItemClickListener() {

        @Override public void onItemClick(int position) {//正面点击触发侧滑效果
            DLog.e("position" + position);
            onFragmentlickListener.onFragmentClick(position, recycleCardList, mAdapter);
        }
    };



    /**
     * Fills the views on every resume, after onCreateView has bound them.
     */
    @Override public void onResume() {
        super.onResume();
        setData();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the bound fields while mView stays cached, so the next onCreateView reuses it and
     * binds again.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 切换详情，当点击正面时触发此事件。
     */
    public interface OnFragmentlickListener {

        /**
         * The receiver gets the clicked adapter position together with the list and its adapter,
         * so it can act on that item directly.
         */
        void onFragmentClick(int position, RecyclerView recyclerView, CardAdapter adapter);
    }
}
