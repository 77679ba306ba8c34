/*
 * Describes a personality result that ActiveAndroid stores in table personalityInfo and that
 * Android can pass between components as a Parcel. The eight string fields map to columns. id sits
 * in column _id, which is unique with REPLACE, so saving a row whose _id already exists replaces
 * the old row. label, shareinfo and user have no column. The Parcel path carries label and
 * shareinfo after the eight strings, and the protected constructor reads them back in the same
 * order.
 */
package cn.lanvanix.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;

@Table(name = "personalityInfo")
public class PersonalityInfo extends Model implements Parcelable {


    /**
     * id : 25
     * name : 力量战士
     * key : sm_power
     * logo :
     * summary : 你不断的提升自己的能力，不断的砥砺前行，最终成就了自己。
     * info : 你是力量战士，鼓励你，力量!赶紧搜罗攻略，被妹子约。
     * status : 1
     * isdel : 0
     * label : ["活力力量","创作名人","发言人"]
     * shareinfo : {"title":"报告，我测出自己的撩社交类型是力量战士，等待出征！","desc":"不断的提升自己的能力，不断的砥砺前行，最终成就了自己。","imgUrl":"","linkUrl":""}
     */

    @Column(name = "_id",unique = true,onUniqueConflict = Column.ConflictAction.REPLACE)
    public String id;

    @Column(name = "name")
    public String name;

    @Column(name = "key")
    public String key;

    @Column(name = "logo")
    public String logo;

    @Column(name = "summary")
    public String summary;

    @Column(name = "info")
    public String info;

    @Column(name = "status")
    public String status;

    @Column(name = "isdel")
    public String isdel;

    /**
     * These fields are not annotated, so ActiveAndroid neither saves nor loads them; a
     * PersonalityInfo read from the table has all three null.
     */
    public ArrayList<String> label;
    public ShareInfo shareinfo;
    public UserInfo user;



    /**
     * Lists the eight column fields in alphabetical order of name and leaves out label, shareinfo
     * and user.
     */
    @Override
    public String toString() {
        return "PersonalityInfo{" +
                "id='" + id + '\'' +
                ", info='" + info + '\'' +
                ", isdel='" + isdel + '\'' +
                ", key='" + key + '\'' +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", summary='" + summary + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.key);
        dest.writeString(this.logo);
        dest.writeString(this.summary);
        dest.writeString(this.info);
        dest.writeString(this.status);
        dest.writeString(this.isdel);
        // After the eight strings come label as a string list and then shareinfo; the constructor
        // must read them in this same order.
        dest.writeStringList(this.label);
        dest.writeParcelable(this.shareinfo, flags);
    }

    public PersonalityInfo() {
    }

    protected PersonalityInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.key = in.readString();
        this.logo = in.readString();
        this.summary = in.readString();
        this.info = in.readString();
        this.status = in.readString();
        this.isdel = in.readString();
        // createStringArrayList gives back null when a null label was written, so null survives
        // the trip; user is never written, so it is always null on the receiving side.
        this.label = in.createStringArrayList();
        this.shareinfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PersonalityInfo> CREATOR = new Parcelable.Creator<PersonalityInfo>() {
        @Override
        public PersonalityInfo createFromParcel(Parcel source) {
            return new PersonalityInfo(source);
        }

        @Override
        public PersonalityInfo[] newArray(int size) {
            return new PersonalityInfo[size];
        }
    };
}
