/*
 * Part of the stand-in for the app's backend, which cannot be had (see BackendServer): the state
 * one server instance keeps in memory, and the helpers the handlers share.
 */
package com.norrano.property.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The community and the staff account from the seed file, the collections (lists of JSON objects
 * keyed by the app's field names), the files served under /files/, and the counters.
 * Collections used by the handlers:
 * areas, units, rooms, doors (property data); kakouCards (tag cards), nfcCards, adminCards,
 * visitorQrs, visitorIndex; devices (network controllers), voiceSettings; uploads (multipart
 * logs), useLogs, opLogs, stateReports (every Edit*State report as sent); firmware; and the
 * resident data the app only downloads: veins (Finger.GetAllFingerDatas), fingers
 * (Finger.GetAllZhiwenDatas), faces (User.GetFaceDatas), keypwds, unitCards, manaCards,
 * icCards, extensionData, syncData, delUserData, manaCharge, userCharge.
 */
final class BackendState {

    private static final Pattern FLOOR_RANGE = Pattern.compile("^(-?\\d+)-(-?\\d+)$");

    final JsonObject community;
    final JsonObject account;
    final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The app version Version.CheckUpdate offers (version_level, url), or null for none. */
    JsonObject update;
    String baseUrl = "";
    private int mNextId = 1;
    private int mNextCardNo = 1;

    private BackendState(JsonObject community, JsonObject account) {
        this.community = community;
        this.account = account;
    }

    static BackendState load(File seed) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), BackendServer.UTF_8);
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        return new BackendState(json.getAsJsonObject("community"), json.getAsJsonObject("account"));
    }

    /** The named collection, created empty on first use. */
    List<JsonObject> list(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    int nextId() {
        return mNextId++;
    }

    /** A new NFC card number (1..65535, two bytes on the card). */
    int nextCardNo() {
        int no = mNextCardNo;
        mNextCardNo = mNextCardNo >= 0xFFFF ? 1 : mNextCardNo + 1;
        return no;
    }

    String communityId() {
        return str(community, "id");
    }

    /** True when xqId names the seeded community. */
    boolean isCommunity(String xqId) {
        return communityId().equals(xqId);
    }

    /**
     * The account info as UserInfoEntity: the community's fields, plus the account's user name,
     * role, validity, state, id (ManageGuid) and token (userAccessToken).
     */
    JsonObject accountInfo() {
        JsonObject info = community.deepCopy();
        info.addProperty("userName", str(account, "userName"));
        info.addProperty("ManageGuid", str(account, "id"));
        info.addProperty("userAccessToken", str(account, "token"));
        info.addProperty("roleType", str(account, "roleType"));
        info.addProperty("yxq_time", str(account, "yxq_time"));
        info.addProperty("user_state", str(account, "user_state"));
        return info;
    }

    /** Sets one info field on the account (its own keys, ManageGuid, userAccessToken) or the community. */
    void setInfo(String field, JsonElement value) {
        if ("ManageGuid".equals(field)) {
            account.add("id", value);
        } else if ("userAccessToken".equals(field)) {
            account.add("token", value);
        } else if (account.has(field) && !"id".equals(field)) {
            account.add(field, value);
        } else {
            community.add(field, value);
        }
    }

    String putFile(String name, byte[] data) {
        files.put(name, data);
        return fileUrl(name);
    }

    String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    // ---------------------------------------------------------------- shared helpers

    /** The string value of a field, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int fallback) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The first item of a collection whose field equals value, or null. */
    JsonObject find(String collection, String field, String value) {
        for (JsonObject item : list(collection)) {
            if (str(item, field).equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** Removes the items of a collection whose field equals value; returns how many went. */
    int remove(String collection, String field, String value) {
        int removed = 0;
        for (Iterator<JsonObject> it = list(collection).iterator(); it.hasNext(); ) {
            if (str(it.next(), field).equals(value)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /**
     * The items of a collection whose field matches value; value may be a comma list, and an empty
     * value matches everything.
     */
    List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        List<String> wanted = csv(value);
        for (JsonObject item : list(collection)) {
            if (wanted.isEmpty() || wanted.contains(str(item, field))) {
                out.add(item);
            }
        }
        return out;
    }

    /** The non-empty, trimmed entries of a comma list. */
    static List<String> csv(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) {
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** The positional entries of a comma list, empty entries kept ("a,,b" gives a, "", b). */
    static String[] slots(String value) {
        return value == null || value.isEmpty() ? new String[0] : value.split(",", -1);
    }

    static String slot(String[] slots, int i) {
        return i < slots.length ? slots[i].trim() : "";
    }

    /** Copies of the items as a JSON array. */
    static JsonArray array(Collection<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item.deepCopy());
        }
        return array;
    }

    /** One page (zero-based) of num items. */
    static <T> List<T> page(List<T> items, int page, int num) {
        if (num <= 0) {
            num = 10;
        }
        int from = Math.max(0, page) * num;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + num)));
    }

    /**
     * Applies a device's state report to a user's per-device entry in "dt_list": the entry whose
     * macKey equals mac (made when missing). State 4 means written to the device (reg_state "1"),
     * 5 means deleted from it (reg_state "0", del_state 1); other states are kept as reg_state.
     */
    static void report(JsonObject item, String macKey, String mac, int state) {
        JsonArray devs = item.has("dt_list") && item.get("dt_list").isJsonArray()
                ? item.getAsJsonArray("dt_list") : new JsonArray();
        item.add("dt_list", devs);
        JsonObject dev = null;
        for (JsonElement e : devs) {
            if (e.isJsonObject() && mac.equals(str(e.getAsJsonObject(), macKey))) {
                dev = e.getAsJsonObject();
            }
        }
        if (dev == null) {
            dev = new JsonObject();
            dev.addProperty(macKey, mac);
            devs.add(dev);
        }
        if (state == 4) {
            dev.addProperty("reg_state", "1");
        } else if (state == 5) {
            dev.addProperty("reg_state", "0");
            dev.addProperty("del_state", 1);
        } else {
            dev.addProperty("reg_state", String.valueOf(state));
        }
    }

    /** Keeps a report as sent (service and fields) in "stateReports". */
    void keepReport(BackendServer.Call call) {
        JsonObject kept = new JsonObject();
        kept.addProperty("service", call.service);
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!"service".equals(e.getKey())) {
                kept.addProperty(e.getKey(), e.getValue());
            }
        }
        kept.addProperty("time", now());
        list("stateReports").add(kept);
    }

    // ---------------------------------------------------------------- units and floors

    JsonObject unit(String id) {
        return find("units", "id", id);
    }

    /** The building label of a unit ("3栋" for danyuan "3-2"). */
    static String louLabel(JsonObject unit) {
        String[] parts = str(unit, "danyuan").split("-");
        return parts.length >= 2 ? parts[0] + "栋" : str(unit, "danyuan");
    }

    /** The unit label of a unit ("2单元" for danyuan "3-2"). */
    static String dyLabel(JsonObject unit) {
        String[] parts = str(unit, "danyuan").split("-");
        return parts.length >= 2 ? parts[1] + "单元" : "";
    }

    /** The area (AreaNum, AreaNick) a unit belongs to, or null. */
    JsonObject areaOf(JsonObject unit) {
        return find("areas", "id", str(unit, "areaid"));
    }

    /**
     * The floor names of a control-floor text, in order: a comma list of floors ("5", "-1") and
     * ranges ("1-30", "-2-5", "-3--1"); floor 0 does not exist.
     */
    static List<String> floors(String cm) {
        List<String> out = new ArrayList<>();
        for (String part : csv(cm)) {
            Matcher m = FLOOR_RANGE.matcher(part);
            if (m.matches()) {
                int from = Integer.parseInt(m.group(1));
                int to = Integer.parseInt(m.group(2));
                for (int f = from; f <= to; f++) {
                    if (f != 0) {
                        out.add(String.valueOf(f));
                    }
                }
            } else if (!"0".equals(part)) {
                out.add(part);
            }
        }
        return out;
    }
}
