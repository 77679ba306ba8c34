/*
 * A card showing one question with an image and two answers; two Rebound springs can move it, and
 * it reports the chosen answer to a listener. The constructor inflates the layout, binds views
 * with ButterKnife, sets the capture area and creates the springs; animTo then drives the card's
 * left and top toward a target, each spring update offsetting the view. fillData fills the texts
 * and colours a previously chosen answer from AnswerActivity.mResultList. onClick accepts taps
 * only on the card whose position equals AnswerActivity.currentPosition, behind a one-second guard
 * shared by all cards, and reports index 0 or 1 after 300 ms.
 */
package cn.lanvanix.exam.ui.cardslidepanel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.AnswerResultInfo;
import cn.lanvanix.exam.ui.AnswerActivity;
import cn.lanvanix.exam.widget.RoundImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 卡片Item
 */
@SuppressLint("NewApi")
public class CardItemView extends FrameLayout implements View.OnTouchListener{
    
    /**
     * springX drives the left edge and springY the top edge, both in the parent's pixel
     * coordinates.
     */
    private Spring springX,springY;

    /**
	 * 可处理上下拉动区域
	 */
	private View bottomLayout;
	/**
	 * shouldCapture reads topLayout and bottomLayout; the constructor sets them to the question and
	 * answer areas.
	 */
	private View topLayout;
	
    private CardSlidePanel parentView;

    private OnAnswerClickListener onAnswerClickListener;
	
	@Bind(R.id.iv_question_icon)
	RoundImageView ivQuestionIcon;
	@Bind(R.id.tv_question_content)
	TextView tvQuestionContent;
	@Bind(R.id.lay_question_item)
	RelativeLayout layQuestionItem;
	@Bind(R.id.tv_answer_first)
	TextView tvAnswerFirst;
	@Bind(R.id.lay_answen_item_first)
	RelativeLayout layAnswenItemFirst;
	@Bind(R.id.tv_answer_second)
	TextView tvAnswerSecond;
	@Bind(R.id.lay_answen_item_second)
	RelativeLayout layAnswenItemSecond;
	@Bind(R.id.lay_answer_item)
	LinearLayout layAnswerItem;
	
	/**
	 * Static, so the one-second click guard in onClick spans every card, not just this one.
	 */
	private static long lastClickTime=0;
	
	/**
	 * Card index, set by fillData only when answers exist; onClick compares it with
	 * AnswerActivity.currentPosition.
	 */
	private int position = 0;
	

	public CardItemView(Context context) { this(context, null); }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout must be inflated into this frame before ButterKnife.bind, and bound before the
        // layouts are assigned to topLayout and bottomLayout.
        inflate(context,R.layout.card_item,this);
        ButterKnife.bind(this);
        topLayout = layQuestionItem;
        bottomLayout = layAnswerItem;
        initSpring();
    }

    private void initSpring() {
    	// Both springs come from one SpringSystem with one shared config, so X and Y settle at the
    	// same rate.
    	SpringConfig mSpringConfig = SpringConfig.fromBouncinessAndSpeed(15, 20);
    	SpringSystem mSpringSystem = SpringSystem.create();
        springX = mSpringSystem.createSpring().setSpringConfig(mSpringConfig);
        springY = mSpringSystem.createSpring().setSpringConfig(mSpringConfig);
        // Each step of a spring moves the card to its value.
        springX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The int cast truncates the spring's double value before the card moves.
                setScreenX((int) spring.getCurrentValue());
            }
        });
        springY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                setScreenY((int) spring.getCurrentValue());
            }
        });
	}

	/**
     * 填充数据
     * @param itemData 数据对象
     */
    public void fillData(CardDataItem itemData,int pos){

        // Options substitute ic_stub for an empty URI or a failed load.
        ImageLoader.getInstance().displayImage(itemData.img, ivQuestionIcon, getDisplayImageOptions());

        tvQuestionContent.setText(itemData.title);
    	
    	// Reads the first two entries of the answer list for the two rows.
    	if (itemData.answer != null) {
	    	
	    	tvAnswerFirst.setText(itemData.answer.get(0).answer);
	    	tvAnswerSecond.setText(itemData.answer.get(1).answer);
	    	
	    	position = pos;
    	}
    	
    	// mResultList is indexed by the same pos; a null entry leaves the answer colours as they
    	// were.
    	AnswerResultInfo result = AnswerActivity.mResultList.get(pos);
    	if (result != null) {
    		
    		String key = result.key;
    		if (key != null) {
    			
	    		// The answer whose kid matches the stored key turns green and the other gets the
	    		// default colour; a key matching neither leaves both colours unchanged.
	    		if (key.equals(itemData.answer.get(0).kid)) {
	    			tvAnswerFirst.setTextColor(getResources().getColor(R.color.text_green));
	    			tvAnswerSecond.setTextColor(getResources().getColor(R.color.text_black_444444));
	    		} else if(key.equals(itemData.answer.get(1).kid)) {
	    			tvAnswerFirst.setTextColor(getResources().getColor(R.color.text_black_444444));
	    			tvAnswerSecond.setTextColor(getResources().getColor(R.color.text_green));
	    		}   			
    		} else {
    			tvAnswerFirst.setTextColor(getResources().getColor(R.color.text_black_444444));
    			tvAnswerSecond.setTextColor(getResources().getColor(R.color.text_black_444444));
    		}
    	}
    }

    public void setOnAnswerClickListener (OnAnswerClickListener listener)
    {
    	onAnswerClickListener = listener;
    }

    /**
     * 移动到指定位置的动画
     */
    public void animTo(int x, int y){
        // Starting from the view's actual left and top makes the springs animate from where the
        // card is; e.g. left 40 and x 300 move it 260 pixels right.
        setCurrentSpringPos(getLeft(), getTop());
        springX.setEndValue(x);
        springY.setEndValue(y);
    }

    private void setCurrentSpringPos(int left, int top) {
        springX.setCurrentValue(left);
        springY.setCurrentValue(top);
    }

    /**
     * 设置位置
     * @param screenX
     */
    public void setScreenX(int screenX) {
        // offsetLeftAndRight takes a delta, so the difference from the current left is passed:
        // left 100 and screenX 130 shift the view 30 pixels right.
        offsetLeftAndRight(screenX - getLeft());
    }

    /**
     * 设置位置
     * @param screenY
     */
    public void setScreenY(int screenY) {
        // Same delta approach as setScreenX, applied to the top edge.
        offsetTopAndBottom(screenY - getTop());
    }
    
	public void setParentView(CardSlidePanel view) {
		this.parentView = view;
	}
	
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	// Press feedback: an answer turns green on ACTION_DOWN and back on ACTION_UP; returning
    	// false lets the event continue to other handlers such as the click listener.
    	switch (v.getId()) {
		case R.id.lay_answen_item_first:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tvAnswerFirst.setTextColor(getResources().getColor(R.color.text_green));
				break;
			case MotionEvent.ACTION_UP:
				tvAnswerFirst.setTextColor(getResources().getColor(R.color.text_black_444444));
				break;
			default:
				break;
			}
			break;
		case R.id.lay_answen_item_second:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tvAnswerSecond.setTextColor(getResources().getColor(R.color.text_green));
				break;
			case MotionEvent.ACTION_UP:
				tvAnswerSecond.setTextColor(getResources().getColor(R.color.text_black_444444));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
    	return false;
    }

    /**
     * Putting both springs at rest stops any running animation so a drag can move the card
     * directly.
     */
    public void onStartDragging(){
        springX.setAtRest();
        springY.setAtRest();
    }


    /**
     * @return Whether the position of the event is on the top of this view.
     */
    public boolean shouldCapture(int x, int y) {

		// The region spans from the question area's left and top to the answer area's right and
		// bottom, each inset by padding; x and y must be in the same coordinate space as those
		// layouts.
		int l1 = topLayout.getLeft() + topLayout.getPaddingLeft();
		int t1 = topLayout.getTop() + topLayout.getPaddingTop();
		
		int r2 = bottomLayout.getRight() - bottomLayout.getPaddingRight();
		int b2 = bottomLayout.getBottom() - bottomLayout.getPaddingBottom();
		
		// Comparisons are strict, so a point exactly on an edge counts as outside.
		return (x > l1) && (x < r2) && (y > t1) && (y < b2);
    }
	
    @OnClick({R.id.lay_answen_item_first,R.id.lay_answen_item_second})
    public void onClick(View v) {
    	int i = v.getId();
    	
    	// Only the card at AnswerActivity.currentPosition reacts; taps on other cards are ignored.
    	if(position == AnswerActivity.currentPosition){
    	
    	if(i==R.id.lay_answen_item_first||i==R.id.lay_answen_item_second){
			// A tap within 1000 ms of the last accepted tap on any card is dropped: taps at 0 ms
			// and 800 ms yield one answer, and a third at 1200 ms is accepted because the timer
			// was last set at 0.
			if(System.currentTimeMillis()-lastClickTime>1000){
				lastClickTime=System.currentTimeMillis();
			}else{
				return;
			}
    	}
    	
    	switch (i) {
		case R.id.lay_answen_item_first:
			// The chosen answer is highlighted at once, while the listener call is posted to run
			// 300 ms later on this view's message queue.
			tvAnswerFirst.setTextColor(getResources().getColor(R.color.text_green));
			tvAnswerSecond.setTextColor(getResources().getColor(R.color.text_black_444444));
			postDelayed(new Runnable() {
				@Override
				public void run() {
					onAnswerClickListener.onAnswerClick(0);
				}
			}, 300);
			break;
			
		case R.id.lay_answen_item_second:
			tvAnswerFirst.setTextColor(getResources().getColor(R.color.text_black_444444));
			tvAnswerSecond.setTextColor(getResources().getColor(R.color.text_green));
			postDelayed(new Runnable() {
				@Override
				public void run() {
					onAnswerClickListener.onAnswerClick(1);
				}
			}, 300);
			break;

		default:
			break;
		}
    	}
    }
    
    /**
     * Receives the tapped answer's index: 0 for the first row, 1 for the second.
     */
    public interface OnAnswerClickListener{
    	
    	public void onAnswerClick(int position);
    	
    }
    
	/**
	 * IN_SAMPLE_INT decodes with an integer subsampling factor, and ic_stub covers both an empty
	 * URI and a failed load.
	 */
	public DisplayImageOptions getDisplayImageOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		builder.showImageForEmptyUri(R.drawable.ic_stub);
		builder.showImageOnFail(R.drawable.ic_stub);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		return builder.build();
	}
}
