/*
 * A FrameLayout that shows one CardInfo as a card tile, with the title in a profile text view. The
 * card's tid picks the frame's selector background, and its template_id picks the text's
 * background image.
 */
package cn.lanvanix.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.CardInfo;

public class CardItemView extends FrameLayout {


    @Bind(R.id.lay_card)
    FrameLayout layCard;
    @Bind(R.id.tv_card_profile)
    TextView tvCardProfile;

    private View mView;

    private CardInfo mInfo;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a null parent, the root's layout_ attributes are dropped; addView gives it
        // FrameLayout's default params.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_card_item, null);
        ButterKnife.bind(this, mView);

        addView(mView);
    }

    /**
     * A null card is stored but leaves the views showing the previous content.
     */
    public void setData(CardInfo mInfo) {
        this.mInfo = mInfo;

        initData();
    }

    private void initData() {
        if(mInfo != null) {

            tvCardProfile.setText(mInfo.title);

            // A tid outside 1 to 4 leaves whatever background the frame already had, including one
            // set for a previous card.
            switch (mInfo.tid) {
                case 1:
                    layCard.setBackgroundResource(R.drawable.selector_card_green_bg);
                    break;
                case 2:
                    layCard.setBackgroundResource(R.drawable.selector_card_red_bg);
                    break;
                case 3:
                    layCard.setBackgroundResource(R.drawable.selector_card_yellow_bg);
                    break;
                case 4:
                    layCard.setBackgroundResource(R.drawable.selector_card_blue_bg);
                    break;
                default:
                    break;
            }

            // A template_id outside 1 to 4 likewise keeps the text's current background.
            switch (mInfo.template_id) {
                case 1:
                    tvCardProfile.setBackgroundResource(R.mipmap.v3_card1);
                    break;
                case 2:
                    tvCardProfile.setBackgroundResource(R.mipmap.v3_card2);
                    break;
                case 3:
                    tvCardProfile.setBackgroundResource(R.mipmap.v3_card3);
                    break;
                case 4:
                    tvCardProfile.setBackgroundResource(R.mipmap.v3_card4);
                    break;
                default:
                    break;
            }

        }
    }
}
