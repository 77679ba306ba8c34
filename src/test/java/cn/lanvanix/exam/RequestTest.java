/*
 * Sends StringRequests through AboutActivity's request method. An anonymous subclass writes either
 * the delivered string or the error into one-element arrays, and send waits until one of the two
 * callbacks has run. The test checks three cases: the info parameter coming back as data, a
 * status-0 error that carries the server's message and starts no activity, and a session the
 * server rejects, which gives STATUS_NOT_LOGIN and starts LoginActivity.
 */
package cn.lanvanix.exam;

import cn.lanvanix.exam.ui.AboutActivity;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.framework.net.PaserError;
import cn.lanvanix.framework.net.StringRequest;
import cn.lanvanix.framework.tools.JPrefence;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply envelope as every screen's requests read it: data, an error status with its msg, and
 * the not-signed-in status that sends the user to login.
 */
public class RequestTest extends AppTestCase {

    private VolleyError send(AboutActivity screen, String url, String[] data) throws Exception {
        VolleyError[] failed = new VolleyError[1];
        boolean[] done = new boolean[1];
        // The info value holds a space and an ampersand, so getting it back unchanged shows it was
        // sent as one parameter and not split at the ampersand.
        screen.request(new StringRequest(Request.Method.GET, url, Collections.singletonMap("info", "a b&c")) {
            @Override
            protected void deliverResponse(String response) {
                data[0] = response;
                done[0] = true;
            }

            @Override
            protected void error(VolleyError error) {
                failed[0] = error;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // Null on success; on error the data slot keeps whatever an earlier call wrote there.
        return failed[0];
    }

    @Test
    public void envelopeStatusesReachTheScreen() throws Exception {
        signInExamined("1");
        AboutActivity screen = launch(AboutActivity.class).get();
        String[] data = new String[1];
        assertNull(send(screen, "https://api.quizapp.example/User/feedback", data));
        assertEquals("a b&c", data[0]);

        PaserError error = (PaserError) send(screen, "https://api.quizapp.example/Exam/unknown", data);
        assertEquals(0, error.status);
        assertEquals("unknown api /Exam/unknown", error.getMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // a session the server no longer knows
        JPrefence.getInstance(screen).setProperty("session_id", "gone");
        error = (PaserError) send(screen, "https://api.quizapp.example/User/feedback", data);
        assertEquals(PaserError.STATUS_NOT_LOGIN, error.status);
        // Only the not-signed-in status sends the screen on to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
