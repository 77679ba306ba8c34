/*
 * Makes a question from QuestionDetailInfo Parcelable, so a card's data can travel in intents and
 * bundles. writeToParcel and the Parcel constructor must keep the same field order, with the
 * answer list last.
 */
package cn.lanvanix.exam.ui.cardslidepanel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvanix.exam.bean.AnswerDetailInfo;
import cn.lanvanix.exam.bean.QuestionDetailInfo;

/**
 * One question of the card stack.
 */
public class CardDataItem extends QuestionDetailInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.kid);
        dest.writeString(this.tid);
        dest.writeString(this.img);
        dest.writeString(this.score);
        // The answers go as a typed list, so AnswerDetailInfo must be Parcelable; the reader
        // rebuilds them with its CREATOR.
        dest.writeTypedList(this.answer);
    }

    public CardDataItem() {
    }

    protected CardDataItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.kid = in.readString();
        this.tid = in.readString();
        this.img = in.readString();
        this.score = in.readString();
        // createTypedArrayList returns null when a null list was written, so answer can come back
        // null.
        this.answer = in.createTypedArrayList(AnswerDetailInfo.CREATOR);
    }

    public static final Parcelable.Creator<CardDataItem> CREATOR = new Parcelable.Creator<CardDataItem>() {
        @Override
        public CardDataItem createFromParcel(Parcel source) {
            return new CardDataItem(source);
        }

        @Override
        public CardDataItem[] newArray(int size) {
            return new CardDataItem[size];
        }
    };
}
