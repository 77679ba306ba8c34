package cn.lanvanix.exam.ui.adapter;

/**
 * Declared by the quiz screen, which does not use it yet.
 */
public class AnswerPageAdapter {
}
