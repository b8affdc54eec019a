package com.norrano.property.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norrano.property.R;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers:
 * <ul>
 * <li>what the saved account allows: the feature flags of the stored UserInfoEntity (read through
 * LiteOrmHelper) and the role saved in preferences at login (read through SpUtilsHelper);</li>
 * <li>the NFC state NFCActivity works with: the adapter, the tag last seen and its UID, foreground
 * dispatch and the MIFARE Classic reader;</li>
 * <li>floor lists parsed from a control-floor text, the MAC in a tag card's advertisement, the
 * controller kind from its Wi-Fi name and whether Wi-Fi is connected.</li>
 * </ul>
 */
public class Utils {

    // Role codes saved at login (UserInfoEntity.roleType, kept by SpUtilsHelper.saveAZType). "1"
    // (property staff) and a missing role have none of the limits or rights below.
    /** Guard: may only print visitor QR codes. */
    private static final String ROLE_GUARD = "0";
    /** Installer: may delete areas, units, rooms and doors of a new-control community. */
    private static final String ROLE_INSTALLER = "2";
    /** May only show the all-floor QR code. */
    private static final String ROLE_ALL_FLOOR_QR = "3";

    /** Date forms of the saved permission time (yxq_time); a date alone lasts to the day's end. */
    private static final String YXQ_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String YXQ_DATE = "yyyy-MM-dd";

    /** System feature of phones whose NFC controller handles MIFARE Classic. */
    private static final String FEATURE_MIFARE = "com.nxp.mifare";

    /** One part of a floor text that is a range, e.g. "1-30", "-2-5" or "-3--1". */
    private static final Pattern FLOOR_RANGE = Pattern.compile("^(-?\\d+)-(-?\\d+)$");

    private static NfcAdapter sNfcAdapter;
    /** The tag last delivered to treatAsNewTag. */
    private static Tag sTag;
    /** UID of that tag; empty before any tag. */
    private static byte[] sUID = new byte[0];
    /** Application context last handed to the NFC helpers, for hasMifareClassicSupport. */
    private static Context sAppContext;

    // ------------------------------------------------------------------ saved account

    /**
     * True when the saved account uses the new controllers (network controllers): isNew is "2".
     */
    public static boolean isNewControl(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && "2".equals(user.getIsNew());
    }

    /**
     * True when the account uses the new controllers and shows areas (IsArea "1").
     */
    public static boolean isNewControlArea(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && "2".equals(user.getIsNew()) && "1".equals(user.getIsArea());
    }

    /**
     * True when the account's devices speak the new protocol (isNew "1" or "2"; "0" is the old
     * one). The new protocol carries up to 120 floors in one QR code and takes the newer
     * Bluetooth commands.
     */
    public static boolean isSupportNewPro(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && ("1".equals(user.getIsNew()) || "2".equals(user.getIsNew()));
    }

    /**
     * True when the account identifies users by the finger (vein) device: isFace "1" (card or
     * finger) together with isFinger "1" (finger).
     */
    public static boolean isSupportFinger(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && "1".equals(user.getIsFace()) && "1".equals(user.getIsFinger());
    }

    /**
     * True when the account has the fingerprint (F1) device: isZhiwen "1".
     */
    public static boolean isSupportFingerF1(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && "1".equals(user.getIsZhiwen());
    }

    /**
     * True when the account identifies users by face: isFace "0".
     */
    public static boolean isSupportFace(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && "0".equals(user.getIsFace());
    }

    /**
     * True when the community has the face terminal: IsUFace "1".
     */
    public static boolean isUFace(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && "1".equals(user.getIsUFace());
    }

    /**
     * True when the account has the keypad password function: isKeypwd "1".
     */
    public static boolean isSupportKeyboard(LiteOrmHelper liteOrmHelper) {
        UserInfoEntity user = getUser(liteOrmHelper);
        return user != null && "1".equals(user.getIsKeypwd());
    }

    /**
     * True when the saved role may only print visitor QR codes (guard).
     */
    public static boolean isQRcodeP(SpUtilsHelper spUtilsHelper) {
        return ROLE_GUARD.equals(spUtilsHelper.getAZType());
    }

    /**
     * True when the saved role may only show the all-floor QR code.
     */
    public static boolean isAllLcP(SpUtilsHelper spUtilsHelper) {
        return ROLE_ALL_FLOOR_QR.equals(spUtilsHelper.getAZType());
    }

    /**
     * True when the saved role is installer and its permission time has not passed. An empty
     * permission time sets no limit; one that cannot be read grants nothing.
     */
    public static boolean isAnZ(SpUtilsHelper spUtilsHelper) {
        if (!ROLE_INSTALLER.equals(spUtilsHelper.getAZType())) {
            return false;
        }
        String yxq = spUtilsHelper.getYXQ_TIME();
        if (TextUtils.isEmpty(yxq)) {
            return true;
        }
        Date end = parseYxq(yxq.trim());
        return end != null && !new Date().after(end);
    }

    private static Date parseYxq(String yxq) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(YXQ_DATE_TIME, Locale.CHINA);
            format.setLenient(false);
            return format.parse(yxq);
        } catch (ParseException e) {
            // Not a date and time; tried as a date below.
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(YXQ_DATE, Locale.CHINA);
            format.setLenient(false);
            Date day = format.parse(yxq);
            // Valid through the whole day.
            return new Date(day.getTime() + 24L * 60 * 60 * 1000 - 1);
        } catch (ParseException e) {
            return null;
        }
    }

    private static UserInfoEntity getUser(LiteOrmHelper liteOrmHelper) {
        List<UserInfoEntity> users = liteOrmHelper.getUserInfo();
        if (users == null || users.isEmpty()) {
            return null;
        }
        return users.get(0);
    }

    // ------------------------------------------------------------------ floors

    /**
     * Number of floors in a control-floor text (see getLCNumByControl(NewControlEntity)), or 0 when
     * the text is empty or malformed.
     */
    public static int getLCNumByControl(String control) {
        if (TextUtils.isEmpty(control)) {
            return 0;
        }
        long count = 0;
        for (String part : control.split(",")) {
            part = part.trim();
            if (part.isEmpty() || "0".equals(part)) {
                continue;
            }
            if (part.indexOf('-', 1) > 0) {
                Matcher m = FLOOR_RANGE.matcher(part);
                if (!m.matches()) {
                    return 0;
                }
                long from;
                long to;
                try {
                    from = Long.parseLong(m.group(1));
                    to = Long.parseLong(m.group(2));
                } catch (NumberFormatException e) {
                    return 0;
                }
                if (from > to) {
                    return 0;
                }
                count += to - from + 1;
                if (from <= 0 && to >= 0) {
                    count--; // there is no floor 0
                }
            } else {
                count++;
            }
        }
        return (int) Math.min(count, Integer.MAX_VALUE);
    }

    /**
     * Floor names of a controller, in order, from its control-floor text (cm).
     */
    public static List<String> getLCNumByControl(NewControlEntity control) {
        return parseFloors(control.getCm());
    }

    /**
     * Floor names of a unit's elevator, in order, from its control-floor text (cm).
     */
    public static List<String> getLCNumByControl(UnitEntity unit) {
        return parseFloors(unit.getCm());
    }

    /**
     * Expands a control-floor text into floor names. The text is a comma list whose parts are
     * single floors ("5", "-1", "B1") or ranges of numbered floors ("1-30", "-2-5", "-3--1");
     * floor 0 does not exist and is left out. "-2-3,5" gives [-2, -1, 1, 2, 3, 5]. An empty or
     * malformed text gives an empty list.
     */
    private static List<String> parseFloors(String control) {
        List<String> floors = new ArrayList<>();
        if (TextUtils.isEmpty(control) || getLCNumByControl(control) == 0) {
            return floors;
        }
        for (String part : control.split(",")) {
            part = part.trim();
            if (part.isEmpty() || "0".equals(part)) {
                continue;
            }
            Matcher m = FLOOR_RANGE.matcher(part);
            if (m.matches()) {
                int from;
                int to;
                try {
                    from = Integer.parseInt(m.group(1));
                    to = Integer.parseInt(m.group(2));
                } catch (NumberFormatException e) {
                    return new ArrayList<>();
                }
                for (int floor = from; floor <= to; floor++) {
                    if (floor != 0) {
                        floors.add(String.valueOf(floor));
                    }
                }
            } else {
                floors.add(part);
            }
        }
        return floors;
    }

    // ------------------------------------------------------------------ devices

    /**
     * True when a controller's Wi-Fi name (or device id) names an 8000C, the controller with a
     * face module.
     */
    public static boolean is8000C(String name) {
        return !TextUtils.isEmpty(name) && name.contains("8000C");
    }

    /**
     * True when the phone is connected to a Wi-Fi network.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * The MAC a tag card (reader) advertises. In the hex form of its scan record, characters 20-31
     * are the MAC and character 32 is the "F" that marks these devices; the MAC is returned as
     * "AA:BB:CC:DD:EE:FF". Other devices give "".
     */
    public static String getKakouMacByScanRecord(byte[] scanRecord) {
        if (scanRecord == null) {
            return "";
        }
        String hex = ReadNFCutil.byteArrayToHexString(scanRecord);
        if (hex.length() < 33 || hex.charAt(32) != 'F') {
            return "";
        }
        StringBuilder mac = new StringBuilder();
        for (int i = 20; i < 32; i += 2) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            mac.append(hex, i, i + 2);
        }
        return mac.toString();
    }

    // ------------------------------------------------------------------ NFC

    public static void setNfcAdapter(NfcAdapter nfcAdapter) {
        sNfcAdapter = nfcAdapter;
    }

    /**
     * The adapter NFCActivity set, or null when the phone has no NFC.
     */
    public static NfcAdapter getNfcAdapter() {
        return sNfcAdapter;
    }

    /**
     * Takes the tag an intent carries (NFC discovery intents) as the current tag and keeps its
     * UID, telling the user a new tag was found.
     *
     * @return 1 for a new MIFARE Classic tag, 0 when the intent carries no tag, -1 when the tag is
     * not MIFARE Classic for this phone (another card, or an NFC chip without MIFARE Classic), -2
     * when the tag says MIFARE Classic but cannot be opened
     */
    public static int treatAsNewTag(Intent intent, Context context) {
        sAppContext = context.getApplicationContext();
        if (intent == null) {
            return 0;
        }
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            return 0;
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return 0;
        }
        sTag = tag;
        sUID = tag.getId() == null ? new byte[0] : tag.getId();
        Toast.makeText(context, R.string.info_new_tag_found, Toast.LENGTH_LONG).show();
        if (!Arrays.asList(tag.getTechList()).contains(MifareClassic.class.getName())) {
            return -1;
        }
        try {
            if (MifareClassic.get(tag) == null) {
                return -2;
            }
        } catch (RuntimeException e) {
            return -2;
        }
        return 1;
    }

    /**
     * Makes a connected reader for the current tag.
     *
     * @return the reader, or null (after telling the user) when there is no tag or it cannot be
     * reached
     */
    public static MCReader checkForTagAndCreateReader(Context context) {
        MCReader reader = MCReader.get(sTag);
        if (reader == null) {
            Toast.makeText(context, R.string.info_no_tag_found, Toast.LENGTH_LONG).show();
        }
        return reader;
    }

    /**
     * UID of the current tag; empty before any tag was seen.
     */
    public static byte[] getUID() {
        return sUID;
    }

    /**
     * Sends every tag to the activity (onNewIntent) while it is in front. Call from onResume.
     */
    public static void enableNfcForegroundDispatch(Activity activity) {
        sAppContext = activity.getApplicationContext();
        if (sNfcAdapter != null && sNfcAdapter.isEnabled()) {
            Intent intent = new Intent(activity, activity.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The system fills the tag into the intent, so it must stay mutable from Android 12.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
            sNfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        }
    }

    /**
     * Ends what enableNfcForegroundDispatch started. Call from onPause.
     */
    public static void disableNfcForegroundDispatch(Activity activity) {
        if (sNfcAdapter != null && sNfcAdapter.isEnabled()) {
            sNfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * True when the phone's NFC chip handles MIFARE Classic (it declares the system feature
     * com.nxp.mifare). Uses the context last handed to treatAsNewTag or
     * enableNfcForegroundDispatch; false before either ran.
     */
    public static boolean hasMifareClassicSupport() {
        return sAppContext != null
                && sAppContext.getPackageManager().hasSystemFeature(FEATURE_MIFARE);
    }

    /**
     * True when the app may write to external storage.
     */
    public static boolean hasWritePermissionToExternalStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
