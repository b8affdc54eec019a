/*
 * Exercises the controller exchange below the screens, without UdpHelp.getInstance. The frame
 * builders of NewControlUtils are checked on the call text their frames carry. The app's UdpClient
 * is started by reflection and aimed, through the property.device.host system property, at a
 * StandInController on loopback. UdpHelp's private receiverUdpMsg is invoked on a hand-built
 * UdpMsgEvent to see which MsgEvent it posts. Everything a test starts goes into mCleanup, and
 * cleanUp closes or unregisters it.
 */
package com.norrano.property.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrano.property.AppTestBase;
import com.norrano.property.devices.StandInController;
import com.alroza.newcontrol.udp.UdpHelp;
import com.selnedex.wan.demo.NewControlUtils;
import com.selnedex.wan.demo.common.CType;
import com.selnedex.wan.demo.common.Constant;
import com.selnedex.wan.demo.common.DoorType;
import com.selnedex.wan.demo.entity.MsgEvent;
import com.selnedex.wan.demo.entity.UdpMsgEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The controller exchange from behind the signature check (UdpHelp.getInstance gives null): the
 * frame builders, the UDP client against a stand-in controller on this machine, and the reply
 * handling that turns a parsed reply into the MsgEvent the screens act on. The vendor's frame
 * layout is not in this repo (its stand-in writes each frame as the text of its call), so these
 * check what the app's own code puts into and around the frames.
 */
@RunWith(RobolectricTestRunner.class)
public class UdpExchangeTest {

    /**
     * Holds three kinds of object: controllers are closed, Runnables are run, and anything else,
     * such as the UdpHelp and Replies objects from handle, is unregistered from the default
     * EventBus.
     */
    private final List<Object> mCleanup = new ArrayList<>();

    @Before
    public void noEarlierSubscribers() throws Exception {
        // Earlier tests' subscribers are removed, so handle collects only the events of its own
        // call.
        AppTestBase.clearEventBus();
    }

    @After
    public void cleanUp() throws Exception {
        for (Object o : mCleanup) {
            if (o instanceof StandInController) ((StandInController) o).close();
            else if (o instanceof Runnable) ((Runnable) o).run();
            else EventBus.getDefault().unregister(o);
        }
        // The address property is cleared so it does not carry into later tests in the same JVM.
        System.clearProperty("property.device.host");
    }

    /** The call text the frame builder's stand-in wrote, the frame without its checksum byte. */
    private static String callOf(byte[] frame) {
        // Drops the final checksum byte and reads the rest as UTF-8 text.
        return new String(Arrays.copyOf(frame, frame.length - 1), StandardCharsets.UTF_8);
    }

    private static byte xorOf(byte[] bytes, int length) {
        // XOR of the first length bytes, seeded with byte 0; an empty array would throw on
        // bytes[0].
        byte x = bytes[0];
        for (int i = 1; i < length; i++) x ^= bytes[i];
        return x;
    }

    @Test
    public void framesCarryTheAddressesAsBytesAndTheKindsAsCodesAndEndWithTheirChecksum() {
        byte[] netCard = NewControlUtils.newControlSetNetCard("ctrl", "192.168.1.20", Constant.NewControlPort, "255.255.255.0", "192.168.1.1");
        // IP, port (two bytes), mask and gateway, in that order, as the network-card update ("02").
        assertEquals("newControlSetDevInfo(ctrl,02,21,c0a80114cbfeffffff00c0a80101)", callOf(netCard));
        // The last byte must equal the XOR of every byte before it.
        assertEquals(xorOf(netCard, netCard.length - 1), netCard[netCard.length - 1]);

        String outdoor = callOf(NewControlUtils.newControlImportInfo("ctrl", "JT_8000C", "示例花园", "192.168.1.20",
                "192.168.1.1", "255.255.255.0", 3, 2, 0, "JT_8000C1001", "1001", 5, "", CType.WAIHU, DoorType.LOU, 0));
        // The two calls differ only in call type and door type, so the fields ",55,3,0," and
        // ",AA,2,0," come from those arguments.
        assertTrue(outdoor, outdoor.contains(",55,3,0,"));
        String indoor = callOf(NewControlUtils.newControlImportInfo("ctrl", "JT_8000C", "示例花园", "192.168.1.20",
                "192.168.1.1", "255.255.255.0", 3, 2, 0, "JT_8000C1001", "1001", 5, "", CType.NEIHU, DoorType.AREA, 0));
        assertTrue(indoor, indoor.contains(",AA,2,0,"));
        // The community name goes out in GB2312, 20 bytes wide.
        assertTrue(indoor, indoor.contains(",CABEC0FDBBA8D4B0000000000000000000000000,"));
    }

    // ---------------------------------------------------------------- UDP client

    /** A UDP client of the app listening on its port, stopped after the test. */
    private Object startClient() throws Exception {
        // The client class is loaded by name, and its declared no-arg constructor is opened and
        // invoked.
        Class<?> type = Class.forName("com.alroza.newcontrol.udp.UdpClient");
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        final Object client = constructor.newInstance();
        // socket is read with get(null), so it is static; the loop below polls for up to 5 s until
        // the running client has set it.
        final Field socket = type.getDeclaredField("socket");
        socket.setAccessible(true);
        Thread listener = new Thread((Runnable) client, "app udp client");
        // Daemon, so a listener that never ends cannot keep the JVM alive.
        listener.setDaemon(true);
        listener.start();
        long end = System.currentTimeMillis() + 5000;
        while (socket.get(null) == null && System.currentTimeMillis() < end) Thread.sleep(10);
        // setUdpLife(false) is called before the socket closes, and the listener thread is then
        // joined for up to 2 s.
        mCleanup.add((Runnable) () -> {
            try {
                Method life = type.getDeclaredMethod("setUdpLife", boolean.class);
                life.setAccessible(true);
                life.invoke(client, false);
                ((java.net.DatagramSocket) socket.get(null)).close();
                listener.join(2000);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return client;
    }

    /**
     * sendToNewControl is private, so it is looked up and invoked by reflection.
     */
    private static void sendToController(Object client, byte[] frame) throws Exception {
        Method send = client.getClass().getDeclaredMethod("sendToNewControl", byte[].class);
        send.setAccessible(true);
        send.invoke(client, frame);
    }

    @Test
    public void clientSendsFramesToTheControllerAtTheSetAddressAndResendsOnceWhenItStaysSilent() throws Exception {
        // Must be set before startClient, so the client sends to the loopback controller.
        System.setProperty("property.device.host", "127.0.0.1");
        StandInController controller = StandInController.start(StandInController.CONTROLLER_PORT);
        mCleanup.add(controller);
        Object client = startClient();

        byte[] reboot = NewControlUtils.newControlReboot("ctrl");
        // A clone is sent, so the original frame stays intact for the comparison.
        sendToController(client, reboot.clone());
        // A silent controller sees the frame twice: the first send and exactly one resend.
        List<byte[]> got = controller.awaitReceived(2, 5000);
        assertEquals(2, got.size());
        assertArrayEquals(reboot, got.get(0));
        assertArrayEquals(reboot, got.get(1));

        // An answering controller gets each frame once.
        controller.answerWith(new byte[]{0x5A, 0x01});
        byte[] getInfo = NewControlUtils.newControlGetVerInfo("ctrl");
        sendToController(client, getInfo.clone());
        // The test asks for 4 frames but gets 3 within 4.5 s: the two earlier frames plus getInfo
        // once, so an answered frame is not resent.
        got = controller.awaitReceived(4, 4500);
        assertEquals(3, got.size());
        assertArrayEquals(getInfo, got.get(2));
    }

    // ---------------------------------------------------------------- reply handling

    /** Collects the MsgEvents posted on the app's EventBus. */
    public static class Replies {
        /**
         * Filled by event, in posting order, while the collector is registered.
         */
        final List<MsgEvent> events = new ArrayList<>();

        @Subscriber
        public void event(MsgEvent event) {
            events.add(event);
        }
    }

    /** The MsgEvent UdpHelp makes of one parsed reply (its handling is reached without an instance from getInstance). */
    private MsgEvent handle(String code, String nextCode, String info, boolean success) throws Exception {
        UdpMsgEvent reply = new UdpMsgEvent();
        // Each field is set by reflection by name, as code, nextCode, info and success.
        for (Object[] field : new Object[][]{{"code", code}, {"nextCode", nextCode}, {"info", info}, {"success", success}}) {
            Field f = UdpMsgEvent.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(reply, field[1]);
        }
        Constructor<UdpHelp> constructor = UdpHelp.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // A UdpHelp built directly through its private constructor, since getInstance gives null
        // here.
        UdpHelp help = constructor.newInstance();
        mCleanup.add(help);
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        mCleanup.add(replies);
        Method receive = UdpHelp.class.getDeclaredMethod("receiverUdpMsg", UdpMsgEvent.class);
        receive.setAccessible(true);
        // The collector is registered only around this call, so only this reply's events are
        // caught.
        receive.invoke(help, reply);
        EventBus.getDefault().unregister(replies);
        // Returns the first event, or null when none was posted, as for the empty code checked
        // later.
        return replies.events.isEmpty() ? null : replies.events.get(0);
    }

    private static String hex(String text) {
        StringBuilder out = new StringBuilder();
        // Each UTF-8 byte becomes two upper-case hex digits, so 'V' becomes "56".
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) out.append(String.format("%02X", b & 0xFF));
        return out.toString();
    }

    @Test
    public void repliesBecomeTheEventsTheScreensActOn() throws Exception {
        // The three texts arrive joined with no separator, and the handling must give each back
        // under SOFTVER, HARDVER and SN.
        MsgEvent version = handle("15", null, hex("V4.1.20230601-ELEV-CTRL01") + hex("HW2.0-BOARD-8000C-REV0003")
                + hex("SN8000C20230001"), true);
        assertEquals("ORDER_GetInfo", version.getCode());
        assertEquals("V4.1.20230601-ELEV-CTRL01", version.getMapInfo().get("SOFTVER"));
        assertEquals("HW2.0-BOARD-8000C-REV0003", version.getMapInfo().get("HARDVER"));
        assertEquals("SN8000C20230001", version.getMapInfo().get("SN"));

        StringBuilder search = new StringBuilder();
        // The 52 zeros fill the reply ahead of the 12 hex digits that come back as the MAC
        // A1:B2:C3:D4:E5:F6.
        for (int i = 0; i < 52; i++) search.append('0');
        MsgEvent found = handle("10", null, search.append("A1B2C3D4E5F6").toString(), true);
        assertEquals("ORDER_Search", found.getCode());
        assertEquals("A1:B2:C3:D4:E5:F6", found.getDevMac());

        // Code "14" with nextCode "1" becomes the name-setting event, with success carried
        // through.
        MsgEvent named = handle("14", "1", "", true);
        assertEquals("ORDER_SetInfo_Name", named.getCode());
        assertTrue(named.isSuccess());
        // An empty code posts no event, so handle returns null.
        assertNull(handle("", null, "", true));
    }

    @Test
    public void importRefusedByTheControllerIsReportedAsFailed() throws Exception {
        // A false success flag on the reply carries into the posted event; the same code with true
        // reports success.
        MsgEvent refused = handle("24", null, "", false);
        assertEquals("ORDER_Arg_Inport", refused.getCode());
        assertFalse(refused.isSuccess());
        assertTrue(handle("24", null, "", true).isSuccess());
    }

    @Test
    public void settingsTheControllerRefusesAreReportedAsFailed() throws Exception {
        // Codes "19", "25" and "2A" each keep a refusal as failed.
        assertFalse(handle("19", null, "", false).isSuccess());
        assertFalse(handle("25", null, "", false).isSuccess());
        assertFalse(handle("2A", null, "", false).isSuccess());
    }
}
