/*
 * Tests the home screen, the personality card screen and the share path by driving real activities
 * against the test server. Most tests start with home(), which signs in a user whose quiz result
 * is personality "3". They then tap views and move the main looper clock by fixed steps before
 * checking what the screens show and what was stored or requested. Two tests hold back or replace
 * work, such as AsyncTask runs or fragment views, to check the screens under that timing.
 */
package cn.lanvanix.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvanix.exam.bean.CelCardInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.ui.CardActivity;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.exam.ui.ResultActivity;
import cn.lanvanix.exam.widget.CardDetailView;
import cn.lanvanix.exam.widget.CelCardView;
import cn.lanvanix.exam.wxapi.WXEntryActivity;
import cn.lanvanix.framework.tools.JPrefence;
import cn.lanvanix.framework.tools.WidgetUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen, star cards, personality cards and sharing.
 */
public class HomeTest extends AppTestCase {

    /**
     * The star cards come from the server after the screen opens, so this waits until the list has
     * at least one row.
     */
    private MainActivity home() throws Exception {
        MainActivity main = signInExamined("3");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_star_list)).getChildCount() > 0);
        return main;
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsUserPersonalityGridAndStarCards() throws Exception {
        MainActivity main = home();
        assertEquals("测试用户", text(main.getWindow().getDecorView(), R.id.tv_person_name));
        assertEquals("你的脑海里装着一整个宇宙。", text(main.getWindow().getDecorView(), R.id.tv_character_content));
        // The user's three labels each become one child view.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.lay_character_label)).getChildCount());
        RecyclerView grid = main.findViewById(R.id.rv_card_list);
        assertEquals(4, grid.getAdapter().getItemCount());
        ImageView icon = grid.getChildAt(0).findViewById(R.id.iv_icon);
        // The first grid icon's frame animation must already be running.
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rv_star_list)).getAdapter().getItemCount());
        // The star cards are cached in preferences under "cel_info".
        assertTrue(JPrefence.getInstance(main).getProperty("cel_info").contains("星际旅人"));

        View title = main.findViewById(R.id.tv_title);
        assertEquals(View.GONE, title.getVisibility());
        // Scrolling 1 px past the person block must reveal the title; idleFor lets the scroll
        // callback run.
        main.findViewById(R.id.sv_main_content).scrollTo(0, main.findViewById(R.id.lay_person).getHeight() + 1);
        idleFor(10);
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void starCardFlipsOpenToItsBackAndShut() throws Exception {
        MainActivity main = home();
        RecyclerView stars = main.findViewById(R.id.rv_star_list);
        // Taps the second star card, index 1; the 600 ms steps give the flip time to finish.
        stars.getChildAt(1).performClick();
        idleFor(600);
        View flip = main.findViewById(R.id.flip_view);
        assertEquals(View.VISIBLE, flip.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.back_view).getVisibility());
        ViewPager pager = main.findViewById(R.id.back_view_vp);
        // The back pager opens on the tapped card's own index.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("温暖灯塔", text(visible(pager), R.id.tv_cel_name));
        // The tapped card is hidden while its back is shown.
        assertEquals(View.GONE, stars.getChildAt(1).getVisibility());

        main.onBackPressed();
        idleFor(600);
        assertEquals(View.GONE, flip.getVisibility());
        assertEquals(View.VISIBLE, stars.getChildAt(1).getVisibility());
        // Back closes the flip instead of finishing the screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void gridItemOpensItsCardsWhichFlipOpenAndShut() throws Exception {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.rv_card_list)).getChildAt(2).findViewById(R.id.lay_personality).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The third grid item, index 2, is passed as the page to open.
        assertEquals(2, intent.getIntExtra(CardActivity.EXTRA_PAGE, -1));
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        waitFor(() -> JPrefence.getInstance(cards).getProperty("card_info").contains("梦想家的生活卡1"));
        // The cards are asked for under the user's personality, "3".
        assertEquals("3", lastRequest("/Exam/getCardByPid").get("pid"));
        assertEquals(4, ((RecyclerView) cards.findViewById(R.id.recycle_card_label)).getAdapter().getItemCount());
        ViewPager lists = cards.findViewById(R.id.vp_card_list);
        assertEquals(2, lists.getCurrentItem());
        // Lets the pager lay out its pages before visible() looks for the shown one.
        idleFor(100);
        RecyclerView list = (RecyclerView) visible(lists).findViewById(R.id.recycle_card_list);
        assertEquals("你的生活", text(visible(lists), R.id.tv_card_title));
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.lay_card).performClick();
        idleFor(600);
        ViewPager backs = cards.findViewById(R.id.back_view_vp);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.flip_view).getVisibility());
        // One back page for each card in the list.
        assertEquals(2, backs.getAdapter().getCount());
        CardDetailView detail = (CardDetailView) visible(backs);
        assertEquals("梦想家的生活卡1", text(detail, R.id.tv_card_title));

        detail.findViewById(R.id.iv_close).performClick();
        idleFor(600);
        assertEquals(View.GONE, cards.findViewById(R.id.flip_view).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
    }

    @Test
    public void aCardTappedBeforeItsBacksAreBuiltOpensNothingUntilThen() throws Exception {
        MainActivity main = home();
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is collected in held instead of being run, so the card backs are not
        // built.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ((RecyclerView) main.findViewById(R.id.rv_card_list)).getChildAt(0).findViewById(R.id.lay_personality).performClick();
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the cards are cached and at least one task is being held.
        waitFor(() -> !JPrefence.getInstance(cards).getProperty("card_info").isEmpty() && !held.isEmpty());
        idleFor(100);
        RecyclerView list = (RecyclerView) visible((ViewPager) cards.findViewById(R.id.vp_card_list)).findViewById(R.id.recycle_card_list);
        list.getChildAt(0).findViewById(R.id.lay_card).performClick();
        idleFor(600);
        // Tapping before the backs exist opens nothing.
        assertEquals(View.GONE, cards.findViewById(R.id.flip_view).getVisibility());

        // Running the held tasks and idling delivers their results; the same tap then flips.
        held.forEach(Runnable::run);
        idleFor(10);
        list.getChildAt(0).findViewById(R.id.lay_card).performClick();
        idleFor(600);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.flip_view).getVisibility());
    }

    @Test
    public void cardsCachedForAnEarlierPersonalityAreFetchedAgain() throws Exception {
        MainActivity main = home();
        // The same intent is used for both launches of the card screen.
        Intent grid = new Intent(main, CardActivity.class).putExtra(CardActivity.EXTRA_PAGE, 0);
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, grid).setup().get();
        waitFor(() -> !JPrefence.getInstance(cards).getProperty("card_info").isEmpty());
        // the personality is changed elsewhere; the next launch takes it from the server
        post("/Exam/savePersonality", JPrefence.getInstance(main).getProperty("session_id"), "pid", "4");
        // Launching the login screen reloads the user's personality; the wait ends once
        // "personality_id" reads "4".
        launch(LoginActivity.class);
        waitFor(() -> "4".equals(JPrefence.getInstance(main).getProperty("personality_id")));

        // Clearing the log means lastRequest sees only requests from the second launch.
        server.received.clear();
        Robolectric.buildActivity(CardActivity.class, grid).setup();
        waitFor(() -> lastRequest("/Exam/getCardByPid") != null);
        assertEquals("4", lastRequest("/Exam/getCardByPid").get("pid"));
    }

    @Test
    public void aHomeViewTakenDownAndPutBackMissesNoUpdateAndKeepsItsSpacing() throws Exception {
        signInExamined("3");
        // An empty "cel_info" makes the home screen ask the server for star cards.
        JPrefence.getInstance(RuntimeEnvironment.getApplication()).setProperty("cel_info", "");
        MainActivity main;
        Fragment home;
        synchronized (server) {
            // the star cards are asked for, and the view goes before they come
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            home = main.getSupportFragmentManager().findFragmentById(R.id.lay_main_fragment);
            // commitNow detaches at once, so the view is gone before the reply is delivered.
            main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        }
        waitFor(() -> lastRequest("/Exam/getCelCard") != null);
        idleFor(100);
        UserInfo user = currentUser();
        user.nickname = "新名字";
        user.save();
        // The nickname changes in the database and the update broadcast is sent while the view is
        // detached.
        main.sendBroadcast(new Intent("cn.crzlink.lanvanix.emoji.update_user"));
        idleFor(10);

        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        idleFor(100);
        // Reattaching must show the new name and leave one item decoration per list, not one more
        // per view rebuild.
        assertEquals("新名字", text(home.getView(), R.id.tv_person_name));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_star_list)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_card_list)).getItemDecorationCount());
    }

    @Test
    public void aStarCardShowsTheLabelsOfItsLatestDataAndCollapsesOnAFling() throws Exception {
        // A bare Activity hosts the card, with no sign-in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CelCardView card = new CelCardView(activity);
        card.setData(star("一", "二"));
        card.setData(star("三"));
        // The second setData replaces the labels: one item, not three.
        assertEquals(1, ((RecyclerView) card.findViewById(R.id.rv_label_list)).getAdapter().getItemCount());

        // Lays the card out at exactly 320 by 100 px.
        card.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 320, 100);
        idleFor(200);
        View scroll = card.findViewById(R.id.sv_cel_content);
        scroll.scrollTo(0, 10);
        // A short scroll then a long one, as a fling would give; the view must end at 200.
        scroll.scrollTo(0, 200);
        assertEquals(200, scroll.getScrollY());
        // the collapsed layout: labels 38dp from the top
        assertEquals(WidgetUtil.dp2px(activity, 38), card.findViewById(R.id.lay_cel_label).getY(), 0.5f);
    }

    /**
     * Builds the least data a star card needs: a title and its labels.
     */
    private static CelCardInfo star(String... labels) {
        CelCardInfo info = new CelCardInfo();
        info.title = "星";
        info.laber = new ArrayList<>(Arrays.asList(labels));
        return info;
    }

    /** The page the pager shows. */
    private static View visible(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is on screen: with pages
            // of width w, page 2 has left 2w and scrollX 2w.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void characterTapOpensTheResultWhoseShareReachesWeChat() throws Exception {
        MainActivity main = home();
        click(main, R.id.lay_character);
        ResultActivity result = next(ResultActivity.class);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Clearing the list leaves the share's broadcast as the latest one.
        broadcasts.clear();
        click(result, R.id.iv_share_pengyouquan);
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // The test runs the WeChat entry screen itself, as WeChat would on returning.
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        idleFor(10);
        assertEquals(result.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
        // A successful share shows the success toast and sends the weixin_share broadcast.
        assertEquals("cn.crzlink.lanvanix.emoji.weixin_share", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
