/*
 * Sends residents' faces kept on the server to a face terminal listening on this machine, and
 * checks what the terminal and the local database hold afterwards. The faces travel through the
 * home download and then the Face9 screen's sync-all command. Each test gets a fresh FaceTerminal,
 * started before it and stopped after it. addFace seeds the faces, and facePicture rebuilds the
 * cache path the download writes each picture to, so the test can tell when every picture has
 * arrived. Each step waits with waitUntil because downloads and terminal calls complete after the
 * clicks return.
 */
package com.norrano.property.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.devices.FaceTerminal;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingVeinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The residents' faces of an elevator sent to its Face9 terminal (Face9Fragment). */
public class Face9Test extends ControllerTestBase {

    /**
     * Set in startTerminal and stopped in stopTerminal, so persons and faces from one test never
     * reach the next.
     */
    private FaceTerminal mTerminal;

    @Before
    public void startTerminal() throws Exception {
        mTerminal = FaceTerminal.start("terminal-pass");
    }

    @After
    public void stopTerminal() {
        mTerminal.stop();
    }

    /** A resident's face for the unit's face terminals, its picture kept on the server. */
    private static void addFace(String unitId, String cardId, String name, String lcqx) {
        // The face's device entry points at the loopback address, where mTerminal listens.
        JsonObject dev = new JsonObject();
        dev.addProperty("face_ip", "127.0.0.1");
        dev.addProperty("reg_state", "0");
        JsonArray devs = new JsonArray();
        devs.add(dev);
        JsonObject face = new JsonObject();
        face.addProperty("dt_id", unitId);
        face.addProperty("card_id", cardId);
        face.addProperty("card_state", "1");
        face.addProperty("user_name", name);
        face.addProperty("lcqx", lcqx);
        face.addProperty("call_method", "1");
        face.addProperty("yxq_end", "2030-12-31 23:59");
        face.addProperty("yx_time_start", "08:00");
        face.addProperty("yx_time_end", "18:30");
        // The picture bytes are "photo " plus the card id, so the base64 the terminal receives can
        // be checked against the same text; the URL putFile returns becomes face_url.
        face.addProperty("face_url", server.putFile("faces/photo-of-resident-" + cardId + ".jpg",
                ("photo " + cardId).getBytes(StandardCharsets.UTF_8)));
        face.add("dt_list", devs);
        server.collection("faces").add(face);
    }

    private static File facePicture(String cardId, String url) {
        // The file name is the card id, "_" and the URL's last 20 characters with slashes dropped,
        // under FaceDir in the cache; a URL shorter than 20 characters would make substring throw.
        return new File(FileUtils.getCacheDirectory(app(), ""), "FaceDir" + File.separator + cardId + "_"
                + url.substring(url.length() - 20).replace("/", ""));
    }

    @Test
    public void facesOfTheElevatorReachTheTerminalAtTheUnitsFaceAddress() {
        server.setInfo("IsUFace", "1");
        String unit = addUnit("3号楼", "3-2", "1-20");
        // The unit's face address is loopback as well, so the screen's sync reaches mTerminal.
        server.collection("units").get(0).addProperty("uface_ip", "127.0.0.1");
        addFace(unit, "41", "张三", "3,5");
        addFace(unit, "42", "李四", "7");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The hotspot name is "Face9-" followed by the terminal's address.
        scanFinds("HomeNet", "Face9-127.0.0.1");
        onWifi("Face9-127.0.0.1");

        EnterActivity enter = logInFromStart();
        // The home download keeps the faces and their pictures.
        waitUntil("the face pictures downloaded", () -> {
            // Returns false at the first missing picture, so the wait ends only once every seeded
            // face's file exists.
            for (JsonObject face : server.collection("faces")) {
                if (!facePicture(face.get("card_id").getAsString(), face.get("face_url").getAsString()).exists()) return false;
            }
            return true;
        });
        ((ViewGroup) enter.findViewById(R.id.ati_buttom)).getChildAt(1).performClick();
        // The Face9 item is reached only after the second bottom tab has been clicked on the line
        // above.
        enter.findViewById(R.id.setting_face9).performClick();
        SettingVeinActivity screen = nextActivity(SettingVeinActivity.class);
        RecyclerView faces = screen.findViewById(R.id.rv_bluetooth_list);
        waitUntil("the faces listed", () -> faces.getAdapter().getItemCount() == 2);
        idleFor(500);

        clickText(screen, "更多设置");
        clickText(screen, "全部同步");
        idleFor(500);
        // Sync is complete when the terminal holds one face per seeded resident, two here.
        waitUntil("both faces on the terminal", () -> mTerminal.faces().size() == 2);

        Map<String, JsonObject> persons = mTerminal.persons();
        assertEquals("张三", persons.get("41").get("name").getAsString());
        assertFalse(persons.get("41").get("phone").getAsString().isEmpty());
        // The terminal's image must be the Base64 of the exact stored bytes, with the NO_CLOSE
        // flag, so the picture passes through unchanged.
        assertEquals(Base64.encodeToString("photo 42".getBytes(StandardCharsets.UTF_8), Base64.NO_CLOSE),
                mTerminal.faces().get("42").get("imgBase64").getAsString());
        waitUntil("the pass times set", () -> mTerminal.persons().get("42").has("passtime"));
        // The daily window 08:00–18:30 becomes "08:00:00,18:30:59", so the end minute is included;
        // the expiry "2030-12-31 23:59" gains ":00".
        assertEquals("08:00:00,18:30:59", mTerminal.persons().get("42").get("passtime").getAsString());
        assertEquals("2030-12-31 23:59:00", mTerminal.persons().get("42").get("time").getAsString());
        // Each face registered on the terminal is kept locally to be reported to the server.
        waitUntil("the states kept", () -> db().getFingerStateList(3).blockingFirst().size() == 2);
        for (FingerBean state : db().getFingerStateList(3).blockingFirst()) {
            assertEquals("127.0.0.1", state.getFinger_mac());
            assertEquals(4, state.getCard_state());
        }
        assertTrue(mTerminal.keys().size() >= 2);
    }
}
