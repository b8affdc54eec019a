/*
 * Part of the stand-in for the app's backend, which cannot be had (see BackendServer): the
 * community's property data - areas, buildings/units with their elevators, rooms and doors.
 */
package com.norrano.property.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norrano.property.backend.BackendServer.fail;
import static com.norrano.property.backend.BackendServer.ok;
import static com.norrano.property.backend.BackendState.array;
import static com.norrano.property.backend.BackendState.csv;
import static com.norrano.property.backend.BackendState.slot;
import static com.norrano.property.backend.BackendState.slots;
import static com.norrano.property.backend.BackendState.str;

/** Xiaoqu.*AreaInfo, Dt.* (units and their device lists), Room.* and Door.*. */
final class PropertyApi {

    private PropertyApi() {
    }

    static void register(Map<String, BackendServer.Handler> t, final BackendState s) {
        // ---------------------------------------------------------------- areas

        t.put("Xiaoqu.GetAreaInfo", call -> ok("获取成功", array(s.where("areas", "xiaoqu_id", call.param("xqId")))));

        // New area: id and the next area number (AreaNum 1-255).
        t.put("Xiaoqu.AddAreaInfo", call -> {
            String nick = call.param("areaNick").trim();
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            if (nick.isEmpty()) {
                return fail(2, "区域名称不能为空");
            }
            int areaNum = 0;
            for (JsonObject area : s.list("areas")) {
                if (nick.equals(str(area, "AreaNick"))) {
                    return fail(3, "区域已存在");
                }
                areaNum = Math.max(areaNum, BackendState.num(area, "AreaNum", 0));
            }
            if (areaNum >= 255) {
                return fail(4, "区域数量已满");
            }
            JsonObject area = new JsonObject();
            area.addProperty("id", String.valueOf(s.nextId()));
            area.addProperty("xiaoqu_id", s.communityId());
            area.addProperty("AreaNick", nick);
            area.addProperty("AreaNum", String.valueOf(areaNum + 1));
            s.list("areas").add(area);
            return ok("添加成功", null);
        });

        // Deletes an area no unit uses any more.
        t.put("Xiaoqu.DelAreaInfo", call -> {
            String areaId = call.param("areaid");
            if (s.find("areas", "id", areaId) == null) {
                return fail(1, "区域不存在");
            }
            if (s.find("units", "areaid", areaId) != null) {
                return fail(2, "该区域下还有单元，不能删除");
            }
            s.remove("areas", "id", areaId);
            return ok("删除成功", null);
        });

        // ---------------------------------------------------------------- units (buildings/units and their elevators)

        // Adds a unit: name (dtName), "building-unit" (danyuan), elevator number (dtCode), elevator
        // count (dtNumber), type (dtType), control floors (lcqx), its devices as positional comma
        // lists (dt_name, dt_mac, finger_mac = vein, zhiwen_mac = finger, uface_ip) and its area.
        t.put("Dt.SetDanyuanInfo", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            if (call.param("dtName").trim().isEmpty() || call.param("danyuan").trim().isEmpty()) {
                return fail(2, "单元信息不完整");
            }
            if (BackendState.floors(call.param("lcqx")).isEmpty()) {
                return fail(3, "控制楼层不正确");
            }
            String dtNumber = call.param("dtCode").trim();
            for (JsonObject unit : s.list("units")) {
                if (str(unit, "danyuan").equals(call.param("danyuan").trim())
                        && str(unit, "dt_number").equals(dtNumber) && !"0".equals(dtNumber)) {
                    return fail(4, "该单元梯号已存在");
                }
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("id", String.valueOf(s.nextId()));
            unit.addProperty("xiaoqu_id", s.communityId());
            unit.addProperty("name", call.param("dtName").trim());
            unit.addProperty("danyuan", call.param("danyuan").trim());
            unit.addProperty("dt_number", dtNumber);
            unit.addProperty("dtNumber", call.param("dtNumber"));
            unit.addProperty("lx", call.param("dtType"));
            unit.addProperty("cm", call.param("lcqx"));
            unit.addProperty("dt_name", call.param("dt_name"));
            unit.addProperty("dt_mac", call.param("dt_mac").toUpperCase());
            unit.addProperty("finger_mac", call.param("finger_mac").toUpperCase());
            unit.addProperty("zhiwen_mac", call.param("zhiwen_mac").toUpperCase());
            unit.addProperty("uface_ip", call.param("uface_ip"));
            unit.addProperty("areaid", call.param("areaid"));
            unit.addProperty("addtime", BackendState.now());
            s.list("units").add(unit);
            return ok("添加成功", null);
        });

        // One page (zero-based, num per page) of the community's units; an empty page is refused.
        t.put("Dt.GetDanyuanList", call -> {
            int page = call.intParam("page", 0);
            List<JsonObject> units = BackendState.page(s.where("units", "xiaoqu_id", call.param("xqId")),
                    page, call.intParam("num", 10));
            if (units.isEmpty()) {
                return fail(1, page == 0 ? "暂无单元" : "没有更多数据");
            }
            JsonArray list = new JsonArray();
            for (JsonObject unit : units) {
                JsonObject view = new JsonObject();
                view.addProperty("id", str(unit, "id"));
                view.addProperty("name", str(unit, "name"));
                view.addProperty("unit", str(unit, "danyuan"));
                view.addProperty("lx", str(unit, "lx"));
                view.addProperty("dt_number", str(unit, "dt_number"));
                view.addProperty("cm", str(unit, "cm"));
                list.add(view);
            }
            return ok("获取成功", list);
        });

        // One unit with its elevator devices (one row per position of the device lists) and bound doors.
        t.put("Dt.GetDanyuanInfo", call -> {
            JsonObject unit = s.unit(call.param("dyId"));
            if (unit == null) {
                return fail(1, "单元不存在");
            }
            String[] lou = str(unit, "danyuan").split("-");
            JsonObject area = s.areaOf(unit);
            JsonObject info = new JsonObject();
            info.addProperty("dt_number", str(unit, "dt_number"));
            info.addProperty("lou_number", lou[0]);
            info.addProperty("danyuan_number", lou.length > 1 ? lou[1] : "");
            info.addProperty("elecount", str(unit, "dtNumber"));
            info.addProperty("lx", str(unit, "lx"));
            info.addProperty("AreaNum", str(area, "AreaNum"));
            info.addProperty("AreaNick", str(area, "AreaNick"));
            info.addProperty("mc", str(unit, "name"));
            info.addProperty("cm", str(unit, "cm"));
            JsonArray dtList = new JsonArray();
            for (JsonObject device : unitDevices(unit)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(device, "dtname"));
                row.addProperty("mac", str(device, "mac"));
                row.addProperty("finger_mac", str(device, "finger_mac"));
                row.addProperty("finger_mac2", "");
                row.addProperty("finger_type", str(device, "finger_mac").isEmpty() ? "0" : "1");
                row.addProperty("keypwd_mac", "");
                row.addProperty("zhiwen_mac", str(device, "zhiwen_mac"));
                row.addProperty("zhiwen_mac2", "");
                row.addProperty("zhiwen_type", str(device, "zhiwen_mac").isEmpty() ? "0" : "1");
                dtList.add(row);
            }
            JsonArray doorList = new JsonArray();
            for (JsonObject door : doorsOfUnit(s, str(unit, "id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(door, "doorName"));
                row.addProperty("mac", str(door, "mac"));
                doorList.add(row);
            }
            info.addProperty("doorcount", String.valueOf(doorList.size()));
            info.add("dtList", dtList);
            info.add("doorList", doorList);
            return ok("获取成功", info);
        });

        // Deletes a unit with its rooms and its door bindings.
        t.put("Dt.DelDanyuan", call -> {
            String id = call.param("dyId");
            if (s.remove("units", "id", id) == 0) {
                return fail(1, "单元不存在");
            }
            s.remove("rooms", "dyId", id);
            for (JsonObject door : s.list("doors")) {
                List<String> bound = csv(str(door, "units"));
                bound.remove(id);
                door.addProperty("units", String.join(",", bound));
            }
            return ok("删除成功", null);
        });

        // Units grouped by building ("3栋" / "2单元"), for pickers (SortEntity and UnitListBean).
        t.put("Dt.GetUnitByXqId", call -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject unit : s.where("units", "xiaoqu_id", call.param("xqId"))) {
                String lou = BackendState.louLabel(unit);
                JsonObject group = groups.get(lou);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("id", groups.size() + 1);
                    group.addProperty("lou", lou);
                    group.add("dyList", new JsonArray());
                    groups.put(lou, group);
                }
                JsonObject area = s.areaOf(unit);
                JsonObject dy = new JsonObject();
                dy.addProperty("id", Integer.parseInt(str(unit, "id")));
                dy.addProperty("dy", BackendState.dyLabel(unit));
                dy.addProperty("type", "贯通门电梯".equals(str(unit, "lx")) ? 1 : 0);
                dy.addProperty("AreaNum", area == null ? 0 : BackendState.num(area, "AreaNum", 0));
                dy.addProperty("mc", str(unit, "name"));
                dy.addProperty("lous", str(unit, "cm"));
                group.getAsJsonArray("dyList").add(dy);
            }
            return ok("获取成功", array(groups.values()));
        });

        // The community's elevators, doors and the units with vein (fingerList), face and finger
        // (zhiwenList) devices, for the home download and the pickers (ElevatorEntity).
        t.put("Dt.GetDtNumber", call -> {
            List<JsonObject> units = s.where("units", "xiaoqu_id", call.param("xqId"));
            JsonObject info = new JsonObject();
            info.add("dtList", unitBeans(units, null));
            info.add("fingerList", unitBeans(units, "finger_mac"));
            info.add("faceList", unitBeans(units, "uface_ip"));
            info.add("zhiwenList", unitBeans(units, "zhiwen_mac"));
            JsonArray doors = new JsonArray();
            for (JsonObject door : s.where("doors", "xiaoqu_id", call.param("xqId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("mc", str(door, "doorName"));
                bean.addProperty("door_id", str(door, "id"));
                bean.addProperty("mj_number", str(door, "doorNum"));
                doors.add(bean);
            }
            info.add("doorList", doors);
            return ok("获取成功", info);
        });

        // Elevators for NFC cards (ElevatorInfoEntity straight in result): name, number, type, floors.
        t.put("Dt.GetDtList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject unit : s.where("units", "xiaoqu_id", call.param("xqId"))) {
                if ("0".equals(str(unit, "dt_number"))) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("mc", str(unit, "name"));
                bean.addProperty("dt_number", str(unit, "dt_number"));
                bean.addProperty("lx", str(unit, "lx"));
                bean.addProperty("cm", str(unit, "cm"));
                list.add(bean);
            }
            JsonObject result = BackendServer.plain(list.size() == 0 ? 1 : 0, list.size() == 0 ? "没有添加单元" : "获取成功");
            result.add("dt_list", list);
            return result;
        });

        // Every device of the community by MAC (SettingNearMacEntity): the units' elevator rows, the
        // network controllers, and (isGetDoor=1) the doors as type 2.
        t.put("Dt.GetMacListByXqId", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject unit : s.where("units", "xiaoqu_id", call.param("xqId"))) {
                for (JsonObject device : unitDevices(unit)) {
                    list.add(device);
                }
            }
            for (JsonObject device : s.where("devices", "xqId", call.param("xqId"))) {
                JsonObject unit = s.unit(str(device, "dtId"));
                JsonObject row = new JsonObject();
                row.addProperty("type", 1);
                row.addProperty("dtname", str(device, "device_name"));
                row.addProperty("unitName", str(unit, "name"));
                row.addProperty("mac", str(device, "blue_mac"));
                row.addProperty("finger_mac", str(device, "finger_mac1"));
                row.addProperty("finger_mac2", str(device, "finger_mac2"));
                row.addProperty("keypwd_mac", str(device, "keypwd_mac"));
                row.addProperty("zhiwen_mac", str(device, "zhiwen_mac"));
                row.addProperty("zhiwen_mac2", str(device, "zhiwen_mac2"));
                row.addProperty("CFaceIP", str(device, "face_ip"));
                row.addProperty("dtId", str(device, "dtId"));
                row.addProperty("dtNumber", str(device, "dtNum"));
                row.addProperty("dt_mac_id", str(device, "dt_mac_id"));
                list.add(row);
            }
            if ("1".equals(call.param("isGetDoor"))) {
                for (JsonObject door : s.where("doors", "xiaoqu_id", call.param("xqId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("type", 2);
                    row.addProperty("dtname", str(door, "doorName"));
                    row.addProperty("unitName", str(door, "posDesc"));
                    row.addProperty("mac", str(door, "mac"));
                    row.addProperty("doorId", str(door, "id"));
                    row.addProperty("mjNumber", str(door, "doorNum"));
                    list.add(row);
                }
            }
            return ok("获取成功", list);
        });

        // ---------------------------------------------------------------- rooms

        // Adds perNum rooms on every floor above ground of a unit's elevator ("1201" = floor 12,
        // room 1), with the call method; rooms that exist get the new call method.
        t.put("Room.AddRooms", call -> {
            JsonObject unit = s.unit(call.param("dt_id"));
            if (unit == null) {
                return fail(1, "单元不存在");
            }
            int perNum = call.intParam("perNum", 0);
            if (perNum < 1 || perNum > 99) {
                return fail(2, "每层户数应为1-99");
            }
            int added = 0;
            for (String floor : BackendState.floors(str(unit, "cm"))) {
                if (!floor.matches("\\d+")) {
                    continue;
                }
                for (int k = 1; k <= perNum; k++) {
                    String fangjian = floor + (k < 10 ? "0" : "") + k;
                    String menpai = str(unit, "danyuan") + "-" + fangjian;
                    JsonObject room = null;
                    for (JsonObject r : s.where("rooms", "dyId", str(unit, "id"))) {
                        if (menpai.equals(str(r, "menpai"))) {
                            room = r;
                        }
                    }
                    if (room == null) {
                        room = new JsonObject();
                        room.addProperty("id", String.valueOf(s.nextId()));
                        room.addProperty("xiaoqu_id", s.communityId());
                        room.addProperty("dyId", str(unit, "id"));
                        room.addProperty("dy_name", str(unit, "name"));
                        room.addProperty("lou", BackendState.louLabel(unit));
                        room.addProperty("dy", BackendState.dyLabel(unit));
                        room.addProperty("floor", floor);
                        room.addProperty("fangjian", fangjian);
                        room.addProperty("menpai", menpai);
                        room.addProperty("RoomNick", fangjian);
                        room.addProperty("dt_number", str(unit, "dt_number"));
                        room.addProperty("type", 0);
                        // Valid from now for ten years, in the app's "yyyy-MM-dd HH:mm".
                        String now = BackendState.now().substring(0, 16);
                        room.addProperty("yxq_start", now);
                        room.addProperty("yxq_end", (Integer.parseInt(now.substring(0, 4)) + 10) + now.substring(4));
                        room.addProperty("start_time", "00:00");
                        room.addProperty("end_time", "23:59");
                        // Every day: eight flags, the first unused, then Monday to Sunday.
                        room.addProperty("yx_week", "01111111");
                        room.addProperty("max_card_num", "5");
                        s.list("rooms").add(room);
                        added++;
                    }
                    room.addProperty("call_method", call.param("call_method"));
                }
            }
            return ok("添加成功，新增" + added + "户", null);
        });

        // One page of rooms, optionally of one building (lou "3栋") and unit (danyuan "2单元").
        t.put("Room.GetRoomList", call -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : s.where("rooms", "xiaoqu_id", call.param("xqId"))) {
                if ((call.param("lou").isEmpty() || call.param("lou").equals(str(room, "lou")))
                        && (call.param("danyuan").isEmpty() || call.param("danyuan").equals(str(room, "dy")))) {
                    rooms.add(room);
                }
            }
            int page = call.intParam("page", 0);
            rooms = BackendState.page(rooms, page, call.intParam("num", 10));
            if (rooms.isEmpty()) {
                return fail(1, page == 0 ? "没有房间信息" : "没有更多数据");
            }
            JsonArray list = new JsonArray();
            for (JsonObject room : rooms) {
                JsonObject view = new JsonObject();
                view.addProperty("id", str(room, "id"));
                view.addProperty("call_method", str(room, "call_method"));
                view.addProperty("menpai", str(room, "menpai"));
                view.addProperty("dt_number", str(room, "dt_number"));
                view.addProperty("type", BackendState.num(room, "type", 0));
                view.addProperty("RoomNick", str(room, "RoomNick"));
                view.addProperty("dyName", str(room, "dy_name"));
                list.add(view);
            }
            return ok("获取成功", list);
        });

        t.put("Room.GetRoomInfo", call -> {
            JsonObject room = s.find("rooms", "id", call.param("roomId"));
            if (room == null) {
                return fail(1, "房间不存在");
            }
            String[] lou = str(room, "menpai").split("-");
            JsonObject info = new JsonObject();
            info.addProperty("lou_number", lou.length > 2 ? lou[0] : "");
            info.addProperty("danyuan_number", lou.length > 2 ? lou[1] : "");
            info.addProperty("room_number", str(room, "fangjian"));
            for (String key : new String[]{"call_method", "yxq_start", "yxq_end", "start_time", "end_time",
                    "yx_week", "max_card_num", "dt_number"}) {
                info.addProperty(key, str(room, key));
            }
            return ok("获取成功", info);
        });

        t.put("Room.DelRoom", call -> s.remove("rooms", "id", call.param("roomId")) == 0
                ? fail(1, "房间不存在") : ok("删除成功", null));

        // All rooms grouped by unit (RoomListEntity).
        t.put("Room.GetAllRooms", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject unit : s.where("units", "xiaoqu_id", call.param("xqId"))) {
                JsonArray roomList = new JsonArray();
                for (JsonObject room : s.where("rooms", "dyId", str(unit, "id"))) {
                    JsonObject view = new JsonObject();
                    view.addProperty("id", Integer.parseInt(str(room, "id")));
                    for (String key : new String[]{"dyId", "dy_name", "fangjian", "menpai", "RoomNick"}) {
                        view.addProperty(key, str(room, key));
                    }
                    roomList.add(view);
                }
                JsonObject group = new JsonObject();
                group.addProperty("id", Integer.parseInt(str(unit, "id")));
                group.addProperty("dyId", str(unit, "id"));
                group.addProperty("dy_name", str(unit, "name"));
                group.add("roomList", roomList);
                list.add(group);
            }
            return ok("获取成功", list);
        });

        // ---------------------------------------------------------------- doors

        // Doors of one level below one parent. Level 1 doors sit right under the community: the
        // app adds them with parentId "0" and lists them with the community's id as parent.
        t.put("Door.GetDoorList", call -> {
            List<JsonObject> doors = new ArrayList<>();
            for (JsonObject door : s.where("doors", "xiaoqu_id", call.param("xqId"))) {
                if ((call.param("level").isEmpty() || call.param("level").equals(str(door, "level")))
                        && (call.param("parentId").isEmpty() || "1".equals(call.param("level"))
                        || call.param("parentId").equals(str(door, "parentId")))) {
                    doors.add(door);
                }
            }
            return ok("获取成功", array(doors));
        });

        // New door with the next door number of the community.
        t.put("Door.AddDoor", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            if (call.param("doorName").trim().isEmpty()) {
                return fail(2, "门禁名称不能为空");
            }
            String mac = call.param("mac").trim().toUpperCase();
            int doorNum = 0;
            for (JsonObject door : s.list("doors")) {
                if (!mac.isEmpty() && mac.equals(str(door, "mac"))) {
                    return fail(3, "该门禁MAC已存在");
                }
                doorNum = Math.max(doorNum, BackendState.num(door, "doorNum", 0));
            }
            JsonObject door = new JsonObject();
            door.addProperty("id", String.valueOf(s.nextId()));
            door.addProperty("doorName", call.param("doorName").trim());
            door.addProperty("doorNum", String.valueOf(doorNum + 1));
            door.addProperty("doorCode", String.valueOf(doorNum + 1));
            door.addProperty("posDesc", call.param("posDesc"));
            door.addProperty("mac", mac);
            door.addProperty("xiaoqu_id", s.communityId());
            door.addProperty("level", call.param("level"));
            door.addProperty("parentId", call.param("parentId"));
            door.addProperty("type", call.param("type"));
            door.addProperty("units", "");
            s.list("doors").add(door);
            return ok("添加成功", null);
        });

        t.put("Door.UpdateDoor", call -> {
            JsonObject door = s.find("doors", "id", call.param("doorId"));
            if (door == null) {
                return fail(1, "门禁不存在");
            }
            if (call.has("doorName")) {
                door.addProperty("doorName", call.param("doorName").trim());
            }
            if (call.has("mac")) {
                door.addProperty("mac", call.param("mac").trim().toUpperCase());
            }
            if (call.has("posDesc")) {
                door.addProperty("posDesc", call.param("posDesc"));
            }
            return ok("修改成功", null);
        });

        // Deletes a door and the doors below it.
        t.put("Door.DelDoor", call -> {
            if (s.find("doors", "id", call.param("doorId")) == null) {
                return fail(1, "门禁不存在");
            }
            List<String> gone = new ArrayList<>();
            gone.add(call.param("doorId"));
            for (int i = 0; i < gone.size(); i++) {
                for (JsonObject child : s.where("doors", "parentId", gone.get(i))) {
                    gone.add(str(child, "id"));
                }
            }
            for (String id : gone) {
                s.remove("doors", "id", id);
            }
            return ok("删除成功", null);
        });

        // The community's units, ticked (isselect 1) where bound to the door.
        t.put("Door.GetDtList", call -> {
            JsonObject door = s.find("doors", "id", call.param("doorId"));
            if (door == null) {
                return fail(1, "门禁不存在");
            }
            List<String> bound = csv(str(door, "units"));
            JsonArray list = new JsonArray();
            for (JsonObject unit : s.where("units", "xiaoqu_id", call.param("xqId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(unit, "id"));
                bean.addProperty("unit", str(unit, "danyuan"));
                bean.addProperty("mc", str(unit, "name"));
                bean.addProperty("isselect", bound.contains(str(unit, "id")) ? 1 : 0);
                list.add(bean);
            }
            return ok("获取成功", list);
        });

        // Binds a door to exactly the units listed in dtId (comma list; empty unbinds all).
        t.put("Door.BindDt", call -> {
            JsonObject door = s.find("doors", "id", call.param("doorId"));
            if (door == null) {
                return fail(1, "门禁不存在");
            }
            List<String> ids = new ArrayList<>();
            for (String id : csv(call.param("dtId"))) {
                if (s.unit(id) == null) {
                    return fail(2, "单元不存在");
                }
                ids.add(id);
            }
            door.addProperty("units", String.join(",", ids));
            return ok("绑定成功", null);
        });
    }

    /**
     * The elevator rows of a unit (SettingNearMacEntity, type 1): one per position of its
     * positional device lists, with name, elevator MAC, vein MAC (finger_mac), finger MAC
     * (zhiwen_mac) and face panel IP.
     */
    static List<JsonObject> unitDevices(JsonObject unit) {
        String[] names = slots(str(unit, "dt_name"));
        String[] macs = slots(str(unit, "dt_mac"));
        String[] veins = slots(str(unit, "finger_mac"));
        String[] fingers = slots(str(unit, "zhiwen_mac"));
        String[] faces = slots(str(unit, "uface_ip"));
        int n = Math.max(Math.max(names.length, macs.length), Math.max(Math.max(veins.length, fingers.length), faces.length));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("type", 1);
            row.addProperty("dtname", slot(names, i));
            row.addProperty("unitName", str(unit, "name"));
            row.addProperty("mac", slot(macs, i));
            row.addProperty("finger_mac", slot(veins, i));
            row.addProperty("zhiwen_mac", slot(fingers, i));
            row.addProperty("UFaceIP", slot(faces, i));
            row.addProperty("dtId", str(unit, "id"));
            row.addProperty("dtNumber", str(unit, "dt_number"));
            rows.add(row);
        }
        return rows;
    }

    /** The doors bound to a unit. */
    static List<JsonObject> doorsOfUnit(BackendState s, String unitId) {
        List<JsonObject> doors = new ArrayList<>();
        for (JsonObject door : s.list("doors")) {
            if (csv(str(door, "units")).contains(unitId)) {
                doors.add(door);
            }
        }
        return doors;
    }

    /** The MACs of a unit's elevators (its dt_mac list). */
    static List<String> elevatorMacs(JsonObject unit) {
        return csv(str(unit, "dt_mac"));
    }

    /**
     * The floor of a room of a unit: the stored room's floor, else the room number without its last
     * two digits ("1201" gives "12"); null when that is no floor.
     */
    static String floorOfRoom(BackendState s, JsonObject unit, String room) {
        for (JsonObject r : s.where("rooms", "dyId", str(unit, "id"))) {
            if (room.equals(str(r, "fangjian")) || room.equals(str(r, "menpai"))) {
                return str(r, "floor");
            }
        }
        if (room.matches("\\d{3,}")) {
            return String.valueOf(Integer.parseInt(room.substring(0, room.length() - 2)));
        }
        return null;
    }

    private static JsonElement unitBeans(List<JsonObject> units, String needs) {
        JsonArray list = new JsonArray();
        for (JsonObject unit : units) {
            if (needs != null && csv(str(unit, needs)).isEmpty()) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("mc", str(unit, "name"));
            bean.addProperty("dt_id", str(unit, "id"));
            bean.addProperty("dt_number", str(unit, "dt_number"));
            bean.addProperty("unit", str(unit, "danyuan"));
            list.add(bean);
        }
        return list;
    }
}
