/*
 * Exercises reading cards on simulated Mifare Classic cards through the NfcTestBase helpers. Cards
 * made with makeCard are read back with readCard, and the shown details are checked for the card
 * presented. A blank card and a card keyed differently each raise their own toast. A missing AES
 * key property blocks the NFC screen. In anti-copy mode the stored bytes are scrambled with the
 * UID yet still read back.
 */
package com.norrano.property.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.devices.ShadowMifareClassic;

import org.junit.Test;

/** Reading a card. */
public class ReadCardTest extends NfcTestBase {

    @Test
    public void twoMadeCardsReadBackTheirOwnDetails() throws Exception {
        addElevator("3", ELEVATOR, "普通电梯", "-1-10");
        openNfcFromStart();
        // Cards are numbered in making order, so this one reads back as number 1 and the next as
        // 2.
        ShadowMifareClassic.Card first = makeCard("1A2B3C4D", "张三", "0801", "8");
        ShadowMifareClassic.Card second = makeCard("5E6F7081", "李四", "0902", "9");

        // Reading the later card first shows that the details come from the card presented, not
        // from the last card made.
        String details = readCard(second);
        assertTrue(details, details.contains("卡号: 2\n"));
        assertTrue(details, details.contains("姓名: 李四"));
        assertTrue(details, details.contains("房间号: 0902"));
        assertTrue(details, details.contains("卡序列号: 5E6F7081"));
        assertTrue(details, details.contains("2000-01-01 00:00 至 2030-06-30 18:00"));
        details = readCard(first);
        assertTrue(details, details.contains("卡号: 1\n"));
        assertTrue(details, details.contains("姓名: 张三"));
    }

    @Test
    public void aBlankCardIsEmptyAndACardWithAnotherSectorKeyIsIllegal() throws Exception {
        openNfcFromStart();
        chooseOperation("读取卡信息");
        bringCard(new ShadowMifareClassic.Card("11223344"));
        assertToastSinceMark("此卡是空卡");

        byte[] otherKey = {1, 2, 3, 4, 5, 6};
        // Unlike the untouched card above, this one has keys in SECTOR that are not the
        // community's, so it is reported as illegal rather than empty.
        bringCard(new ShadowMifareClassic.Card("55667788").setTrailer(SECTOR, otherKey, otherKey));
        assertToastSinceMark("非法卡");
    }

    @Test
    public void withoutTheAesKeyTheScreenSaysThereIsNoCardPassword() throws Exception {
        // The toast must already be there once the screen opens, so toasts() is checked instead of
        // a mark-based assertion.
        System.clearProperty(AESCrypt.KEY_PROPERTY);
        openNfcFromStart();
        assertTrue(toasts().contains("没有设置扇区密码,您不能使用NFC制卡"));
    }

    @Test
    public void antiCopyCardsHoldTheirDataMixedWithTheUidAndReadBack() throws Exception {
        server.setInfo("isCopy", "2");
        addElevator("3", ELEVATOR, "普通电梯", "-1-10");
        openNfcFromStart();
        ShadowMifareClassic.Card card = makeCard("1A2B3C4D", "张三", "0801", "8");

        // Every byte is mixed with the UID's last byte 4D and sector 5: 4D ^ 05 = 48.
        byte[] block1 = card.block(SECTOR, 1);
        // Example: 0x53 ^ 0x48 = 0x1B is what byte 0 must hold.
        assertEquals(0x53 ^ 0x48, block1[0] & 0xFF);
        assertEquals(0x03 ^ 0x48, block1[1] & 0xFF);
        assertEquals(0x01 ^ 0x48, block1[11] & 0xFF);
        String details = readCard(card);
        // The reader flags anti-copy cards but still unmixes and shows the number and name.
        assertTrue(details, details.contains("此卡是时段防复制卡"));
        assertTrue(details, details.contains("卡号: 1\n"));
        assertTrue(details, details.contains("姓名: 张三"));
    }
}
