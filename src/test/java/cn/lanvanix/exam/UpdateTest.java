/*
 * Tests the update offer and the download path under Robolectric. publish writes a release
 * description to a temporary file and hands it to the test server, which must happen before the
 * home screen is created. offer waits for the home screen's /Socket/isVerify request and returns
 * the dialog only if it is showing. The tests cover: a newer release downloaded through
 * DownloadServer and deleted because it is unsigned; a partial file resumed with a Range request;
 * DownloadAgent running one download per URL and cancelling it; and no offer, or a forced offer
 * that closes the app when cancelled.
 */
package cn.lanvanix.exam;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.lanvanix.exam.net.download.DownloadAgent;
import cn.lanvanix.exam.net.download.DownloadTask;
import cn.lanvanix.exam.net.download.IDownloadObserver;
import cn.lanvanix.exam.tools.download.DownloadServer;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.framework.tools.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app update.
 */
public class UpdateTest extends AppTestCase {

    /**
     * versionCode and version both come from one argument, so "2" gives versionCode "2" and
     * version "2.0"; mastbe goes in as a string, and "1" marks the forced release.
     */
    private void publish(String versionCode, String mastbe) throws Exception {
        File release = File.createTempFile("release", ".json");
        Files.write(release.toPath(), ("{\"versionCode\":\"" + versionCode + "\",\"version\":\"" + versionCode
                + ".0\",\"url\":\"https://api.exam-update.example/download/exam-1.0.apk\",\"intro\":\"新功能\",\"mastbe\":\""
                + mastbe + "\"}").getBytes(StandardCharsets.UTF_8));
        server.releaseFile = release;
    }

    /**
     * Returns null when no dialog was shown or the newest one is no longer showing, so a test can
     * assert that nothing was offered.
     */
    private AlertDialog offer(MainActivity main) throws Exception {
        waitFor(() -> lastRequest("/Socket/isVerify") != null);
        idleFor(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void aNewerReleaseIsDownloadedAndAnUnsignedFileDeleted() throws Exception {
        publish("2", "0");
        // Write access to external storage is granted up front so the download needs no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = signInExamined("1");
        AlertDialog dialog = offer(main);
        // The dialog's message is the intro text of the release.
        assertEquals("新功能", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(1);

        // Robolectric only records started services, so the test builds DownloadServer from the
        // recorded intent and calls onStartCommand itself with flags 0 and start id 1.
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(DownloadServer.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DownloadServer.class, intent).create().startCommand(0, 1);
        File apk = new File(FileUtil.getInstance().getDownloadPath(), "exam-1.0.apk");
        // The file counts as finished once it is requested and then gone again, because the
        // downloaded file is not signed like the app and is deleted.
        waitFor(() -> lastRequest("/download/exam-1.0.apk") != null && !apk.exists());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull("no installer for a file not signed like the app", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anInterruptedDownloadAsksForTheRestOnly() throws Exception {
        publish("2", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = signInExamined("1");
        File apk = new File(FileUtil.getInstance().getDownloadPath(), "exam-1.0.apk");
        apk.getParentFile().mkdirs();
        // Keeps only the first 10 bytes of the served file at the download path, as if an earlier
        // download had stopped there.
        Files.write(apk.toPath(), Arrays.copyOf(Files.readAllBytes(new File("stubs/server/data/exam-1.0.apk").toPath()), 10));
        offer(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(1);

        Robolectric.buildService(DownloadServer.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        // the rest arrives as 206 and the finished file is checked (and, unsigned, deleted)
        waitFor(() -> lastRequest("/download/exam-1.0.apk") != null && !apk.exists());
        // "bytes=10-" asks for byte 10 onward, right after the 10 bytes already on disk.
        assertEquals("bytes=10-", lastRequest("/download/exam-1.0.apk").get("range"));
    }

    @Test
    public void theAgentRunsOneDownloadPerUrlAtATimeAndCancelsIt() throws Exception {
        String url = "https://api.exam-update.example/download/exam-1.0.apk";
        long length = new File("stubs/server/data/exam-1.0.apk").length();
        DownloadAgent agent = DownloadAgent.getInstance();
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        CountDownLatch done = new CountDownLatch(1);
        // Two tasks for the same URL start back to back; while the first runs the second is
        // refused, so again must stay empty.
        agent.download(new DownloadTask(url, 0, 0, first, finished(done)));
        agent.download(new DownloadTask(url, 0, 0, again, null));
        // The 15-second bound makes a stuck download fail the test instead of hanging it.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // Gives the agent time after the last progress callback before the byte counts are
        // compared.
        Thread.sleep(200);
        assertEquals(length, first.size());
        assertEquals(0, again.size());

        ByteArrayOutputStream later = new ByteArrayOutputStream();
        CountDownLatch laterDone = new CountDownLatch(1);
        // Once the first download has finished, the same URL is accepted again and delivers the
        // whole file.
        agent.download(new DownloadTask(url, 0, 0, later, finished(laterDone)));
        assertTrue(laterDone.await(15, TimeUnit.SECONDS));
        assertEquals(length, later.size());

        Thread.sleep(200);
        ByteArrayOutputStream cancelled = new ByteArrayOutputStream();
        agent.download(new DownloadTask(url, 0, 0, cancelled, null));
        // Cancelled right after it starts; one second later the stream must hold fewer bytes than
        // the file.
        agent.cancel(url);
        Thread.sleep(1000);
        assertTrue(cancelled.size() < length);
    }

    /**
     * Counts the latch down when completed bytes equal the total; errors are ignored, so a failed
     * download leaves the latch at 1 and the await above times out.
     */
    private static IDownloadObserver finished(CountDownLatch latch) {
        return new IDownloadObserver() {
            @Override
            public void onConnect() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onProgress(long completeBytes, long totalBytes) {
                if (completeBytes == totalBytes) {
                    latch.countDown();
                }
            }
        };
    }

    @Test
    public void noNewerReleaseOffersNothingAndAForcedOneClosesTheAppWhenCancelled() throws Exception {
        MainActivity main = signInExamined("1");
        // Before any release is published, no offer is shown.
        assertNull(offer(main));

        publish("3", "1");
        // Clearing the record makes offer wait for the new home screen's own isVerify request and
        // not the first one's.
        server.received.clear();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = offer(again);
        // Cancelling the dialog of a forced release (mastbe "1") must finish the home screen.
        dialog.cancel();
        idleFor(1);
        assertTrue(again.isFinishing());
    }
}
