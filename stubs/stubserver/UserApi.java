// Stand-in for the app's own server (the backend behind the *.example:8081 host names, which no
// registry serves): accounts, gold, notices, reports, master applications, version and billing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.Coded;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Raw;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;
import static stubserver.StubServer.rows;
import static stubserver.StubServer.user;

final class UserApi {

    /** The merchant key WeChat pay requests are signed with. */
    private static final String WX_KEY = "stars0example0wxpay0merchant0key";

    private UserApi() {
    }

    static void routes(Map<String, StubServer.Api> r) {
        r.put("users/re", UserApi::register);
        r.put("users/login", UserApi::login);
        r.put("users/bind", UserApi::bind);
        r.put("users/editpw", UserApi::editPassword);
        r.put("users/editinfo", UserApi::editInfo);
        r.put("users/edit_info", UserApi::editInfo);
        r.put("users/getuser", (st, q) -> userJson(st, user(st, q, "uid")));
        r.put("users/mygold", (st, q) -> user(st, q, "uid").gold);
        r.put("users/levelinfo", UserApi::levelInfo);
        r.put("users/mipush", UserApi::miPush);
        r.put("users/addgold", UserApi::addGold);
        r.put("users/addvip", UserApi::addVip);
        r.put("usercheck/check", UserApi::masterCheck);
        r.put("usercheck/commit", UserApi::masterCommit);
        r.put("report/commit", UserApi::report);
        r.put("msg/list", UserApi::notices);
        r.put("msg/delete", UserApi::deleteNotice);
        r.put("goldcont/mygoldhs", UserApi::pocket);
        r.put("goldcont/glist", (st, q) -> st.seed.getAsJsonArray("rechargeGold"));
        r.put("askgold/list", (st, q) -> st.seed.getAsJsonArray("askGold"));
        r.put("version/update", UserApi::update);
        r.put("version/screen", (st, q) -> o("content", Store.API + st.seed.getAsJsonObject("launch").get("image").getAsString(),
                "nexttime", st.seed.getAsJsonObject("launch").get("nexttime").getAsInt()));
        r.put("version/page", UserApi::versionPage);
        r.put("pay/zfb", (st, q) -> aliOrder(st, q, "zfb"));
        r.put("pay/wx", UserApi::wxOrder);
        r.put("pay/wappay", UserApi::wapOrder);
        r.put("pay/query", UserApi::payQuery);
        r.put("pay/messagepay", UserApi::messagePay);
        r.put("pay/quitpay", UserApi::quitPay);
        r.put("pay/localquit", UserApi::localQuit);
        r.put("pay/h5", UserApi::orderPage);
        r.put("pay/mourl", UserApi::orderPage);
    }

    // ---- accounts ----

    /** The user as the app's XzUser reads it (password "" when unset, bindings absent when unbound). */
    static JsonObject userJson(Store st, Store.User u) {
        JsonObject[] lv = st.level(u.emp);
        int asks = 0, answers = 0;
        for (Store.Ques x : st.questions.values()) if (x.userid == u.userid) asks++;
        for (Store.Reply x : st.replies.values()) if (x.uid == u.userid && x.parent == null) answers++;
        return o("userid", u.userid, "account", u.account, "password", u.password, "username", u.username,
                "birthday", u.birthday, "info", u.info, "userhead", u.userhead, "createtime", u.createtime,
                "txsign", u.txsign, "wxsign", u.wxsign, "sex", u.sex, "askcount", asks, "answercount", answers,
                "gold", u.gold, "emp", u.emp, "xzlevel", lv[0].get("xzlevel").getAsInt(),
                "xzlevelname", lv[0].get("name").getAsString(), "levelurl", lv[0].get("img").getAsString(),
                "nextemp", (lv[1] != null ? lv[1] : lv[0]).get("emp").getAsInt(), "starsign", st.starsign(u.birthday),
                "imei", u.imei, "platform", u.platform, "fanscount", 0, "praisecount", 0, "status", u.status,
                "regtype", u.regtype, "type", u.type);
    }

    static int xzlevel(Store st, Store.User u) {
        return st.level(u.emp)[0].get("xzlevel").getAsInt();
    }

    /** users/re: ua (phone), pw, imei, bd "yyyy-MM-dd  HH:mm", type 0. */
    private static Object register(Store st, Req q) {
        String phone = q.need("ua", "请输入手机号");
        String pw = q.need("pw", "请输入密码");
        if (st.userBy("account", phone) != null) throw new Fail("该手机号已注册");
        Store.User u = st.newUser(0);
        u.account = phone;
        u.password = pw;
        u.username = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.imei = q.str("imei");
        u.platform = q.num("platform", 0);
        String bd = q.str("bd");
        if (bd != null) u.birthday = bd.trim().replaceAll("\\s+", " ");
        st.welcome(u);
        return "注册成功";
    }

    /**
     * users/login by type: 0 account (ua) and password (pw); 1 WeChat / 2 QQ openid (ua, with the
     * sign-in's user map in json); 3 phone (ua), its SMS code checked by the app; 4 device (imei).
     * Third-party, phone and device logins sign a new user up.
     */
    private static Object login(Store st, Req q) {
        int type = q.num("type", -1);
        Store.User u;
        switch (type) {
            case 0:
                u = st.userBy("account", q.need("ua", "请输入账号"));
                if (u == null) throw new Fail("账号不存在");
                if (u.password.isEmpty() || !u.password.equals(q.str("pw"))) throw new Fail("密码错误");
                break;
            case 1:
            case 2:
                String openid = q.need("ua", "授权失败");
                u = st.userBy(type == 1 ? "wxsign" : "txsign", openid);
                if (u == null) {
                    u = st.newUser(type);
                    if (type == 1) u.wxsign = openid;
                    else u.txsign = openid;
                    Matcher m = Pattern.compile("screen_name=([^,}]+)").matcher(q.p.getOrDefault("json", ""));
                    u.username = m.find() ? m.group(1).trim() : (type == 1 ? "微信用户" : "QQ用户") + u.userid;
                    st.welcome(u);
                }
                break;
            case 3:
                String phone = q.need("ua", "请输入手机号");
                u = st.userBy("account", phone);
                if (u == null) {
                    u = st.newUser(3);
                    u.account = phone;
                    u.username = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                    st.welcome(u);
                }
                break;
            case 4:
                String imei = q.need("imei", "无法获取设备号");
                u = st.userBy("imei", imei);
                if (u == null) {
                    u = st.newUser(4);
                    u.imei = imei;
                    u.username = "游客" + u.userid;
                    st.welcome(u);
                }
                break;
            default:
                throw new Fail("不支持的登录方式");
        }
        if (u.imei == null) u.imei = q.str("imei");
        u.platform = q.num("platform", u.platform);
        return userJson(st, u);
    }

    /** users/bind: au = phone (type 0), WeChat (1) or QQ (2) openid, for uid. */
    private static Object bind(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        String au = q.need("au", "绑定信息为空");
        int type = q.num("type", -1);
        String field = type == 0 ? "account" : type == 1 ? "wxsign" : type == 2 ? "txsign" : null;
        if (field == null) throw new Fail("不支持的绑定方式");
        Store.User other = st.userBy(field, au);
        if (other != null && other != u) {
            throw new Fail(type == 0 ? "该手机号已绑定其他账号" : type == 1 ? "该微信已绑定其他账号" : "该QQ已绑定其他账号");
        }
        if (type == 0) u.account = au;
        else if (type == 1) u.wxsign = au;
        else u.txsign = au;
        return "绑定成功";
    }

    /** users/editpw: pw for uid, or for the account ua (a forgotten password, reset by phone). */
    private static Object editPassword(Store st, Req q) {
        String pw = q.need("pw", "密码不能为空");
        Store.User u;
        if (q.str("uid") != null) {
            u = user(st, q, "uid");
        } else {
            u = st.userBy("account", q.need("ua", "请输入手机号"));
            if (u == null) throw new Fail("该手机号未注册");
        }
        u.password = pw;
        return "密码修改成功";
    }

    /** users/editinfo: uid with p (Base64 head image), info (signature) and/or un (nickname). */
    private static Object editInfo(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        String p = q.str("p"), info = q.p.get("info"), un = q.str("un");
        if (p == null && info == null && un == null) throw new Fail("没有要修改的内容");
        String head = null;
        if (p != null) {
            head = st.saveImage(p, "head");
            if (head == null) throw new Fail("头像上传失败");
        }
        if (un != null && un.trim().isEmpty()) throw new Fail("昵称不能为空");
        if (head != null) u.userhead = head;
        if (info != null) u.info = info;
        if (un != null) u.username = un.trim();
        int edits = (p != null ? 1 : 0) + (info != null ? 1 : 0) + (un != null ? 1 : 0);
        return edits > 1 ? "修改成功" : p != null ? "头像修改成功" : un != null ? "昵称修改成功" : "签名修改成功";
    }

    /** users/levelinfo: every seed level, lit up to the user's experience. */
    private static Object levelInfo(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            list.add(o("imgurl", Store.API + l.get("img").getAsString(), "content", l.get("name").getAsString() + "：" + l.get("content").getAsString(),
                    "status", l.get("emp").getAsInt() <= u.emp ? 1 : 0));
        }
        JsonObject[] lv = st.level(u.emp);
        String tips = lv[1] == null ? "您已达到最高等级" + lv[0].get("name").getAsString()
                : "当前经验值" + u.emp + "，再获得" + (lv[1].get("emp").getAsInt() - u.emp) + "经验值可升级为" + lv[1].get("name").getAsString();
        return o("list", list, "tips", tips);
    }

    /** users/mipush: the push alias (pid) of uid. */
    private static Object miPush(Store st, Req q) {
        user(st, q, "uid").alias = q.need("pid", "别名为空");
        return "推送别名设置成功";
    }

    // ---- notices, reports, master applications ----

    private static Object notices(Store st, Req q) {
        long uid = user(st, q, "uid").userid;
        List<JsonObject> all = new ArrayList<>();
        for (Store.Notice n : st.notices) {
            if (n.uid == uid) all.add(0, o("id", n.id, "type", n.type, "mid", n.mid, "title", n.title,
                    "content", n.content, "tips", n.tips, "createtime", n.createtime));
        }
        return rows(page(all, q.page()));
    }

    private static Object deleteNotice(Store st, Req q) {
        long uid = user(st, q, "uid").userid;
        int id = q.num("id", -1);
        if (!st.notices.removeIf(n -> n.id == id && n.uid == uid)) throw new Fail("通知不存在");
        return "删除成功";
    }

    /** report/commit: type (4 = feedback), content, contact, reid (the reported reply), uid (0 = guest). */
    private static Object report(Store st, Req q) {
        String content = q.need("content", "请输入内容");
        Map<String, String> r = new LinkedHashMap<>(q.p);
        r.put("content", content);
        r.put("createtime", Store.now());
        st.reports.add(r);
        return q.num("type", 0) == 4 ? "感谢您的反馈，我们会尽快处理" : "举报成功，我们会尽快处理";
    }

    /** usercheck/check: code 1 when uid may apply, else code 2 with the reason. */
    private static Object masterCheck(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        if (u.type == 1) return new Coded(2, "您已经是认证占星师了");
        if (st.applications.containsKey(u.userid)) return new Coded(2, "您的认证申请正在审核中，请耐心等待");
        return new Coded(1, "可以申请认证");
    }

    /** usercheck/commit: the application form with head and p1..p3 as Base64 images. */
    private static Object masterCommit(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        Object check = masterCheck(st, q);
        if (((Coded) check).code != 1) throw new Fail(((Coded) check).content);
        for (String key : Arrays.asList("un", "bd", "addr", "phone", "head", "info", "p1")) {
            q.need(key, "请完善认证资料");
        }
        Map<String, String> form = new LinkedHashMap<>(q.p);
        for (String key : Arrays.asList("head", "p1", "p2", "p3")) {
            if (q.str(key) == null) continue;
            String path = st.saveImage(q.str(key), "check");
            if (path == null) throw new Fail(key.equals("head") ? "头像上传失败" : "认证图片上传失败");
            form.put(key, path);
        }
        form.put("createtime", Store.now());
        st.applications.put(u.userid, form);
        st.notice(u.userid, 3, 0, "认证申请已提交", "您的占星师认证申请已提交，我们会尽快审核。", "认证通知");
        return "提交成功，请耐心等待审核";
    }

    // ---- gold ----

    /** goldcont/mygoldhs: balance, income and a page of the gold history, newest first. */
    private static Object pocket(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        List<JsonObject> all = new ArrayList<>();
        int income = 0;
        for (Store.GoldRecord g : st.goldRecords) {
            if (g.uid != u.userid) continue;
            if (g.gold > 0) income += g.gold;
            all.add(0, o("info", g.info, "createtime", g.createtime, "gold", g.gold));
        }
        List<JsonObject> rows = page(all, q.page());
        if (rows.isEmpty() && q.page() > 0) throw new Fail(StubServer.EMPTY);
        return o("balance", u.gold, "income", income, "xzGoldhistoryList", rows.isEmpty() ? null : rows);
    }

    // ---- version ----

    /** version/update: the seed version when it is newer than versioncode, else code 0. */
    private static Object update(Store st, Req q) {
        JsonObject v = st.seed.getAsJsonObject("version");
        int current = v.get("versioncode").getAsInt();
        if (current <= q.num("versioncode", 0)) throw new Fail("已是最新版本");
        return o("minversioncode", String.valueOf(current), "versionname", v.get("versionname").getAsString(),
                "content", v.get("content").getAsString(), "size", v.get("size").getAsString(),
                "downurl", Store.API + "version/page?versioncode=" + current);
    }

    private static Object versionPage(Store st, Req q) {
        JsonObject v = st.seed.getAsJsonObject("version");
        return StubServer.html("星座大神圈 " + v.get("versionname").getAsString(),
                Arrays.asList("大小：" + v.get("size").getAsString(), v.get("content").getAsString()), "");
    }

    // ---- billing (orders are made; nothing here pays them) ----

    private static Store.Order order(Store st, String kind, long uid, int money, int gold) {
        Store.Order o = new Store.Order();
        o.ordernum = kind.toUpperCase() + System.currentTimeMillis() + st.nextId();
        o.kind = kind;
        o.uid = uid;
        o.money = money;
        o.gold = gold;
        o.createtime = Store.now();
        st.orders.put(o.ordernum, o);
        return o;
    }

    /** pay/zfb (also info/reward): money, and gold (recharge) or inid (article reward), uid, channel. */
    static Object aliOrder(Store st, Req q, String kind) {
        Store.Order o = appOrder(st, q, kind);
        return o("out_trade_no", o.ordernum, "notify_url", Store.API + "pay/notify",
                "seller_email", "pay@stars.example", "private_key", st.payKey());
    }

    private static Store.Order appOrder(Store st, Req q, String kind) {
        Store.User u = user(st, q, "uid");
        int money = q.num("money", 0);
        if (money <= 0) throw new Fail("支付金额错误");
        Store.Order o = order(st, kind, u.userid, money, Math.max(0, q.num("gold", 0)));
        o.inid = q.num("inid", 0);
        if (o.inid > 0 && !st.articles.containsKey(o.inid)) throw new Fail("文章不存在");
        o.channel = q.str("channel");
        return o;
    }

    /** pay/wx: a WeChat app-pay request, signed the WeChat way (MD5 over the sorted fields). */
    private static Object wxOrder(Store st, Req q) {
        Store.Order o = appOrder(st, q, "wx");
        Map<String, String> f = new TreeMap<>();
        f.put("appid", "wxstars0example0");
        f.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        f.put("package", "Sign=WXPay");
        f.put("partnerid", "1000000001");
        f.put("prepayid", "wx" + o.ordernum);
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        s.append("key=").append(WX_KEY);
        JsonObject r = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) r.addProperty(e.getKey(), e.getValue());
        r.addProperty("sign", md5(s.toString()).toUpperCase());
        return r;
    }

    /** pay/wappay (GetModel.callWapPay): type, userid, money, channel, gold; a page to pay on. */
    private static Object wapOrder(Store st, Req q) {
        Store.User u = user(st, q, "userid");
        int money = q.num("money", 0);
        if (money <= 0) throw new Fail("支付金额错误");
        Store.Order o = order(st, "wap", u.userid, money, Math.max(0, q.num("gold", 0)));
        o.channel = q.str("channel");
        return o("url", "http://service.example:8081/xz/pay/h5?ordernum=" + o.ordernum, "ordernum", o.ordernum);
    }

    /** pay/query: ordernum; code 1 once paid. */
    private static Object payQuery(Store st, Req q) {
        Store.Order o = st.orders.get(q.need("ordernum", "订单号为空"));
        if (o == null) throw new Fail("订单不存在");
        if (!o.paid) throw new Fail("未支付");
        return "已支付";
    }

    /** pay/messagepay: imsi, imei, serviceId (LHXZ_10/20/30); a carrier order, unpaid. */
    private static Object messagePay(Store st, Req q) {
        String serviceId = q.need("serviceId", "业务代码为空");
        List<String> ids = Arrays.asList("LHXZ_10", "LHXZ_20", "LHXZ_30");
        int lv = ids.indexOf(serviceId) + 1;
        if (lv == 0) throw new Fail("业务代码错误");
        Store.Order o = order(st, "message", 0, lv * 10, new int[]{30, 70, 100}[lv - 1]);
        o.lv = lv;
        o.serviceId = serviceId;
        o.transactionId = "T" + o.ordernum;
        return o("MOURL", "http://service.example:8081/xz/pay/mourl?ordernum=" + o.ordernum,
                "transactionId", o.transactionId, "ServiceIDUP", serviceId);
    }

    /** pay/quitpay: the carrier unsubscribe of sporder; answers {"code":"0"} (done), or "1" for an order it never made. */
    private static Object quitPay(Store st, Req q) {
        String sporder = q.str("sporder");
        boolean found = false;
        for (Store.Order o : st.orders.values()) {
            if (o.ordernum.equals(sporder) || (o.transactionId != null && o.transactionId.equals(sporder))) o.quit = found = true;
        }
        return Raw.json(found ? "{\"code\":\"0\"}" : "{\"code\":\"1\"}");
    }

    /** pay/localquit: uid's membership ends. */
    private static Object localQuit(Store st, Req q) {
        user(st, q, "uid").vip = 0;
        return "退订成功";
    }

    /** users/addgold (after a carrier payment): uid, gold, type; needs a paid carrier order of that gold. */
    private static Object addGold(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        int gold = q.num("gold", 0);
        for (Store.Order o : st.orders.values()) {
            if ("message".equals(o.kind) && o.paid && !o.consumed && o.gold == gold) {
                o.consumed = true;
                st.gold(u, gold, "会员充值赠送金币");
                return "金币已到账";
            }
        }
        throw new Fail("订单未支付");
    }

    /** users/addvip: uid, lv, transactionId of a paid carrier order. */
    private static Object addVip(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        String tid = q.need("transactionId", "交易号为空");
        for (Store.Order o : st.orders.values()) {
            if (tid.equals(o.transactionId)) {
                if (!o.paid) break;
                o.uid = u.userid;
                u.vip = Math.max(1, q.num("lv", o.lv));
                return "会员开通成功";
            }
        }
        throw new Fail("订单未支付");
    }

    /** The page of an order (WeChat H5 and carrier pay): its state, with the carrier page's result element. */
    private static Object orderPage(Store st, Req q) {
        Store.Order o = st.orders.get(q.need("ordernum", "订单号为空"));
        if (o == null) throw new Fail("订单不存在");
        String state = o.paid ? "订单已支付" : "订单未支付";
        return StubServer.html("订单支付", Arrays.asList("订单号：" + o.ordernum, "金额：" + o.money + "元"),
                "<p id=\"result-description\">" + state + "</p>");
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
