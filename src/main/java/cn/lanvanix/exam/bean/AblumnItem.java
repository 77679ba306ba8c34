/*
 * Mutable holder whose name and data start null and whose count starts at zero.
 */
package cn.lanvanix.exam.bean;

public class AblumnItem {
    public String ablumnName = null;
    public int count = 0;
    public String data = null;
}
