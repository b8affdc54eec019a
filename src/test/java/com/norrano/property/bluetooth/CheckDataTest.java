/*
 * Drives the data-check screen end to end against Robolectric's Bluetooth shadows. bondedDevices
 * seeds the adapter's bonded set, and openCheck walks from the start screen to the check screen.
 * Each test then connects, either through connectToTheBondedAdapter or by pairing a device found
 * nearby. The phone's outgoing bytes are read back from the shadow RFCOMM socket's sink by sent(),
 * and replies are pushed in through the socket's input feeder. The timed check's ticks follow a
 * TestScheduler installed as RxJava's computation scheduler, which realTime removes after every
 * test.
 */
package com.norrano.property.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.CheckDataActivity;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** RS485 adapter check: classic discovery and bonding, RFCOMM, hex sent and answered, the timed check. */
public class CheckDataTest extends ReaderTestBase {
    static final String BONDED = "00:11:22:33:44:01";

    @After
    public void realTime() {
        // Removes the computation scheduler handler the timed test installs, so later tests get
        // real-time schedulers again.
        RxJavaPlugins.reset();
    }

    /** Bonded with the phone: the RS485 adapter and a headset. */
    private static void bondedDevices() {
        BluetoothDevice adapter485 = device(BONDED, "RS485");
        shadowOf(adapter485).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothDevice headset = device("00:11:22:33:44:09", "Headset");
        shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED);
        // Both devices are bonded, so the bond state alone does not decide which ones the screen
        // lists.
        shadowOf(adapter()).setBondedDevices(new HashSet<>(Arrays.asList(adapter485, headset)));
    }

    /** From the app's start: Mine, more settings, the data check. */
    private static CheckDataActivity openCheck() {
        EnterActivity enter = logInFromStart();
        // The settings are reached through the Mine fragment's more-settings row; the loop clicks
        // it in whichever of the activity's fragments is a MineFragment.
        for (Fragment f : enter.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.getView().findViewById(R.id.tv_more_setting).performClick();
        }
        // Lets the click's start of the settings activity run before nextActivity looks for it.
        idle();
        nextActivity(SettingActivity.class).findViewById(R.id.setting_data).performClick();
        return nextActivity(CheckDataActivity.class);
    }

    private static String connectButton(CheckDataActivity screen) {
        return ((TextView) screen.findViewById(R.id.bt_disconnect)).getText().toString();
    }

    private static ShadowBluetoothSocket socket() throws Exception {
        // Both sent() and the reply feeder go through this socket's shadow, so the test relies on
        // it being the socket the screen writes to and reads from.
        return shadowOf(adapter().getRemoteDevice(BONDED).createRfcommSocketToServiceRecord(null));
    }

    /** The bytes the phone has sent to the adapter so far. */
    private static byte[] sent() throws Exception {
        // read consumes what it returns, so each call yields only the bytes written since the
        // previous call; the timed test uses this to check each tick's frame on its own.
        InputStream sink = socket().getOutputStreamSink();
        byte[] out = new byte[sink.available()];
        sink.read(out);
        return out;
    }

    /** Searches and taps the bonded RS485 adapter: it connects. */
    private static void connectToTheBondedAdapter(CheckDataActivity screen) {
        screen.findViewById(R.id.bt_search).performClick();
        RecyclerView bonded = screen.getWindow().getDecorView().findViewById(R.id.rv_checked_bluetooth);
        tapRow(bonded, 0);
        // Connecting is asynchronous, so the test polls until the button switches to its
        // disconnect label.
        waitUntil("connected", () -> connectButton(screen).equals("断开RS485"));
    }

    @Test
    public void anAdapterFoundNearbyIsPairedConnectedAndAnswersTheHexSent() throws Exception {
        bondedDevices();
        CheckDataActivity screen = openCheck();
        screen.findViewById(R.id.bt_search).performClick();
        assertTrue(adapter().isDiscovering());
        RecyclerView bonded = screen.getWindow().getDecorView().findViewById(R.id.rv_checked_bluetooth);
        // Only the device named RS485 is listed, although the headset is bonded too.
        assertEquals(Collections.singletonList("RS485|" + BONDED), rows(bonded));

        // Discovery finds two unpaired adapters; the first is tapped and pairs.
        BluetoothDevice first = device("00:11:22:33:44:02", "RS485");
        BluetoothDevice second = device("00:11:22:33:44:03", "RS485");
        for (BluetoothDevice found : Arrays.asList(first, second)) {
            // Lets the tapped device's createBond succeed, so its bond state becomes bonded, as
            // asserted below.
            shadowOf(found).setCreatedBond(true);
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        }
        RecyclerView others = screen.getWindow().getDecorView().findViewById(R.id.rv_other_bluetooth);
        assertEquals(Arrays.asList("RS485|00:11:22:33:44:02", "RS485|00:11:22:33:44:03"), rows(others));
        tapRow(others, 0);
        // Tapping a found device stops discovery before bonding.
        assertTrue(!adapter().isDiscovering());
        assertEquals(BluetoothDevice.BOND_BONDED, first.getBondState());
        // Sends the broadcast the system sends when bonding completes; the wait below then expects
        // the screen to connect to the newly bonded device.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, first).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        waitUntil("connected", () -> connectButton(screen).equals("断开RS485"));

        ((TextView) screen.findViewById(R.id.et_commond)).setText("0103");
        screen.findViewById(R.id.bt_send).performClick();
        // A command without spaces between its byte pairs is rejected with this toast, and nothing
        // is written, since the next sent() holds only the six bytes of the second command.
        assertToast("数据格式不对");
        ((TextView) screen.findViewById(R.id.et_commond)).setText("01 03 00 00 00 0A");
        screen.findViewById(R.id.bt_send).performClick();
        // Each space-separated pair is read as hex, so "0A" becomes 10.
        assertArrayEquals(new byte[]{1, 3, 0, 0, 0, 10}, sent());
        socket().getInputStreamFeeder().write(new byte[]{1, 3, 4, 0, 1, 0, 2, (byte) 0xAB, (byte) 0xCD, 0x0F});
        TextView result = screen.findViewById(R.id.tv_result);
        waitUntil("the answer", () -> result.getText().toString().startsWith("返回的数据："));
        // The answer is shown as two uppercase hex digits per byte, each followed by a space: 0xAB
        // shows as "AB", 0x0F as "0F", and the text ends in a space.
        assertEquals("返回的数据：01 03 04 00 01 00 02 AB CD 0F ", result.getText().toString());

        screen.findViewById(R.id.bt_disconnect).performClick();
        idle();
        // After disconnecting, the button's label returns to the not-connected text.
        assertEquals("未连接", connectButton(screen));
    }

    @Test
    public void theTimedCheckSendsEachStepsFrameOnceASecondSpeaksItsCountAndEndsAfterTheLast() throws Exception {
        bondedDevices();
        CheckDataActivity screen = openCheck();
        screen.findViewById(R.id.bt_start_check).performClick();
        // Starting the check before connecting only toasts.
        assertToast("设备未连接");
        connectToTheBondedAdapter(screen);

        // The check's clock is the test's from here on.
        TestScheduler clock = new TestScheduler();
        // From here on, the check's timer advances only as far as the test moves clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        TextView result = screen.findViewById(R.id.tv_result);
        screen.findViewById(R.id.bt_start_check).performClick();
        // The start text appears at once, before the first tick.
        assertEquals("开始检测...", result.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals(" 第 1 次", result.getText().toString());
        // Tick n shows the count n and sends the two-byte frame {n, 0}; here n is 1.
        assertArrayEquals(new byte[]{1, 0}, sent());
        // The speech engine comes up and speaks the count asked for meanwhile, then each next one.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("1", shadowOf(tts).getLastSpokenText());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("2", shadowOf(tts).getLastSpokenText());
        assertArrayEquals(new byte[]{2, 0}, sent());

        screen.findViewById(R.id.bt_start_check).performClick();
        // A second start while the check runs only toasts; the count carries on instead of
        // restarting, as the frames below show.
        assertToast("正在检测中...");
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        byte[] rest = sent();
        // Sixty more seconds give only 55 more ticks: 55 frames of two bytes make 110 bytes,
        // carrying steps 3 to 57.
        assertEquals(2 * 55, rest.length);
        // Each frame's first byte is its step number, so the check's last frame is step 57.
        assertEquals(57, rest[rest.length - 2]);
        // Ending the check shuts the speech engine down.
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals("停止自动检测了", latestMessage());
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        idle();
        // Once the check has ended, ten more seconds add no frames.
        assertEquals(0, sent().length);
    }
}
