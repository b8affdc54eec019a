/*
 * Part of the stand-in for the app's backend, which cannot be had (see BackendServer): NFC cards,
 * system on/off cards and Bluetooth tag cards.
 */
package com.norrano.property.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.norrano.property.backend.BackendServer.fail;
import static com.norrano.property.backend.BackendServer.ok;
import static com.norrano.property.backend.BackendServer.plain;
import static com.norrano.property.backend.BackendState.str;

/** Card.*: NFC cards (GetCardNum, AddCard, GetCardInfo, ...), admin cards and tag cards (kakou). */
final class CardApi {

    private static final String DATE = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";
    private static final String TIME = "\\d{2}:\\d{2}";

    private CardApi() {
    }

    static void register(Map<String, BackendServer.Handler> t, final BackendState s) {
        // ---------------------------------------------------------------- NFC cards

        // A new card number for an elevator (dtId = its number, 0-255), with that number as nb_number.
        t.put("Card.GetCardNum", call -> {
            int nb = call.intParam("dtId", -1);
            if (nb < 0 || nb > 255) {
                return fail(1, "梯号有误");
            }
            if (elevatorByNumber(s, nb) == null) {
                return fail(2, "电梯不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("card_no", s.nextCardNo());
            info.addProperty("nb_number", nb);
            return ok("获取成功", info);
        });

        // Records a card (cardNum = its UID) and answers the two 16-byte blocks the app writes to
        // blocks 1 and 2 of the community's sector, made from the card's data (see blocks()).
        t.put("Card.AddCard", call -> {
            String uid = call.param("cardNum").trim().toUpperCase();
            if (!uid.matches("([0-9A-F]{2})+")) {
                return fail(1, "卡号有误");
            }
            JsonObject unit = elevatorByNumber(s, call.intParam("dtId", call.intParam("nb_number", -1)));
            if (unit == null) {
                return fail(2, "电梯不存在");
            }
            int cardNo = call.intParam("card_no", 0);
            if (cardNo < 1 || cardNo > 0xFFFF) {
                return fail(3, "卡片编号有误");
            }
            if (!call.param("fangjian").matches("[0-9A-Fa-f]{4}")) {
                return fail(4, "房间号有误");
            }
            if (!call.param("startDate").matches(DATE) || !call.param("endDate").matches(DATE)
                    || !call.param("yx_time_start").matches(TIME) || !call.param("yx_time_end").matches(TIME)) {
                return fail(5, "有效期或时段有误");
            }
            if (!call.param("yx_week").matches("[01]{8}")) {
                return fail(6, "可用日期有误");
            }
            long floors = floorBits(unit, call.param("lcqx"));
            if (floors == 0) {
                return fail(7, "请选择可用楼层");
            }
            for (JsonObject other : s.list("nfcCards")) {
                if (BackendState.num(other, "card_no", 0) == cardNo && !uid.equals(str(other, "card_sn"))
                        && !"2".equals(str(other, "card_state"))) {
                    return fail(8, "卡片编号已被使用");
                }
            }
            s.remove("nfcCards", "card_sn", uid);
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(s.nextId()));
            card.addProperty("xiaoqu_id", s.communityId());
            card.addProperty("card_sn", uid);
            card.addProperty("card_no", String.valueOf(cardNo));
            card.addProperty("nb_number", str(unit, "dt_number"));
            card.addProperty("dt_number", str(unit, "dt_number"));
            card.addProperty("dt_id", str(unit, "id"));
            card.addProperty("dt_name", str(unit, "name"));
            card.addProperty("user_name", call.param("true_name"));
            card.addProperty("menpai", call.param("menpai"));
            card.addProperty("fangjian", call.param("fangjian"));
            card.addProperty("lcqx", call.param("lcqx"));
            card.addProperty("call_type", call.param("call_type"));
            card.addProperty("yxq_start", call.param("startDate"));
            card.addProperty("yxq_end", call.param("endDate"));
            card.addProperty("yx_time_start", call.param("yx_time_start"));
            card.addProperty("yx_time_end", call.param("yx_time_end"));
            card.addProperty("yx_week", call.param("yx_week"));
            card.addProperty("card_type", "时段卡");
            card.addProperty("card_state", "1");
            card.addProperty("creator", call.param("creator"));
            card.addProperty("addtime", BackendState.now());
            s.list("nfcCards").add(card);
            byte[][] blocks = blocks(card, floors, uid, str(s.community, "isCopy"), str(s.community, "shanqu"));
            JsonArray content = new JsonArray();
            for (byte[] block : blocks) {
                JsonObject val = new JsonObject();
                val.addProperty("val", hex(block));
                content.add(val);
            }
            JsonObject info = new JsonObject();
            info.add("content", content);
            return ok("制卡成功", info);
        });

        // The card read back from a card: its elevator number (dtId, as the app decoded it) and card
        // number (cardNum).
        t.put("Card.GetCardInfo", call -> {
            int cardNo = call.intParam("cardNum", -1);
            String dt = call.param("dtId").trim();
            JsonArray list = new JsonArray();
            for (JsonObject card : s.where("nfcCards", "xiaoqu_id", call.param("xqId"))) {
                String nb = str(card, "nb_number");
                boolean sameElevator = dt.equals(nb) || (dt.matches("[0-9A-Fa-f]{1,2}")
                        && String.valueOf(Integer.parseInt(dt, 16)).equals(nb));
                if (BackendState.num(card, "card_no", 0) == cardNo && sameElevator) {
                    list.add(card.deepCopy());
                }
            }
            return list.size() == 0 ? fail(1, "未找到该卡信息") : ok("获取成功", list);
        });

        // Card state by UID (card_state "2" = initialised); answered as ElevatorInfoEntity (code, msg).
        t.put("Card.EditCardState", call -> {
            JsonObject card = s.find("nfcCards", "card_sn", call.param("cardNum").trim().toUpperCase());
            if (card == null) {
                return plain(1, "未找到该卡");
            }
            card.addProperty("card_state", call.param("card_state"));
            return plain(0, "操作成功");
        });

        // New validity of a card by UID.
        t.put("Card.UpdateCardInfo", call -> {
            JsonObject card = s.find("nfcCards", "card_sn", call.param("cardNum").trim().toUpperCase());
            if (card == null) {
                return fail(1, "未找到该卡");
            }
            if (!call.param("startDate").matches(DATE) || !call.param("endDate").matches(DATE)) {
                return fail(2, "有效期有误");
            }
            card.addProperty("yxq_start", call.param("startDate"));
            card.addProperty("yxq_end", call.param("endDate"));
            return ok("修改成功", null);
        });

        // How many system cards of a type the community has, as text (the app compares info's text with "0").
        t.put("Card.CountAdminCard", call -> {
            int count = 0;
            for (JsonObject card : s.where("adminCards", "xiaoqu_id", call.param("xqId"))) {
                if (call.param("card_type").equals(str(card, "card_type"))) {
                    count++;
                }
            }
            return ok("获取成功", new com.google.gson.JsonPrimitive(String.valueOf(count)));
        });

        t.put("Card.AddAdminCard", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(s.nextId()));
            card.addProperty("xiaoqu_id", s.communityId());
            card.addProperty("card_type", call.param("card_type"));
            card.addProperty("card_sn", call.param("card_sn"));
            card.addProperty("made_user", call.param("made_user"));
            card.addProperty("addtime", BackendState.now());
            s.list("adminCards").add(card);
            return ok("制卡成功", null);
        });

        // ---------------------------------------------------------------- tag cards (kakou)

        // New tag card (its MAC) for a room (menpai) of a unit (dtid), valid as the room.
        t.put("Card.AddKakouWuye", call -> {
            JsonObject unit = s.unit(call.param("dtid"));
            if (unit == null) {
                return fail(1, "单元不存在");
            }
            String mac = call.param("mac").trim().toUpperCase();
            if (mac.isEmpty()) {
                return fail(2, "请扫描卡片MAC");
            }
            JsonObject room = null;
            for (JsonObject r : s.where("rooms", "dyId", str(unit, "id"))) {
                if (call.param("menpai").equals(str(r, "menpai"))) {
                    room = r;
                }
            }
            if (room == null) {
                return fail(3, "房间不存在");
            }
            for (JsonObject other : s.list("kakouCards")) {
                if (mac.equals(str(other, "mac")) && BackendState.num(other, "card_state", 1) != 5) {
                    return fail(4, "该卡已添加");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("card_id", String.valueOf(s.nextId()));
            card.addProperty("xiaoqu_id", s.communityId());
            card.addProperty("dtid", str(unit, "id"));
            card.addProperty("mc", str(unit, "name"));
            card.addProperty("menpai", str(room, "menpai"));
            card.addProperty("RoomNick", str(room, "RoomNick"));
            card.addProperty("mac", mac);
            card.addProperty("user_name", call.param("userName"));
            card.addProperty("lcqx", str(room, "floor"));
            card.addProperty("rlcqx", str(room, "floor"));
            card.addProperty("yxq_start", str(room, "yxq_start"));
            card.addProperty("yxq_end", str(room, "yxq_end"));
            card.addProperty("call_method", str(room, "call_method"));
            card.addProperty("disabled", "0");
            card.addProperty("card_state", 1);
            card.add("regs", new JsonObject());
            s.list("kakouCards").add(card);
            return ok("添加成功", null);
        });

        // A unit's tag cards, with one dt_list entry per elevator MAC of the unit.
        t.put("Card.GetKaKouDatas", call -> {
            JsonObject unit = s.unit(call.param("dtid"));
            if (unit == null) {
                return fail(1, "单元不存在");
            }
            return ok("获取成功", kakouList(s.where("kakouCards", "dtid", str(unit, "id")),
                    PropertyApi.elevatorMacs(unit), false));
        });

        // The tag cards of the units bound to a door, with the door's MAC as dt_list entry.
        t.put("Card.GetDoorKaKouDatas", call -> {
            JsonObject door = s.find("doors", "id", call.param("door_id"));
            if (door == null) {
                return fail(1, "门禁不存在");
            }
            List<JsonObject> cards = new ArrayList<>();
            for (String unitId : BackendState.csv(str(door, "units"))) {
                cards.addAll(s.where("kakouCards", "dtid", unitId));
            }
            List<String> macs = new ArrayList<>();
            if (!str(door, "mac").isEmpty()) {
                macs.add(str(door, "mac"));
            }
            return ok("获取成功", kakouList(cards, macs, true));
        });

        // Without dt_mac: the card's own state (5 = deleted, still to be removed from its devices).
        // With dt_mac: a device's report - 4 written, 5 removed - kept as the entry's reg_state
        // (elevators "1"/"0", doors (door_id sent) "4"/"6").
        t.put("Card.EditWuyeKaKouState", call -> {
            JsonObject card = s.find("kakouCards", "card_id", call.param("cardId"));
            if (card == null) {
                return fail(1, "卡片不存在");
            }
            s.keepReport(call);
            int state = call.intParam("cardState", 0);
            String mac = call.param("dt_mac").trim().toUpperCase();
            JsonObject regs = card.getAsJsonObject("regs");
            if (mac.isEmpty()) {
                card.addProperty("card_state", state);
                if (state == 5) {
                    for (JsonObject door : PropertyApi.doorsOfUnit(s, str(card, "dtid"))) {
                        if ("4".equals(str(regs, str(door, "mac")))) {
                            regs.addProperty(str(door, "mac"), "5");
                        }
                    }
                }
            } else {
                boolean door = !call.param("door_id").isEmpty();
                String reg = state == 4 ? (door ? "4" : "1") : state == 5 ? (door ? "6" : "0") : String.valueOf(state);
                regs.addProperty(mac, reg);
            }
            return ok("操作成功", null);
        });

        // Records read from a tag reader, uploaded as text.
        t.put("Card.AddUseLog", call -> {
            JsonObject log = new JsonObject();
            for (String key : new String[]{"xqId", "dtId", "dt_mac_id", "device_type", "data", "type"}) {
                log.addProperty(key, call.param(key));
            }
            log.addProperty("addtime", BackendState.now());
            s.list("useLogs").add(log);
            return ok("上传成功", null);
        });
    }

    /** The unit whose elevator has this number, or null. */
    static JsonObject elevatorByNumber(BackendState s, int number) {
        for (JsonObject unit : s.list("units")) {
            if (BackendState.num(unit, "dt_number", -1) == number) {
                return unit;
            }
        }
        return null;
    }

    /**
     * The floor bits of a card: each chosen floor name (space separated; "A5"/"B5" on a through-door
     * elevator) becomes its control floor - the 1-based position among the unit's floors, side B
     * after the next multiple of four - and control floor n is bit n-1 (56 floors fit).
     */
    static long floorBits(JsonObject unit, String lcqx) {
        List<String> floors = BackendState.floors(str(unit, "cm"));
        int n = floors.size();
        int offsetB = n % 4 == 0 ? n : (n / 4 + 1) * 4;
        long bits = 0;
        for (String label : lcqx.trim().split("\\s+")) {
            int control;
            if (label.startsWith("A")) {
                control = floors.indexOf(label.substring(1)) + 1;
            } else if (label.startsWith("B")) {
                int i = floors.indexOf(label.substring(1));
                control = i < 0 ? 0 : i + 1 + offsetB;
            } else {
                control = floors.indexOf(label) + 1;
            }
            if (control >= 1 && control <= 56) {
                bits |= 1L << (control - 1);
            }
        }
        return bits;
    }

    /**
     * Blocks 1 and 2 of a card, as the app reads them back:
     * block 1 = 53, elevator number, 40, 7 bytes of floor bits (highest floor first), card number
     * (2 bytes), room number (its 4 digits as 2 bytes), call method (00 when call_type is "0", else
     * 01), 00; block 2 = start and end of validity (yy MM dd HH mm each, the digits as hex), day
     * window start and end (HH mm), weekdays (the 8-character mask as one byte), 00.
     * On anti-copy cards (isCopy "2") every byte is XORed with the UID's last byte and the sector
     * number (its decimal digits read as hex).
     */
    static byte[][] blocks(JsonObject card, long floors, String uid, String isCopy, String sector) {
        byte[] b1 = new byte[16];
        b1[0] = 0x53;
        b1[1] = (byte) Integer.parseInt(str(card, "nb_number"));
        b1[2] = 0x40;
        for (int k = 0; k < 7; k++) {
            b1[3 + k] = (byte) (floors >> (8 * (6 - k)));
        }
        int cardNo = Integer.parseInt(str(card, "card_no"));
        b1[10] = (byte) (cardNo >> 8);
        b1[11] = (byte) cardNo;
        String room = str(card, "fangjian");
        b1[12] = (byte) Integer.parseInt(room.substring(0, 2), 16);
        b1[13] = (byte) Integer.parseInt(room.substring(2, 4), 16);
        b1[14] = (byte) ("0".equals(str(card, "call_type")) ? 0 : 1);
        b1[15] = 0;

        byte[] b2 = new byte[16];
        putDate(b2, 0, str(card, "yxq_start"));
        putDate(b2, 5, str(card, "yxq_end"));
        putTime(b2, 10, str(card, "yx_time_start"));
        putTime(b2, 12, str(card, "yx_time_end"));
        b2[14] = (byte) Integer.parseInt(str(card, "yx_week"), 2);
        b2[15] = 0;

        if ("2".equals(isCopy)) {
            int key = Integer.parseInt(uid.substring(uid.length() - 2), 16)
                    ^ Integer.parseInt(String.valueOf(Integer.parseInt(sector.trim())), 16);
            for (int i = 0; i < 16; i++) {
                b1[i] ^= key;
                b2[i] ^= key;
            }
        }
        return new byte[][]{b1, b2};
    }

    /** "yyyy-MM-dd HH:mm" as 5 bytes yy MM dd HH mm, each 2-digit text taken as hex. */
    private static void putDate(byte[] block, int at, String date) {
        String[] p = date.replace('-', ' ').replace(':', ' ').split(" ");
        block[at] = (byte) Integer.parseInt(p[0].substring(2, 4), 16);
        for (int i = 1; i < 5; i++) {
            block[at + i] = (byte) Integer.parseInt(p[i], 16);
        }
    }

    private static void putTime(byte[] block, int at, String time) {
        String[] p = time.split(":");
        block[at] = (byte) Integer.parseInt(p[0], 16);
        block[at + 1] = (byte) Integer.parseInt(p[1], 16);
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * KouKaListEntity of tag cards: each card with a dt_list entry per MAC (its reported state,
     * "0" when none yet), and how many are in step with all those devices (syn).
     */
    private static JsonObject kakouList(List<JsonObject> cards, List<String> macs, boolean door) {
        JsonArray list = new JsonArray();
        int syn = 0;
        for (JsonObject card : cards) {
            JsonObject view = card.deepCopy();
            view.remove("regs");
            JsonArray dts = new JsonArray();
            boolean inStep = true;
            int state = BackendState.num(card, "card_state", 1);
            for (String mac : macs) {
                String reg = str(card.getAsJsonObject("regs"), mac);
                if (reg.isEmpty()) {
                    reg = "0";
                }
                String done = state == 5 ? (door ? "6" : "0") : (door ? "4" : "1");
                inStep &= done.equals(reg);
                JsonObject dt = new JsonObject();
                dt.addProperty("dt_mac", mac);
                dt.addProperty("reg_state", reg);
                dts.add(dt);
            }
            view.add("dt_list", dts);
            view.addProperty("card_state", state);
            list.add(view);
            if (inStep) {
                syn++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("total", list.size());
        info.addProperty("syn", syn);
        info.addProperty("not_syn", list.size() - syn);
        info.add("kakou_datas", list);
        return info;
    }
}
