package com.norrano.property.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrano.property.AppTestBase;
import com.norrano.property.R;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.devices.ShadowMifareClassic;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.NFCActivity;
import com.norrano.property.mvp.ui.activity.NFCcardMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The phone has NFC (enabled) and MIFARE Classic cards are played by ShadowMifareClassic. The
 * community's card password is a test's own: a test AES key, and the server's CardPwd encrypted
 * with it in AESCrypt's form. Helpers open the card screen from the start, choose an operation,
 * bring a card to the phone and fill the card form as a user would.
 */
@Config(shadows = ShadowMifareClassic.class)
public abstract class NfcTestBase extends AppTestBase {
    /** The test's AES key (none is made for the app: this one only encrypts the test's own data). */
    static final String TEST_AES_KEY = "nfc-test-key-016";
    /** The sector password the community's CardPwd holds (6 bytes as hex). */
    static final String SECTOR_PASSWORD = "A1B2C3D4E5F6";
    /** The community's sector (seed). */
    static final int SECTOR = 5;

    /** The elevator the cards are made for (see addElevator). */
    static final String ELEVATOR = "1栋1单元";

    protected ActivityController<NFCActivity> nfc;
    /** Messages shown before the last operation chosen or card brought. */
    private int mToastMark;

    @Before
    public void phoneWithNfcAndCardPassword() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        System.setProperty(AESCrypt.KEY_PROPERTY, TEST_AES_KEY);
        server.setInfo("CardPwd", encrypt(SECTOR_PASSWORD));
    }

    @After
    public void noKey() {
        System.clearProperty(AESCrypt.KEY_PROPERTY);
    }

    /** CardPwd as the server keeps it: Base64 of IV and AES/CBC/PKCS5 cipher text under the test key. */
    static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TEST_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(body, 0, all, iv.length, body.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /** An elevator of the community on the server: its number, name, kind and control floors. */
    static void addElevator(String number, String name, String kind, String floors) {
        JsonObject unit = new JsonObject();
        unit.addProperty("id", "9" + number);
        unit.addProperty("xiaoqu_id", server.accountInfo().get("id").getAsString());
        unit.addProperty("name", name);
        unit.addProperty("danyuan", number + "-1");
        unit.addProperty("dt_number", number);
        unit.addProperty("lx", kind);
        unit.addProperty("cm", floors);
        server.collection("units").add(unit);
    }

    /** Logs in from the start, opens the settings tab and its NFC card row: the card screen. */
    protected NFCActivity openNfcFromStart() {
        EnterActivity enter = logInFromStart();
        openSettingsTab(enter);
        enter.findViewById(R.id.setting_nfc_card).performClick();
        nfc = nextController(NFCActivity.class);
        waitForLoading();
        return nfc.get();
    }

    /** Taps the operation with this name in the card screen's grid. */
    protected void chooseOperation(String name) {
        mToastMark = toasts().size();
        RecyclerView grid = nfc.get().findViewById(R.id.rv_operation);
        idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.cb_name);
            if (name.contentEquals(cell.getText())) {
                assertTrue(name + " is not shown", cell.isShown());
                tap(cell);
                return;
            }
        }
        fail("no operation " + name);
    }

    /** The names of the operations the grid shows. */
    protected List<String> shownOperations() {
        RecyclerView grid = nfc.get().findViewById(R.id.rv_operation);
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.cb_name);
            if (cell.isShown()) out.add(cell.getText().toString());
        }
        return out;
    }

    /**
     * Brings the card to the phone: Android fills the tag into the intent the card screen gave
     * for foreground dispatch and hands it to the screen's onNewIntent.
     */
    protected void bringCard(ShadowMifareClassic.Card card) throws Exception {
        idle();
        mToastMark = toasts().size();
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()));
        assertEquals("the card screen takes tags", nfc.get(), adapter.getEnabledActivity());
        PendingIntent dispatch = adapter.getIntent();
        Tag tag = card.tag();
        Intent found = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_ID, tag.getId());
        dispatch.send(RuntimeEnvironment.getApplication(), 0, found);
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NFCActivity.class.getName(), delivered.getComponent().getClassName());
        assertTrue((delivered.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        nfc.newIntent(delivered);
        idle();
    }

    /** Waits until the app starts an activity over the card screen and brings it up. */
    protected <T extends Activity> ActivityController<T> childScreen(Class<T> type) {
        ActivityController<T> child = nextController(type);
        nfc.pause();
        return child;
    }

    /** The child screen closed: its result goes back to the card screen, which comes to the front. */
    protected void backFrom(ActivityController<? extends Activity> child) {
        Activity done = child.get();
        assertTrue("the screen is closed", done.isFinishing());
        shadowOf(nfc.get()).receiveResult(child.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        nfc.resume();
        waitForLoading();
    }

    /** Runs what is due, then waits until the screen's loading dialog is gone. */
    protected static void waitForLoading() {
        idle();
        waitUntil("the loading to end", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return !(latest instanceof ProgressDialog) || !latest.isShowing();
        });
    }

    /** Waits for a message with this text shown since the last operation chosen or card brought. */
    protected void assertToastSinceMark(String text) {
        try {
            waitUntil("the message " + text, () -> toasts().subList(mToastMark, toasts().size()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + toasts());
        }
    }

    /** The texts of the messages shown so far. */
    protected static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            out.add(ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        return out;
    }

    /**
     * Fills the make-card form: holder, building, unit, room, validity end 2030-06-30 18:00, day
     * window 07:30-22:00, elevator and the floors ticked in its floor list, then confirms.
     */
    protected static void fillCardForm(NFCcardMsgActivity form, String name, String building, String unit, String room,
                                       String elevator, String... floors) {
        ((TextView) form.findViewById(R.id.et_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_num)).setText(building);
        ((TextView) form.findViewById(R.id.et_unit)).setText(unit);
        ((TextView) form.findViewById(R.id.et_room_number)).setText(room);
        form.findViewById(R.id.tv_validate_end).performClick();
        pick(2030, 6, 30, 18, 0);
        form.findViewById(R.id.tv_time_start).performClick();
        pick(7, 30);
        form.findViewById(R.id.tv_time_end).performClick();
        pick(22, 0);
        form.findViewById(R.id.tv_elevator).performClick();
        tapRowWithText(latestPopup().findViewById(R.id.rv_elevator), elevator);
        form.findViewById(R.id.tv_using_floor).performClick();
        View floorList = latestPopup();
        for (String floor : floors) {
            tapRowWithText(floorList.findViewById(R.id.rv_floor_a), floor);
        }
        floorList.findViewById(R.id.tv_confirm_select).performClick();
        idle();
        form.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /**
     * Makes a card on the open card screen for ELEVATOR (which the server must have): 制卡, the
     * form filled for the holder, room and floors, the card brought. The app then opens the form
     * again for the next card; this user closes it.
     */
    protected ShadowMifareClassic.Card makeCard(String uid, String name, String room, String... floors) throws Exception {
        chooseOperation("制卡");
        ActivityController<NFCcardMsgActivity> form = childScreen(NFCcardMsgActivity.class);
        fillCardForm(form.get(), name, "1", "1", room, ELEVATOR, floors);
        backFrom(form);
        ShadowMifareClassic.Card card = new ShadowMifareClassic.Card(uid);
        bringCard(card);
        assertToastSinceMark("制卡成功");
        ActivityController<NFCcardMsgActivity> next = childScreen(NFCcardMsgActivity.class);
        next.get().finish();
        backFrom(next);
        return card;
    }

    /** Reads the card (读取卡信息) and gives the text of the details popup. */
    protected String readCard(ShadowMifareClassic.Card card) throws Exception {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooseOperation("读取卡信息");
        bringCard(card);
        waitUntil("the card's details", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return ((TextView) latestPopup().findViewById(R.id.tv_content)).getText().toString();
    }

    /** Turns the wheels of the shown time picker to the values, in order, and taps 确定. */
    protected static void pick(int... values) {
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        assertEquals(values.length, wheels.size());
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.get(i)).setValue(values[i]);
        }
        List<View> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        for (View v : texts) {
            if ("确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        fail("no 确定 on the picker");
    }

    private static void collect(View v, Class<? extends View> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Taps the row of the list whose texts include the text. */
    protected static void tapRowWithText(RecyclerView list, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                tap(list.getChildAt(i));
                return;
            }
        }
        fail("no row " + text + " in " + texts(list));
    }

    /** Bytes as the app writes hex: upper case, no spaces. */
    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
