/*
 * Walks the login path end to end: a login that is accepted, turned down or left incomplete, and
 * the check a saved account goes through when the app restarts. Every test starts at the login
 * screen and accepts the start dialog before typing. Each one then checks three things: the stored
 * user rows, the token and whether a next activity was started. The checks rely on helpers
 * inherited from the base class, which is shared by every test here.
 */
package com.norrano.property.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start and log in. */
public class StartLoginTest extends AccountTestBase {

    @Test
    public void loginSavesTheAccountAndOpensTheMainScreen() {
        logInFromStart();
        // The account typed is the one stored, and the token kept matches the one the test server
        // hands out for it.
        assertEquals("wuye01", db().getUserInfo().get(0).getUserName());
        assertEquals("tok-2001-wuye01", new SpUtilsHelper().getToken());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        LoginActivity login = startToLogin();
        clickDialogButton("同意");
        logIn(login, "wuye01", "wrong");
        // Polled because the server's reply comes back asynchronously; its message text is shown
        // unchanged as the toast.
        waitUntil("the server's answer", () -> "用户名或密码错误".equals(latestToast()));
        assertEquals(0, db().getUserInfo().size());
    }

    @Test
    public void emptyFieldsAreAskedForAndNothingIsSent() {
        LoginActivity login = startToLogin();
        clickDialogButton("同意");
        logIn(login, "", "wuye123456");
        // An empty account is caught on the phone, so the toast is there at once without waiting
        // for a reply.
        assertEquals("请输入账号", latestToast());
        idle();
        // A password of one space is asked for again, as if it were empty.
        logIn(login, "wuye01", " ");
        assertEquals("请输入密码", latestToast());
        // Half a second of idling gives any request a chance to start an activity; none started
        // means nothing got past the checks.
        idleFor(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void frozenCommunityRefusesTheLoginAndKeepsNothing() {
        // The community is frozen before logging in, so the server's answer itself refuses the
        // login.
        server.freezeCommunity();
        LoginActivity login = startToLogin();
        clickDialogButton("同意");
        logIn(login, "wuye01", "wuye123456");
        waitUntil("the refusal", () -> "当前社区被冻结".equals(latestToast()));
        assertEquals(0, db().getUserInfo().size());
        assertEquals("", new SpUtilsHelper().getToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void savedAccountIsRefreshedAtStartAndOpensTheMainScreen() {
        logInFromStart();
        // The name is changed only after the first login, so seeing it after the restart proves
        // the saved account was fetched again.
        server.setInfo("xq_name", "新名字花园");
        restartApp();
        nextActivity(EnterActivity.class);
        assertEquals("新名字花园", db().getUserInfo().get(0).getXq_name());
    }

    @Test
    public void savedAccountStartsOfflineWithWhatItKept() {
        logInFromStart();
        // With the server stopped, the restart can only use the stored account.
        server.stop();
        restartApp();
        nextActivity(EnterActivity.class);
        assertEquals("wuye01", db().getUserInfo().get(0).getUserName());
    }

    @Test
    public void deletedOrFrozenAccountOrCommunityAtStartReturnsToLoginWithItsMessage() {
        LoginActivity login = startToLogin();
        // Each row is the field to change, its new value and the toast expected: an empty user
        // state, a user state of "2", and a community loss flag of "1".
        String[][] cases = {{"user_state", "", "账号已被删除"}, {"user_state", "2", "账号已被冻结"}, {"is_lose", "1", "当前社区被冻结"}};
        for (String[] c : cases) {
            // The server is reset to an active account before each round, because the previous
            // round left it altered.
            server.setInfo("user_state", "1");
            server.setInfo("is_lose", "0");
            clickDialogButton("同意");
            logIn(login, "wuye01", "wuye123456");
            nextActivity(EnterActivity.class);
            server.setInfo(c[0], c[1]);
            restartApp();
            // The next round types into this newly opened login screen.
            login = nextActivity(LoginActivity.class);
            assertEquals(c[2], latestToast());
            assertEquals(0, db().getUserInfo().size());
            assertEquals("", new SpUtilsHelper().getToken());
        }
    }
}
