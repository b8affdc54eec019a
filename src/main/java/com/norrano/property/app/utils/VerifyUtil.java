package com.norrano.property.app.utils;

import java.util.regex.Pattern;

/**
 * Checks on text typed into forms.
 */
public class VerifyUtil {

    /** Six two-digit hex groups joined by colons, the form Bluetooth addresses take. */
    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");

    /**
     * True when the text is a MAC address such as "AA:BB:CC:DD:EE:FF".
     */
    public static boolean mac(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }
}
