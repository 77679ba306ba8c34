/*
 * Describes one card like CardInfo but adds a laber string list, and can travel between Android
 * components as a Parcel. writeToParcel writes thirteen int and string fields, then shareinfo,
 * then laber. The protected constructor reads them in the identical order, and CREATOR hands
 * Android that constructor. Both methods must change together, or every later value lands in the
 * wrong field.
 */
package cn.lanvanix.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CelCardInfo implements Parcelable {

    /**
     * id : 1
     * title : 程序员
     * kid : 1
     * pid : 1
     * tid : 1
     * template_id : 1
     * img :
     * info : 给你一颗有趣的灵魂。
     * rank : 5
     * type : 1000
     * status : 1
     * isdel : 0
     * add_time : 1492765631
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
    /**
     * Label strings, for example several short tags per card; the list is written last in the
     * parcel.
     */
    public ArrayList<String> laber;

    /**
     * Builds an empty card: every int field starts at 0 and every reference at null.
     */
    public CelCardInfo() {
    }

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
        dest.writeInt(this.add_time);
        // A null shareinfo is written as null and comes back as null.
        dest.writeParcelable(this.shareinfo, flags);
        dest.writeStringList(this.laber);
    }

    protected CelCardInfo(Parcel in) {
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
        // createStringArrayList returns null when a null list was written, so laber keeps null
        // across the trip, unlike a list read with readList.
        this.laber = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CelCardInfo> CREATOR = new Parcelable.Creator<CelCardInfo>() {
        @Override
        public CelCardInfo createFromParcel(Parcel source) {
            return new CelCardInfo(source);
        }

        @Override
        public CelCardInfo[] newArray(int size) {
            return new CelCardInfo[size];
        }
    };
}
