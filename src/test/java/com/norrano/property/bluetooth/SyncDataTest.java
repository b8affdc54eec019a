/*
 * Covers the screen that carries deletions from the server to elevator controllers. openDeleteSync
 * seeds a unit, its rooms and two tag cards, and puts each card through two state changes on the
 * server. It then waits for the home download to fill the local database and opens the sync screen
 * from the settings tab. A controller in reach is offered for syncing, and its replies are fed to
 * the screen's SDK client. A confirmation the server cannot take is kept locally until the next
 * start sends it.
 */
package com.norrano.property.bluetooth;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.DelDataListActivity;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SyncDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Deletions still on the devices, listed per device, and the sync started on one in reach. */
public class SyncDataTest extends BlueCardTestBase {

    private static final String EAST = "AA:BB:CC:DD:EE:01";
    private static final String WEST = "AA:BB:CC:DD:EE:02";

    private EnterActivity mEnter;

    /**
     * A unit with two controllers; two tag cards were written to the east one and then deleted on
     * the server. The home download has fetched the devices and the deletions.
     */
    private SyncDataActivity openDeleteSync() throws Exception {
        addUnitWithControllers("1", "3-2", "东梯,西梯", EAST + "," + WEST);
        addRoomsOnServer(unitId(0));
        addTagCardOnServer(unitId(0), "3-2-101", "C0:00:00:00:00:01", "张三");
        addTagCardOnServer(unitId(0), "3-2-201", "C0:00:00:00:00:02", "李四");
        for (int i = 0; i < 2; i++) {
            String cardId = server.collection("kakouCards").get(i).get("card_id").getAsString();
            // Each card first gets state 4, tied to the east controller, and then state 5 with no
            // controller.
            callServer("Card.EditWuyeKaKouState", "xqId", communityId(), "cardId", cardId, "cardState", "4", "dt_mac", EAST, "door_id", "");
            callServer("Card.EditWuyeKaKouState", "xqId", communityId(), "cardId", cardId, "cardState", "5", "dt_mac", "", "door_id", "");
        }
        bluetoothOn();
        mEnter = settingsTab();
        // Waits on the local database rather than on the screen: both controllers must be stored
        // and unit 0's deletion list must not be empty.
        waitUntil("the devices and deletions downloaded", () -> db().getAllDevList().size() == 2
                && !db().getDelDevInfoList(unitId(0)).isEmpty());
        mEnter.findViewById(R.id.setting_sync_del).performClick();
        return nextActivity(SyncDataActivity.class);
    }

    @Test
    public void devicesShowTheirDeletionsAndTheOneInReachStartsTheSyncUpToTheSdkKeyCheck() throws Exception {
        // The advertised name carries the east controller's MAC as 12 hex digits, which is how the
        // east row gets matched although the address differs.
        inReach("11:22:33:44:55:01", "XMT_AABBCCDDEE01", null);
        SyncDataActivity screen = openDeleteSync();
        RecyclerView devices = screen.findViewById(R.id.rv_bluetooth_list);
        waitUntil("the devices listed", () -> devices.getAdapter().getItemCount() == 2);
        // The east controller has both cards' deletions pending; the west one has none.
        assertEquals(Arrays.asList("东梯 | AA:BB:CC:DD:EE:01 | 2条需同步", "西梯 | AA:BB:CC:DD:EE:02 | 不需同步"), rows(devices));

        tapInRow(devices, 1, R.id.vein_index);
        // A device with no pending deletions only toasts instead of opening the list.
        assertToast("数据为空");
        tapInRow(devices, 0, R.id.vein_index);
        DelDataListActivity list = nextActivity(DelDataListActivity.class);
        // Each deletion row shows the card's user and room as they were written to the server.
        assertEquals(Arrays.asList("用户： | 张三 | 门牌： | 3-2-101", "用户： | 李四 | 门牌： | 3-2-201"), rows(list.findViewById(R.id.rv_bluetooth_list)));

        // The east row gets its sync action only after the scan finds the controller.
        waitUntil("the east controller found", () -> rows(devices).get(0).endsWith("| 同步"));
        tapInRow(devices, 0, R.id.tv_tongbu);
        // Connecting asks the SDK, whose key check refuses: the wait stays, nothing is deleted.
        assertEquals("连接中...", waitMessage());
    }

    @Test
    public void aCardDeletionTheServerDidNotGetIsSentAgainAsACardReportAtTheNextStart() throws Exception {
        inReach("11:22:33:44:55:01", "XMT_AABBCCDDEE01", null);
        SyncDataActivity screen = openDeleteSync();
        RecyclerView devices = screen.findViewById(R.id.rv_bluetooth_list);
        waitUntil("the east controller found", () -> rows(devices).get(0).endsWith("| 同步"));
        tapInRow(devices, 0, R.id.tv_tongbu);
        keep("units", "rooms", "kakouCards");
        // With the server down, the confirmation below cannot be reported and is stored instead.
        serverDown();
        // Behind the key check: the controller is connected and confirms deleting the first card.
        XMTClientSDK sdk = sdkOf(topPage(screen));
        notificationsOpen(sdk);
        // Confirms the first card's deletion only; the second card stays unconfirmed.
        deviceReplies(sdk, "$RETN,SCXX,0*00\r\n");
        waitUntil("the report kept", () -> db().getEditStateList().size() == 1);

        serverUp("units", "rooms", "kakouCards");
        // A fresh start of the home activity is what sends the stored report again.
        Robolectric.buildActivity(EnterActivity.class).setup();
        waitUntil("the report sent", () -> db().getEditStateList().isEmpty());
        JsonObject regs = server.collection("kakouCards").get(0).getAsJsonObject("regs");
        // The resent report sets the first card's entry for the east controller to "0"; the second
        // card, never confirmed, still reads "1".
        assertEquals("0", regs.get(EAST).getAsString());
        assertEquals("1", server.collection("kakouCards").get(1).getAsJsonObject("regs").get(EAST).getAsString());
    }
}
