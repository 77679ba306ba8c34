/*
 * Walks the quiz from gender choice through the question cards to the result screen. startQuiz
 * signs in on GenderChoiceActivity, picks male and waits until the first question item exists;
 * tests then read AnswerActivity's static currentPosition and mResultList. label reads the "NN /
 * 36" counter. The 501 ms sleeps keep taps more than 500 ms apart.
 */
package cn.lanvanix.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.ui.AnswerActivity;
import cn.lanvanix.exam.ui.GenderChoiceActivity;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.exam.ui.ResultActivity;
import cn.lanvanix.exam.ui.cardslidepanel.CardItemView;
import cn.lanvanix.framework.tools.JPrefence;

import com.activeandroid.query.Select;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gender choice, the quiz, leaving it, and its result.
 */
public class QuizTest extends AppTestCase {

    private AnswerActivity startQuiz() throws Exception {
        // next(AnswerActivity.class) takes the activity the gender screen started, and the wait
        // holds until the first question item is in the view tree.
        GenderChoiceActivity gender = signIn(GenderChoiceActivity.class);
        click(gender, R.id.lay_gender_male);
        AnswerActivity answer = next(AnswerActivity.class);
        waitFor(() -> answer.findViewById(R.id.lay_answen_item_first) != null);
        return answer;
    }

    private static String label(AnswerActivity answer) {
        return ((TextView) answer.findViewById(R.id.tv_number)).getText().toString();
    }

    @Test
    public void genderChoiceOpensTheFirstQuizWithThatGender() throws Exception {
        GenderChoiceActivity gender = signIn(GenderChoiceActivity.class);
        click(gender, R.id.lay_gender_female);
        Intent intent = shadowOf(gender).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        // Female is sent as data_gender 2, and the first quiz as data_type 0; the gender screen
        // finishes after starting it.
        assertEquals(2, intent.getIntExtra("data_gender", 0));
        assertEquals(0, intent.getIntExtra("data_type", -1));
        assertTrue(gender.isFinishing());
    }

    @Test
    public void dontKnowBeforeTheQuestionsHaveComeRecordsNothing() throws Exception {
        GenderChoiceActivity gender = signIn(GenderChoiceActivity.class);
        click(gender, R.id.lay_gender_male);
        AnswerActivity early;
        // Holding the server object's monitor while the quiz opens and the don't-know option is
        // tapped makes the tap land before the questions arrive; the counter still reads the first
        // question afterwards.
        synchronized (server) {
            early = next(AnswerActivity.class);
            click(early, R.id.lay_answer_no);
        }
        AnswerActivity answer = early;
        waitFor(() -> answer.findViewById(R.id.lay_answen_item_first) != null);
        assertEquals("01 / 36", label(answer));
    }

    @Test
    public void aQuestionCardMovesWhereItIsSentAndKnowsItsArea() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardItemView card = new CardItemView(activity);
        // Measured and laid out exactly at 300 by 400, so shouldCapture has real bounds to test
        // against.
        card.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 300, 400);
        assertTrue(card.shouldCapture(150, 100));
        // the question's padding is outside
        assertFalse(card.shouldCapture(150, 1));

        // animTo moves the card's top-left corner to the given point; 3000 ms of idle lets the
        // motion finish before left and top are read.
        card.animTo(50, 20);
        idleFor(3000);
        assertEquals(50, card.getLeft());
        assertEquals(20, card.getTop());
    }

    @Test
    public void answersDontKnowAndArrowsMoveThroughTheQuestions() throws Exception {
        AnswerActivity answer = startQuiz();
        assertEquals("01 / 36", label(answer));
        assertEquals("周末你更想……（第1题）", ((TextView) answer.findViewById(R.id.tv_question_content)).getText().toString());

        // answer(answer, 1, 1) records key "2" at index 0 and advances the counter to question 2.
        answer(answer, 1, 1);
        assertEquals("2", AnswerActivity.mResultList.get(0).key);
        assertEquals("02 / 36", label(answer));
        assertEquals("旅行时你会……（第2题）", ((TextView) answer.findViewById(R.id.tv_question_content)).getText().toString());

        click(answer, R.id.lay_answer_no);
        // The don't-know option records key "-1" and also advances.
        assertEquals("-1", AnswerActivity.mResultList.get(1).key);
        assertEquals("03 / 36", label(answer));

        Thread.sleep(501);
        // The back arrow returns to question 2 and shows the next arrow; going forward to the
        // furthest question reached hides it again.
        click(answer, R.id.iv_last);
        assertEquals("02 / 36", label(answer));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.iv_next).getVisibility());
        Thread.sleep(501);
        click(answer, R.id.iv_next);
        assertEquals("03 / 36", label(answer));
        assertEquals(View.GONE, answer.findViewById(R.id.iv_next).getVisibility());
    }

    @Test
    public void theNinthDontKnowInARowIsRefused() throws Exception {
        AnswerActivity answer = startQuiz();
        for (int i = 0; i < 9; i++) {
            Thread.sleep(501);
            click(answer, R.id.lay_answer_no);
        }
        // The ninth tap in a row is refused with the too_much_no_answer toast, which leaves the
        // position at 8 and slot 8 without a key, so eight in a row is the most allowed.
        assertEquals(answer.getString(R.string.too_much_no_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(8, AnswerActivity.currentPosition);
        assertNull(AnswerActivity.mResultList.get(8).key);
        // a real answer resets the count
        answer(answer, 1, 0);
        Thread.sleep(501);
        click(answer, R.id.lay_answer_no);
        // The next don't-know is accepted again and recorded at index 9.
        assertEquals("-1", AnswerActivity.mResultList.get(9).key);
    }

    @Test
    public void leavingAFirstQuizWipesTheUserAndStayingKeepsIt() throws Exception {
        AnswerActivity answer = startQuiz();
        click(answer, R.id.iv_close);
        // The positive button keeps the quiz open, and the signed-in user stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(1);
        assertFalse(answer.isFinishing());
        assertNotNull(currentUser());

        click(answer, R.id.iv_close);
        // The negative button leaves: the quiz finishes, the stored user is deleted, user_id is
        // emptied and login is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(1);
        assertTrue(answer.isFinishing());
        assertNull(currentUser());
        assertEquals("", JPrefence.getInstance(answer).getProperty("user_id"));
        assertEquals(LoginActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastAnswerComputesStoresAndShowsThePersonality() throws Exception {
        AnswerActivity answer = startQuiz();
        // After this call the quiz finishes by itself, the exam mark becomes "1", the personality
        // is stored, and its labels are kept as a JSON array in label_id.
        answer(answer, 36, 1);
        waitFor(() -> answer.isFinishing());
        assertEquals("1", currentUser().isexam);
        PersonalityInfo stored = new Select().from(PersonalityInfo.class).executeSingle();
        assertEquals("领导者", stored.name);
        assertEquals("[\"果断\",\"自信\",\"有魄力\"]", JPrefence.getInstance(answer).getProperty("label_id"));

        // The result screen shows the stored text and three labels; closing it opens MainActivity.
        ResultActivity result = next(ResultActivity.class);
        assertEquals(stored.info, ((TextView) result.findViewById(R.id.tv_character_content)).getText().toString());
        assertEquals(3, ((android.view.ViewGroup) result.findViewById(R.id.lay_character_label)).getChildCount());
        click(result, R.id.iv_close);
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnansweredQuestionStopsTheSubmit() throws Exception {
        AnswerActivity answer = startQuiz();
        // the next arrow moves on without answering
        for (int i = 0; i < 36; i++) {
            Thread.sleep(501);
            click(answer, R.id.iv_next);
        }
        assertEquals(answer.getString(R.string.you_should_answer_all_question), ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("/Exam/getPersonality"));
    }
}
