/*
 * Checks the firmware download page that Mine opens for an account with isNew 2 and isFace 0.
 * openDownloads sets those flags, logs in and taps Mine's download entry. One test publishes three
 * firmware files and downloads each in turn, checking the saved bytes and the server's counter.
 * The other publishes none and expects the server's message with no path shown.
 */
package com.norrano.property.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.DownloadFragment;
import com.norrano.property.mvp.ui.fragment.MineFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Firmware files: Mine's download page of a new-controller account. */
public class FirmwareTest extends AccountTestBase {

    /**
     * Both flags are set before logInFromStart, so the account the app receives carries them.
     */
    private DownloadFragment openDownloads() {
        server.setInfo("isNew", "2");
        server.setInfo("isFace", "0");
        click(page(logInFromStart(), MineFragment.class), R.id.tv_mine_download);
        return page(nextActivity(SettingActivity.class), DownloadFragment.class);
    }

    private static String tips(DownloadFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachFirmwareIsDownloadedToAFileAndCounted() throws Exception {
        // The three arrays are parallel: index i pairs a firmware type with its download button
        // and the text view that shows the saved file's path.
        String[] types = {"8000C", "7000B", "Face"};
        int[] buttons = {R.id.c_update_download_btn, R.id.b_update_download_btn, R.id.face_update_download_btn};
        int[] shown = {R.id.c_update_tips, R.id.b_update_tips, R.id.face_update_tips};
        for (int i = 0; i < types.length; i++) {
            // Each file's first byte is its index, so 7000B is {1, 7, 7}. A mix-up between buttons
            // fails the byte comparison.
            server.addFirmware(types[i], "V2." + i, "", new byte[]{(byte) i, 7, 7});
        }
        DownloadFragment page = openDownloads();
        for (int i = 0; i < types.length; i++) {
            final int k = i;
            click(page, buttons[i]);
            // The path text stays empty until the file is saved, so a non-empty path marks
            // completion. The path is then read as a file.
            waitUntil(types[i] + " file", () -> tips(page, shown[k]).length() > 0);
            assertArrayEquals(new byte[]{(byte) i, 7, 7}, Files.readAllBytes(new File(tips(page, shown[i])).toPath()));
            // k copies i because the lambda needs an effectively final index. The firmware entries
            // are looked up by k in the order they were added.
            waitUntil(types[i] + " counted", () -> server.collection("firmware").get(k).get("downloads").getAsInt() == 1);
        }
    }

    @Test
    public void missingFirmwareShowsTheServersMessage() {
        DownloadFragment page = openDownloads();
        click(page, R.id.b_update_download_btn);
        // No firmware is added in this test, so the server answers with its message and the path
        // text stays empty.
        waitUntil("the answer", () -> "暂无固件".equals(latestToast()));
        assertEquals("", tips(page, R.id.b_update_tips));
    }
}
