/*
 * Covers screens and helpers outside the main flows: the splash delay and what happens when it is
 * cancelled, the gallery and album adapters' rows and selection limit, the personality dialog's
 * share button, SplashPresenter's routing by sign-in state, and the hand-off in BaseUiListener.
 * Started activities are read through Robolectric shadows. startedClass takes the next recorded
 * start off an activity's queue, so each call returns the start after the previous one.
 */
package cn.lanvanix.exam;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lanvanix.exam.bean.AblumnItem;
import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.presenter.SplashPresenter;
import cn.lanvanix.exam.tools.BaseUiListener;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.exam.ui.MineActivity;
import cn.lanvanix.exam.ui.SplashActivity;
import cn.lanvanix.exam.ui.adapter.AblumnListAdapter;
import cn.lanvanix.exam.ui.adapter.GalleryAdapter;
import cn.lanvanix.exam.ui.dialog.PersonalityDialog;
import cn.lanvanix.exam.wxapi.WXEntryActivity;
import cn.lanvanix.framework.tools.JPrefence;

import com.activeandroid.query.Select;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen, the image pickers, the personality dialog, splash routing and
 * the QQ listener.
 */
public class MiscTest extends AppTestCase {

    /**
     * Each call consumes one recorded intent; when none is left, getNextStartedActivity returns
     * null and this line throws NullPointerException.
     */
    private static String startedClass(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheProfileAfterItsDelay() throws Exception {
        SplashActivity splash = launch(SplashActivity.class).get();
        // The splash must not be finishing at 2400 ms but must be by 2600 ms, which places its
        // delay between the two.
        idleFor(2400);
        assertTrue(!splash.isFinishing());
        idleFor(200);
        assertTrue(splash.isFinishing());
        // nobody is signed in: testLogin's answer opens login too, before or after the delay
        String next = startedClass(splash);
        // If the first recorded start is LoginActivity, the profile start is the next one, so a
        // second call reads it; either way the test passes only if MineActivity was started.
        assertEquals(MineActivity.class.getName(), next.equals(LoginActivity.class.getName()) ? startedClass(splash) : next);
        // The splash must also have sent the testLogin request.
        waitFor(() -> lastRequest("/Exam/testLogin") != null);
    }

    @Test
    public void aSplashClosedWithinItsDelayOpensNothingAfter() throws Exception {
        ActivityController<SplashActivity> controller = launch(SplashActivity.class);
        // Back is pressed and the activity destroyed inside the delay; the 3000 ms idle then runs
        // well past the point where the profile would have opened.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idleFor(3000);
        Intent next;
        // Drains every start recorded on the application and checks that none is MineActivity;
        // other starts, such as a login, are allowed.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(MineActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void galleryAndAlbumAdaptersShowFilesAndChoices() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        // Ten paths; with true passed, the gallery reports 11 items, with position 0 being the
        // take-picture cell and positions 1 to 10 the images.
        for (int i = 0; i < 10; i++) {
            paths.add("/sdcard/DCIM/p" + i + ".jpg");
        }
        HashMap<String, String> chosen = new HashMap<>();
        GalleryAdapter gallery = new GalleryAdapter(RuntimeEnvironment.getApplication(), paths, true, chosen);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(11, gallery.getCount());
        View take = gallery.getView(0, null, parent);
        assertEquals(View.VISIBLE, take.findViewById(R.id.ll_take_pic).getVisibility());
        assertEquals(View.GONE, take.findViewById(R.id.fl_gallery_item).getVisibility());
        for (int i = 1; i <= 10; i++) {
            // Selecting all ten images keeps only nine in the chosen map and shows the
            // max_choice_imgs toast, so the tenth is refused.
            gallery.updateSelect(i);
        }
        assertEquals(9, chosen.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.max_choice_imgs), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, gallery.getView(1, null, parent).findViewById(R.id.rl_gallery_item_icon).getVisibility());
        // Position 10, the refused image, shows no selection icon while position 1 does.
        assertEquals(View.GONE, gallery.getView(10, null, parent).findViewById(R.id.rl_gallery_item_icon).getVisibility());

        AblumnItem camera = new AblumnItem();
        camera.ablumnName = "相机";
        camera.count = 3;
        camera.data = paths.get(0);
        // The same item is listed twice to give two rows; the count 3 is shown with a suffix, as
        // the next assertions check.
        AblumnListAdapter albums = new AblumnListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(camera, camera)));
        View row = albums.getView(0, null, parent);
        assertEquals("相机", ((TextView) row.findViewById(R.id.tv_ablumn_item_name)).getText().toString());
        assertEquals("3张", ((TextView) row.findViewById(R.id.tv_ablumn_item_count)).getText().toString());
        // Choosing position 1 shows the choice icon on row 1 and hides it on row 0.
        albums.setSelectPosition(1);
        assertEquals(View.GONE, albums.getView(0, null, parent).findViewById(R.id.iv_ablumn_item_choice_icon).getVisibility());
        assertEquals(View.VISIBLE, albums.getView(1, null, parent).findViewById(R.id.iv_ablumn_item_choice_icon).getVisibility());
    }

    @Test
    public void personalityDialogShowsTheCardAndSharesIt() throws Exception {
        MainActivity main = signInExamined("2");
        // The dialog is built from the first stored PersonalityInfo and ShareInfo rows and the
        // label_id list; three label views are expected.
        PersonalityInfo personality = new Select().from(PersonalityInfo.class).executeSingle();
        ShareInfo share = new Select().from(ShareInfo.class).executeSingle();
        PersonalityDialog dialog = new PersonalityDialog(main, personality, share,
                JPrefence.getInstance(main).getArrayListString("label_id"));
        dialog.show();
        assertEquals(personality.info, ((TextView) dialog.findViewById(R.id.tv_character_content)).getText().toString());
        assertEquals(3, ((ViewGroup) dialog.findViewById(R.id.lay_character_label)).getChildCount());
        dialog.findViewById(R.id.iv_share_weixin).performClick();
        // The share start is read from the application's record of started activities rather than
        // from the activity's own.
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashPresenterRoutesByLoginAndQqResultsArriveAsJson() throws Exception {
        SplashActivity splash = launch(SplashActivity.class).get();
        // With nobody signed in, start() routes to LoginActivity; after signInExamined the same
        // call routes to MainActivity.
        new SplashPresenter(splash).start();
        assertEquals(LoginActivity.class.getName(), startedClass(splash));
        signInExamined("1");
        new SplashPresenter(splash).start();
        assertEquals(MainActivity.class.getName(), startedClass(splash));

        JSONObject qq = new JSONObject().put("openid", "qq1");
        JSONObject[] got = new JSONObject[1];
        // The anonymous subclass keeps whatever doComplete receives; onComplete must pass on the
        // very same JSONObject instance, as assertSame checks.
        new BaseUiListener() {
            @Override
            protected void doComplete(JSONObject values) {
                got[0] = values;
            }
        }.onComplete(qq);
        assertSame(qq, got[0]);
    }
}
