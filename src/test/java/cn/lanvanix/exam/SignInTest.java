/*
 * Tests WeChat sign-in under Robolectric. A first sign-in stores a new, unexamined user and ends
 * on gender choice. A later sign-in of an examined user also stores a personality and that user's
 * share row. Cancelled and denied answers are fed to WXEntryActivity as WeChat would send them;
 * each must show its own toast and sign nobody in.
 */
package cn.lanvanix.exam;

import android.content.Intent;

import cn.lanvanix.exam.bean.PersonalityInfo;
import cn.lanvanix.exam.bean.ShareInfo;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.ui.LoginActivity;
import cn.lanvanix.exam.ui.GenderChoiceActivity;
import cn.lanvanix.exam.wxapi.WXEntryActivity;
import cn.lanvanix.framework.tools.JPrefence;

import com.activeandroid.query.Select;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * WeChat sign-in.
 */
public class SignInTest extends AppTestCase {

    @Test
    public void firstSignInStoresTheUserAndOpensGenderChoice() throws Exception {
        signIn(GenderChoiceActivity.class);
        UserInfo user = currentUser();
        assertEquals("测试用户", user.nickname);
        // A new user is stored as not examined, with WeChat bound and a non-empty session id.
        assertEquals("0", user.isexam);
        assertEquals("1", user.haswechat);
        assertFalse(JPrefence.getInstance(RuntimeEnvironment.getApplication()).getProperty("session_id").isEmpty());
        // The user-info request must carry the test account's openid.
        assertEquals("o_test_openid_0001", lastRequest("/sns/userinfo").get("openid"));
    }

    @Test
    public void laterSignInStoresPersonalityAndShareAndOpensHome() throws Exception {
        signInExamined("3");
        assertEquals("1", currentUser().isexam);
        PersonalityInfo personality = new Select().from(PersonalityInfo.class).executeSingle();
        assertNotNull(personality);
        // The share row is found through the user's id in column _id; its title is "我是" followed
        // by the personality's name.
        ShareInfo share = new Select().from(ShareInfo.class).where("_id=?", currentUser().id).executeSingle();
        assertEquals("我是" + personality.name, share.title);
    }

    @Test
    public void cancelledOrDeniedSignInShowsItsToastAndSignsNobodyIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class).get();
        // Each pair holds a WeChat error code and the string resource of the toast it must show.
        int[][] answers = {{BaseResp.ErrCode.ERR_USER_CANCEL, R.string.errcode_cancel},
                {BaseResp.ErrCode.ERR_AUTH_DENIED, R.string.errcode_deny}};
        for (int[] answer : answers) {
            // The intent imitates WeChat's callback: an auth response type plus the error code,
            // which WXEntryActivity reads.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                    .putExtra(WXAPIFactory.EXTRA_TYPE, SendAuth.TYPE)
                    .putExtra(WXAPIFactory.EXTRA_ERR_CODE, answer[0]);
            Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
            idleFor(100);
            assertEquals(login.getString(answer[1]), ShadowToast.getTextOfLatestToast());
        }
        // No token request for either answer proves that no sign-in was attempted.
        assertNull(lastRequest("/sns/oauth2/access_token"));
        assertNull(currentUser());
        assertFalse(login.isFinishing());
    }
}
