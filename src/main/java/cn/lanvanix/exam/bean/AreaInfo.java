/*
 * ActiveAndroid row in table areaInfo; field id maps to column _id and level to lev, so raw
 * queries must use the column names.
 */
package cn.lanvanix.exam.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "areaInfo")
public class AreaInfo extends Model {
    @Column(name = "_id")
    public String id;

    @Column(name = "upid")
    public String upid;

    @Column(name = "name")
    public String name;

    @Column(name = "lev")
    public String level;
}
