/*
 * ActiveAndroid row in table im storing id, uid and the identifier, userSig and accountType
 * strings. Field id maps to column _id, and no column is marked unique.
 */
package cn.lanvanix.exam.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "im")
public class IMInfo extends Model {

    @Column(name = "_id")
    public String id;

    @Column(name = "uid")
    public String uid;

    @Column(name = "identifier")
    public String identifier;//当前用户 ID

    @Column(name = "userSig")
    public String userSig;// 用户私钥，由 App 业务后台提供

    @Column(name = "accountType")
    public String accountType;//用户的 accountType
}
