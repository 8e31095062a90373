/*
 * Answers each sys/execute call from the app by its module/service/method key. It reads and
 * changes JSON tables that are held in memory and seeded at start, so later calls see earlier
 * writes. execute, chat and markPaid all lock the same instance. The constructor turns seeded
 * "day" offsets into times relative to today. It also numbers each course's plans as the course id
 * plus a two-digit index, so course 7 gets plans 701, 702 and so on. execute returns every reply,
 * refusals and runtime errors included, as the code/errcode/msg/body envelope serialised to a
 * string.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * 替身服务器的业务部分：按 模块/服务/方法 分派应用的每个 sys/execute 调用，
 * 在内存中的 JSON 表（启动时由 data.json 播种）上做真实的增删改查。
 */
final class Api {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Map<String, String> ERR = new HashMap<>();

    static {
        String[] m = {"签名校验失败", "非法参数", "系统内部错误", "登录状态变化(单点登录)", "手机号已被注册", "用户名或密码错误",
                "用户不存在", "昵称已被注册", "暂无老师开播，无法更新心跳", "未在该课堂查询到当前用户信息",
                "更新失败，请退出该课堂再重新进入！", "班级不存在", "班级已被冻结，如有疑问，请联系管理员"};
        for (int i = 0; i < m.length; i++) ERR.put(String.format("0x%02X", i + 1), m[i]);
    }

    /**
     * 应答外层 {code, errcode, msg, body}：成功时 code "0"、errcode "0x00"，拒绝时 code "-1" 与 ErrcodeUtils 的错误码。
     * 下单与付款的三个调用（OrderSubmitActivity、RoomActivity 以"有 errcode"判失败）成功时不带 errcode。
     */
    static final Set<String> PAY = new HashSet<>(Arrays.asList("mbs/orders/saveOrUpdate", "mbs/orders/updateToVip", "mbs/sysGifts/use"));

    /** 原样读取整个应答（不经 handleResult 拆 body）的调用：负载的字段同时平铺在顶层。 */
    static final Set<String> RAW = new HashSet<>(Arrays.asList("cds/sysCode/putCode", "cds/sysCode/checkCode",
            "rms/course/queryListLeavemsg", "rms/course/saveOrUploadLeavemsg", "cs/chatRecords/queryList",
            "mbs/orders/saveOrUpdate", "mbs/orders/updateToVip", "mbs/sysGifts/use", "rms/classroom/heartbeat",
            "rms/screenKeywords/queryList"));

    /** 拒绝：带 ErrcodeUtils 的错误码。 */
    static final class Refuse extends RuntimeException {
        final String code;

        Refuse(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Refuse(String code) {
            this(code, ERR.get(code));
        }
    }

    final JsonObject db;
    final int httpPort, chatPort;
    final LocalDate today = LocalDate.now();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> online = new HashSet<>();
    final Map<String, String> inRoom = new HashMap<>();
    final Random random = new Random();

    Api(JsonObject seed, int httpPort, int chatPort) {
        this.db = seed;
        this.httpPort = httpPort;
        this.chatPort = chatPort;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) rows(e.getKey()).forEach(this::dated);
        }
        rows("courses").forEach(c -> {
            List<JsonObject> plans = objects(c.getAsJsonArray("plans")).collect(Collectors.toList());
            for (int i = 0; i < plans.size(); i++) {
                dated(plans.get(i));
                plans.get(i).addProperty("id", s(c, "id") + String.format("%02d", i + 1));
            }
        });
        rows("orders").filter(o -> "1".equals(s(o, "status"))).forEach(o -> o.addProperty("payTime", s(o, "time")));
    }

    /** 播种数据里的 "day"（相对今天的天数）换成实际时间；"now" 的课节就在此刻前后。 */
    private void dated(JsonObject o) {
        if (!o.has("day")) return;
        LocalDate d = today.plusDays(o.get("day").getAsInt());
        o.remove("day");
        o.addProperty("time", d.atTime(10, 0).format(TIME));
        if (o.has("now")) {
            LocalTime t = LocalTime.now();
            o.addProperty("begin", (t.getHour() == 0 ? LocalTime.MIN : t.minusMinutes(30)).toString().substring(0, 5));
            o.addProperty("end", (t.getHour() >= 22 ? LocalTime.of(23, 59) : t.plusMinutes(90)).toString().substring(0, 5));
        }
    }

    synchronized String execute(String module, String service, String method, String params) {
        String key = module + "/" + service + "/" + method;
        JsonObject r = new JsonObject();
        try {
            JsonElement p = params == null || params.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(params);
            if (!p.isJsonObject()) throw new Refuse("0x02");
            JsonElement body = call(key, p.getAsJsonObject());
            r.addProperty("code", "0");
            if (!PAY.contains(key)) r.addProperty("errcode", "0x00");
            r.addProperty("msg", "成功");
            r.add("body", body);
            if (RAW.contains(key) && body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (!r.has(e.getKey())) r.add(e.getKey(), e.getValue());
                }
            }
        } catch (Refuse e) {
            r.addProperty("code", "-1");
            r.addProperty("errcode", e.code);
            r.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            r.addProperty("code", "-1");
            r.addProperty("errcode", "0x03");
            r.addProperty("msg", ERR.get("0x03") + "：" + e);
        }
        return r.toString();
    }

    private JsonElement call(String key, JsonObject p) {
        switch (key) {
            case "aas/user/login": return login(p);
            case "aas/user/getUserInfoByPhone": return userView(find("users", "phone", s(p, "phone"), "0x07"));
            case "aas/user/saveOrUpdate": return saveUser(p);
            case "aas/user/queryDetail": return userDetail(p);
            case "aas/user/queryBaseData": return obj("ordersTotal", ordersOf(s(p, "uiId"), "course").count(),
                    "msgsTotal", notices(s(p, "uiId")).count());
            case "aas/teacherwatches/saveOrUpdate": return watch(p);
            case "aas/teacher/queryList": return page(p, rows("teachers").map(t -> teacherView(t, s(p, "uiId"))));
            case "aas/teacher/queryRefrenceDetail": return teacherDetail(p);
            case "aas/teacher/saveOrUpdate": return editTeacher(p);
            case "aas/teacherapply/saveOrUpdate": return apply(p);
            case "aas/teacherapply/queryList": return page(p, rows("applies").filter(a -> s(a, "uiId").equals(s(p, "uiId"))));
            case "rms/banner/queryList": return copy(db.get("banner"));
            case "rms/tags/queryList": return page(p, rows("tags"));
            case "rms/tags/queryCourseByTag": return coursesByTag(p);
            case "rms/courseShow/queryList": return page(p, rows("courseShows").map(c -> courseShow(c, s(p, "uiId"))));
            case "rms/superTeacher/queryList": return page(p, rows("superTeachers").map(this::superTeacher));
            case "rms/course/queryDetail": return courseView(get("courses", s(p, "id"), "0x02"), s(p, "uiId"));
            case "rms/course/querySearchHotList": return page(p, rows("hotSearches"));
            case "rms/course/searchCourseAndTeacher": return search(p);
            case "rms/course/queryListLeavemsg": return page(p, sortedDesc(rows("comments")
                    .filter(c -> s(c, "ciId").equals(s(p, "ciId")))).map(c -> commentView(c, s(p, "userId"))));
            case "rms/course/saveOrUploadLeavemsg": return comment(p);
            case "rms/course/queryMyCourseByDate": return myCourses(s(p, "uiId"));
            case "rms/classroom/queryVideoList": return page(p, rows("videos").filter(v -> s(v, "criId").equals(s(p, "criId"))).map(this::videoView));
            case "rms/classroom/joinClass": return joinClass(p);
            case "rms/classroom/heartbeat": return heartbeat(p);
            case "rms/screenKeywords/queryList": return page(p, rows("sensitiveWords"));
            case "cds/sysCode/putCode": return putCode(p);
            case "cds/sysCode/checkCode": return checkCode(p);
            case "cds/sysNotices/queryList": return page(p, sortedDesc(notices(s(p, "uId"))).map(n -> {
                JsonObject v = copy(n);
                v.addProperty("snTime", s(n, "time"));
                return v;
            }));
            case "cs/chatRecords/queryList": return page(p, sortedDesc(rows("chats").filter(c -> s(c, "criId").equals(s(p, "classId")))));
            case "mbs/orders/queryList": return page(p, sortedDesc(ordersOf(s(p, "uiId"), "course")).map(this::orderView));
            case "mbs/orders/saveOrUpdate": return buy(p);
            case "mbs/orders/queryUpvipPrice": return vipPrice(s(p, "uiId"), s(p, "ciId"));
            case "mbs/orders/updateToVip": return toVip(p);
            case "mbs/orders/queryUserIncome": return income(s(p, "uiId"));
            case "mbs/orders/saveOrUpdateApplyCash": return applyCash(p);
            case "mbs/sysGifts/queryList": return page(p, rows("gifts"));
            case "mbs/sysGifts/use": return useGift(p);
            default: throw new Refuse("0x02", "未知接口：" + key);
        }
    }

    // ---------- aas ----------

    private JsonElement login(JsonObject p) {
        String name = s(p, "username"), phone = s(p, "phone");
        JsonObject u = rows("users").filter(o -> s(o, "phone").equals(name) || s(o, "nickName").equals(name)
                || !phone.isEmpty() && s(o, "phone").equals(phone)).findFirst().orElseThrow(() -> new Refuse("0x07"));
        if (!s(u, "userPwd").equals(s(p, "password"))) throw new Refuse("0x06");
        switch (s(p, "type")) {
            case "2":
                online.remove(s(u, "id"));
                return obj("id", s(u, "id"), "status", "0");
            case "1":
            case "4":
                online.add(s(u, "id"));
                JsonObject v = userView(u);
                String lo = "127.0.0.1", http = lo + ":" + httpPort;
                v.addProperty("chat_server", lo + ":" + chatPort);
                v.addProperty("mcu_ip_address", lo);
                v.addProperty("port", String.valueOf(httpPort));
                v.addProperty("ss_server_ip", lo);
                v.addProperty("ss_server_port", String.valueOf(httpPort));
                for (String k : new String[]{"file_server", "document_server", "sharing_server", "annotation_server",
                        "chat_file_server", "courseware_file_server"}) v.addProperty(k, http);
                return v;
            default:
                throw new Refuse("0x02");
        }
    }

    private JsonElement saveUser(JsonObject p) {
        String nick = s(p, "username"), phone = s(p, "phone"), pwd = s(p, "password");
        if (nick.isEmpty() || pwd.isEmpty()) throw new Refuse("0x02");
        JsonObject sameNick = find("users", "nickName", nick, null);
        if ("1".equals(s(p, "flag"))) {
            if (!phone.matches("1\\d{10}")) throw new Refuse("0x02", "手机号格式不正确");
            if (find("users", "phone", phone, null) != null) throw new Refuse("0x05");
            if (sameNick != null) throw new Refuse("0x08");
            return userView(add("users", obj("nickName", nick, "phone", phone, "userPwd", pwd, "imagePath", "",
                    "isTeacher", "0", "tiId", "", "time", now())));
        }
        JsonObject u = get("users", s(p, "uiId"), "0x07");
        if (!s(u, "userPwd").equals(pwd)) throw new Refuse("0x06");
        if (sameNick != null && sameNick != u) throw new Refuse("0x08");
        u.addProperty("nickName", nick);
        if (!s(p, "imagePath").isEmpty()) u.addProperty("imagePath", s(p, "imagePath"));
        return userView(u);
    }

    private JsonElement userDetail(JsonObject p) {
        JsonObject u = get("users", s(p, "uiId"), "0x07"), v = userView(u);
        if (!s(p, "criId").isEmpty()) {
            JsonObject room = get("classrooms", s(p, "criId"), "0x0C"), c = get("courses", s(room, "ciId"), "0x0C");
            JsonObject order = paidCourse(s(u, "id"), s(c, "id"));
            boolean teaches = s(c, "tiId").equals(s(u, "tiId"));
            JsonObject join = order == null ? obj("criId", s(room, "id"), "ciId", s(c, "id"), "type", "") : joinView(order);
            if (teaches) join.addProperty("type", "1");
            join.addProperty("isVip", "1".equals(s(join, "type")) ? "1" : "0");
            v.add("courseJoinInfo", join);
        }
        return v;
    }

    private JsonElement watch(JsonObject p) {
        String uiId = s(p, "uiId"), tiId = s(p, "tiId");
        get("users", uiId, "0x07");
        get("teachers", tiId, "0x02");
        if (!s(p, "id").isEmpty()) {
            JsonObject f = get("follows", s(p, "id"), "0x02");
            if (!s(f, "uiId").equals(uiId)) throw new Refuse("0x02");
            table("follows").remove(f);
            return obj("id", s(f, "id"), "uiId", uiId, "tiId", s(f, "tiId"), "status", "0");
        }
        JsonObject f = rows("follows").filter(o -> s(o, "uiId").equals(uiId) && s(o, "tiId").equals(tiId)).findFirst()
                .orElseGet(() -> add("follows", obj("uiId", uiId, "tiId", tiId, "twdFrom", s(p, "twdFrom"), "time", now())));
        JsonObject v = copy(f);
        v.addProperty("status", "1");
        return v;
    }

    private JsonElement teacherDetail(JsonObject p) {
        String uiId = s(p, "uiId");
        JsonObject t = s(p, "tiId").isEmpty() ? find("teachers", "uiId", uiId, "0x02") : get("teachers", s(p, "tiId"), "0x02");
        JsonObject v = teacherView(t, uiId);
        JsonObject courses = page(p, rows("courses").filter(c -> s(c, "tiId").equals(s(t, "id"))).map(c -> courseView(c, uiId)));
        v.add("courseInfoList", courses.get("rows"));
        v.add("courseTotal", courses.get("total"));
        return v;
    }

    private JsonElement editTeacher(JsonObject p) {
        if (!"2".equals(s(p, "flag"))) throw new Refuse("0x02");
        JsonObject t = get("teachers", s(p, "id"), "0x02");
        t.addProperty("tags", s(p, "tags"));
        return teacherView(t, "");
    }

    private JsonElement apply(JsonObject p) {
        JsonObject u = get("users", s(p, "uiId"), "0x07");
        if ("1".equals(s(u, "isTeacher"))) throw new Refuse("0x02", "您已经是老师");
        for (String k : new String[]{"name", "cardnumber", "linknumber"}) {
            if (s(p, k).isEmpty()) throw new Refuse("0x02");
        }
        JsonObject a = copy(p);
        a.remove("sign");
        a.remove("flag");
        for (String k : new String[]{"idcardFront", "idcardBack", "auditdesc", "audittime"}) a.addProperty(k, s(p, k));
        a.addProperty("audittype", "0");
        a.addProperty("progress", "0"); // 审核进度由后台定：新申请待审核（应用提交时带的 "1" 不作数）
        a.addProperty("tadIntime", now());
        a.addProperty("tadUptime", now());
        return copy(add("applies", a));
    }

    // ---------- rms ----------

    private JsonElement coursesByTag(JsonObject p) {
        String tag = s(get("tags", s(p, "id"), "0x02"), "name");
        return page(p, rows("courses").filter(c -> Arrays.asList(s(c, "tags").split(",")).contains(tag))
                .map(c -> courseView(c, s(p, "uiId"))));
    }

    private JsonObject courseShow(JsonObject show, String uiId) {
        JsonObject v = copy(show), c = courseView(get("courses", s(show, "ciId"), "0x02"), uiId);
        if ("1".equals(s(c, "isBuy"))) v.add("isBuy", c.get("isBuy")); // 未购买时不带 isBuy：HomeFragment 以 null 判未购买
        v.add("coursedetail", c);
        return v;
    }

    private JsonObject superTeacher(JsonObject st) {
        JsonObject v = copy(st), t = teacherView(get("teachers", s(st, "tId"), "0x02"), "");
        v.addProperty("tName", s(t, "name"));
        v.add("teacherdetail", t);
        return v;
    }

    private JsonElement search(JsonObject p) {
        String q = s(p, "searchName").trim(), uiId = s(p, "uiId");
        JsonArray courses = new JsonArray(), teachers = new JsonArray();
        rows("courses").filter(c -> s(c, "name").contains(q)).map(c -> courseView(c, uiId)).forEach(c -> {
            JsonObject t = c.getAsJsonObject("teacherInfo");
            courses.add(obj("ciId", s(c, "id"), "isBuy", s(c, "isBuy"), "ciCoverImg", s(c, "coverImg"), "ciName", s(c, "name"),
                    "ciTags", s(c, "tags"), "ciVipPrice", s(c, "vipPrice"), "cpiNumber", s(c, "planNumber"),
                    "planNumber", s(c, "planNumber"), "stopPlanNumber", s(c, "stopPlanNumber"),
                    "tiHeadimg", s(t, "headimg"), "tiName", s(t, "name")));
        });
        rows("teachers").filter(t -> s(t, "name").contains(q)).forEach(t -> teachers.add(teacherView(t, uiId)));
        return page(p, Stream.of(obj("searchCourseList", courses, "searchTeacherList", teachers)));
    }

    private JsonElement comment(JsonObject p) {
        String uiId = s(p, "uiId");
        JsonObject u = get("users", uiId, "0x07");
        switch (s(p, "type")) {
            case "1": {
                JsonObject c = get("courses", s(p, "criId"), "0x02");
                if (s(p, "content").trim().isEmpty()) throw new Refuse("0x02", "留言内容不能为空");
                String userType = "2".equals(s(p, "userType")) && "1".equals(s(u, "isTeacher")) ? "2" : "1";
                return commentView(add("comments", obj("ciId", s(c, "id"), "uiId", uiId, "userType", userType,
                        "content", s(p, "content"), "reply", "", "supporters", new JsonArray(), "time", now())), uiId);
            }
            case "3": {
                JsonObject c = get("comments", s(p, "clmId"), "0x02");
                JsonArray sup = c.getAsJsonArray("supporters");
                JsonPrimitive me = new JsonPrimitive(uiId);
                if ("1".equals(s(p, "supportTotal"))) {
                    if (!sup.contains(me)) sup.add(me);
                } else {
                    sup.remove(me);
                }
                return commentView(c, uiId);
            }
            default:
                throw new Refuse("0x02");
        }
    }

    private JsonElement myCourses(String uiId) {
        JsonObject u = get("users", uiId, "0x07");
        JsonArray out = new JsonArray();
        rows("classrooms").forEach(room -> {
            JsonObject c = get("courses", s(room, "ciId"), "0x0C"), order = paidCourse(uiId, s(c, "id"));
            boolean teaches = !s(u, "tiId").isEmpty() && s(c, "tiId").equals(s(u, "tiId"));
            if (order == null && !teaches) return;
            JsonArray plans = new JsonArray();
            objects(c.getAsJsonArray("plans")).forEach(pl -> plans.add(obj("id", s(pl, "id"), "cpiId", s(pl, "id"),
                    "cpiName", s(pl, "name"), "beginDate", date(pl), "beginTime", begin(pl, c), "endTime", end(pl, c),
                    "criId", s(room, "id"), "ciId", s(c, "id"), "cciId", s(c, "cciId"), "ctiId", s(c, "ctiId"),
                    "ccpStatus", status(pl, c))));
            out.add(obj("classroomInfo", obj("id", s(room, "id"), "ctiId", s(c, "ctiId"), "ciId", s(c, "id"),
                    "name", s(room, "name"), "ciName", s(c, "name"), "criCreateTime", s(room, "criCreateTime"),
                    "criHasTotal", done(c), "criStatus", "1", "cciId", s(c, "cciId")),
                    "classroomUser", obj("id", order == null ? "" : s(order, "id"), "criId", s(room, "id"), "uiId", uiId,
                            "cruStatus", "1", "isVip", teaches || "1".equals(s(order, "type")) ? "1" : "0"),
                    "courseplanList", plans));
        });
        return out;
    }

    private JsonElement joinClass(JsonObject p) {
        String uiId = s(p, "uiId");
        JsonObject u = get("users", uiId, "0x07"), room = get("classrooms", s(p, "classId"), "0x0C");
        JsonObject c = get("courses", s(room, "ciId"), "0x0C");
        if (paidCourse(uiId, s(c, "id")) == null && !s(c, "tiId").equals(s(u, "tiId"))) throw new Refuse("0x0A");
        inRoom.put(uiId, s(room, "id"));
        List<JsonObject> buyers = rows("orders").filter(o -> "course".equals(s(o, "kind")) && "1".equals(s(o, "status"))
                && s(o, "ciId").equals(s(c, "id"))).collect(Collectors.toList());
        JsonObject info = copy(room);
        info.addProperty("ciName", s(c, "name"));
        info.addProperty("tiId", s(c, "tiId"));
        return obj("roomInfo", info, "courseBuyInfo", obj("buyTotal", buyers.size(),
                "vipTotal", buyers.stream().filter(o -> "1".equals(s(o, "type"))).count()),
                "chat_server", "127.0.0.1:" + chatPort, "mcu_ip_address", "127.0.0.1", "port", httpPort);
    }

    private JsonElement heartbeat(JsonObject p) {
        String uiId = s(p, "uiId"), criId = s(p, "ciId");
        if (!criId.equals(inRoom.get(uiId))) throw new Refuse("0x0A");
        return copy(add("heartbeats", obj("uiId", uiId, "criId", criId, "type", s(p, "type"), "time", now())));
    }

    // ---------- cds ----------

    private JsonElement putCode(JsonObject p) {
        String phone = s(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Refuse("0x02", "手机号格式不正确");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return obj("phone", phone, "type", s(p, "type"));
    }

    private JsonElement checkCode(JsonObject p) {
        String phone = s(p, "phone");
        if (!smsCodes.containsKey(phone) || !smsCodes.get(phone).equals(s(p, "code").trim())) {
            throw new Refuse("0x02", "验证码错误");
        }
        smsCodes.remove(phone);
        return obj("phone", phone, "isRegist", find("users", "phone", phone, null) == null ? "0" : "1");
    }

    // ---------- mbs ----------

    private JsonElement buy(JsonObject p) {
        String uiId = s(p, "uiId");
        get("users", uiId, "0x07");
        JsonObject c = get("courses", s(p, "ciId"), "0x02");
        if (paidCourse(uiId, s(c, "id")) != null) throw new Refuse("0x02", "您已购买该课程");
        JsonObject room = find("classrooms", "ciId", s(c, "id"), "0x0C");
        JsonObject o = add("orders", obj("kind", "course", "uiId", uiId, "ciId", s(c, "id"), "criId", s(room, "id"),
                "ctiId", s(p, "ctiId").isEmpty() ? s(c, "ctiId") : s(p, "ctiId"), "cciId", s(p, "cciId").isEmpty() ? s(c, "cciId") : s(p, "cciId"),
                "type", s(p, "type"), "price", money(s(p, "price")), "payMoney", money(s(p, "payMoney")),
                "payWay", s(p, "payWay"), "status", "0", "time", now()));
        return payInfo(o, s(c, "name"));
    }

    private JsonObject vipPrice(String uiId, String ciId) {
        JsonObject c = get("courses", ciId, "0x02"), join = paidCourse(uiId, ciId);
        if (join == null) throw new Refuse("0x0A");
        if ("1".equals(s(join, "type"))) throw new Refuse("0x02", "您已经是VIP");
        BigDecimal vip = new BigDecimal(money(s(c, "vipPrice"))), old = new BigDecimal(money(s(join, "payMoney")));
        return obj("vipPrice", money(s(c, "vipPrice")), "oldPayPrice", old, "feeMoney", "0.00",
                "blanceMoney", vip.subtract(old).max(BigDecimal.ZERO).setScale(2), "cjiId", s(join, "id"), "criId", s(join, "criId"),
                "finishNum", done(c), "totalNum", c.getAsJsonArray("plans").size());
    }

    private JsonElement toVip(JsonObject p) {
        JsonObject join = get("orders", s(p, "cjiId"), "0x02");
        if (!s(join, "uiId").equals(s(p, "uiId"))) throw new Refuse("0x0A");
        JsonObject price = vipPrice(s(join, "uiId"), s(join, "ciId"));
        JsonObject o = add("orders", obj("kind", "vip", "uiId", s(join, "uiId"), "cjiId", s(join, "id"), "ciId", s(join, "ciId"),
                "criId", s(join, "criId"), "payMoney", s(price, "blanceMoney"), "payWay", s(p, "payWay"), "status", "0", "time", now()));
        return payInfo(o, "升级VIP：" + s(get("courses", s(join, "ciId"), "0x02"), "name"));
    }

    private JsonElement useGift(JsonObject p) {
        JsonObject from = get("users", s(p, "sendUid"), "0x07");
        JsonObject to = find("users", "id", s(p, "receiveUid"), "0x07");
        if (s(to, "tiId").isEmpty()) throw new Refuse("0x02", "只能给老师送礼物");
        JsonObject o = add("orders", obj("kind", "gift", "uiId", s(from, "id"), "receiveUid", s(to, "id"), "tiId", s(to, "tiId"),
                "criId", s(p, "classId"), "number", s(p, "number"), "payMoney", money(s(p, "money")), "payWay", s(p, "payWay"),
                "desc", s(p, "desc"), "status", "0", "time", now()));
        return payInfo(o, "礼物");
    }

    /** 下单后的支付信息：微信(2)为预支付参数，支付宝(3)为订单串；真正付款由测试调用 markPaid 代替支付通知。 */
    private JsonElement payInfo(JsonObject o, String subject) {
        String id = s(o, "id"), amount = s(o, "payMoney");
        // This Alipay order string carries only method, out_trade_no, total_amount and subject,
        // with no app_id, biz_content or sign. The Alipay app-pay SDK is normally given a
        // server-signed string that carries those fields.
        if ("3".equals(s(o, "payWay"))) {
            return new JsonPrimitive("method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + amount
                    + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8));
        }
        if (!"2".equals(s(o, "payWay"))) throw new Refuse("0x02", "不支持的支付方式");
        String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // Here appid and partnerid are fixed values, prepayid is built from the timestamp and
        // order id, and sign is the uppercase hex of a Java String hash. A real WeChat Pay call
        // needs a prepay id issued by WeChat and a signature computed over the parameters with the
        // merchant's key.
        return obj("orderId", id, "appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + ts + id,
                "packageV", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                "sign", Integer.toHexString((id + nonce + ts).hashCode()).toUpperCase());
    }

    /** 聊天转发器转发过的房间消息记为聊天记录。 */
    synchronized void chat(String criId, String json) {
        JsonObject m = new JsonParser().parse(json).getAsJsonObject();
        add("chats", obj("criId", criId, "uiId", s(m, "sendUserId"), "uiNickname", s(m, "sendUsername"),
                "uiHeadimg", s(m, "sendUserImg"), "ccrType", s(m, "typeId"), "ccrContent", s(m, "content"),
                "cpCreateTime", s(m, "msgSendTime"), "time", now()));
    }

    boolean markPaid(String orderId) {
        synchronized (this) {
            JsonObject o = get("orders", orderId, null);
            if (o == null || "1".equals(s(o, "status"))) return false;
            o.addProperty("status", "1");
            o.addProperty("payTime", now());
            switch (s(o, "kind")) {
                case "vip":
                    get("orders", s(o, "cjiId"), "0x02").addProperty("type", "1");
                    break;
                case "gift":
                    add("income", obj("tiId", s(o, "tiId"), "type", "1", "money", s(o, "payMoney"), "description", s(o, "desc"), "time", now()));
                    break;
                default:
                    add("notices", obj("uiId", s(o, "uiId"), "type", "1", "title", "系统通知",
                            "content", "您已成功购买《" + s(get("courses", s(o, "ciId"), "0x02"), "name") + "》，请在课程表中查看上课时间。", "time", now()));
            }
            return true;
        }
    }

    private JsonObject income(String id) {
        JsonObject t = rows("teachers").filter(o -> s(o, "id").equals(id) || s(o, "uiId").equals(id)).findFirst().orElse(null);
        String tiId = t == null ? id : s(t, "id");
        List<JsonObject> in = rows("income").filter(o -> s(o, "tiId").equals(tiId)).collect(Collectors.toList());
        List<JsonObject> out = rows("withdrawals").filter(o -> s(o, "tiId").equals(tiId)).collect(Collectors.toList());
        BigDecimal total = sum(in.stream()), unsure = sum(out.stream().filter(o -> "0".equals(s(o, "status"))));
        BigDecimal used = sum(out.stream().filter(o -> "1".equals(s(o, "status"))));
        JsonArray history = new JsonArray();
        sortedDesc(Stream.concat(in.stream(), out.stream())).forEach(o -> history.add(obj("description", s(o, "description"),
                "intime", s(o, "time"), "money", s(o, "money"), "type", s(o, "type"))));
        return obj("totalMoney", total.setScale(2), "totalNum", in.size(), "unsureMoney", unsure.setScale(2),
                "usedMoney", used.setScale(2), "usableMoney", total.subtract(unsure).subtract(used).setScale(2), "historyList", history);
    }

    private JsonElement applyCash(JsonObject p) {
        JsonObject t = get("teachers", s(p, "uiId"), "0x07");
        BigDecimal m;
        try {
            m = new BigDecimal(s(p, "money"));
        } catch (NumberFormatException e) {
            throw new Refuse("0x02");
        }
        if (m.signum() <= 0 || m.compareTo(new BigDecimal(s(income(s(t, "id")), "usableMoney"))) > 0) {
            throw new Refuse("0x02", "提现金额超出可用余额");
        }
        return copy(add("withdrawals", obj("tiId", s(t, "id"), "type", "2", "money", m.setScale(2), "uType", s(p, "uType"),
                "description", "提现申请", "status", "0", "time", now())));
    }

    // ---------- 视图 ----------

    private JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "nickName", "userPwd", "phone", "imagePath", "isTeacher", "tiId"}) v.addProperty(k, s(u, k));
        v.addProperty("createTime", s(u, "time"));
        return v;
    }

    private JsonObject teacherView(JsonObject t, String uiId) {
        JsonObject v = copy(t);
        // 未关注时不带 twdId：讲师弹框（AlertDialogManager）以 null 判未关注
        rows("follows").filter(f -> s(f, "tiId").equals(s(t, "id")) && s(f, "uiId").equals(uiId))
                .map(f -> s(f, "id")).findFirst().ifPresent(id -> v.addProperty("twdId", id));
        v.addProperty("fansTotal", rows("follows").filter(f -> s(f, "tiId").equals(s(t, "id"))).count());
        return v;
    }

    private JsonObject courseView(JsonObject c, String uiId) {
        JsonObject v = copy(c);
        v.remove("plans");
        List<JsonObject> plans = objects(c.getAsJsonArray("plans")).collect(Collectors.toList());
        JsonArray cp = new JsonArray();
        plans.forEach(pl -> cp.add(obj("id", s(pl, "id"), "name", s(pl, "name"), "date", date(pl) + " " + begin(pl, c),
                "ccpStatus", status(pl, c))));
        String first = date(plans.get(0)), last = date(plans.get(plans.size() - 1));
        List<JsonObject> buyers = rows("orders").filter(o -> "course".equals(s(o, "kind")) && "1".equals(s(o, "status"))
                && s(o, "ciId").equals(s(c, "id"))).collect(Collectors.toList());
        JsonArray vips = new JsonArray();
        buyers.stream().filter(o -> "1".equals(s(o, "type"))).map(o -> get("users", s(o, "uiId"), null))
                .forEach(u -> vips.add(obj("id", s(u, "id"), "nickName", s(u, "nickName"), "imagePath", s(u, "imagePath"))));
        v.addProperty("begintime", first);
        v.addProperty("endtime", last);
        v.add("cpList", cp);
        v.addProperty("planNumber", plans.size());
        v.addProperty("stopPlanNumber", done(c));
        v.add("timesList", arr(obj("id", s(c, "ctiId"), "ctiBegin", s(c, "ctiBegin"), "ctiEnd", s(c, "ctiEnd"))));
        v.add("classesList", arr(obj("id", s(c, "cciId"), "cciBegin", s(c, "cciBegin"), "cciEnd", s(c, "cciEnd"))));
        v.add("teacherInfo", teacherView(get("teachers", s(c, "tiId"), "0x03"), uiId));
        v.addProperty("isBuy", paidCourse(uiId, s(c, "id")) == null ? "0" : "1");
        v.add("buyInfo", obj("buyTotal", buyers.size(), "vipTotal", vips.size(), "vipInfos", vips));
        v.addProperty("criId", s(find("classrooms", "ciId", s(c, "id"), "0x03"), "id"));
        return v;
    }

    private JsonObject commentView(JsonObject c, String uiId) {
        JsonObject u = get("users", s(c, "uiId"), "0x03");
        JsonObject t = rows("teachers").filter(o -> s(o, "id").equals(s(u, "tiId"))).findFirst().orElse(new JsonObject());
        JsonArray sup = c.getAsJsonArray("supporters");
        return obj("id", s(c, "id"), "ciId", s(c, "ciId"), "userType", s(c, "userType"),
                "sendUserInfo", obj("id", s(u, "id"), "nickName", s(u, "nickName"), "imagePath", s(u, "imagePath")),
                "sendTeacherInfo", obj("id", s(t, "id"), "name", s(t, "name"), "headimg", s(t, "headimg")),
                "clmCreateTime", s(c, "time").substring(0, 16), "clmContent", s(c, "content"),
                "clmReplyContent", s(c, "reply"), "clmReplyTotal", s(c, "reply").isEmpty() ? 0 : 1,
                "clmSupportTotal", sup.size(), "support", String.valueOf(sup.contains(new JsonPrimitive(uiId))));
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject c = courseView(get("courses", s(o, "ciId"), "0x03"), s(o, "uiId"));
        JsonObject t = c.getAsJsonObject("teacherInfo");
        JsonArray ccp = new JsonArray();
        c.getAsJsonArray("cpList").forEach(pl -> ccp.add(obj("cpiName", s(pl.getAsJsonObject(), "name"),
                "ccpStatus", s(pl.getAsJsonObject(), "ccpStatus"))));
        return obj("id", s(o, "id"), "courseInfo", obj("id", s(c, "id"), "name", s(c, "name"), "coverImg", s(c, "coverImg"),
                "begintime", s(c, "begintime"), "endtime", s(c, "endtime"), "tags", s(c, "tags"),
                "teacherInfo", obj("id", s(t, "id"), "name", s(t, "name"), "headimg", s(t, "headimg"))),
                "courseJoinInfo", joinView(o), "videosTotal", rows("videos").filter(v -> s(v, "criId").equals(s(o, "criId"))).count(),
                "ccpList", ccp);
    }

    private JsonObject joinView(JsonObject o) {
        return obj("id", s(o, "id"), "criId", s(o, "criId"), "ciId", s(o, "ciId"), "ctiId", s(o, "ctiId"), "cciId", s(o, "cciId"),
                "type", s(o, "type"), "isVip", "1".equals(s(o, "type")) ? "1" : "0", "payMoney", s(o, "payMoney"),
                "payWay", s(o, "payWay"), "status", s(o, "status"), "intime", s(o, "time"), "payTime", s(o, "payTime"));
    }

    private JsonObject videoView(JsonObject v) {
        String url = "http://media.example/uds/upload/video/" + s(v, "id");
        JsonArray play = new JsonArray();
        for (String q : new String[]{"FD", "LD", "OD"}) {
            play.add(obj("Definition", q, "Format", "mp4", "PlayURL", url + "_" + q + ".mp4", "Duration", s(v, "duration"),
                    "Width", "FD".equals(q) ? 640 : "LD".equals(q) ? 960 : 1280, "Height", "FD".equals(q) ? 360 : "LD".equals(q) ? 540 : 720,
                    "Status", "Normal", "StreamType", "video", "CreationTime", s(v, "time")));
        }
        JsonObject path = obj("RequestId", "req-" + s(v, "id"), "VideoBase", obj("VideoId", "vod-" + s(v, "id"),
                "Title", s(v, "crvName"), "Duration", s(v, "duration"), "CreationTime", s(v, "time"), "MediaType", "video",
                "Status", "Normal", "TranscodeMode", "FastTranscode"), "PlayInfoList", obj("PlayInfo", play));
        return obj("id", s(v, "id"), "criId", s(v, "criId"), "crcpId", s(v, "criId"), "crvName", s(v, "crvName"),
                "crvDesc", s(v, "crvDesc"), "crvTags", s(v, "crvTags"), "crvPath", path.toString(), "videoId", "vod-" + s(v, "id"),
                "status", "1", "intime", s(v, "time"), "ceationTime", s(v, "time"));
    }

    // ---------- 课节时间 ----------

    private String date(JsonObject plan) {
        return s(plan, "time").substring(0, 10);
    }

    private String begin(JsonObject plan, JsonObject c) {
        return plan.has("begin") ? s(plan, "begin") : s(c, "ctiBegin");
    }

    private String end(JsonObject plan, JsonObject c) {
        return plan.has("end") ? s(plan, "end") : s(c, "ctiEnd");
    }

    /** 课节状态：1 未开始，2 进行中，3 已结束。 */
    private String status(JsonObject plan, JsonObject c) {
        LocalDateTime now = LocalDateTime.now(), d = LocalDate.parse(date(plan)).atStartOfDay();
        if (now.isAfter(d.with(LocalTime.parse(end(plan, c))))) return "3";
        return now.isBefore(d.with(LocalTime.parse(begin(plan, c)))) ? "1" : "2";
    }

    private long done(JsonObject c) {
        return objects(c.getAsJsonArray("plans")).filter(pl -> "3".equals(status(pl, c))).count();
    }

    // ---------- 表与工具 ----------

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private Stream<JsonObject> rows(String name) {
        return objects(table(name));
    }

    private static Stream<JsonObject> objects(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private JsonObject find(String name, String key, String value, String refuse) {
        JsonObject o = rows(name).filter(r -> s(r, key).equals(value)).findFirst().orElse(null);
        if (o == null && refuse != null) throw new Refuse(refuse);
        return o;
    }

    private JsonObject get(String name, String id, String refuse) {
        return find(name, "id", id, refuse);
    }

    JsonObject add(String name, JsonObject o) {
        long max = rows(name).mapToLong(r -> Long.parseLong(s(r, "id"))).max().orElse(0);
        o.addProperty("id", String.valueOf(max + 1));
        table(name).add(o);
        return o;
    }

    private JsonObject paidCourse(String uiId, String ciId) {
        return ordersOf(uiId, "course").filter(o -> s(o, "ciId").equals(ciId) && "1".equals(s(o, "status"))).findFirst().orElse(null);
    }

    /** 已付款的订单（我的课程、我的订单只列已购买的，未付款的订单不算） */
    private Stream<JsonObject> ordersOf(String uiId, String kind) {
        return rows("orders").filter(o -> s(o, "uiId").equals(uiId) && kind.equals(s(o, "kind")) && "1".equals(s(o, "status")));
    }

    private Stream<JsonObject> notices(String uiId) {
        return rows("notices").filter(n -> s(n, "uiId").isEmpty() || s(n, "uiId").equals(uiId));
    }

    private static Stream<JsonObject> sortedDesc(Stream<JsonObject> s) {
        return s.sorted((a, b) -> (s(b, "time") + pad(b)).compareTo(s(a, "time") + pad(a)));
    }

    private static String pad(JsonObject o) {
        return String.format("%12s", s(o, "id"));
    }

    /** 分页：page、rows 为字符串；应答 {pageNo,pageSize,total,totalCount,totalPages,rows}。 */
    private static JsonObject page(JsonObject p, Stream<JsonObject> all) {
        List<JsonObject> list = all.collect(Collectors.toList());
        int page = Math.max(1, num(s(p, "page"), 1)), size = Math.max(1, num(s(p, "rows"), 100));
        JsonArray rows = new JsonArray();
        list.stream().skip((long) (page - 1) * size).limit(size).forEach(rows::add);
        return obj("pageNo", page, "pageSize", size, "total", list.size(), "totalCount", list.size(),
                "totalPages", (list.size() + size - 1) / size, "rows", rows);
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw new Refuse("0x02", "金额不正确");
        }
    }

    private static BigDecimal sum(Stream<JsonObject> s) {
        return s.map(o -> new BigDecimal(s(o, "money"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static JsonObject copy(JsonElement e) {
        return new JsonParser().parse(e.toString()).getAsJsonObject();
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** 成对的 键、值 组成对象；值为 JsonElement 时原样放入，其余一律写成字符串。 */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
