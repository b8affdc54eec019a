/*
 * Checks the main screen's bottom bar, the update offer and the sending of stored state reports.
 * The bar test taps a tab and compares the pager's position, the tabs' selection and the pager's
 * pages. The update test offers a newer version, accepts it, and starts the resulting
 * UpdateService by hand to see its DownloadManager request. The report test stores two reports
 * before login and expects the server to receive both, while only the card the server knows is
 * dropped locally.
 */
package com.norrano.property.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.app.widget.UpdateService;
import com.norrano.property.mvp.model.entity.EditStateBean;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.fragment.MineFragment;
import com.norrano.property.mvp.ui.fragment.OldSettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Main screen: its tabs, the update check and the pending state reports. */
public class MainScreenTest extends AccountTestBase {

    @Test
    public void bottomBarSwitchesTheTabs() {
        EnterActivity enter = logInFromStart();
        ViewPager pager = enter.findViewById(R.id.vp_container);
        LinearLayout bar = enter.findViewById(R.id.ati_buttom);
        // Child 2 of the bar is the third tab. Tapping it must move the pager to 2 and select only
        // that tab. The pager must hold Mine at 2 and OldSettingFragment at 1.
        bar.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof MineFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof OldSettingFragment);
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedOnConsent() {
        String url = server.putFile("property.apk", new byte[]{9});
        // The offer of version 99 with the served apk's address is in place before login, so the
        // check after login finds it.
        server.offerUpdate(99, url);
        logInFromStart();
        waitUntil("the offer", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        clickDialogButton("更新");
        // Consent only starts UpdateService. The test builds the service from the same intent and
        // runs its start command itself, then expects exactly one DownloadManager request for the
        // offered address.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void pendingStateReportsAreSentAtStartAndKeptUntilAccepted() {
        // Only card 31 exists on the server, with empty regs. Both reports must be sent. Card 31's
        // report leaves the local list and card 32's stays, and the server records 0 for card 31
        // under the elevator's MAC.
        JsonObject card = new JsonObject();
        card.addProperty("card_id", "31");
        card.add("regs", new JsonObject());
        server.collection("kakouCards").add(card);
        db().saveEditState(report(31));
        db().saveEditState(report(32));
        logInFromStart();
        // Sending and removal happen after the tap's work is posted, so both counts are polled
        // rather than read once.
        waitUntil("the reports", () -> server.collection("stateReports").size() == 2);
        waitUntil("the accepted report to go", () -> db().getEditStateList().size() == 1);
        assertEquals(32, db().getEditStateList().get(0).getCard_id());
        assertEquals("0", card.getAsJsonObject("regs").get("AA:BB:CC:DD:EE:01").getAsString());
    }

    /** A tag card deleted from the elevator AA:BB:CC:DD:EE:01, not yet reported. */
    private static EditStateBean report(int cardId) {
        EditStateBean bean = new EditStateBean();
        bean.setXqId(1001);
        bean.setCard_id(cardId);
        bean.setCard_state(5);
        // This MAC is the key under which the server's regs entry for card 31 is checked.
        bean.setMac("AA:BB:CC:DD:EE:01");
        bean.setType(1);
        return bean;
    }
}
