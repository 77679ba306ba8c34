/*
 * Wraps a single content string that the constructor sets.
 */
package cn.lanvanix.exam.bean;

public class ConversationInfo {

    public String content;// 会话的内容
    public ConversationInfo(String content) {
        this.content = content;
    }
}
