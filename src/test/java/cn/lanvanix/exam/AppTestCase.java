package cn.lanvanix.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.ui.AnswerActivity;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.framework.tools.JPrefence;

import com.activeandroid.query.Select;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in server, which is started once and emptied
 * before each test.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"));
        server.reset();
        // a fresh process: statics of an earlier test's app do not carry over
        setStatic(cn.lanvanix.framework.app.AbstractBaseActivity.class, "isMainOpenActivity", false);
        setStatic(cn.lanvanix.framework.app.AbstractBaseActivity.class, "isLauncher", false);
        setStatic(cn.lanvanix.exam.ui.cardslidepanel.CardItemView.class, "lastClickTime", 0L);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    /** Runs the main looper, moving the clock on, until the condition holds (at most 15 s real time). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the next activity the app asked for, of the given class. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("clickable " + activity.getResources().getResourceEntryName(id), view.performClick());
        idleFor(1);
    }

    protected Map<String, String> lastRequest(String path) {
        synchronized (server) {
            for (int i = server.received.size() - 1; i >= 0; i--) {
                if (server.received.get(i).get("path").equals(path)) {
                    return server.received.get(i);
                }
            }
        }
        return null;
    }

    protected UserInfo currentUser() {
        return new Select().from(UserInfo.class).where("_id=?",
                JPrefence.getInstance(RuntimeEnvironment.getApplication()).getProperty("user_id")).executeSingle();
    }

    /** Signs in through the login screen and WeChat and starts the screen the app opens next. */
    protected <T extends Activity> T signIn(Class<T> opens) throws Exception {
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.btn_wxlogin);
        // WeChat answers the app's WXEntryActivity with a code
        Robolectric.buildActivity(cn.lanvanix.exam.wxapi.WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> login.isFinishing());
        return next(opens);
    }

    /** Answers the questions from the current one on with the given answer (0 or 1). */
    protected void answer(AnswerActivity answer, int count, int which) throws Exception {
        waitFor(() -> answer.findViewById(R.id.lay_answen_item_first) != null);
        for (int i = 0; i < count; i++) {
            // an answer card takes one tap a second
            Thread.sleep(1001);
            click(answer, which == 0 ? R.id.lay_answen_item_first : R.id.lay_answen_item_second);
            idleFor(300);
        }
    }

    /**
     * Signs in a user who took the quiz before (answering every question for the personality
     * with the given id) and ends on the home screen.
     */
    protected MainActivity signInExamined(String personality) throws Exception {
        JsonObject login = post("/Socket/loginOauth", null, "type", "1", "oauth",
                new String(Files.readAllBytes(new File("stubs/server/data/wechat_user.json").toPath()), StandardCharsets.UTF_8));
        JsonArray answers = new JsonArray();
        for (int i = 1; i <= 36; i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id", String.valueOf(i));
            answer.addProperty("key", personality);
            answer.addProperty("num", "1");
            answers.add(answer);
        }
        post("/Exam/getPersonality", login.get("session_id").getAsString(), "data", answers.toString(), "gender", "2");
        return signIn(MainActivity.class);
    }

    /** Calls the stand-in server as another client would; returns the reply's data when it is an object. */
    protected JsonObject post(String path, String session, String... params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.quizapp.example" + path).openConnection();
        connection.setDoOutput(true);
        if (session != null) {
            connection.setRequestProperty("session_id", session);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply.get("data").isJsonObject() ? reply.get("data").getAsJsonObject() : null;
    }
}
