/*
 * Checks the main screen's home side after login. In two tests the seeded unit's residents and
 * devices are downloaded into the local database, and in one of those the residents' data files
 * are written into cache directories once storage permission is granted. Two further tests check
 * that the four home shortcuts each open their page, and that an account frozen after login is
 * sent back to login on refresh with its stored user removed.
 */
package com.norrano.property.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.norrano.property.R;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.DoorFragment;
import com.norrano.property.mvp.ui.fragment.MainFragment;
import com.norrano.property.mvp.ui.fragment.OldSettingFragment;
import com.norrano.property.mvp.ui.fragment.ProjectFragment;
import com.norrano.property.mvp.ui.fragment.RoomFragment;
import com.norrano.property.mvp.ui.fragment.UnitFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Home: the community's data into the local database, the storage dialog, the shortcuts. */
public class HomeTest extends AccountTestBase {

    @Test
    public void homeDownloadsTheCommunitysDataWithProgressShown() {
        seedUnitWithResidents();
        EnterActivity enter = logInFromStart();
        waitForDownload(enter);
        // Readers are read back by type: type 2 must hold card 12, type 1 must hold card 11, and
        // the face list must hold card 13.
        assertEquals("12", db().getFingerListByType(2).blockingFirst().get(0).getCard_id());
        assertEquals("11", db().getFingerListByType(1).blockingFirst().get(0).getCard_id());
        assertEquals("13", db().getFaceXMTList().blockingFirst().get(0).getCard_id());
        // Each of types 4, 3 and 5 must list an elevator record for unit 501.
        for (int type : new int[]{4, 3, 5}) {
            assertEquals(UNIT_ID, db().getElevatorList(type).blockingFirst().get(0).getDtId());
        }
        assertEquals("AA:BB:CC:DD:EE:01", db().getAllDevList().get(0).getMac());
        assertEquals(1, db().getDelDevInfoList(UNIT_ID).size());
    }

    @Test
    public void storageDialogLetsTheDownloadKeepTheResidentsFiles() {
        seedUnitWithResidents();
        EnterActivity enter = logInFromStart();
        waitForDownload(enter);
        // The vein setting raises a dialog. Permission is granted before its button is pressed, so
        // the download it leads to can write files.
        click(page(enter, OldSettingFragment.class), R.id.setting_vein);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickDialogButton("前往");
        File cache = FileUtils.getCacheDirectory(enter, "");
        // Each of the three directories must end with exactly one file, one per seeded resident.
        // File.list returns null while a directory does not exist yet, hence the null check.
        for (String dir : new String[]{"FingerDir", "VeinDir", "FaceDir"}) {
            waitUntil(dir, () -> new File(cache, dir).list() != null && new File(cache, dir).list().length == 1);
        }
    }

    @Test
    public void shortcutsOpenTheirPages() {
        MainFragment home = page(logInFromStart(), MainFragment.class);
        int[] ids = {R.id.tv_main_community, R.id.tv_main_unit, R.id.tv_main_room, R.id.tv_main_door};
        Class<?>[] pages = {ProjectFragment.class, UnitFragment.class, RoomFragment.class, DoorFragment.class};
        // ids and pages are parallel. Each tap must start a SettingActivity holding the matching
        // page, and page throws when that page is absent.
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            page(nextActivity(SettingActivity.class), pages[i].asSubclass(Fragment.class));
        }
    }

    @Test
    public void frozenAccountFoundOnRefreshReturnsToLogin() {
        EnterActivity enter = logInFromStart();
        // The freeze happens after login, so only the refresh started by the title bar's right
        // icon finds it.
        server.freezeAccount();
        click(page(enter, OldSettingFragment.class), R.id.titlebar_iv_right);
        nextActivity(LoginActivity.class);
        assertEquals("账号已被冻结", latestToast());
        assertEquals(0, db().getUserInfo().size());
    }
}
