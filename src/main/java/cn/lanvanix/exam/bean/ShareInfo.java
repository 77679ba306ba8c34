/*
 * Holds what a share sends (id, title, intro, url, image) as an ActiveAndroid row, and as a
 * Parcelable so it can pass between screens. Writing and reading the parcel must keep the same
 * field order.
 */
package cn.lanvanix.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * What a share sends: stored once per user, whose id is its _id.
 */
@Table(name = "shareInfo")
public class ShareInfo extends Model implements Parcelable {

    /**
     * Unique with REPLACE on conflict, so saving a second row with the same id overwrites the
     * stored row instead of adding one.
     */
    @Column(name = "_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String id;

    @Column(name = "title")
    public String title;

    @Column(name = "intro")
    public String intro;

    @Column(name = "url")
    public String url;

    @Column(name = "img")
    public String img;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.url);
        dest.writeString(this.img);
    }

    public ShareInfo() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them: id, title, intro, url,
     * img. Changing one order without the other shifts every field into the wrong place.
     */
    protected ShareInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.intro = in.readString();
        this.url = in.readString();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
