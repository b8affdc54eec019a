/*
 * Checks the project page, which the home shortcut opens in a SettingActivity, and the location
 * page reached from it. openProject does the login and the tap. text and type read and write the
 * page's fields. One test submits valid contacts and checks the server, the local user row and the
 * closed page. Another checks that three malformed values are refused with their own messages and
 * that nothing reaches the server. The last checks that the location page needs an address before
 * it goes back.
 */
package com.norrano.property.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.LocationFragment;
import com.norrano.property.mvp.ui.fragment.MainFragment;
import com.norrano.property.mvp.ui.fragment.ProjectFragment;

import org.junit.Test;

/** Project info (home shortcut "社区") and the location page. */
public class ProjectTest extends AccountTestBase {

    private ProjectFragment openProject() {
        click(page(logInFromStart(), MainFragment.class), R.id.tv_main_community);
        return page(nextActivity(SettingActivity.class), ProjectFragment.class);
    }

    private static String text(ProjectFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static void type(ProjectFragment page, int id, String text) {
        ((TextView) page.getView().findViewById(id)).setText(text);
    }

    @Test
    public void projectPageShowsTheCommunityAndSubmitsItsContacts() {
        ProjectFragment page = openProject();
        // Name, sector and contract show the account the server holds before any edit.
        assertEquals("示例花园", text(page, R.id.tv_project_name));
        assertEquals("5", text(page, R.id.tv_sector));
        assertEquals("示例物业", text(page, R.id.et_contract));
        // Only phone and email are typed. The rest is submitted as shown.
        type(page, R.id.et_phone, "13900000001");
        type(page, R.id.et_email, "office@example.com");
        click(page, R.id.tv_confirm);
        waitUntil("the page to close", () -> page.getActivity().isFinishing());
        assertEquals("提交成功", latestToast());
        assertEquals("13900000001", server.accountInfo().get("phone").getAsString());
        // lat is never typed, so the submission must carry the existing location along with the
        // contacts.
        assertEquals("30.274084", server.accountInfo().get("lat").getAsString());
        assertEquals("office@example.com", db().getUserInfo().get(0).getEmail());
    }

    @Test
    public void malformedContactsAreRefusedBeforeSending() {
        ProjectFragment page = openProject();
        // Each row gives a field, a bad value and its expected toast, and ids holds the matching
        // views. A phone of 5 digits, an email without @ and a 13-digit QQ are each refused.
        String[][] cases = {{"et_phone", "12345", "请填写正确的手机号"}, {"et_email", "office", "请填写正确的邮箱"}, {"et_qq", "1234567890123", "请填写正确的QQ"}};
        int[] ids = {R.id.et_phone, R.id.et_email, R.id.et_qq};
        for (int i = 0; i < cases.length; i++) {
            type(page, ids[i], cases[i][1]);
            click(page, R.id.tv_confirm);
            assertEquals(cases[i][2], latestToast());
            // The field is cleared after each refusal, so every case is judged alone.
            type(page, ids[i], "");
        }
        // The pause gives any request a chance to arrive before the server's phone is confirmed to
        // still hold the original number.
        idleFor(500);
        assertEquals("13800000000", server.accountInfo().get("phone").getAsString());
    }

    @Test
    public void locationPageShowsTheCommunityAndLeavesOnlyWithAnAddress() {
        ProjectFragment project = openProject();
        click(project, R.id.rl_address);
        LocationFragment page = page(project.getActivity(), LocationFragment.class);
        assertEquals("示例花园", ((TextView) page.getView().findViewById(R.id.tv_project_name)).getText().toString());
        // Confirming with an empty address must be refused with a toast.
        click(page, R.id.titlebar_tv_right);
        assertEquals("地址不能为空", latestToast());
        ((TextView) page.getView().findViewById(R.id.tv_address_detail)).setText("示例路1号3栋");
        click(page, R.id.titlebar_tv_right);
        // After an address is given, the confirm returns to the project page in the same activity.
        // The extra idle lets the page change settle before the visibility check.
        idle();
        assertTrue(project.isVisible());
    }
}
