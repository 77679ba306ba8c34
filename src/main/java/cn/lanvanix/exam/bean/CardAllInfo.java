/*
 * Pairs a list of CardSortInfo groups with one ShareInfo.
 */
package cn.lanvanix.exam.bean;

import java.util.List;

public class CardAllInfo {
    public List<CardSortInfo> carddata;
    public ShareInfo shareinfo;
}
