package cn.lanvanix.exam.bean;

public class UpdateUserInfo {
    /**
     * nickname :
     * avatar : null
     * username :
     * qualifications : 初中
     * industry : IT
     * gender : 女
     * birthday : 1993-04-06
     * bday : 06
     * bmonth : 04
     * byear : 1993
     * truename :
     * email :
     * tel :
     * province :
     * city :
     */

    public String nickname;
    /**
     * birthday and byear/bmonth/bday are separate fields that nothing keeps in step. The sample
     * pads to two digits: 1993-04-06 gives bmonth 04, bday 06.
     */
    public String avatar;
    public String username;
    public String qualifications;
    public String industry;
    public String gender;
    public String birthday;
    public String bday;
    public String bmonth;
    public String byear;
    public String truename;
    public String email;
    public String tel;
    public String province;
    public String city;

}
