/*
 * Checks the Mine tab: its entries for more settings, the privacy policy and the version, and
 * logging out. The first test reuses one Mine reference for each tap and takes the next started
 * activity each time. The logout test fills the local database with a downloaded unit, a room and
 * a card first, so its zero counts after logout show that logout removed them, along with the user
 * row and the saved token.
 */
package com.norrano.property.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.norrano.property.mvp.ui.activity.ProtocolActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.MineFragment;
import com.norrano.property.mvp.ui.fragment.OldFuncSettingFragment;

import org.junit.Test;

import java.util.Collections;

/** Mine: its pages and logging out. */
public class MineTest extends AccountTestBase {

    @Test
    public void mineOpensMoreSettingsThePrivacyPolicyAndTheVersion() {
        MineFragment mine = page(logInFromStart(), MineFragment.class);
        click(mine, R.id.tv_more_setting);
        page(nextActivity(SettingActivity.class), OldFuncSettingFragment.class);
        click(mine, R.id.tv_privacy);
        WebView web = nextActivity(ProtocolActivity.class).findViewById(R.id.wv_user_agreement);
        // The policy page's web view must have loaded exactly the address
        // LoginActivity.USER_PRIVACY holds.
        assertEquals(LoginActivity.USER_PRIVACY, shadowOf(web).getLastLoadedUrl());
        click(mine, R.id.tv_mine_version_info);
        // The version entry answers with a toast and no new screen.
        assertEquals("版本号: 1.0", latestToast());
    }

    @Test
    public void logOutClearsWhatTheAppKeptAndOpensLogin() {
        server.setInfo("isNew", "2");
        seedUnitWithResidents();
        JsonObject room = new JsonObject();
        room.addProperty("id", "601");
        room.addProperty("dyId", UNIT_ID);
        room.addProperty("menpai", "101");
        server.collection("rooms").add(room);
        EnterActivity enter = logInFromStart();
        MineFragment mine = page(enter, MineFragment.class);
        waitForDownload(enter);
        // The room served for unit 501 must reach the local database before logout. Otherwise the
        // zero room count afterwards would prove nothing.
        waitUntil("the rooms", () -> db().getRoomsNumByIdlList(UNIT_ID).blockingFirst().size() == 1);
        NewControlCardEntity.Card card = new NewControlCardEntity.Card();
        card.setUnit(UNIT_ID);
        // A card is stored by hand for the same reason, giving the card table one row for the unit
        // before logout.
        db().saveCardNumberList(Collections.singletonList(card));
        click(mine, R.id.tv_mine_login_out);
        nextActivity(LoginActivity.class);
        // After logout the user row, rooms, cards and type 4 elevators are empty, and the saved
        // token reads as an empty string.
        assertEquals(0, db().getUserInfo().size());
        assertEquals(0, db().getRoomsNumByIdlList(UNIT_ID).blockingFirst().size());
        assertEquals(0, db().getCardNumByUnitIdList(UNIT_ID).blockingFirst().size());
        assertEquals(0, db().getElevatorList(4).blockingFirst().size());
        assertEquals("", new SpUtilsHelper().getToken());
    }
}
