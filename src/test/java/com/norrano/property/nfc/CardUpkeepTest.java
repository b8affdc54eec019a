/*
 * Tests the NFC card upkeep operations. A made card's validity is extended, on a plain card and on
 * an anti-copy card; a blank card is refused; and a card is wiped. Most tests first make a real
 * card with makeCard through the form, then choose the operation and bring the card again. Each
 * test checks the messages shown since that mark, the card's sector blocks and the server's
 * nfcCards record. extendTo picks the new end time on its own screen and returns that screen's
 * result to the card screen before the card is brought.
 */
package com.norrano.property.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.devices.ShadowMifareClassic;
import com.norrano.property.mvp.ui.activity.NFCLongUseTimeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Extending a card's validity and wiping a card. */
public class CardUpkeepTest extends NfcTestBase {

    @Test
    public void extendingACardRewritesItsValidityOnTheCardAndTheServer() throws Exception {
        addElevator("3", ELEVATOR, "普通电梯", "-1-10");
        openNfcFromStart();
        ShadowMifareClassic.Card card = makeCard("1A2B3C4D", "张三", "0801", "8");
        // Everything after the first 20 hex digits (10 bytes) is the day window and weekdays; it
        // is kept so the test can check that extending leaves it unchanged.
        String dayWindow = hex(card.block(SECTOR, 2)).substring(20);

        extendTo(2031, 1, 15, 8, 0);
        bringCard(card);
        assertToastSinceMark("卡时间更新了");
        assertToastSinceMark("修改成功");

        // The first 10 hex digits, the start, are unchanged. The next 10 read directly as 31-01-15
        // 08:00, the new end 2031-01-15 08:00, and the day window follows as before.
        assertEquals("0001010000" + "3101150800" + dayWindow, hex(card.block(SECTOR, 2)));
        JsonObject onServer = server.collection("nfcCards").get(0);
        assertEquals("2000-01-01 00:00", onServer.get("yxq_start").getAsString());
        assertEquals("2031-01-15 08:00", onServer.get("yxq_end").getAsString());
        // Reading the card back shows the new validity, which confirms the written bytes decode as
        // expected.
        String details = readCard(card);
        assertTrue(details, details.contains("2000-01-01 00:00 至 2031-01-15 08:00"));
    }

    @Test
    public void extendingAnAntiCopyCardMixesTheNewDatesWithTheUid() throws Exception {
        // With this setting the written date bytes are mixed rather than stored plain.
        server.setInfo("isCopy", "2");
        addElevator("3", ELEVATOR, "普通电梯", "-1-10");
        openNfcFromStart();
        ShadowMifareClassic.Card card = makeCard("1A2B3C4D", "张三", "0801", "8");

        extendTo(2031, 1, 15, 8, 0);
        bringCard(card);
        assertToastSinceMark("卡时间更新了");
        // Each date byte mixed with the UID's last byte 4D and sector 5: 4D ^ 05 = 48.
        byte[] dates = {0x00, 0x01, 0x01, 0x00, 0x00, 0x31, 0x01, 0x15, 0x08, 0x00};
        byte[] block2 = card.block(SECTOR, 2);
        // Masking turns the signed card byte into 0-255; for example, the first byte 0x00 ^ 0x48
        // gives 0x48.
        for (int i = 0; i < dates.length; i++) assertEquals(dates[i] ^ 0x48, block2[i] & 0xFF);
        assertToastSinceMark("修改成功");
        // The server still gets the plain end time.
        assertEquals("2031-01-15 08:00", server.collection("nfcCards").get(0).get("yxq_end").getAsString());
    }

    @Test
    public void extendingABlankCardWritesNothing() throws Exception {
        openNfcFromStart();
        extendTo(2031, 1, 15, 8, 0);
        // A fresh card with all-zero blocks; no elevator is needed because no card is made first.
        ShadowMifareClassic.Card card = new ShadowMifareClassic.Card("0A0B0C0D");
        bringCard(card);
        assertToastSinceMark("此卡是空卡");
        // Block 2 is still all zeros, so nothing was written.
        assertEquals("00000000000000000000000000000000", hex(card.block(SECTOR, 2)));
    }

    @Test
    public void wipingACardResetsItsKeysAndMarksItOnTheServer() throws Exception {
        addElevator("3", ELEVATOR, "普通电梯", "-1-10");
        openNfcFromStart();
        ShadowMifareClassic.Card card = makeCard("1A2B3C4D", "张三", "0801", "8");

        chooseOperation("初始化卡信息");
        bringCard(card);
        assertToastSinceMark("写卡成功");
        // The trailer is back to the one a fresh card has (the same value MakeCardTest checks on
        // an untouched sector), and the server marks the card with state "2".
        assertEquals("FFFFFFFFFFFFFF078069FFFFFFFFFFFF", hex(card.block(SECTOR, 3)));
        assertEquals("2", server.collection("nfcCards").get(0).get("card_state").getAsString());

        chooseOperation("读取卡信息");
        bringCard(card);
        // After the wipe the card reads as blank.
        assertToastSinceMark("此卡是空卡");
    }

    /** 延长使用时间: the new end of validity picked on its screen and confirmed. */
    private void extendTo(int... end) {
        chooseOperation("延长使用时间");
        // childScreen pauses the card screen while the time screen is in front.
        ActivityController<NFCLongUseTimeActivity> times = childScreen(NFCLongUseTimeActivity.class);
        times.get().findViewById(R.id.tv_validate_end).performClick();
        pick(end);
        times.get().findViewById(R.id.tv_confirm).performClick();
        // backFrom hands the time screen's result to the card screen before the card is brought.
        backFrom(times);
    }
}
