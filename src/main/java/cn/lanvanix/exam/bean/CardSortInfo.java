/*
 * One group of cards with its own id, names, status and texts, passable between Android components
 * as a Parcel. The five scalar fields go first and the card list last, and the protected
 * constructor reads them back in that same order.
 */
package cn.lanvanix.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardSortInfo implements Parcelable {
    public int id;
    public String typename;
    public int status;
    public String type_info;
    public String type_title;
    public ArrayList<CardInfo> card;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.typename);
        dest.writeInt(this.status);
        dest.writeString(this.type_info);
        dest.writeString(this.type_title);
        // writeList stores each CardInfo together with its class name, and a null list is written
        // as length -1.
        dest.writeList(this.card);
    }

    public CardSortInfo() {
    }

    protected CardSortInfo(Parcel in) {
        this.id = in.readInt();
        this.typename = in.readString();
        this.status = in.readInt();
        this.type_info = in.readString();
        this.type_title = in.readString();
        // readList fills an existing list, so card is created first; a null list that was written
        // comes back as an empty list, not null.
        this.card = new ArrayList<CardInfo>();
        in.readList(this.card, CardInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CardSortInfo> CREATOR = new Parcelable.Creator<CardSortInfo>() {
        @Override
        public CardSortInfo createFromParcel(Parcel source) {
            return new CardSortInfo(source);
        }

        @Override
        public CardSortInfo[] newArray(int size) {
            return new CardSortInfo[size];
        }
    };
}
