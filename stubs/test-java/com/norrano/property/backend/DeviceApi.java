/*
 * Part of the stand-in for the app's backend, which cannot be had (see BackendServer): network
 * controllers, the resident data the devices are loaded with (vein, finger, face, key-password
 * users, cards, charges), deletion lists, the devices' state reports and log uploads.
 */
package com.norrano.property.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norrano.property.backend.BackendServer.fail;
import static com.norrano.property.backend.BackendServer.ok;
import static com.norrano.property.backend.BackendState.array;
import static com.norrano.property.backend.BackendState.csv;
import static com.norrano.property.backend.BackendState.str;

/** Dt.*Device*, NewControl.*, Finger.*, Zhiwen.*, User.Get* and User.Edit*, and the resident-data Card.* lists. */
final class DeviceApi {

    private DeviceApi() {
    }

    static void register(Map<String, BackendServer.Handler> t, final BackendState s) {
        // ---------------------------------------------------------------- network controllers

        // New controller of a unit (dtId) with its network, peripherals, face terminal and camera;
        // answers the stored controller with its new dt_mac_id.
        t.put("Dt.SetDeviceInfo", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            if (s.unit(call.param("dtId")) == null) {
                return fail(2, "单元不存在");
            }
            if (call.param("device_name").trim().isEmpty()) {
                return fail(3, "设备名称不能为空");
            }
            JsonObject device = new JsonObject();
            String id = String.valueOf(s.nextId());
            device.addProperty("dt_mac_id", id);
            copyFields(call, device);
            device.addProperty("addtime", BackendState.now());
            s.list("devices").add(device);
            JsonArray info = new JsonArray();
            info.add(deviceView(s, device));
            return ok("添加成功", info);
        });

        t.put("Dt.UpdateDeviceInfo", call -> update(s, call, "修改成功"));
        t.put("Dt.ChangePeripheral", call -> update(s, call, "修改成功"));

        t.put("Dt.DeleteDeviceInfo", call -> s.remove("devices", "dt_mac_id", call.param("dt_mac_id")) == 0
                ? fail(1, "设备不存在") : ok("删除成功", null));

        t.put("Dt.GetDeviceInfo", call -> {
            JsonObject device = s.find("devices", "dt_mac_id", call.param("dt_mac_id"));
            return device == null ? fail(1, "设备不存在") : ok("获取成功", deviceView(s, device));
        });

        t.put("Dt.GetDeviceList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : s.where("devices", "xqId", call.param("xqId"))) {
                list.add(deviceView(s, device));
            }
            return ok("获取成功", list);
        });

        // The controllers' addresses (IPEntity).
        t.put("NewControl.GetAllIPs", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : s.where("devices", "xqId", call.param("xqId"))) {
                JsonObject ip = new JsonObject();
                for (String key : new String[]{"ip", "dt_mac_id", "face_ip", "camera_ip"}) {
                    ip.addProperty(key, str(device, key));
                }
                list.add(ip);
            }
            return ok("获取成功", list);
        });

        // Voice text and voice parameters of a controller, one record of each per controller.
        t.put("NewControl.SetCustomvoice", call -> keepSetting(s, call, "text"));
        t.put("NewControl.SetVoiceParameter", call -> keepSetting(s, call, "parameter"));

        // Controller log files (multipart field "file"), kept by name and size.
        t.put("NewControl.AddDeviceLog", call -> upload(s, call));
        t.put("NewControl.AddAccessLog", call -> upload(s, call));

        // ---------------------------------------------------------------- user lists for the devices

        // Vein users of an elevator (dtNumber), finger users (Zhiwen) and face users (dt_id).
        t.put("Finger.GetAllFingerDatas", call -> userList(s.where("veins", "dtNumber", call.param("dtNumber")), "finger_datas"));
        t.put("Finger.GetAllZhiwenDatas", call -> userList(s.where("fingers", "dtNumber", call.param("dtNumber")), "finger_datas"));
        t.put("User.GetFaceDatas", call -> userList(s.where("faces", "dt_id", call.param("dt_id")), "face_datas"));

        // Resident cards and charges the controllers are loaded with, by unit.
        t.put("Card.GetICCardInfo", call -> listOf(s, call, "icCards", "dyId", "dyId"));
        t.put("Card.GetAllCardsByUnit", call -> listOf(s, call, "unitCards", "unit", "unit"));
        t.put("Card.GetCardSyncInfo", call -> listOf(s, call, "syncData", "dyId", "dyId"));
        t.put("NewControl.GetExtensionData", call -> listOf(s, call, "extensionData", "dyId", "dyId"));
        t.put("NewControl.GetDelUserData", call -> listOf(s, call, "delUserData", "dyId", "dyId"));
        t.put("Card.GetManaCharge", call -> listOf(s, call, "manaCharge", "dy_id", "dyId"));
        t.put("Card.GetUserChargeByUnit", call -> listOf(s, call, "userCharge", "unit", "unit"));
        t.put("NewControl.GetAllManaCards", call -> listOf(s, call, "manaCards", null, null));

        // Users deleted on the server whose data is still on devices, per unit (type 1, elevator
        // MACs, vein and finger readers) or per door (type 2, the door's MAC).
        t.put("User.GetDelUserInfo", call -> {
            JsonArray list = new JsonArray();
            boolean doors = call.intParam("type", 1) == 2;
            for (String id : csv(call.param("dyId"))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("dyId", id);
                entry.add("list", doors ? doorDeletions(s, id) : unitDeletions(s, id));
                list.add(entry);
            }
            return ok("获取成功", list);
        });

        // ---------------------------------------------------------------- state reports from devices

        t.put("User.EditKakouState", call -> {
            s.keepReport(call);
            JsonObject card = s.find("kakouCards", "card_id", call.param("cardId"));
            if (card == null) {
                return fail(1, "卡片不存在");
            }
            int state = call.intParam("cardState", 0);
            card.getAsJsonObject("regs").addProperty(call.param("dt_mac").toUpperCase(),
                    state == 4 ? "1" : state == 5 ? "0" : String.valueOf(state));
            return ok("操作成功", null);
        });
        t.put("User.EditKeypwdState", call -> report(s, call, "keypwds", "cardId", "keypwd_mac", "cardState", "keypwd_mac"));
        t.put("User.EditState", call -> report(s, call, "faces", "card_id", "mac", "card_state", "face_ip"));
        t.put("Finger.EditFingerState", call -> report(s, call, "veins", "card_id", "finger_mac", "card_state", "finger_mac"));
        t.put("Finger.EditZhiwenState", call -> report(s, call, "fingers", "card_id", "finger_mac", "card_state", "finger_mac"));
        t.put("NewControl.EditFingerState", call -> report(s, call, "veins", "cardId", "finger_mac", "cardState", "finger_mac"));
        t.put("Zhiwen.EditFingerState", call -> report(s, call, "fingers", "cardId", "finger_mac", "cardState", "finger_mac"));
        t.put("NewControl.EditFaceState", call -> report(s, call, "faces", "cardId", "dt_mac_id", "cardState", "dt_mac_id"));

        // A finger number on a reader (mac) was overwritten by another user's: the old user's entry
        // for that reader counts as removed.
        t.put("Zhiwen.ToDelState", call -> {
            s.keepReport(call);
            JsonObject finger = s.find("fingers", "zw_number", call.param("fpNum"));
            if (finger != null && call.has("mac")) {
                BackendState.report(finger, "finger_mac", call.param("mac"), 5);
            }
            return ok("操作成功", null);
        });

        // Deletes vein users (Finger.DeleteFinger, by zw_number) or finger users
        // (Finger.DeleteZhiWen, by zwf1_number or zw_number) of an elevator; delAll=1 deletes all.
        t.put("Finger.DeleteFinger", call -> deleteUsers(s, call, "veins", call.param("zw_number")));
        t.put("Finger.DeleteZhiWen", call -> deleteUsers(s, call, "fingers",
                call.has("zwf1_number") ? call.param("zwf1_number") : call.param("zw_number")));

        // Deletion lists done on a controller: the listed users leave its list.
        t.put("NewControl.EditDelState", call -> {
            s.keepReport(call);
            List<String> done = csv(call.param("newids"));
            for (JsonObject data : s.where("delUserData", "dyId", call.param("dtId"))) {
                for (JsonElement dt : data.has("dtIds") ? data.getAsJsonArray("dtIds") : new JsonArray()) {
                    JsonObject d = dt.getAsJsonObject();
                    if (!str(d, "dt_mac_id").equals(call.param("dt_mac_id")) || !d.has("userList")) {
                        continue;
                    }
                    for (Iterator<JsonElement> it = d.getAsJsonArray("userList").iterator(); it.hasNext(); ) {
                        if (done.contains(str(it.next().getAsJsonObject(), "newid"))) {
                            it.remove();
                        }
                    }
                }
            }
            return ok("操作成功", null);
        });

        // A controller took a user card (is_check 1).
        t.put("NewControl.EditCardIscheck", call -> {
            s.keepReport(call);
            for (JsonObject data : s.list("icCards")) {
                for (JsonElement c : data.has("cardList") ? data.getAsJsonArray("cardList") : new JsonArray()) {
                    if (csv(call.param("newid")).contains(str(c.getAsJsonObject(), "newid"))) {
                        c.getAsJsonObject().addProperty("is_check", 1);
                    }
                }
            }
            return ok("操作成功", null);
        });

        // Charges written to a controller (user charges by newid, manager charges by id) are done.
        t.put("NewControl.EditChargeState", call -> {
            s.keepReport(call);
            for (JsonObject charge : s.where("userCharge", "newid", call.param("newid"))) {
                charge.addProperty("state", "1");
            }
            return ok("操作成功", null);
        });
        t.put("Card.EditChargeState", call -> {
            s.keepReport(call);
            for (JsonObject charge : s.where("manaCharge", "id", call.param("chargeId"))) {
                charge.addProperty("state", "1");
            }
            return ok("操作成功", null);
        });

        // Operation records of a controller: a forbidden floor edited for a user, users' and rooms'
        // access closed or opened again.
        t.put("NewControl.DelOneRoom", call -> opLog(s, call));
        t.put("NewControl.SaveClosedNewidLog", call -> opLog(s, call));
        t.put("NewControl.SaveClosedRoomsLog", call -> opLog(s, call));
    }

    /** The posted fields other than service, stored as they came. */
    private static void copyFields(BackendServer.Call call, JsonObject into) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!"service".equals(e.getKey())) {
                into.addProperty(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonElement update(BackendState s, BackendServer.Call call, String msg) {
        JsonObject device = s.find("devices", "dt_mac_id", call.param("dt_mac_id"));
        if (device == null) {
            return fail(1, "设备不存在");
        }
        copyFields(call, device);
        return ok(msg, null);
    }

    /**
     * A controller as the app reads it (NewControlEntity, NewControlInfoEntity, NewDtInfoEntity):
     * its fields plus its unit's id ("id", the unit the app's pages look rooms and cards up by),
     * building, unit, name, floors, type and area number.
     */
    private static JsonObject deviceView(BackendState s, JsonObject device) {
        JsonObject view = device.deepCopy();
        JsonObject unit = s.unit(str(device, "dtId"));
        JsonObject area = unit == null ? null : s.areaOf(unit);
        String[] lou = str(unit, "danyuan").split("-");
        view.addProperty("id", str(device, "dtId"));
        view.addProperty("xiaoqu_id", str(device, "xqId"));
        view.addProperty("unitId", str(device, "dtId"));
        view.addProperty("lou", lou[0].matches("\\d+") ? Integer.parseInt(lou[0]) : 0);
        view.addProperty("danyuan", lou.length > 1 ? lou[1] : "");
        view.addProperty("unit", str(unit, "danyuan"));
        view.addProperty("dy_name", str(unit, "name"));
        view.addProperty("cm", str(unit, "cm"));
        view.addProperty("lx", str(unit, "lx"));
        view.addProperty("AreaNum", area == null ? 0 : BackendState.num(area, "AreaNum", 0));
        view.addProperty("finger_mac", str(device, "finger_mac1"));
        view.addProperty("zhiwen_mac1", str(device, "zhiwen_mac"));
        view.addProperty("position", BackendState.num(device, "position", 1));
        view.addProperty("type", BackendState.num(device, "type", 0));
        return view;
    }

    private static JsonElement keepSetting(BackendState s, BackendServer.Call call, String kind) {
        if (!s.isCommunity(call.param("xqId"))) {
            return fail(1, "小区不存在");
        }
        for (Iterator<JsonObject> it = s.list("voiceSettings").iterator(); it.hasNext(); ) {
            JsonObject old = it.next();
            if (str(old, "DtMacId").equals(call.param("DtMacId")) && kind.equals(str(old, "kind"))) {
                it.remove();
            }
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("kind", kind);
        copyFields(call, setting);
        s.list("voiceSettings").add(setting);
        return ok("设置成功", null);
    }

    private static JsonElement upload(BackendState s, BackendServer.Call call) {
        if (call.parts.isEmpty()) {
            return fail(1, "没有文件");
        }
        for (BackendServer.Part part : call.parts) {
            JsonObject kept = new JsonObject();
            kept.addProperty("service", call.service);
            kept.addProperty("xqId", call.param("xqId"));
            kept.addProperty("dtId", call.param("dtId"));
            kept.addProperty("type", call.param("type"));
            kept.addProperty("field", part.name);
            kept.addProperty("name", part.fileName);
            kept.addProperty("size", part.data.length);
            kept.addProperty("addtime", BackendState.now());
            s.list("uploads").add(kept);
        }
        return ok("上传成功", null);
    }

    /** VeinInfoEntity / FaceXMTInfoEntity: the users, how many are on all their devices (syn). */
    private static JsonElement userList(List<JsonObject> users, String key) {
        int syn = 0;
        for (JsonObject user : users) {
            boolean inStep = true;
            for (JsonElement dev : user.has("dt_list") ? user.getAsJsonArray("dt_list") : new JsonArray()) {
                inStep &= "1".equals(str(dev.getAsJsonObject(), "reg_state"));
            }
            if (inStep) {
                syn++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("total", users.size());
        info.addProperty("syn", syn);
        info.addProperty("not_syn", users.size() - syn);
        info.add(key, array(users));
        return ok("获取成功", info);
    }

    /** The items of a resident-data collection whose field matches the parameter (a comma list). */
    private static JsonElement listOf(BackendState s, BackendServer.Call call, String collection, String field, String param) {
        if (!s.isCommunity(call.param("xqId"))) {
            return fail(1, "小区不存在");
        }
        return ok("获取成功", array(field == null ? s.list(collection) : s.where(collection, field, call.param(param))));
    }

    /** A device's report on one user: kept, and applied to the user's entry for that device. */
    private static JsonElement report(BackendState s, BackendServer.Call call, String collection,
                                      String idParam, String macParam, String stateParam, String macKey) {
        s.keepReport(call);
        JsonObject user = s.find(collection, "card_id", call.param(idParam));
        if (user == null) {
            return fail(1, "用户不存在");
        }
        BackendState.report(user, macKey, call.param(macParam), call.intParam(stateParam, 0));
        return ok("操作成功", null);
    }

    private static JsonElement deleteUsers(BackendState s, BackendServer.Call call, String collection, String number) {
        if (!s.isCommunity(call.param("xqId"))) {
            return fail(1, "小区不存在");
        }
        boolean all = call.intParam("delAll", 0) == 1;
        int removed = 0;
        for (Iterator<JsonObject> it = s.list(collection).iterator(); it.hasNext(); ) {
            JsonObject user = it.next();
            boolean elevator = call.param("dtNumber").isEmpty() || call.param("dtNumber").equals(str(user, "dtNumber"));
            if (elevator && (all || csv(number).contains(str(user, "zw_number")))) {
                it.remove();
                removed++;
            }
        }
        return ok("删除成功，共" + removed + "条", null);
    }

    private static JsonElement opLog(BackendState s, BackendServer.Call call) {
        if (!s.isCommunity(call.param("xqId"))) {
            return fail(1, "小区不存在");
        }
        JsonObject log = new JsonObject();
        log.addProperty("service", call.service);
        copyFields(call, log);
        log.addProperty("addtime", BackendState.now());
        s.list("opLogs").add(log);
        return ok("保存成功", null);
    }

    // ---------------------------------------------------------------- deletion lists

    /** UnitDelInfo rows for a unit: deleted tag cards, vein, finger and key-password users still on its devices. */
    private static JsonArray unitDeletions(BackendState s, String unitId) {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        JsonObject unit = s.unit(unitId);
        if (unit == null) {
            return new JsonArray();
        }
        for (JsonObject card : s.where("kakouCards", "dtid", unitId)) {
            if (BackendState.num(card, "card_state", 1) != 5) {
                continue;
            }
            for (String mac : PropertyApi.elevatorMacs(unit)) {
                String reg = str(card.getAsJsonObject("regs"), mac);
                if (!reg.isEmpty() && !"0".equals(reg)) {
                    row(users, card, "kakou_data").add(kakouData(card, mac, reg));
                }
            }
        }
        String number = str(unit, "dt_number");
        pending(users, userOf(s, "veins", unitId, number), "finger_data", "finger_mac", "finger_mac");
        pending(users, userOf(s, "fingers", unitId, number), "zhiwen_data", "finger_mac", "zhiwen_mac");
        pending(users, userOf(s, "keypwds", unitId, number), "keypwd_data", "keypwd_mac", "keypwd_mac");
        return array(users.values());
    }

    /** UnitDelInfo rows for a door: deleted tag cards of its units still on the door (reg "4"/"5"). */
    private static JsonArray doorDeletions(BackendState s, String doorId) {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        JsonObject door = s.find("doors", "id", doorId);
        if (door == null) {
            return new JsonArray();
        }
        String mac = str(door, "mac");
        for (String unitId : csv(str(door, "units"))) {
            for (JsonObject card : s.where("kakouCards", "dtid", unitId)) {
                String reg = str(card.getAsJsonObject("regs"), mac);
                if (BackendState.num(card, "card_state", 1) == 5 && ("4".equals(reg) || "5".equals(reg))) {
                    row(users, card, "kakou_data").add(kakouData(card, mac, reg));
                }
            }
        }
        return array(users.values());
    }

    private static List<JsonObject> userOf(BackendState s, String collection, String unitId, String dtNumber) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject user : s.list(collection)) {
            if (unitId.equals(str(user, "dt_id")) || (!dtNumber.isEmpty() && dtNumber.equals(str(user, "dtNumber")))) {
                out.add(user);
            }
        }
        return out;
    }

    /** Adds, for each deleted user (card_state 5), its device entries not yet removed. */
    private static void pending(Map<String, JsonObject> users, List<JsonObject> list, String key,
                                String macKey, String outMacKey) {
        for (JsonObject user : list) {
            if (BackendState.num(user, "card_state", 0) != 5) {
                continue;
            }
            for (JsonElement e : user.has("dt_list") ? user.getAsJsonArray("dt_list") : new JsonArray()) {
                JsonObject dev = e.getAsJsonObject();
                String reg = str(dev, "reg_state");
                if (BackendState.num(dev, "del_state", 0) == 1 || reg.isEmpty() || "0".equals(reg)) {
                    continue;
                }
                JsonObject data = new JsonObject();
                data.addProperty("mac", str(dev, macKey));
                data.addProperty("user_id", BackendState.num(user, "user_id", BackendState.num(user, "card_id", 0)));
                data.addProperty("card_state", 5);
                data.addProperty("card_id", BackendState.num(user, "card_id", 0));
                data.addProperty(outMacKey, str(dev, macKey));
                if (!"keypwd_data".equals(key)) {
                    data.addProperty("zw_number", BackendState.num(user, "zw_number", 0));
                } else {
                    data.addProperty("keypwd", str(user, "keypwd"));
                }
                data.addProperty("reg_state", BackendState.num(dev, "reg_state", 0));
                data.addProperty("del_state", 0);
                data.addProperty("loss_state", 0);
                row(users, user, key).add(data);
            }
        }
    }

    private static JsonObject kakouData(JsonObject card, String mac, String reg) {
        JsonObject data = new JsonObject();
        data.addProperty("mac", str(card, "mac"));
        data.addProperty("user_id", BackendState.num(card, "card_id", 0));
        data.addProperty("card_state", 5);
        data.addProperty("kakou_mac", str(card, "mac"));
        data.addProperty("card_id", BackendState.num(card, "card_id", 0));
        data.addProperty("dt_mac", mac);
        data.addProperty("reg_state", reg.matches("\\d+") ? Integer.parseInt(reg) : 0);
        data.addProperty("del_state", 0);
        data.addProperty("loss_state", 0);
        return data;
    }

    /** The list under key of the UnitDelInfo row of a user (by room and name), made when new. */
    private static JsonArray row(Map<String, JsonObject> users, JsonObject user, String key) {
        String who = str(user, "menpai") + "\n" + str(user, "user_name");
        JsonObject row = users.get(who);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("menpai", str(user, "menpai"));
            row.addProperty("user_name", str(user, "user_name"));
            for (String k : new String[]{"kakou_data", "finger_data", "keypwd_data", "zhiwen_data"}) {
                row.add(k, new JsonArray());
            }
            users.put(who, row);
        }
        return row.getAsJsonArray(key);
    }
}
