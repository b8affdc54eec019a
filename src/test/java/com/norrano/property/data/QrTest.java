/*
 * Robolectric tests of the floor QR screen and the all-floor QR screen. cardPasswordReadable sets
 * a test key as a system property and stores on the server a card password encrypted with it, and
 * @After clears the key again. qrText reads a shown code back through ZXing. The tests check which
 * device is picked first, with doors before elevators, and the "000000000000" code each screen
 * shows. They also check the failure toast when no password was stored, and the all-floor screen's
 * community name and half-hour deadline.
 */
package com.norrano.property.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norrano.property.R;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.mvp.ui.activity.AllLcQRcordActivity;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.QRcordActivity;

import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The floor QR code (settings → 二维码) and the all-floor QR code. Their builders sit behind
 * the SDK key check, which refuses: with the community's card password readable, the screens show
 * the code the SDK then gives, "000000000000".
 */
public class QrTest extends PropertyTestBase {

    /** A key of this test's own (the app's is not known) and the card password made with it. */
    private static final String TEST_KEY = "test-key-0123456";

    /** Sets the test key and gives the community a card password encrypted with it. */
    private static void cardPasswordReadable() throws Exception {
        // AESCrypt reads its key from this system property, so it must be set before the app
        // decrypts CardPwd.
        System.setProperty(AESCrypt.KEY_PROPERTY, TEST_KEY);
        // The IV is 16 bytes, the AES block size, and is left zero-filled.
        byte[] iv = new byte[16];
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TEST_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        // The password "A1B2C3" is encrypted with AES/CBC and PKCS5 padding.
        byte[] text = cipher.doFinal("A1B2C3".getBytes(StandardCharsets.UTF_8));
        // The stored value is the IV followed by the ciphertext. The copy fills only the tail of
        // all, so its first 16 bytes keep Java's default zeros, which are the same bytes as iv.
        byte[] all = new byte[iv.length + text.length];
        System.arraycopy(text, 0, all, iv.length, text.length);
        // The value is Base64-encoded and set as the server's CardPwd info, which the app reads
        // after login.
        server.setInfo("CardPwd", Base64.getEncoder().encodeToString(all));
    }

    @After
    public void noKey() {
        // Clearing the key keeps it from reaching later tests in the same JVM.
        System.clearProperty(AESCrypt.KEY_PROPERTY);
    }

    /** The text of the QR code the image view shows, or null when it shows none. */
    private static String qrText(ImageView view) throws Exception {
        // Anything other than a BitmapDrawable, including no drawable, counts as no code.
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The ARGB pixels are copied row by row, with a stride of the bitmap width, into one
        // array.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the pixels black and white for QRCodeReader. When no code is
        // found, decode throws ZXing's NotFoundException instead of returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Logs in, switches to the settings tab and opens the floor QR screen.
     */
    private static QRcordActivity openFloorQr() {
        EnterActivity enter = logInFromStart();
        openSettingsTab(enter);
        enter.findViewById(R.id.setting_qrCord).performClick();
        return nextActivity(QRcordActivity.class);
    }

    @Test
    public void theFloorQrCodeShowsWhatTheRefusingSdkGivesForTheFirstDevice() throws Exception {
        cardPasswordReadable();
        addUnitOnServer("5", "3-2", "1-18", "AA:BB:CC:DD:EE:01");
        QRcordActivity screen = openFloorQr();
        TextView picked = screen.findViewById(R.id.s_elevator_num);
        waitUntil("the first elevator", () -> picked.getText().length() > 0);
        // "3栋2单元" is the dtName addUnitOnServer builds from "3-2". It appears both before and
        // after "别名:".
        assertEquals("3栋2单元   别名: 3栋2单元", picked.getText().toString());
        assertEquals("将对 3栋2单元   别名: 3栋2单元 进行密码设置",
                ((TextView) screen.findViewById(R.id.tv_show_content)).getText().toString());
        ImageView code = screen.findViewById(R.id.iv_qr_cord);
        // The code is drawn after the device is picked, so the test waits for a drawable.
        waitUntil("the code", () -> code.getDrawable() != null);
        assertEquals("000000000000", qrText(code));
    }

    @Test
    public void theQrDevicesAreTheDoorsThenTheElevatorsAndAPickedOneIsCoded() throws Exception {
        cardPasswordReadable();
        // The elevator gets an empty MAC, and a first-level door (type "3") is added directly on
        // the server.
        addUnitOnServer("5", "3-2", "1-18", "");
        callServer("Door.AddDoor", "xqId", communityId(), "doorName", "东门", "mac", "", "posDesc", "",
                "level", "1", "parentId", "0", "type", "3");
        QRcordActivity screen = openFloorQr();
        TextView picked = screen.findViewById(R.id.s_elevator_num);
        waitUntil("the first device", () -> picked.getText().length() > 0);
        // The door is picked first because doors come before elevators in the device list.
        assertEquals("东门", picked.getText().toString());

        // popupFrom keeps clicking until a new popup is showing, in case the device list is still
        // loading.
        RecyclerView devices = popupFrom(screen.findViewById(R.id.rl_scrit)).findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("东门", "3栋2单元   别名: 3栋2单元"), rows(devices));
        // Picking the elevator updates the label and the prompt and redraws the code.
        tapRow(devices, 1);
        assertEquals("3栋2单元   别名: 3栋2单元", picked.getText().toString());
        assertEquals("将对 3栋2单元   别名: 3栋2单元 进行密码设置",
                ((TextView) screen.findViewById(R.id.tv_show_content)).getText().toString());
        assertEquals("000000000000", qrText(screen.findViewById(R.id.iv_qr_cord)));
    }

    @Test
    public void withoutAReadableCardPasswordNoCodeIsMade() throws Exception {
        addUnitOnServer("5", "3-2", "1-18", "");
        QRcordActivity screen = openFloorQr();
        // No CardPwd was stored, so no code can be made, and the image view stays empty.
        assertToast("生成二维码失败");
        assertNull(((ImageView) screen.findViewById(R.id.iv_qr_cord)).getDrawable());
    }

    @Test
    public void theAllFloorCodeShowsTheCommunityAHalfHourValidityAndTheSdksCode() throws Exception {
        cardPasswordReadable();
        // Set before logging in, so this session runs with roleType "3".
        server.setInfo("roleType", "3");
        EnterActivity enter = logInFromStart();
        openSettingsTab(enter);
        // Seconds are fixed at ":00", so the deadline is compared to the minute.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        // The deadline is taken both before and after the click, because a minute may turn while
        // the screen starts. For example, a click at 10:29:59.9 gives 10:59:00 before and 11:00:00
        // after, and either one is accepted.
        String before = minute.format(new Date(System.currentTimeMillis() + 30 * 60000L));
        enter.findViewById(R.id.setting_all_lc).performClick();
        AllLcQRcordActivity screen = nextActivity(AllLcQRcordActivity.class);
        String after = minute.format(new Date(System.currentTimeMillis() + 30 * 60000L));
        // The cell label must show the seeded community's name.
        assertEquals("示例花园", ((TextView) screen.findViewById(R.id.tv_cell)).getText().toString());
        String validity = ((TextView) screen.findViewById(R.id.tv_validte)).getText().toString();
        assertTrue(validity, validity.equals(before + " 前有效") || validity.equals(after + " 前有效"));
        assertEquals("000000000000", qrText(screen.findViewById(R.id.iv_qrcode)));
    }
}
