/*
 * Drives the login launcher under Robolectric with native graphics. One test waits for the
 * server's loginCue request, then checks that the bottom panel slides into place and a cue text is
 * shown. One checks that a signed-in launch routes by the stored exam mark. One feeds a one-entry
 * cue file, then checks that the default texts appear and that the visible texts stop changing
 * once the activity is destroyed. shownTexts reads what is on screen and screenshot renders a view
 * to a PNG file.
 */
package cn.lanvanix.exam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.ui.GenderChoiceActivity;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.exam.ui.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher shows the logo, then plays the cue texts and shows the login button. It also
 * leaves target/launch.png, the README's start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestCase {

    @Test
    public void launcherPlaysTheServersCueTextsAndShowsLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class).get();
        // Waiting for the loginCue request keeps the timing assertions from starting before the
        // cue fetch has begun.
        waitFor(() -> lastRequest("/Exam/loginCue") != null);
        idleFor(200);
        View bottom = login.findViewById(R.id.lay_bottom);
        // Just after launch the bottom panel sits at or below the screen's bottom edge; the minus
        // one allows for a one-pixel rounding.
        assertTrue(bottom.getY() >= login.getResources().getDisplayMetrics().heightPixels - 1);

        // Idles 7500 ms in total, so that the final translation and alpha of the panel and the
        // shown texts are read after both timed phases.
        idleFor(2500 + 5000);
        assertEquals(0f, bottom.getTranslationY(), 0.5f);
        assertEquals(1f, bottom.getAlpha(), 0.01f);
        List<String> shown = shownTexts(login);
        assertTrue(shown.toString(), shown.contains("欢迎来到性格测试"));
        screenshot(login.getWindow().getDecorView(), new File("target/launch.png"));
    }

    @Test
    public void aSignedInLaunchGoesOnByTheExamMark() throws Exception {
        // With exam mark "1" the launch must still be running at 2400 ms and must have started
        // MainActivity by 2600 ms.
        signInExamined("1");
        LoginActivity examined = launch(LoginActivity.class).get();
        idleFor(2400);
        assertFalse(examined.isFinishing());
        idleFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(examined).getNextStartedActivity().getComponent().getClassName());

        UserInfo user = currentUser();
        // Setting the mark to "0" and saving it makes the next launch start GenderChoiceActivity
        // instead.
        user.isexam = "0";
        user.save();
        LoginActivity unexamined = launch(LoginActivity.class).get();
        idleFor(2600);
        assertEquals(GenderChoiceActivity.class.getName(), shadowOf(unexamined).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortCueListFallsBackToTheDefaultsAndTheLoopEndsWithTheScreen() throws Exception {
        File cues = File.createTempFile("cues", ".json");
        // The cue list has only one entry, and the assertion below expects a default cue text, so
        // a list this short is replaced by the defaults.
        Files.write(cues.toPath(), "[\"只有一句\"]".getBytes(StandardCharsets.UTF_8));
        server.cuesFile = cues;
        ActivityController<LoginActivity> controller = launch(LoginActivity.class);
        waitFor(() -> lastRequest("/Exam/loginCue") != null);
        idleFor(2500 + 5000);
        assertTrue(shownTexts(controller.get()).toString(), shownTexts(controller.get()).contains("你好，我是你的性格向导。"));

        // After destroy, idle 2000 ms, take the visible texts, then idle 10000 ms more; equal
        // lists show that nothing changed on screen afterwards.
        controller.pause().stop().destroy();
        idleFor(2000);
        List<String> shown = shownTexts(controller.get());
        idleFor(10000);
        assertEquals(shown, shownTexts(controller.get()));
    }

    /**
     * Only direct children of lay_login that are TextViews and VISIBLE are read; hidden or nested
     * views are left out.
     */
    private static List<String> shownTexts(LoginActivity login) {
        List<String> shown = new ArrayList<>();
        ViewGroup lay = login.findViewById(R.id.lay_login);
        for (int i = 0; i < lay.getChildCount(); i++) {
            if (lay.getChildAt(i) instanceof TextView && lay.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) lay.getChildAt(i)).getText().toString());
            }
        }
        return shown;
    }

    private static void screenshot(View view, File file) throws Exception {
        // The bitmap takes the view's laid-out size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
