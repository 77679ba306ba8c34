/*
 * Exercises the profile screen and its pickers by linking activities by hand. open checks that the
 * caller's next started intent targets the expected picker and builds the picker from that intent.
 * giveBack feeds the picker's result code and intent back into the caller, and pick clicks a list
 * row through its adapter. The tests cover a name edit reaching the home header and the
 * setUserInfo request, the two-level location picker and its stored areas, and the industry and
 * education lists with their cached data.
 */
package cn.lanvanix.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvanix.exam.bean.AreaInfo;
import cn.lanvanix.exam.ui.EducationActivity;
import cn.lanvanix.exam.ui.IndustryActivity;
import cn.lanvanix.exam.ui.LocationActivity;
import cn.lanvanix.exam.ui.MainActivity;
import cn.lanvanix.exam.ui.MineActivity;
import cn.lanvanix.exam.ui.PhoneActivity;

import com.activeandroid.query.Select;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile and its pickers.
 */
public class ProfileTest extends AppTestCase {

    /** Runs the picker the screen started and hands its result back to the screen. */
    private <T extends Activity> T open(Activity from, Class<T> picker) {
        // Consumes the caller's next started intent and reuses it unchanged, so the picker gets
        // the extras the caller put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    private void giveBack(Activity from, Activity picker) {
        ShadowActivity result = shadowOf(picker);
        // The request intent is rebuilt from the picker's class, while the result code and data
        // are the ones the picker set.
        shadowOf(from).receiveResult(new Intent(from, picker.getClass()), result.getResultCode(), result.getResultIntent());
    }

    private static void pick(ListView list, int position) {
        // The row view is built fresh by the adapter and the row id is passed as 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    private static int leftIcon(Activity activity) {
        // Gives the resource id the drawable was created from, so icons can be compared by their
        // mipmap id.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_left)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileEditsTheNameAndTheHomeHeaderRedraws() throws Exception {
        MainActivity main = signInExamined("1");
        // Home shows the mine icon in iv_left, and the profile shows the back icon in the same
        // view.
        assertEquals(R.mipmap.v3_btn_mine, leftIcon(main));
        click(main, R.id.iv_left);
        MineActivity mine = open(main, MineActivity.class);
        assertEquals(R.mipmap.v3_icn_back, leftIcon(mine));
        assertEquals("测试用户", ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());

        click(mine, R.id.lay_mine_name);
        PhoneActivity phone = open(mine, PhoneActivity.class);
        assertEquals("测试用户", ((EditText) phone.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) phone.findViewById(R.id.et_phone)).setText("新名字");
        click(phone, R.id.tv_right);
        // Once the PhoneActivity result is handed back to MineActivity, the stored user has the
        // new nickname.
        giveBack(mine, phone);

        assertEquals("新名字", currentUser().nickname);
        // The home header is polled until it shows the new name rather than read at once.
        waitFor(() -> "新名字".equals(((TextView) main.findViewById(R.id.tv_person_name)).getText().toString()));
        // The data field of setUserInfo is a JSON string with the nickname, an empty avatar and
        // gender "2".
        assertEquals("{\"nickname\":\"新名字\",\"avatar\":\"\",\"gender\":\"2\"}", lastRequest("/User/setUserInfo").get("data"));
    }

    @Test
    public void locationPickerStoresTheAreasAndReturnsProvinceAndCity() throws Exception {
        LocationActivity location = launch(LocationActivity.class).get();
        ListView list = location.findViewById(R.id.lv_location);
        // Waits for four first-level rows and for 11 stored area rows before any pick.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        waitFor(() -> new Select().from(AreaInfo.class).execute().size() == 11);
        // Picking row 1 and idling 150 ms turns the list into that province's cities; picking row
        // 1 again returns RESULT_LOCATION with the province and city.
        pick(list, 1);
        idleFor(150);
        assertEquals("广州市", ((AreaInfo) list.getAdapter().getItem(0)).name);
        pick(list, 1);
        assertEquals(MineActivity.RESULT_LOCATION, shadowOf(location).getResultCode());
        assertEquals("广东", shadowOf(location).getResultIntent().getStringExtra(LocationActivity.PROVINCE));
        assertEquals("深圳", shadowOf(location).getResultIntent().getStringExtra(LocationActivity.CITY));
    }

    @Test
    public void municipalitiesAndRegionsReturnTheProvinceAloneFromTheStoredAreas() throws Exception {
        LocationActivity first = launch(LocationActivity.class).get();
        waitFor(() -> new Select().from(AreaInfo.class).execute().size() == 11);
        // The first launch fills the AreaInfo table; clearing the recorded requests lets the last
        // assertion show that later launches read stored areas and don't call getDistricts.
        server.received.clear();
        // Each pair is a first-level row and the province expected back; for these rows, picking
        // row 0 at the second level returns the province with an empty city.
        String[][] cases = {{"0", "北京"}, {"3", "香港"}};
        for (String[] expected : cases) {
            LocationActivity location = launch(LocationActivity.class).get();
            idleFor(150);
            ListView list = location.findViewById(R.id.lv_location);
            pick(list, Integer.parseInt(expected[0]));
            idleFor(150);
            pick(list, 0);
            assertEquals(expected[1], shadowOf(location).getResultIntent().getStringExtra(LocationActivity.PROVINCE));
            assertEquals("", shadowOf(location).getResultIntent().getStringExtra(LocationActivity.CITY));
        }
        assertNull(lastRequest("/Socket/getDistricts"));
    }

    private static Bitmap mark(RecyclerView list, int row) {
        // An unmarked row must hold a BitmapDrawable whose bitmap is null, since a null drawable
        // would make this line throw.
        return ((BitmapDrawable) ((ImageView) list.getChildAt(row).findViewById(R.id.iv_selected)).getDrawable()).getBitmap();
    }

    @Test
    public void industryAndEducationListsMarkTheCurrentOneAndReturnTheChoice() throws Exception {
        // The DATA extra names the current choice; row 3 must carry the mark and row 2 must not.
        Intent intent = new Intent().putExtra(IndustryActivity.DATA, "金融");
        IndustryActivity industry = Robolectric.buildActivity(IndustryActivity.class, intent).setup().get();
        RecyclerView list = industry.findViewById(R.id.recycle_industry);
        // Waits for more than four attached rows, so that children 1 to 3 exist.
        waitFor(() -> list.getChildCount() > 4);
        assertNotNull(mark(list, 3));
        assertNull(mark(list, 2));
        list.getChildAt(1).findViewById(R.id.lay_industry_item).performClick();
        assertEquals(MineActivity.RESULT_INDUSTRY, shadowOf(industry).getResultCode());
        assertEquals("文化/艺术", shadowOf(industry).getResultIntent().getStringExtra(IndustryActivity.DATA));

        EducationActivity education = launch(EducationActivity.class).get();
        RecyclerView degrees = education.findViewById(R.id.recycle_education);
        idleFor(10);
        // After a 10 ms idle the rows are attached; child 4 returns RESULT_EDUCATION with the
        // degree asserted below.
        degrees.getChildAt(4).findViewById(R.id.lay_industry_item).performClick();
        assertEquals(MineActivity.RESULT_EDUCATION, shadowOf(education).getResultCode());
        assertEquals("本科", shadowOf(education).getResultIntent().getStringExtra(EducationActivity.DATA));
        // A second IndustryActivity launch after clearing the recorded requests must not fetch
        // getBaseInfo again.
        server.received.clear();
        launch(IndustryActivity.class);
        assertNull("the list is cached", lastRequest("/Socket/getBaseInfo"));
    }
}
