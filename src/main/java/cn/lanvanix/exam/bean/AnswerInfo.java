package cn.lanvanix.exam.bean;

import cn.lanvanix.exam.ui.cardslidepanel.CardDataItem;

import java.util.ArrayList;

/**
 * The quiz: its questions in order.
 */
public class AnswerInfo {

    public ArrayList<CardDataItem> data;
}
