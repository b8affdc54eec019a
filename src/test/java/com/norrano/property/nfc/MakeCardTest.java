/*
 * Tests making a card. The full form path writes block 1, block 2 and the sector trailer, records
 * the card on the server, and reopens the form filled as before. An empty name keeps the form
 * open, and a card brought afterwards is refused and left untouched. One test also shows
 * ReadNFCutil.getFloor keeping a two-digit basement floor whole.
 */
package com.norrano.property.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.app.utils.ReadNFCutil;
import com.norrano.property.devices.ShadowMifareClassic;
import com.norrano.property.mvp.ui.activity.NFCcardMsgActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Making a card. */
public class MakeCardTest extends NfcTestBase {

    @Test
    public void makingACardWritesTheServersTwoBlocksAndTheSectorKey() throws Exception {
        addElevator("3", ELEVATOR, "普通电梯", "-1-10");
        openNfcFromStart();
        chooseOperation("制卡");
        ActivityController<NFCcardMsgActivity> form = childScreen(NFCcardMsgActivity.class);
        // Clicking the Sunday box before filling leaves Sunday unchecked, which gives the
        // Monday-to-Saturday window asserted below.
        form.get().findViewById(R.id.cb_sun).performClick();
        // Floors "1" and "8" are ticked in the elevator's floor list.
        fillCardForm(form.get(), "张三", "1", "1", "0801", ELEVATOR, "1", "8");
        backFrom(form);
        ShadowMifareClassic.Card card = new ShadowMifareClassic.Card("1A2B3C4D");
        bringCard(card);
        assertToastSinceMark("制卡成功");

        JsonObject made = server.collection("nfcCards").get(0);
        assertEquals("1A2B3C4D", made.get("card_sn").getAsString());
        // menpai joins building, unit and room with dashes.
        assertEquals("1-1-0801", made.get("menpai").getAsString());
        assertEquals("2030-06-30 18:00", made.get("yxq_end").getAsString());
        // Block 1: 53, elevator 3, 40, floor bits (floors 1 and 8 are control floors 2 and 9),
        // card number 1, room 0801, call method, 00. Block 2: validity 2000-01-01 00:00 to
        // 2030-06-30 18:00, day window 07:30-22:00, Monday to Saturday.
        assertEquals("5303400000000000010200010801" + "0100", hex(card.block(SECTOR, 1)));
        assertEquals("0001010000" + "3006301800" + "07302200" + "7E00", hex(card.block(SECTOR, 2)));
        // The trailer carries the community's sector password as both keys, with FF078069 between
        // them.
        assertEquals(SECTOR_PASSWORD + "FF078069" + SECTOR_PASSWORD, hex(card.block(SECTOR, 3)));
        // Nothing else on the card changed.
        assertEquals("FFFFFFFFFFFFFF078069FFFFFFFFFFFF", hex(card.block(SECTOR + 1, 3)));
        assertEquals("00000000000000000000000000000000", hex(card.block(SECTOR - 1, 1)));

        // The form opens again for the next card, filled as the last one.
        NFCcardMsgActivity next = childScreen(NFCcardMsgActivity.class).get();
        assertEquals("张三", ((TextView) next.findViewById(R.id.et_name)).getText().toString());
        assertEquals("0801", ((TextView) next.findViewById(R.id.et_room_number)).getText().toString());
        // The ticked floors are shown space-separated.
        assertEquals("1 8", ((TextView) next.findViewById(R.id.tv_using_floor)).getText().toString());
        assertFalse(((CheckBox) next.findViewById(R.id.cb_sun)).isChecked());
        assertTrue(((CheckBox) next.findViewById(R.id.cb_sat)).isChecked());
    }

    @Test
    public void anEmptyNameKeepsTheFormOpenAndACardBroughtThenMakesNothing() throws Exception {
        addElevator("3", ELEVATOR, "普通电梯", "-1-10");
        openNfcFromStart();
        chooseOperation("制卡");
        ActivityController<NFCcardMsgActivity> form = childScreen(NFCcardMsgActivity.class);
        fillCardForm(form.get(), "", "1", "1", "0801", ELEVATOR, "1");
        // The whole toast list is searched, because no operation reset the mark since the form
        // opened.
        assertTrue(toasts().contains("姓名不能为空"));
        assertFalse(form.get().isFinishing());

        // The form is closed by hand, so the card screen gets no card details; the card brought
        // next is refused.
        form.get().finish();
        backFrom(form);
        ShadowMifareClassic.Card card = new ShadowMifareClassic.Card("0A0B0C0D");
        bringCard(card);
        assertToastSinceMark("请重新填写制卡信息");
        assertEquals(0, server.collection("nfcCards").size());
        // The card keeps its fresh trailer and nothing is recorded on the server.
        assertEquals("FFFFFFFFFFFFFF078069FFFFFFFFFFFF", hex(card.block(SECTOR, 3)));
    }

    @Test
    public void aSingleTwoDigitBasementFloorIsOneFloor() {
        // "-10" stays one entry instead of being split at its minus sign, while "1-2" expands to 1
        // and 2.
        assertEquals(Arrays.asList("-10", "1", "2"), Arrays.asList(ReadNFCutil.getFloor("-10,1-2").split(",")));
    }
}
