package com.norrano.property.bluetooth;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingVeinActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** A unit's tag cards, the reader scan, sync to a reader and delete on the server. */
public class BlueCardTest extends BlueCardTestBase {

    private static final String EAST = "AA:BB:CC:DD:EE:01";
    private static final String WEST = "AA:BB:CC:DD:EE:02";

    private EnterActivity mEnter;

    /** A unit with two controllers and two tag cards; the home download has run. */
    private SettingVeinActivity openTagCards() throws Exception {
        addUnitWithControllers("1", "3-2", "东梯,西梯", EAST + "," + WEST);
        addRoomsOnServer(unitId(0));
        addTagCardOnServer(unitId(0), "3-2-101", "C0:00:00:00:00:01", "张三");
        addTagCardOnServer(unitId(0), "3-2-201", "C0:00:00:00:00:02", "李四");
        bluetoothOn();
        mEnter = settingsTab();
        waitUntil("the devices downloaded", () -> db().getAllDevList().size() == 2);
        mEnter.findViewById(R.id.setting_blue_card).performClick();
        return nextActivity(SettingVeinActivity.class);
    }

    /**
     * The scan at the start finds no reader; then readers (address, advertisement pairs) come in
     * reach and the user searches again.
     */
    private static void searchAgainNear(SettingVeinActivity screen, Object... readers) {
        assertToast("没有扫描到设备，请重试");
        for (int i = 0; i < readers.length; i += 2) inReach((String) readers[i], "XMT", (byte[]) readers[i + 1]);
        clickText(screen, "更多设置");
        clickText(screen, "重新搜索");
    }

    private static RecyclerView cards(SettingVeinActivity screen) {
        return screen.findViewById(R.id.rv_bluetooth_list);
    }

    @Test
    public void cardsAreListedReadersFoundAndACardDeletedOnTheServer() throws Exception {
        SettingVeinActivity screen = openTagCards();
        RecyclerView cards = cards(screen);
        waitUntil("the cards listed", () -> cards.getAdapter().getItemCount() == 2);
        assertEquals("3栋2单元 1号梯", ((TextView) screen.findViewById(R.id.s_elevator_num)).getText().toString());

        // Both controllers' readers come in reach, each naming its controller's MAC in its
        // advertisement: searching again offers both to choose from.
        searchAgainNear(screen, "11:22:33:44:55:01", advertising(EAST), "11:22:33:44:55:02", advertising(WEST));
        waitUntil("the readers offered", () -> newest(screen, R.id.rv_bluetooth_list) != cards);
        RecyclerView readers = newest(screen, R.id.rv_bluetooth_list);
        List<String> found = rows(readers);
        assertEquals(new HashSet<>(Arrays.asList("XMT | 11:22:33:44:55:01 | 选择", "XMT | 11:22:33:44:55:02 | 选择")), new HashSet<>(found));
        tapInRow(readers, found.indexOf("XMT | 11:22:33:44:55:02 | 选择"), R.id.tv_open_door);
        assertEquals("连接中...", waitMessage());
        // Beside the west reader both cards still have to be written to it.
        assertEquals(Arrays.asList("1 | 张三 | 3-2-101 | 需同步 | 删除", "2 | 李四 | 3-2-201 | 需同步 | 删除"), rows(cards));

        // Connecting asks the SDK, whose key check refuses: syncing a card only tries again.
        Thread.sleep(1200);
        idle();
        tapInRow(cards, 0, R.id.tv_tongbu);
        assertEquals("设备没有连接上,正在重新连接", waitMessage());

        tapInRow(cards, 1, R.id.tv_del);
        clickText(screen, "确定");
        waitUntil("the card deleted", () -> server.collection("kakouCards").get(1).get("card_state").getAsInt() == 5);
        waitUntil("the list reloaded", () -> rows(cards).get(1).contains("不需要同步"));
    }

    @Test
    public void withoutTheServerTheScreenStillScansAndFindsNoReaderOfAnUnknownUnit() throws Exception {
        inReach("11:22:33:44:55:01", "XMT", advertising(EAST));
        addUnitWithControllers("1", "3-2", "东梯,西梯", EAST + "," + WEST);
        bluetoothOn();
        EnterActivity enter = settingsTab();
        waitUntil("the devices downloaded", () -> db().getAllDevList().size() == 2);
        serverDown();
        enter.findViewById(R.id.setting_blue_card).performClick();
        SettingVeinActivity screen = nextActivity(SettingVeinActivity.class);
        // No unit list (none kept from an earlier visit): the reader in reach belongs to no chosen unit.
        assertToast("没有扫描到设备，请重试");
        assertEquals(0, cards(screen).getAdapter().getItemCount());
    }

    @Test
    public void aDeletionTheServerDidNotGetIsKeptAndSentWhenTheScreenOpensAgain() throws Exception {
        SettingVeinActivity screen = openTagCards();
        RecyclerView cards = cards(screen);
        waitUntil("the cards listed", () -> cards.getAdapter().getItemCount() == 2);
        keep("units", "rooms", "kakouCards");
        serverDown();
        tapInRow(cards, 1, R.id.tv_del);
        clickText(screen, "确定");
        waitUntil("the deletion kept", () -> db().getKouKaStateList().blockingFirst().size() == 1);
        assertEquals(5, db().getKouKaStateList().blockingFirst().get(0).getCardState());

        serverUp("units", "rooms", "kakouCards");
        screen.finish();
        mEnter.findViewById(R.id.setting_blue_card).performClick();
        nextActivity(SettingVeinActivity.class);
        waitUntil("the deletion sent", () -> server.collection("kakouCards").get(1).get("card_state").getAsInt() == 5);
        waitUntil("the kept deletion dropped", () -> db().getKouKaStateList().blockingFirst().isEmpty());
        assertEquals(1, server.collection("kakouCards").get(0).get("card_state").getAsInt());
    }

    @Test
    public void syncingAllCardsWritesEachAndReportsItAsTheReaderConfirmsBehindTheSdkKeyCheck() throws Exception {
        SettingVeinActivity screen = openTagCards();
        RecyclerView cards = cards(screen);
        waitUntil("the cards listed", () -> cards.getAdapter().getItemCount() == 2);
        // One reader in reach: it is chosen without asking.
        searchAgainNear(screen, "11:22:33:44:55:02", advertising(WEST));
        waitUntil("the reader chosen", () -> rows(cards).get(0).contains("需同步"));
        Thread.sleep(1200);
        idle();
        // Behind the key check: the reader is connected.
        XMTClientSDK sdk = sdkOf(topPage(screen));
        notificationsOpen(sdk);
        assertEquals("连接成功", latestToast());

        clickText(screen, "更多设置");
        clickText(screen, "全部同步");
        deviceReplies(sdk, "$RETN,ZCXX,0*00\r\n");
        waitUntil("the first card reported", () -> "1".equals(regOf(0, WEST)));
        assertEquals("", regOf(1, WEST));
        deviceReplies(sdk, "$RETN,ZCXX,0*00\r\n");
        waitUntil("the second card reported", () -> "1".equals(regOf(1, WEST)));
        assertToast("同步完成");
        // Each row shows the card written (the reply marks it at once, the reload the server's word).
        waitUntil("the list shows them written", () -> laidOutRows(cards).stream().noneMatch(row -> row.contains("需同步")));
        assertEquals("", regOf(0, EAST));
    }

    /** What the server holds of the card's state on the device with this MAC ("" for nothing yet). */
    private static String regOf(int card, String mac) {
        JsonObject regs = server.collection("kakouCards").get(card).getAsJsonObject("regs");
        return regs.has(mac) ? regs.get(mac).getAsString() : "";
    }
}
