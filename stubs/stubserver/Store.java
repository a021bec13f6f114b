// Stand-in for the app's own server (the backend behind the *.example:8081 host names, which no
// registry serves): its data, kept in memory and seeded from stubs/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows. Users, questions, replies, records, collections, notices, gold
 * history, orders and uploads come from requests; articles, tests, fortunes, gold packs, levels,
 * the current version and the launch image come from the seed (what an operator publishes).
 */
final class Store {

    /** The base the app resolves relative paths against (StringUtil.getRealUrl). */
    static final String API = "http://www.stars.example:8081/api/";
    static final int PAGE = 30;

    static final class User {
        long userid;
        String account, password = "", username, birthday, info = "", userhead, createtime, txsign, wxsign, imei, alias;
        int sex = 1, gold, emp, type, regtype, platform, status, vip;
    }

    static final class AskUser {
        int auid, type;
        long userid;
        String username, sign, birthday, incunabulum, address, userhead, createtime;
        int sex;
    }

    static final class Ques {
        int qid, gold, status;
        long userid;
        Integer auid, oauid;
        String title, content, imgurl, createtime;
    }

    /** An answer (parent == null) or a reply under answer {@code parent} to reply {@code srid}. */
    static final class Reply {
        int rid, qid, status;
        Integer parent, srid;
        long uid, ruid;
        String content, photos, createtime;
    }

    static final class Article {
        int inid, reward;
        long userid;
        String title, type, topimg, content, createtime;
    }

    /** A comment on an article; torid is the comment it answers. */
    static final class ArticleReply {
        int rid, inid, fid;
        Integer torid;
        long uid, ruid;
        String content, createtime;
    }

    static final class Test {
        int tid, section, tv, hv;
        String title, image, content;
    }

    static final class Notice {
        int id, type, mid;
        long uid;
        String title, content, tips, createtime;
    }

    static final class GoldRecord {
        long uid;
        int gold;
        String info, createtime;
    }

    static final class Collect {
        long uid;
        int type, cid;
    }

    static final class Order {
        String ordernum, kind, channel, serviceId, transactionId, createtime;
        long uid;
        int money, gold, inid, lv;
        boolean paid, consumed, quit;
    }

    final JsonObject seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Integer, AskUser> askUsers = new LinkedHashMap<>();
    final Map<Integer, Ques> questions = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new LinkedHashMap<>();
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final Map<Integer, ArticleReply> articleReplies = new LinkedHashMap<>();
    final Map<Integer, Test> tests = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<GoldRecord> goldRecords = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Master applications by user id: the submitted form, images replaced by their paths. */
    final Map<Long, Map<String, String>> applications = new LinkedHashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    /** Served images by path (seed images and uploads). */
    final Map<String, byte[]> images = new LinkedHashMap<>();
    private int seq = 1000;
    private String payKey;

    Store(File seedFile) {
        try (Reader r = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read " + seedFile.getAbsolutePath(), e);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            images.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        JsonObject ed = seed.getAsJsonObject("editor");
        User editor = newUser(4);
        editor.username = ed.get("username").getAsString();
        editor.info = ed.get("info").getAsString();
        editor.type = ed.get("type").getAsInt();
        editor.sex = ed.get("sex").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.inid = articles.size() + 1;
            a.userid = editor.userid;
            a.title = o.get("title").getAsString();
            a.type = o.get("type").getAsString();
            a.topimg = o.get("topimg").getAsString();
            a.content = o.get("content").getAsString();
            a.createtime = o.get("createtime").getAsString();
            articles.put(a.inid, a);
        }
        for (JsonElement e : seed.getAsJsonArray("tests")) {
            JsonObject o = e.getAsJsonObject();
            Test t = new Test();
            t.tid = tests.size() + 1;
            t.section = o.get("section").getAsInt();
            t.title = o.get("title").getAsString();
            t.image = o.get("image").getAsString();
            t.content = o.get("content").getAsString();
            t.tv = o.get("tv").getAsInt();
            t.hv = o.get("hv").getAsInt();
            tests.put(t.tid, t);
        }
    }

    int nextId() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    User newUser(int regtype) {
        User u = new User();
        u.userid = users.size() + 1;
        u.regtype = regtype;
        u.createtime = now();
        users.put(u.userid, u);
        return u;
    }

    /** What a user who signs up gets: the welcome gold of the seed and a notice. */
    void welcome(User u) {
        int gift = seed.get("newUserGold").getAsInt();
        if (gift > 0) gold(u, gift, "新用户注册赠送");
        notice(u.userid, 3, 0, "欢迎加入", "欢迎来到星座大神圈，快去提出你的第一个问题吧。", "系统通知");
    }

    void gold(User u, int gold, String info) {
        u.gold += gold;
        GoldRecord g = new GoldRecord();
        g.uid = u.userid;
        g.gold = gold;
        g.info = info;
        g.createtime = now();
        goldRecords.add(g);
    }

    void notice(long uid, int type, int mid, String title, String content, String tips) {
        Notice n = new Notice();
        n.id = nextId();
        n.uid = uid;
        n.type = type;
        n.mid = mid;
        n.title = title;
        n.content = content;
        n.tips = tips;
        n.createtime = now();
        notices.add(n);
    }

    User userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (User u : users.values()) {
            String v = "account".equals(field) ? u.account : "wxsign".equals(field) ? u.wxsign
                    : "txsign".equals(field) ? u.txsign : u.regtype == 4 ? u.imei : null;
            if (value.equals(v)) return u;
        }
        return null;
    }

    /** The seed level the experience reaches, and the next one (null at the top). */
    JsonObject[] level(int emp) {
        JsonObject at = null, next = null;
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("emp").getAsInt() <= emp) at = l;
            else if (next == null) next = l;
        }
        return new JsonObject[]{at, next};
    }

    JsonObject sign(int typeid) {
        for (JsonElement e : seed.getAsJsonArray("signs")) {
            if (e.getAsJsonObject().get("typeid").getAsInt() == typeid) return e.getAsJsonObject();
        }
        return null;
    }

    /** The sign name for a birthday "yyyy-MM-dd…", or null. */
    String starsign(String birthday) {
        if (birthday == null || birthday.length() < 10) return null;
        try {
            int md = Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8, 10));
            JsonArray signs = seed.getAsJsonArray("signs");
            for (JsonElement e : signs) {
                String[] range = e.getAsJsonObject().get("time").getAsString().split("-");
                int from = md(range[0]), to = md(range[1]);
                if (from <= to ? md >= from && md <= to : md >= from || md <= to) {
                    return e.getAsJsonObject().get("constell").getAsString();
                }
            }
        } catch (RuntimeException ignored) {
            // not a date
        }
        return null;
    }

    private static int md(String monthDotDay) {
        String[] p = monthDotDay.split("\\.");
        return Integer.parseInt(p[0]) * 100 + Integer.parseInt(p[1]);
    }

    /**
     * Decodes a Base64 image (Android's Base64.DEFAULT wraps lines) and stores it under
     * upload/{@code kind}/…; returns the relative path the app resolves, or null if it is no image.
     */
    String saveImage(String base64, String kind) {
        if (base64 == null || base64.isEmpty()) return null;
        int comma = base64.indexOf("base64,");
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(comma >= 0 ? base64.substring(comma + 7) : base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String ext = imageType(b);
        if (ext == null) return null;
        String path = "upload/" + kind + "/" + nextId() + "." + ext;
        images.put(path, b);
        return path;
    }

    static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E') return "webp";
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') return "bmp";
        return null;
    }

    /** The merchant key handed out with Alipay orders (PKCS#8, Base64), made once per store. */
    String payKey() {
        if (payKey == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                payKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return payKey;
    }
}
