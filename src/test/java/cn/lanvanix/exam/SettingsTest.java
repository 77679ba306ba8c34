/*
 * Drives the settings screens end to end under Robolectric, covering retest, phone editing,
 * logout, feedback, cache clearing and the about screen. Most tests start from a signed-in,
 * already examined user that the base class's helpers prepare. They then click views by id and
 * check three kinds of outcome: JPrefence properties, the ActiveAndroid tables, and the requests
 * the test server recorded. The two private helpers read a TextView's text and click a button of
 * the newest AlertDialog.
 */
package cn.lanvanix.exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.ui.AboutActivity;
import cn.lanvanix.exam.ui.AnswerActivity;
import cn.lanvanix.exam.ui.FeedbackActivity;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.exam.ui.PhoneActivity;
import cn.lanvanix.exam.ui.ResultActivity;
import cn.lanvanix.exam.ui.SettingActivity;
import cn.lanvanix.exam.ui.SystemSettingActivity;
import cn.lanvanix.framework.tools.FileUtil;
import cn.lanvanix.framework.tools.JPrefence;

import com.activeandroid.query.Select;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Retest, settings, logout, feedback, system settings and about.
 */
public class SettingsTest extends AppTestCase {

    /**
     * Casting to TextView throws ClassCastException for any other view, and an id missing from the
     * activity's layout makes findViewById return null, so getText throws NullPointerException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button of the newest dialog Robolectric recorded, where which is a constant such as
     * AlertDialog.BUTTON_POSITIVE, then idles briefly before the caller checks the outcome.
     */
    private void button(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idleFor(1);
    }

    @Test
    public void retestResultIsAdoptedAndTheHomeScreenRedraws() throws Exception {
        // The user starts with personality "3", and card_info is set to "{}", so the later check
        // that it became "" shows that adopting a new result clears it.
        MainActivity main = signInExamined("3");
        JPrefence.getInstance(main).setProperty("card_info", "{}");
        SystemSettingActivity settings = launch(SystemSettingActivity.class).get();
        click(settings, R.id.lay_reopen_item);
        button(AlertDialog.BUTTON_POSITIVE);
        AnswerActivity answer = next(AnswerActivity.class);
        // The defaults -1 and 0 make a missing extra fail these checks instead of passing by
        // chance.
        assertEquals(ResultActivity.TYPE_RETEST, answer.getIntent().getIntExtra("data_type", -1));
        assertEquals(2, answer.getIntent().getIntExtra("data_gender", 0));
        answer(answer, 36, 1);
        waitFor(() -> answer.isFinishing());
        ResultActivity result = next(ResultActivity.class);
        // The id is still "3" here because the retest result is only adopted after btn_choose is
        // clicked.
        assertEquals("3", JPrefence.getInstance(main).getProperty("personality_id"));

        click(result, R.id.btn_choose);
        waitFor(() -> result.isFinishing());
        // The answers lead to personality "4", which is sent to the server first and then stored
        // locally.
        assertEquals("4", lastRequest("/Exam/savePersonality").get("pid"));
        assertEquals("4", JPrefence.getInstance(main).getProperty("personality_id"));
        assertEquals("", JPrefence.getInstance(main).getProperty("card_info"));
        // the share row of the user is replaced, not added
        assertEquals("我是领导者", ((ShareInfo) new Select().from(ShareInfo.class).executeSingle()).title);
        assertEquals(1, new Select().from(ShareInfo.class).execute().size());
        // Gives the home screen time to redraw with the content of personality 4.
        idleFor(10);
        assertEquals("你天生知道该往哪里走。", text(main, R.id.tv_character_content));
    }

    @Test
    public void choosingTheCurrentPersonalityJustCloses() throws Exception {
        MainActivity main = signInExamined("4");
        // Builds the result screen directly with the stored personality, which is already the
        // current one ("4"), so choosing it changes nothing.
        Intent intent = new Intent(main, ResultActivity.class).putExtra(ResultActivity.EXTRA_TYPE, ResultActivity.TYPE_RETEST)
                .putExtra(ResultActivity.EXTRA_PERSONALITY, (android.os.Parcelable) new Select().from(PersonalityInfo.class).executeSingle());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        click(result, R.id.btn_choose);
        // Checked at once without waitFor: the screen must finish inside the click and send no
        // savePersonality request.
        assertTrue(result.isFinishing());
        assertNull(lastRequest("/Exam/savePersonality"));
    }

    @Test
    public void settingsShowThePhoneAndStoreAValidNewOne() throws Exception {
        signInExamined("1");
        SettingActivity settings = launch(SettingActivity.class).get();
        // The WeChat row is expected to show the signed-in user's nickname.
        assertEquals("测试用户", text(settings, R.id.tv_weixin_number));
        click(settings, R.id.lay_phone_item);
        // getNextStartedActivity consumes the recorded intent, so the loop below sees only intents
        // started after this one.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PhoneActivity.EDIT_PHONE, intent.getIntExtra(PhoneActivity.TYPE, 0));
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13812345678");
        click(phone, R.id.tv_right);
        // Robolectric does not deliver activity results by itself, so PhoneActivity's result code
        // and intent are handed back to SettingActivity by hand.
        shadowOf(settings).receiveResult(intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertEquals("13812345678", text(settings, R.id.tv_phone));
        assertEquals("13812345678", currentUser().tel);
        // The success toast is polled for rather than asserted at once.
        waitFor(() -> settings.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The data field is a JSON string; the contains check does not depend on the order of the
        // other fields.
        assertTrue(lastRequest("/User/setUserInfo").get("data").contains("\"tel\":\"13812345678\""));

        // Each row pairs a clickable row id with an index into screens, so {lay_about_item, 1}
        // expects AboutActivity.
        for (int[] row : new int[][]{{R.id.lay_system_setting_item, 0}, {R.id.lay_about_item, 1}, {R.id.lay_feelback_item, 2}}) {
            click(settings, row[0]);
            Class<?>[] screens = {SystemSettingActivity.class, AboutActivity.class, FeedbackActivity.class};
            assertEquals(screens[row[1]].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void phoneEditorRefusesANumberThatIsNotAMainlandMobile() throws Exception {
        // The editor is opened without any sign-in, and every bad number must leave it open with
        // the error toast.
        Intent intent = new Intent().putExtra(PhoneActivity.TYPE, PhoneActivity.EDIT_PHONE);
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        // The cases are: a second digit of 2, ten digits, twelve digits, and a letter in place of
        // the last digit.
        for (String number : new String[]{"12812345678", "1381234567", "138123456789", "1381234567a"}) {
            ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
            click(phone, R.id.tv_right);
            // The number is the assertion message, so a failure names the case that slipped
            // through.
            assertEquals(number, phone.getString(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
            assertFalse(phone.isFinishing());
            Thread.sleep(1);
        }
    }

    @Test
    public void logoutClearsEverythingAndEveryScreenGivesWayToLogin() throws Exception {
        MainActivity main = signInExamined("2");
        SettingActivity settings = launch(SettingActivity.class).get();
        click(settings, R.id.btn_logout);
        button(AlertDialog.BUTTON_POSITIVE);
        idleFor(10);
        // After the confirmation, the toast, the closing of both screens and the LoginActivity
        // start are all checked.
        assertEquals(settings.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout must empty all three tables, clear cel_info to "" and remove the label_id list.
        assertTrue(new Select().from(UserInfo.class).execute().isEmpty());
        assertTrue(new Select().from(PersonalityInfo.class).execute().isEmpty());
        assertTrue(new Select().from(ShareInfo.class).execute().isEmpty());
        assertEquals("", JPrefence.getInstance(main).getProperty("cel_info"));
        assertNull(JPrefence.getInstance(main).getArrayListString("label_id"));
        // The logout request only has to arrive eventually, so it is polled for after the local
        // checks.
        waitFor(() -> lastRequest("/User/logout") != null);
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsNot() throws Exception {
        signInExamined("1");
        FeedbackActivity feedback = launch(FeedbackActivity.class).get();
        // With the text empty the screen stays open; the count below proves this click sent no
        // request.
        click(feedback, R.id.tv_right);
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("很好用");
        click(feedback, R.id.tv_right);
        waitFor(() -> feedback.isFinishing());
        assertEquals("很好用", lastRequest("/User/feedback").get("info"));
        // Counting over both clicks, exactly one feedback request means only the non-empty text
        // was sent.
        assertEquals(1, server.received.stream().filter(r -> r.get("path").equals("/User/feedback")).count());
        assertEquals(feedback.getString(R.string.think_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemSettingsMeasureAndClearTheFiles() throws Exception {
        // One file goes in the app's own folder and one in the image loader's disk cache, so both
        // places are measured and cleared.
        File own = new File(FileUtil.getInstance().getPath(), "a.bin");
        File image = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "b.bin");
        // The disk cache folder may not exist yet, so it is created before the file is written.
        image.getParentFile().mkdirs();
        for (File file : new File[]{own, image}) {
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // setLength gives each file 1536 × 1024 bytes (1.5 MiB) without writing data; the
                // two together make 3 MiB, shown as "3M".
                out.setLength(1536 * 1024);
            }
        }
        SystemSettingActivity settings = launch(SystemSettingActivity.class).get();
        waitFor(() -> "3M".equals(text(settings, R.id.tv_cache)));
        click(settings, R.id.lay_cache_item);
        // After the click the size reads "0M" and both files must be gone.
        waitFor(() -> "0M".equals(text(settings, R.id.tv_cache)));
        assertFalse(own.exists());
        assertFalse(image.exists());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        AboutActivity about = launch(AboutActivity.class).get();
        assertEquals("性格测试 V1.0", text(about, R.id.tv_version));
    }
}
