/*
 * Hosts a CardSlidePanel for a list of CardDataItem objects passed as a parcelable list in the
 * fragment arguments. getInstance stores the list, onCreate reads it back, and onCreateView
 * inflates the layout, then initView wires the panel with a logging switch listener, the data and
 * the answer listener. The answer listener reaches the panel only when initView runs, so
 * setOnAnswerClickListener must be called before onCreateView to take effect.
 */
package cn.lanvanix.exam.ui.cardslidepanel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CardFragment extends BaseFragment {

    /**
     * Puts the list into the argument bundle, which Android keeps across fragment recreation,
     * instead of a constructor argument.
     */
    public static CardFragment getInstance(ArrayList<CardDataItem> info){
        CardFragment cardFragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA, info);
        cardFragment.setArguments(bundle);
        return cardFragment;
    }
    private static final String DATA="carddataitem:data";
    CardSlidePanel imageSlidePanel;

    private CardSlidePanel.CardSwitchListener cardSwitchListener;

    /**
     * Starts empty and is replaced in onCreate whenever arguments exist.
     */
    private List<CardDataItem> dataList = new ArrayList<CardDataItem>();

	private CardItemView.OnAnswerClickListener onAnswerClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            dataList=getArguments().getParcelableArrayList(DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.card_layout, null);
        imageSlidePanel = (CardSlidePanel) rootView.findViewById(R.id.image_slide_panel);
        this.initView();
        return rootView;
    }

    public void setOnAnswerClickListener(CardItemView.OnAnswerClickListener onAnswerClickListener){
    	this.onAnswerClickListener = onAnswerClickListener;
    }
    
    
    /**
     * Forwards where unchanged to the panel; only usable after onCreateView has assigned
     * imageSlidePanel.
     */
    public void btnClick(int where){
        imageSlidePanel.vanishOnBtnClick(where);
    }


    private void initView() {
        // Each callback only logs the id of the card at the given index in dataList.
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {
            	Log.d("CardFragment", "正在显示-" + dataList.get(index).id);
            }

            @Override
            public void onCardVanish(int index, int type) {
            	Log.d("CardFragment", "正在消失-" + dataList.get(index).id + " 消失type=" + type);
            }

            @Override
            public void onItemClick(View cardView, int index) {
            	Log.d("CardFragment", "卡片点击-" + dataList.get(index).id);
            }
        };

        // The listener is set before fillData so the panel has it when cards are first filled.
        imageSlidePanel.setCardSwitchListener(cardSwitchListener);
        imageSlidePanel.fillData(dataList);
        imageSlidePanel.setOnAnswerClickListener(onAnswerClickListener);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    
    

}
