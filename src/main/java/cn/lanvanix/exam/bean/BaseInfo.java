/*
 * Two string lists, industry and qualifications; either stays null until assigned.
 */
package cn.lanvanix.exam.bean;

import java.util.ArrayList;

public class BaseInfo {
    public ArrayList<String> industry;
    public ArrayList<String> qualifications;
}
