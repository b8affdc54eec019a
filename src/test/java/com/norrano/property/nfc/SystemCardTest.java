/*
 * Tests making the system on/off card. It is offered only while the server's adminCards collection
 * has no such card for the community. Making one writes sector 0 and SECTOR on the card and
 * records exactly one adminCards entry. A card already made is refused. In anti-copy mode (isCopy
 * "2"), sector 0 block 1 is XORed with the UID's last byte, and SECTOR's block 1 also with the
 * sector number.
 */
package com.norrano.property.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.nfc.tech.MifareClassic;

import com.google.gson.JsonObject;
import com.norrano.property.devices.ShadowMifareClassic;

import org.junit.Test;

/** The system on/off card. */
public class SystemCardTest extends NfcTestBase {

    @Test
    public void aSystemCardIsOfferedWhileNoneExistsAndWritesSectorZeroAndTheSector() throws Exception {
        openNfcFromStart();
        // The server starts with no system card, so the operation is listed.
        assertTrue(shownOperations().contains("系统开关卡"));
        chooseOperation("系统开关卡");
        ShadowMifareClassic.Card card = new ShadowMifareClassic.Card("CAFE0001");
        bringCard(card);
        assertToastSinceMark("制卡成功");

        assertEquals(1, server.collection("adminCards").size());
        assertEquals("系统开关卡", server.collection("adminCards").get(0).get("card_type").getAsString());
        // Sector 0: the system key, and block 1 made from the sector number and the password.
        assertEquals("010203010203FF078069FFFFFFFFFFFF", hex(card.block(0, 3)));
        // Three fixed bytes, the sector number, and the 12 ASCII bytes of SECTOR_PASSWORD fill the
        // 16-byte block.
        assertEquals("530058" + "05" + hex(SECTOR_PASSWORD.getBytes("US-ASCII")), hex(card.block(0, 1)));
        // The community's sector: the system card data and the sector key.
        assertEquals("53004C4D010000000000000000000000", hex(card.block(SECTOR, 1)));
        // The trailer holds SECTOR_PASSWORD as both keys around the access bytes FF078069.
        assertEquals(SECTOR_PASSWORD + "FF078069" + SECTOR_PASSWORD, hex(card.block(SECTOR, 3)));

        chooseOperation("读取卡信息");
        bringCard(card);
        // Reading a system card just names its type in a toast.
        assertToastSinceMark("系统开关卡");
    }

    @Test
    public void antiCopySystemCardsHoldTheirDataMixedWithTheUid() throws Exception {
        server.setInfo("isCopy", "2");
        openNfcFromStart();
        chooseOperation("系统开关卡");
        // The UID ends in 4D so the mixing bytes match the worked values below.
        ShadowMifareClassic.Card card = new ShadowMifareClassic.Card("CAFE004D");
        bringCard(card);
        assertToastSinceMark("制卡成功");

        // Sector 0 block 1 mixed with the UID's last byte 4D; the sector's block 1 also with the
        // sector number: 4D ^ 05 = 48.
        byte[] plain = new byte[MifareClassic.BLOCK_SIZE];
        plain[0] = 0x53;
        plain[2] = 0x58;
        plain[3] = SECTOR;
        System.arraycopy(SECTOR_PASSWORD.getBytes("US-ASCII"), 0, plain, 4, 12);
        byte[] zero = card.block(0, 1);
        // Zero bytes are mixed too, so byte 1 must read 0x4D.
        for (int i = 0; i < MifareClassic.BLOCK_SIZE; i++) assertEquals(plain[i] ^ 0x4D, zero[i] & 0xFF);
        // Only the first five bytes are checked; byte 1 holds 0 plain, so it appears as 0x48
        // itself.
        assertEquals(String.format("%02X%02X%02X%02X%02X", 0x53 ^ 0x48, 0x48, 0x4C ^ 0x48, 0x4D ^ 0x48, 0x01 ^ 0x48),
                hex(card.block(SECTOR, 1)).substring(0, 10));
        assertEquals(1, server.collection("adminCards").size());
    }

    @Test
    public void aCardAlreadyMadeASystemCardIsNotMadeAgain() throws Exception {
        openNfcFromStart();
        chooseOperation("系统开关卡");
        ShadowMifareClassic.Card card = new ShadowMifareClassic.Card("CAFE0001");
        bringCard(card);
        assertToastSinceMark("制卡成功");

        chooseOperation("系统开关卡");
        bringCard(card);
        // The second try on the same card is refused, and the collection still holds one entry.
        assertToastSinceMark("此卡已经制作过系统开关卡");
        assertEquals(1, server.collection("adminCards").size());
    }

    @Test
    public void noSystemCardIsOfferedOnceTheCommunityHasOne() throws Exception {
        // Seeds an existing system card whose xiaoqu_id matches the account, which hides the
        // operation.
        JsonObject made = new JsonObject();
        made.addProperty("xiaoqu_id", server.accountInfo().get("id").getAsString());
        made.addProperty("card_type", "系统开关卡");
        server.collection("adminCards").add(made);
        openNfcFromStart();
        assertFalse(shownOperations().contains("系统开关卡"));
        // With the system card hidden, four operations remain.
        assertEquals(4, shownOperations().size());
    }
}
