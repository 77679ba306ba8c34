/*
 * Shows the detail view of one card. Type 0 builds a CardDetailView from a CardInfo, and any other
 * type builds a CelCardView from a CelCardInfo. getInstance stores the card, type and position in
 * the arguments, onCreate reads them back by the same type test, and onCreateView builds the view
 * once and reuses it. A callback set through setCallBack reaches the view only if it is set before
 * onCreateView first runs.
 */
package cn.lanvanix.exam.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanvanix.exam.bean.CardInfo;
import cn.lanvanix.exam.bean.CelCardInfo;
import cn.lanvanix.exam.widget.CardDetailView;
import cn.lanvanix.exam.widget.CelCardView;

public class BackViewFragment extends BaseFragment {

    private static final String       TYPE               = "back_view_type";
    private static final String       POSITION           = "back_view_position";
    /**
     * One key holds either kind of card, so TYPE decides how DATA is read, and the writer and
     * reader must use the same type test.
     */
    private static final String       DATA               = "back_view_info";
    private              CardInfo     mCardInfo;
    private              CelCardInfo  mCelInfo;
    /**
     * Without arguments mType stays 0, so a CardDetailView is built with a null card.
     */
    private              int          mType, mPosition;
    private              View         mView              = null;
    private              CardDetailView.OnCallBack cardCallBack       = null;
    private              CelCardView.OnCallBack    celCallBack        = null;

    public BackViewFragment() {
    }

    public static BackViewFragment getInstance(CardInfo info,CelCardInfo celInfo, int type,int position) {
        BackViewFragment myselfFragment = new BackViewFragment();
        Bundle bundle = new Bundle();
        // Only the card matching type is stored; the other argument is ignored and may be null.
        if (type == 0){
            bundle.putParcelable(DATA, info);
        }else {
            bundle.putParcelable(DATA, celInfo);
        }
        bundle.putInt(TYPE, type);
        bundle.putInt(POSITION,position);
        myselfFragment.setArguments(bundle);
        return myselfFragment;
    }

    public void setCallBack(CardDetailView.OnCallBack callBack) {
        cardCallBack = callBack;
    }
    /**
     * The overload matching the callback's type decides which of the two fields is set; each view
     * type reads only its own.
     */
    public void setCallBack(CelCardView.OnCallBack callBack) {
        celCallBack = callBack;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(TYPE);
            if (mType == 0){
                mCardInfo = getArguments().getParcelable(DATA);
            }else {
                mCelInfo = getArguments().getParcelable(DATA);
            }
            mPosition = getArguments().getInt(POSITION);
        }

    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached in mView for later onCreateView calls.
        if (mView == null) {
            //普通抽奖卡详情
            if (mType == 0) {
                CardDetailView cardDetailView = new CardDetailView(getContext());
                cardDetailView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Only the plain card view receives the position.
                cardDetailView.setPosition(mPosition);
                cardDetailView.setData(mCardInfo);
                cardDetailView.setOnCallBack(cardCallBack);
                mView = cardDetailView;
                //喜悦之星卡详情
            }else {
                CelCardView celCardView= new CelCardView(getContext());
                celCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                celCardView.setData(mCelInfo);
                celCardView.setOnCallBack(celCallBack);
                mView = celCardView;
            }
        } else {
            // Detaches the cached view from container so it can be attached again without already
            // having a parent there.
            container.removeView(mView);
        }
        return mView;
    }
}
