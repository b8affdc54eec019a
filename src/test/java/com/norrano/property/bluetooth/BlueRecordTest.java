/*
 * Covers the screen that reads usage records from elevator readers. A scan lists only the readers
 * that match a controller of the community's units. A read-all or time-range read stops at the
 * SDK's key check, so replies are injected straight into the SDK instead. The parsed records are
 * then uploaded at once, or saved to files in the cache directory when the user cancels. Saved
 * files are uploaded later, each as its own log. The uploaded JSON is checked for its ids, device
 * type, record type and time format.
 */
package com.norrano.property.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.base.MessegeUtil;
import com.norrano.property.R;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.mvp.ui.activity.BlueRecordActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** Reader records: readers listed from a scan, records read (behind the SDK check), uploaded or saved and re-uploaded. */
public class BlueRecordTest extends ReaderTestBase {
    /**
     * E1's phone-side address; records read from it upload with a device type of "2".
     */
    static final String BLUE_READER = "11:22:33:44:55:01";
    /**
     * E2's phone-side address; its records upload with a device type of "1".
     */
    static final String FACE_READER = "11:22:33:44:55:02";

    /** Unit 3-2 with two elevator readers E1 and E2; near the phone: both and a stranger. */
    private static String twoReadersNearby() throws Exception {
        // Names and MACs pair up by position: E1 has ...:01 and E2 has ...:02.
        String unit = addUnit("5", "3-2", "E1,E2", "AA:BB:CC:DD:EE:01,AA:BB:CC:DD:EE:02");
        // E1 names itself by its MAC and "A"; E2 carries its MAC in the advertised bytes.
        nearby(BLUE_READER, "IDAABBCCDDEE01A", namedRecord("IDAABBCCDDEE01A"));
        nearby(FACE_READER, "XMT-R", idRecord("AABBCCDDEE02"));
        // Matches no controller of the unit, so it is never listed.
        nearby("22:00:00:00:00:09", "Headphones", namedRecord("Headphones"));
        return unit;
    }

    private static BlueRecordActivity openRecords() {
        settingsTab().findViewById(R.id.setting_recode).performClick();
        return nextActivity(BlueRecordActivity.class);
    }

    private static RecyclerView readers(BlueRecordActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_bluetooth_list);
        // Waits for exactly two rows; a listed stranger would make three, and the wait would not
        // end.
        waitUntil("the readers", () -> rows(list).size() == 2);
        return list;
    }

    /** Taps the reader with this address and chooses to read all its records. */
    private static XMTClientSDK readAll(BlueRecordActivity screen, String address) {
        RecyclerView list = readers(screen);
        List<String> rows = rows(list);
        // Each row ends with the device address, which picks the row of the wanted reader whatever
        // the scan order.
        tapRow(list, rows.get(0).endsWith(address) ? 0 : 1);
        clickText(screen, "全部读取");
        // Hands back the screen's SDK so the test can feed it reader replies.
        return sdkOf(screen);
    }

    @Test
    public void nearbyReadersAreListedAndReadingAllStopsAtTheSdkKeyCheck() throws Exception {
        twoReadersNearby();
        BlueRecordActivity screen = openRecords();
        // A row shows the controller name, its MAC without colons and the address the phone sees.
        // The rows are compared as sets because the scan order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("E1\r\nAABBCCDDEE01\r\n" + BLUE_READER, "E2\r\nAABBCCDDEE02\r\n" + FACE_READER)),
                new HashSet<>(rows(readers(screen))));
        readAll(screen, BLUE_READER);
        // connect() does nothing behind the refusing key check: no reply within 5 s.
        assertToast("获取失败，请重试");
        assertTrue(server.collection("useLogs").isEmpty());
    }

    @Test
    public void aCommunityWithoutDevicesIsToldSoAndHasNothingToUpload() {
        BlueRecordActivity screen = openRecords();
        // This test adds no units, so there are no devices and no records to upload.
        assertToast("此社区没有添加任何设备");
        clickText(screen, "上传");
        assertToast("没有数据要上传");
    }

    @Test
    public void recordsReadFromAReaderAreUploadedWithTheReadersIds() throws Exception {
        String unit = twoReadersNearby();
        BlueRecordActivity screen = openRecords();
        XMTClientSDK sdk = readAll(screen, BLUE_READER);
        // The last field is the time as yyMMddHHmm: 2401151030 becomes "2024-01-15 10:30" in the
        // upload.
        readerReplies(sdk, "$DQJL,1,0,A1B2C3D4,2401151030*00\r\n");
        readerReplies(sdk, "$DQJL,2,0,A1B2C3D5,2403050905*00\r\n");
        // A time with hex letters is no time: dropped.
        readerReplies(sdk, "$DQJL,3,0,A1B2C3D6,24AB151030*00\r\n");
        // This return reply ends the read, which brings up the choice to upload or cancel.
        readerReplies(sdk, "$RETN,DQJL,0*00\r\n");
        assertToast("读取完成");
        clickText(screen, "上传");
        assertToast("上传成功");

        // All records of one read go up as a single log whose data field is a JSON array.
        assertEquals(1, server.collection("useLogs").size());
        JsonObject log = server.collection("useLogs").get(0);
        assertEquals(communityId(), log.get("xqId").getAsString());
        assertEquals(unit, log.get("dtId").getAsString());
        assertEquals("2", log.get("device_type").getAsString());
        assertEquals("1", log.get("type").getAsString());
        JsonArray records = JsonParser.parseString(log.get("data").getAsString()).getAsJsonArray();
        assertEquals(2, records.size());
        // Records of this kind read from E1 upload with type "5".
        assertRecord(records.get(0).getAsJsonObject(), "2024-01-15 10:30", "A1B2C3D4", "5");
        assertRecord(records.get(1).getAsJsonObject(), "2024-03-05 09:05", "A1B2C3D5", "5");
    }

    @Test
    public void recordsKeptOnThePhoneFromTwoReadersAreUploadedLaterAndTheFilesGo() throws Exception {
        String unit = twoReadersNearby();
        BlueRecordActivity screen = openRecords();
        // Saved reads land here as files whose names end in "__Log.txt".
        File dir = FileUtils.getCacheDirectory(screen, "");

        // The face reader: its own records give the face's MAC; new-format records name their kind.
        XMTClientSDK sdk = readAll(screen, FACE_READER);
        // The 12-hex-digit id is uploaded with colons, as "AA:BB:CC:DD:EE:FF", with type "3".
        readerReplies(sdk, "$DQJL,1,0,AABBCCDDEEFF,2401151030*00\r\n");
        // The hex 0000001A is uploaded as the number 26, with type "13".
        readerReplies(sdk, "$HFJL,2,0000001A,2401151031*00\r\n");
        // Uploaded as "A12" with type "7".
        readerReplies(sdk, "$HFJL,4,A0012,2401151032*00\r\n");
        readerReplies(sdk, "$RETN,DQJL,0*00\r\n");
        assertToast("读取完成");
        // Cancelling keeps the read on the phone instead of uploading it.
        clickText(screen, "取消");
        assertToast("保存成功，请及时上传");

        sdk = readAll(screen, BLUE_READER);
        // This id is kept as it is, with type "5"; the time 2402290700 is the leap day "2024-02-29
        // 07:00".
        readerReplies(sdk, "$HFJL,3,A1B2C3D4,2402290700*00\r\n");
        readerReplies(sdk, "$RETN,DQJL,0*00\r\n");
        clickText(screen, "取消");
        // One file for each reader read.
        waitUntil("two saved files", () -> logFiles(dir).length == 2);
        assertTrue(server.collection("useLogs").isEmpty());

        // Each saved file goes up as its own log, and the files are removed afterwards.
        clickText(screen, "上传");
        waitUntil("two uploads", () -> server.collection("useLogs").size() == 2);
        waitUntil("the files gone", () -> logFiles(dir).length == 0);
        JsonObject face = server.collection("useLogs").get(0);
        JsonObject blue = server.collection("useLogs").get(1);
        // The two uploads can arrive in either order, so they are sorted by device type.
        if ("2".equals(face.get("device_type").getAsString())) {
            JsonObject swap = face;
            face = blue;
            blue = swap;
        }
        assertEquals("1", face.get("device_type").getAsString());
        assertEquals(unit, face.get("dtId").getAsString());
        assertEquals("1", face.get("type").getAsString());
        JsonArray records = JsonParser.parseString(face.get("data").getAsString()).getAsJsonArray();
        assertEquals(3, records.size());
        assertRecord(records.get(0).getAsJsonObject(), "2024-01-15 10:30", "AA:BB:CC:DD:EE:FF", "3");
        assertRecord(records.get(1).getAsJsonObject(), "2024-01-15 10:31", "26", "13");
        assertRecord(records.get(2).getAsJsonObject(), "2024-01-15 10:32", "A12", "7");
        records = JsonParser.parseString(blue.get("data").getAsString()).getAsJsonArray();
        assertEquals(1, records.size());
        assertRecord(records.get(0).getAsJsonObject(), "2024-02-29 07:00", "A1B2C3D4", "5");
    }

    @Test
    public void aTimeRangeIsAskedForAsYyMMddHHmmFromTheRangeDialog() throws Exception {
        twoReadersNearby();
        BlueRecordActivity screen = openRecords();
        RecyclerView list = readers(screen);
        tapRow(list, rows(list).get(0).endsWith(BLUE_READER) ? 0 : 1);
        clickText(screen, "时段读取");
        // Gives the range dialog time to show its default times.
        idleFor(400);
        SimpleDateFormat shown = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA);
        SimpleDateFormat sent = new SimpleDateFormat("yyMMddHHmm", Locale.CHINA);
        String start = ((TextView) screen.findViewById(R.id.start_record)).getText().toString();
        String end = ((TextView) screen.findViewById(R.id.end_record)).getText().toString();
        // The default range is 24 hours, which is 86,400,000 ms.
        assertEquals(24 * 3600000L, shown.parse(end).getTime() - shown.parse(start).getTime());
        clickText(screen, "确定");
        // What the SDK writes once the reader's notifications are on (behind the key check).
        Object presenter = ReflectionHelpers.getField(screen, "mPresenter");
        String from = ReflectionHelpers.getField(presenter, "startTime");
        String to = ReflectionHelpers.getField(presenter, "endTime");
        assertEquals(sent.format(shown.parse(start)), from);
        assertEquals(sent.format(shown.parse(end)), to);
        // The command to the reader starts with both times in yyMMddHHmm form.
        assertTrue(MessegeUtil.getKakouRecord(from, to).startsWith("$" + from + "," + to + ",,*"));
        // With no reply, the range read fails just as a full read does.
        assertToast("获取失败，请重试");
    }

    private static File[] logFiles(File dir) {
        // listFiles gives null when the directory cannot be listed, which is treated as no files.
        File[] files = dir.listFiles((d, name) -> name.endsWith("__Log.txt"));
        return files == null ? new File[0] : files;
    }

    private static void assertRecord(JsonObject record, String time, String id, String type) {
        assertEquals(time, record.get("CardTime").getAsString());
        assertEquals(id, record.get("PhoneMac").getAsString());
        assertEquals(type, record.get("Type").getAsString());
    }
}
