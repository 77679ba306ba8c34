/*
 * One question with string ids, a title, an image, a comma-separated score string such as
 * 10,6,4,3,2, and its list of AnswerDetailInfo options. Every field stays null until filled.
 */
package cn.lanvanix.exam.bean;

import java.util.List;

public class QuestionDetailInfo {

    /**
     * id : 1
     * title : 逛街时喜欢
     * kid : 1
     * tid : 1
     * img :
     * score : 10,6,4,3,2
     * answer : [{"id":"1","answer":"和小闺蜜疯玩一天","kid":"2","score":"1,2,3,4,5"},{"id":"2","answer":"看美剧，扎进美剧世界","kid":"1","score":"1,2,3,4,5"},{"id":"3","answer":"去扫街呀，搬砖拜领导，吃土付房贷","kid":"3","score":"1,2,3,4,5"},{"id":"4","answer":"约上闺蜜看八卦画报、网络热点","kid":"4","score":"1,2,3,4,5"},{"id":"5","answer":"KTV约起，开启嗨模式","kid":"5","score":"1,2,3,4,5"}]
     */

    public String id;
    public String title;
    public String kid;
    public String tid;
    public String img;
    public String score;
    public List<AnswerDetailInfo> answer;
}
