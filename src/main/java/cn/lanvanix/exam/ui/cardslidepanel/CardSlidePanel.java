package cn.lanvanix.exam.ui.cardslidepanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The question card stack: the top card shows the current question; a button sends it away to
 * show the next question or brings back the previous one.
 */
public class CardSlidePanel extends FrameLayout {

    public static final int VANISH_NEXT = 1;
    public static final int VANISH_BACK = 2;

    private final CardItemView mCard;
    private List<CardDataItem> mData = new ArrayList<>();
    private int mIndex = 0;
    private CardSwitchListener mCardSwitchListener;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCard = new CardItemView(context);
        mCard.setParentView(this);
        mCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCardSwitchListener != null) {
                    mCardSwitchListener.onItemClick(v, mIndex);
                }
            }
        });
        addView(mCard);
    }

    public void fillData(List<CardDataItem> data) {
        mData = data;
        mIndex = 0;
        show();
    }

    public void setOnAnswerClickListener(CardItemView.OnAnswerClickListener listener) {
        mCard.setOnAnswerClickListener(listener);
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        mCardSwitchListener = listener;
    }

    /**
     * VANISH_NEXT sends the top card away and shows the next question, VANISH_BACK brings back the
     * previous one. Past either end nothing moves.
     */
    public void vanishOnBtnClick(int type) {
        int next = type == VANISH_NEXT ? mIndex + 1 : mIndex - 1;
        if (next < 0 || next >= mData.size()) {
            return;
        }
        if (mCardSwitchListener != null) {
            mCardSwitchListener.onCardVanish(mIndex, type);
        }
        mIndex = next;
        show();
    }

    private void show() {
        if (mIndex < mData.size()) {
            mCard.fillData(mData.get(mIndex), mIndex);
            if (mCardSwitchListener != null) {
                mCardSwitchListener.onShow(mIndex);
            }
        }
    }

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);

        void onItemClick(View cardView, int index);
    }
}
