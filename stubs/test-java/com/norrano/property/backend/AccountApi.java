/*
 * Part of the stand-in for the app's backend, which cannot be had (see BackendServer): the account,
 * community, version and visitor endpoints.
 */
package com.norrano.property.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.norrano.property.backend.BackendServer.fail;
import static com.norrano.property.backend.BackendServer.ok;
import static com.norrano.property.backend.BackendServer.plain;
import static com.norrano.property.backend.BackendState.str;

/** User.Login, Xiaoqu.GetInfo / SetShanqu / UpdateXqInfo, Dt.SetControlVersion and Version.*. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, BackendServer.Handler> t, final BackendState s) {
        // Login: the account info on success; a refusal carries code != 0 and the reason.
        t.put("User.Login", call -> {
            if (!call.param("userName").equals(str(s.account, "userName"))
                    || !call.param("passWd").equals(str(s.account, "password"))) {
                return fail(1, "用户名或密码错误");
            }
            String state = str(s.account, "user_state");
            if (state.isEmpty()) {
                return fail(2, "账号已被删除");
            }
            if ("2".equals(state)) {
                return fail(3, "账号已被冻结");
            }
            return ok("登录成功", s.accountInfo());
        });

        // Refresh at start: the info of the account named by Account in community xqId, with its
        // state (user_state "" deleted, "2" frozen) and the community's (is_lose) for the app to act on.
        t.put("Xiaoqu.GetInfo", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            if (!call.param("Account").equals(str(s.account, "userName"))) {
                return fail(2, "账号不存在");
            }
            return ok("获取成功", s.accountInfo());
        });

        // Area setup: the community's card sector (1-15; sector 0 holds system cards) and door port.
        t.put("Xiaoqu.SetShanqu", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return plain(1, "小区不存在");
            }
            int sector = call.intParam("shanqu", -1);
            if (sector < 1 || sector > 15) {
                return plain(2, "扇区应为1-15");
            }
            if (call.param("duankou").trim().isEmpty()) {
                return plain(3, "请填写端口");
            }
            s.community.addProperty("shanqu", String.valueOf(sector));
            s.community.addProperty("duankou", call.param("duankou").trim());
            s.community.addProperty("isset_shanqu", true);
            return plain(0, "设置成功");
        });

        // Project info: stores location and contacts, answers them back (SubmitProjectInfoEntity).
        t.put("Xiaoqu.UpdateXqInfo", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return plain(1, "小区不存在");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"lat", "lng", "addr", "user", "phone", "qq", "email"}) {
                if (call.has(key)) {
                    s.community.addProperty(key, call.param(key));
                }
                info.addProperty(key, str(s.community, key));
            }
            JsonObject result = plain(0, "提交成功");
            result.add("info", info);
            return result;
        });

        // Controller and face module versions the community runs (ControlEdition / FaceEdition).
        t.put("Dt.SetControlVersion", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            if (call.has("version")) {
                s.community.addProperty("ControlEdition", call.param("version"));
            }
            if (call.has("faceVersion")) {
                s.community.addProperty("FaceEdition", call.param("faceVersion"));
            }
            return ok("设置成功", null);
        });

        // App update check (UpdateBean): code 0 with url only when a newer version is offered.
        t.put("Version.CheckUpdate", call -> {
            if (s.update != null && s.update.get("version_level").getAsInt() > call.intParam("version_level", 0)) {
                JsonObject bean = plain(0, "发现新版本");
                bean.addProperty("url", str(s.update, "url"));
                return bean;
            }
            JsonObject bean = plain(1, "已是最新版本");
            bean.addProperty("url", "");
            return bean;
        });

        // Newest firmware of a device type, its URL pointing back at this server; addOne=1 counts a download.
        t.put("Version.GetFirmware", call -> {
            JsonObject newest = null;
            for (JsonObject f : s.list("firmware")) {
                if (str(f, "Equipmenttype").equals(call.param("type"))) {
                    newest = f;
                }
            }
            if (newest == null) {
                return fail(1, "暂无固件");
            }
            if (call.intParam("addOne", 0) == 1) {
                newest.addProperty("downloads", BackendState.num(newest, "downloads", 0) + 1);
            }
            JsonObject info = newest.deepCopy();
            info.addProperty("down_url", s.fileUrl(str(newest, "file")));
            return ok("获取成功", info);
        });

        // Visitor pass index for a unit (dtId) and room (fangjian): a running index per unit
        // (indexes 1-255, circle counts the wraps) and the room's floor (lcqx).
        t.put("Version.GetVisitorIndex", call -> {
            JsonObject unit = s.unit(call.param("dtId"));
            if (unit == null) {
                return plain(1, "单元不存在");
            }
            String room = call.param("fangjian").trim();
            String floor = PropertyApi.floorOfRoom(s, unit, room);
            List<String> floors = BackendState.floors(str(unit, "cm"));
            if (floor == null || !floors.contains(floor)) {
                return plain(2, "房间号不在单元楼层内");
            }
            JsonObject counter = s.find("visitorIndex", "dtId", str(unit, "id"));
            if (counter == null) {
                counter = new JsonObject();
                counter.addProperty("dtId", str(unit, "id"));
                counter.addProperty("indexes", 0);
                counter.addProperty("circle", 0);
                s.list("visitorIndex").add(counter);
            }
            int index = counter.get("indexes").getAsInt() + 1;
            int circle = counter.get("circle").getAsInt();
            if (index > 255) {
                index = 1;
                circle++;
            }
            counter.addProperty("indexes", index);
            counter.addProperty("circle", circle);
            JsonObject info = new JsonObject();
            info.addProperty("indexes", index);
            info.addProperty("circle", circle);
            info.addProperty("lcqx", floor);
            JsonObject result = plain(0, "获取成功");
            result.add("info", info);
            return result;
        });

        // Record of a visitor pass handed out.
        t.put("Version.SaveVisitorQr", call -> {
            if (!s.isCommunity(call.param("xqId"))) {
                return fail(1, "小区不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", s.nextId());
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (!"service".equals(e.getKey())) {
                    record.addProperty(e.getKey(), e.getValue());
                }
            }
            record.addProperty("addtime", BackendState.now());
            s.list("visitorQrs").add(record);
            return ok("保存成功", null);
        });
    }
}
