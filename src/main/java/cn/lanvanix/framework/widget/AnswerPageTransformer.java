package cn.lanvanix.framework.widget;

/**
 * Declared by the quiz screen, which does not use it yet.
 */
public class AnswerPageTransformer {
}
