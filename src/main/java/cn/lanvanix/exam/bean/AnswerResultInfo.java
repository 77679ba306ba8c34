/*
 * Groups id, key and num strings set together by the constructor; toString renders them quoted, as
 * AnswerResultInfo{id='218', key='11', num='6'} for the sample values.
 */
package cn.lanvanix.exam.bean;

public class AnswerResultInfo {

    /**
     * id : 218
     * key : 11
     * num : 6
     */

    public String id;
    public String key;
    public String num;

    public AnswerResultInfo(String id, String key, String num) {
        this.id = id;
        this.key = key;
        this.num = num;
    }

    @Override
    public String toString() {
        return "AnswerResultInfo{" +
                "id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
