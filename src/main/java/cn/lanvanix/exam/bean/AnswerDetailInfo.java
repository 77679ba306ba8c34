/*
 * Holds one answer option as four strings and lets Android pass it between components as a Parcel.
 * writeToParcel and the protected Parcel constructor must keep the same field order (id, answer,
 * kid, score), because Parcel reads are positional.
 */
package cn.lanvanix.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerDetailInfo implements Parcelable {

    public String id;
    public String answer;
    public String kid;
    public String score;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.answer);
        dest.writeString(this.kid);
        dest.writeString(this.score);
    }

    public AnswerDetailInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so adding a field means adding it at the
     * same position in both methods.
     */
    protected AnswerDetailInfo(Parcel in) {
        this.id = in.readString();
        this.answer = in.readString();
        this.kid = in.readString();
        this.score = in.readString();
    }

    public static final Creator<AnswerDetailInfo> CREATOR = new Creator<AnswerDetailInfo>() {
        @Override
        public AnswerDetailInfo createFromParcel(Parcel source) {
            return new AnswerDetailInfo(source);
        }

        @Override
        public AnswerDetailInfo[] newArray(int size) {
            return new AnswerDetailInfo[size];
        }
    };
}
