/*
 * Covers reading a controller's usage records. A controller in Wi-Fi reach is chosen, and the
 * confirm step ends at the UdpHelp null. The test then posts, through reply, the events the reply
 * handling would post in its three phases. The records are stored locally under the controller's
 * mac id and uploaded on submit. Two smaller tests check the record parser alone and the id input
 * check.
 */
package com.norrano.property.controller;

import static com.norrano.property.controller.NewControlTest.assertStopsAtTheSignatureCheck;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alroza.newcontrol.utils.Utils;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.mvp.model.entity.EELog;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.selnedex.wan.demo.entity.MsgEvent;

import org.junit.Test;
import org.simple.eventbus.EventBus;

import java.util.List;

/** Read a controller's usage records and upload them (ReadSettingFragment). */
public class ReadSettingTest extends ControllerTestBase {

    /**
     * Posts a successful event and idles, so the screen handles each phase before the next one is
     * posted.
     */
    private static void reply(String code, String log) {
        MsgEvent event = new MsgEvent();
        event.setCode(code);
        event.setSuccess(true);
        event.setLog(log);
        EventBus.getDefault().post(event);
        idle();
    }

    @Test
    public void usageRecordsReadFromAControllerAreKeptAndUploaded() {
        networkControllerInstaller();
        String east = addUnit("3号楼", "3-2", "1-20");
        String west = addUnit("5号楼", "5-1", "1-18");
        JsonObject controller = addController(east, "东梯", "JT_8000C1001A", "192.168.1.20");
        addController(west, "西梯", "JT_7000B1001B", "192.168.1.21");
        // Only east's hotspot and HomeNet are found, so the list has a single row.
        scanFinds("JT_8000C1001A", "HomeNet");
        onWifi("JT_8000C1001A");
        SettingActivity screen = openSettingItem("读取记录");

        RecyclerView controllers = screen.findViewById(R.id.srl_recycler);
        assertEquals(1, controllers.getAdapter().getItemCount());
        tapRow(controllers, 0);
        assertStopsAtTheSignatureCheck("ReadSettingPresenter.sendSearchDev", () -> clickText(screen, "确定"));

        // From behind the check: the records as the reply handling hands them on, in three phases.
        reply("ORDER_GET_EE_LogOne", null);
        // Two record dumps arrive in separate LogTwo replies; only the second ends with a run of
        // F's, and together they must give two records.
        reply("ORDER_GET_EE_LogTwo", "0100007B65A0B1C00003");
        reply("ORDER_GET_EE_LogTwo", "020001C865A0B2000001FFFFFFFFFFFFFFFFFFFF");
        reply("ORDER_GET_EE_LogThree", null);
        String mac = controller.get("dt_mac_id").getAsString();
        waitUntil("the records kept", () -> db().getEELog(mac).size() == 2);
        List<EELog> records = db().getEELog(mac);
        // Records are kept in arrival order: "123" from the first dump, then "456".
        assertEquals("123", records.get(0).getCardNO());
        assertEquals("456", records.get(1).getCardNO());

        clickText(screen, "提交");
        waitUntil("the records uploaded", () -> !server.collection("uploads").isEmpty());
        JsonObject upload = server.collection("uploads").get(0);
        // The upload names the service, sends the mac as dtId and names the file after it, for
        // example "900eelog.txt".
        assertEquals("NewControl.AddAccessLog", upload.get("service").getAsString());
        assertEquals(mac, upload.get("dtId").getAsString());
        assertEquals(mac + "eelog.txt", upload.get("name").getAsString());
    }

    @Test
    public void aRecordDumpWithoutItsEndMarkKeepsItsLastRecord() {
        // A single dump with no trailing F's still yields its one record.
        assertEquals(1, Utils.getEELogBySB(new StringBuilder("0100007B65A0B1C00003")).size());
    }

    @Test
    public void anIdTooLargeForANumberIsRefused() {
        networkControllerInstaller();
        addController(addUnit("3号楼", "3-2", "1-20"), "东梯", "JT_8000C1001A", "192.168.1.20");
        scanFinds("JT_8000C1001A");
        SettingActivity screen = openSettingItem("Id删除");
        RecyclerView controllers = screen.findViewById(R.id.srl_recycler);
        waitUntil("the controller listed", () -> controllers.getAdapter().getItemCount() == 1);
        tapRow(controllers, 0);
        ((EditText) screen.findViewById(R.id.read_id_et)).setText("99999999999");
        clickText(screen, "提交");
        assertToast("id输入不对");
    }
}
