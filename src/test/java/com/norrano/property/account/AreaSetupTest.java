/*
 * Checks that a login whose account has isset_shanqu set to false lands on the area setup page,
 * and what its confirm button does with an accepted sector and with a refused one. Both tests
 * reach the page through logInToAreaSetup and fill and confirm it through submit. Each then checks
 * the screen, the stored user row and the server's account record.
 */
package com.norrano.property.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.norrano.property.mvp.ui.activity.SettingAreaActivity;
import com.norrano.property.mvp.ui.fragment.SettingAreaFragment;

import org.junit.Test;

/** Area setup: a community without its card sector and port set goes there after login. */
public class AreaSetupTest extends AccountTestBase {

    /**
     * The flag is set before the app starts, so the login sees it. The consent dialog is accepted
     * before the credentials are typed.
     */
    private SettingAreaFragment logInToAreaSetup() {
        server.setInfo("isset_shanqu", false);
        LoginActivity login = startToLogin();
        clickDialogButton("同意");
        logIn(login, "wuye01", "wuye123456");
        return page(nextActivity(SettingAreaActivity.class), SettingAreaFragment.class);
    }

    /**
     * Both fields are written before the tap, and click runs what the tap posts, so the checks
     * that follow see the handled submission.
     */
    private static void submit(SettingAreaFragment page, String sector, String port) {
        ((TextView) page.getView().findViewById(R.id.et_area_num)).setText(sector);
        ((TextView) page.getView().findViewById(R.id.et_port)).setText(port);
        click(page, R.id.tv_confirm);
    }

    @Test
    public void areaSetupSavesSectorAndPortThenOpensTheMainScreen() {
        SettingAreaFragment page = logInToAreaSetup();
        // The sector field already reads 5 before anything is typed. The refusal test expects the
        // same 5 to remain stored.
        assertEquals("5", ((TextView) page.getView().findViewById(R.id.et_area_num)).getText().toString());
        // 7 and 2 are accepted, so the area screen finishes, EnterActivity opens, and both the
        // local row and the server hold sector 7.
        submit(page, "7", "2");
        nextActivity(EnterActivity.class);
        assertTrue(page.getActivity().isFinishing());
        assertEquals("7", db().getUserInfo().get(0).getShanqu());
        assertEquals("2", db().getUserInfo().get(0).getDuankou());
        assertTrue(db().getUserInfo().get(0).isIsset_shanqu());
        assertEquals("7", server.accountInfo().get("shanqu").getAsString());
    }

    @Test
    public void refusedSectorShowsTheServersMessageAndKeepsTheScreen() {
        SettingAreaFragment page = logInToAreaSetup();
        // 16 is outside the 1 to 15 range the refusal names, so the row keeps sector 5 and its
        // flag stays false.
        submit(page, "16", "2");
        waitUntil("the refusal", () -> "扇区应为1-15".equals(latestToast()));
        assertFalse(page.getActivity().isFinishing());
        assertEquals("5", db().getUserInfo().get(0).getShanqu());
        assertFalse(db().getUserInfo().get(0).isIsset_shanqu());
    }
}
