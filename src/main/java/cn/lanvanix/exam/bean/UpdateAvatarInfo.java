package cn.lanvanix.exam.bean;

public class UpdateAvatarInfo {

    /**
     * name : 2017100519300567986.png
     * savename : 2017100519300567986.png
     * savepath : /avatar/
     * size : 44849
     * type : image/png
     * ext : png
     * md5 : a9d58fd5db0c3a187886ed72d7107693
     * sha1 : 32b7fbe4baacb7145686271d5ff51d9cad373dcb
     * key : a9d58fd5db0c3a187886ed72d7107693
     * url :
     */

    public String name;
    /**
     * Every field is a string, including size. In the sample key equals md5, but nothing here
     * enforces that.
     */
    public String savename;
    public String savepath;
    public String size;
    public String type;
    public String ext;
    public String md5;
    public String sha1;
    public String key;
    public String url;

}
