/*
 * Covers the user-card import. One test seeds IC cards for two controllers and checks that the
 * settings download stores them per controller mac id. It then expects opening the import screen
 * to end at the null from UdpHelp.getInstance. The other test checks SpUtilsHelper's stored card
 * ids directly, without any screen.
 */
package com.norrano.property.controller;

import static com.norrano.property.controller.NewControlTest.assertStopsAtTheSignatureCheck;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import org.junit.Test;

/** Imports into a controller (ImportSettingFragment). */
public class ImportSettingTest extends ControllerTestBase {

    /**
     * Builds one card with a single data row for the given door number; user_id and newid both
     * take newid, and mac ties the card to the controller with that dt_mac_id.
     */
    private static JsonObject card(String mac, String newid, String name, String menpai) {
        JsonObject data = new JsonObject();
        data.addProperty("NO", 1);
        data.addProperty("mc", "");
        data.addProperty("RoomNick", "");
        data.addProperty("menpai", menpai);
        data.addProperty("lcqx", "1");
        data.addProperty("yxq_start", "2024-01-01");
        data.addProperty("yxq_end", "2030-12-31");
        JsonArray datas = new JsonArray();
        datas.add(data);
        JsonObject card = new JsonObject();
        card.addProperty("user_id", newid);
        card.addProperty("dt_mac_id", mac);
        card.addProperty("newid", newid);
        card.addProperty("user_name", name);
        card.add("data", datas);
        return card;
    }

    @Test
    public void userCardsAreDownloadedAndTheImportScreenStopsAtTheSignatureCheck() {
        networkControllerInstaller();
        String east = addUnit("3号楼", "3-2", "1-20");
        String west = addUnit("5号楼", "5-1", "1-18");
        // East is the first device added, so its dt_mac_id is "900" and west's is "901".
        String eastMac = addController(east, "东梯", "JT_8000C1001A", "192.168.1.20").get("dt_mac_id").getAsString();
        String westMac = addController(west, "西梯", "JT_7000B1001B", "192.168.1.21").get("dt_mac_id").getAsString();
        JsonArray cards = new JsonArray();
        cards.add(card(eastMac, "31", "张三", "3-2-301"));
        cards.add(card(eastMac, "32", "李四", "3-2-302"));
        JsonObject eastCards = new JsonObject();
        eastCards.addProperty("dyId", east);
        eastCards.add("cardList", cards);
        // Cards are grouped per unit by dyId, one group each for east and west.
        server.collection("icCards").add(eastCards);
        JsonArray westList = new JsonArray();
        westList.add(card(westMac, "33", "王五", "5-1-101"));
        JsonObject westCards = new JsonObject();
        westCards.addProperty("dyId", west);
        westCards.add("cardList", westList);
        server.collection("icCards").add(westCards);
        EnterActivity enter = settingsTab();
        // Two cards under east's mac and one under west's shows that each card lands under its own
        // controller.
        waitUntil("the user cards downloaded", () -> db().getUserCardList(eastMac).size() == 2
                && db().getUserCardList(westMac).size() == 1);

        // The import screens ask UdpHelp.getInstance as they open and start its client at once.
        clickGridItem(enter.getWindow().getDecorView(), "下发用户卡");
        // Opening the screen is itself the action, because the presenter asks UdpHelp while the
        // screen starts.
        assertStopsAtTheSignatureCheck("ImportSettingPresenter.getData", () -> nextActivity(SettingActivity.class));
    }

    @Test
    public void aUserCardWhoseEntryLiesInsideAnotherIsStillKept() {
        SpUtilsHelper sp = new SpUtilsHelper();
        sp.saveDownUserCardId("c1", "11", "5");
        sp.saveDownUserCardId("c1", "1", "5");
        // Id "1" is contained in "11", yet both entries remain, kept in save order as id:value
        // pairs joined by commas.
        assertEquals("11:5,1:5", sp.getDownUserCardId("c1"));
    }
}
