/*
 * Stores a user profile in the ActiveAndroid table UserInfo2, with one String column per field,
 * including session_id and body measurements. Field id maps to column _id, which is unique with
 * REPLACE on conflict. Saving a second object with the same id therefore overwrites the existing
 * row instead of adding one. The oauth list and the nested personality have no column and are not
 * saved with the row.
 */
package cn.lanvanix.exam.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;

@Table(name = "UserInfo2")
public class UserInfo extends Model {
    /**
     * With REPLACE, saving a new UserInfo with id "5" deletes the old row whose _id is "5" and
     * inserts the new one, so any column the new object leaves null is stored as null.
     */
    @Column(name = "_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String id;

    @Column(name = "qualifications")
    public String qualifications;

    @Column(name = "industry")
    public String industry;

    @Column(name = "username")
    public String username;

    @Column(name = "session_id")
    public String session_id;

    @Column(name = "wxopenid")
    public String wxopenid;

    @Column(name = "isexam")
    public String isexam;

    @Column(name = "nickname")
    public String nickname;

    @Column(name = "avatar")
    public String avatar;

    @Column(name = "issex")
    public String issex;

    @Column(name = "hasqq")
    public String hasqq;

    @Column(name = "haswechat")
    public String haswechat;

    @Column(name = "tel")
    public String tel;

    @Column(name = "email")
    public String email;

    @Column(name = "footsize")
    public String footsize;

    @Column(name = "hipline")
    public String hipline;

    @Column(name = "waistline")
    public String waistline;

    @Column(name = "weight")
    public String weight;

    @Column(name = "height")
    public String height;

    @Column(name = "bust")
    public String bust;

    @Column(name = "alipay_account")
    public String alipay_account;

    @Column(name = "truename")
    public String truename;

    @Column(name = "gender")
    public String gender;

    @Column(name = "birthday")
    public String birthday;

    @Column(name = "bday")
    public String bday;

    @Column(name = "bmonth")
    public String bmonth;

    @Column(name = "byear")
    public String byear;

    @Column(name = "province")
    public String province;

    @Column(name = "city")
    public String city;

    /**
     * Not a column, so it lives only in memory; a UserInfo loaded from the table has oauth null.
     */
    public ArrayList<OauthInfo> oauth;

    /**
     * Also not a column; keeping the nested PersonalityInfo in the database takes a separate save
     * of that object.
     */
    public PersonalityInfo personality;

    /**
     * Prints 25 of the 29 column fields in alphabetical order and leaves out qualifications, bday,
     * bmonth, byear, oauth and personality.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "alipay_account='" + alipay_account + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", bust='" + bust + '\'' +
                ", city='" + city + '\'' +
                ", email='" + email + '\'' +
                ", footsize='" + footsize + '\'' +
                ", gender='" + gender + '\'' +
                ", hasqq='" + hasqq + '\'' +
                ", haswechat='" + haswechat + '\'' +
                ", height='" + height + '\'' +
                ", hipline='" + hipline + '\'' +
                ", id='" + id + '\'' +
                ", industry='" + industry + '\'' +
                ", isexam='" + isexam + '\'' +
                ", issex='" + issex + '\'' +
                ", nickname='" + nickname + '\'' +
                ", province='" + province + '\'' +
                ", session_id='" + session_id + '\'' +
                ", tel='" + tel + '\'' +
                ", truename='" + truename + '\'' +
                ", username='" + username + '\'' +
                ", waistline='" + waistline + '\'' +
                ", weight='" + weight + '\'' +
                ", wxopenid='" + wxopenid + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each OauthInfo instance needs an enclosing UserInfo. It is
     * plain data with no column annotations and holds one linked account's id, type, uid, openid,
     * profile and location strings.
     */
    public class OauthInfo {

        /**
         * id : 404672
         * type : qq
         * uid : 2
         * openid :
         * gender : 男
         * nickname :
         * city :
         * avatar :
         */

        public String id;
        public String type;
        public String uid;
        public String openid;
        public String gender;
        public String nickname;
        public String city;
        public String province;
        public String country;
        public String avatar;
    }
}
