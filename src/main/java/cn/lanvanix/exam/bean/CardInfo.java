/*
 * Describes one card with numeric ids, title, image, info text and an optional ShareInfo, and can
 * travel between Android components as a Parcel. writeToParcel writes thirteen int and string
 * fields and then the nested ShareInfo, and the protected constructor reads them back in the
 * identical order. CREATOR hands Android that constructor. Any field added or reordered must
 * change both methods together, or every later value is read from the wrong slot.
 */
package cn.lanvanix.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {

    /**
     * Card constants 1 to 4 and type constants 1 to 4 share the same numbers, so a bare int does
     * not tell which set it belongs to.
     */
    public static final int CARD1 = 1;
    public static final int CARD2 = 2;
    public static final int CARD3 = 3;
    public static final int CARD4 = 4;

    public static final int TYPE_PERSON = 1;
    public static final int TYPE_LOVE = 2;
    public static final int TYPE_LIFE = 3;
    public static final int TYPE_WORK = 4;


    /**
     * id : 1
     * title : 提升自己心身，随学随问，轻松搜集资料
     * kid : 1
     * pid : 1
     * tid : 1
     * template_id : 2
     * img :
     * rank : 1
     * type : 1
     * status : 1
     * isdel : 0
     * add_time : 1492766256
     */

    public int id;
    public String title;
    public int kid;
    public int pid;
    public int tid;
    public int template_id;
    public String img;
    public String info;
    public int rank;
    public int type;
    public int status;
    public int isdel;
    public int add_time;
    public ShareInfo shareinfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.kid);
        dest.writeInt(this.pid);
        dest.writeInt(this.tid);
        dest.writeInt(this.template_id);
        dest.writeString(this.img);
        dest.writeString(this.info);
        dest.writeInt(this.rank);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeInt(this.isdel);
        // The sample add_time 1492766256 fits in an int, whose maximum is 2147483647.
        dest.writeInt(this.add_time);
        // The nested ShareInfo is written with the same flags; a null shareinfo is written as null
        // and comes back as null.
        dest.writeParcelable(this.shareinfo, flags);
    }

    /**
     * This class declares no other constructor, so CREATOR rebuilds every parcelled card here by
     * consuming the parcel in write order.
     */
    protected CardInfo(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.kid = in.readInt();
        this.pid = in.readInt();
        this.tid = in.readInt();
        this.template_id = in.readInt();
        this.img = in.readString();
        this.info = in.readString();
        this.rank = in.readInt();
        this.type = in.readInt();
        this.status = in.readInt();
        this.isdel = in.readInt();
        this.add_time = in.readInt();
        this.shareinfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
