// Stand-in for the app's own server (the backend behind the *.example:8081 host names, which no
// registry serves): fortunes by sign and day, articles with comments and rewards, tests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;
import static stubserver.StubServer.rows;
import static stubserver.StubServer.user;

/**
 * Registers handlers, keyed by request path, that answer from the shared Store: fortunes by sign
 * and day, articles and their comments, collected articles, and test sections. Fortunes are
 * computed rather than stored. The day's entry is picked from a sign's "days" array by the date's
 * epoch day modulo the array length, so the same date and seed give the same entry; with 7
 * entries, epoch day 19000 picks index 19000 % 7 = 5. addComment gives a new comment the store's
 * comment count plus one as its rid, and the article's comment count plus one as its floor.
 * testPage raises a test's taker count each time the page is built. Errors are thrown as Fail with
 * a message, and lists are cut by page and wrapped by rows.
 */
final class InfoApi {

    private InfoApi() {
    }

    static void routes(Map<String, StubServer.Api> r) {
        r.put("fate/change", InfoApi::changeSign);
        r.put("fate/page", InfoApi::fortunePage);
        r.put("info/infolist", InfoApi::articleList);
        r.put("info/detail", InfoApi::articleDetail);
        r.put("info/replylist", (st, q) -> rows(page(comments(st, article(st, q)), q.page())));
        r.put("info/addreply", InfoApi::addComment);
        r.put("info/reward", (st, q) -> UserApi.aliOrder(st, q, "reward"));
        r.put("info/page", InfoApi::articlePage);
        r.put("users/myinfocoll", InfoApi::collectedArticles);
        r.put("xztest/list", InfoApi::tests);
        r.put("xztest/more", InfoApi::moreTests);
        r.put("xztest/page", InfoApi::testPage);
    }

    // ---- fortunes ----

    /** The fortune of a sign (typeid 1..12) for today plus {@code day} days, as CollJson. */
    private static JsonObject fortune(Store st, int typeid, int day) {
        JsonObject sign = st.sign(typeid);
        LocalDate date = LocalDate.now().plusDays(day);
        JsonArray days = sign.getAsJsonArray("days");
        JsonObject f = days.get((int) (date.toEpochDay() % days.size())).getAsJsonObject();
        String constell = sign.get("constell").getAsString();
        String time = date + " 00:00:00";
        return o("id", (int) (date.toEpochDay() % 100000) * 100 + typeid, "sign", day, "typeid", typeid,
                "constell", constell, "time", sign.get("time").getAsString(), "content", f.get("content").getAsString(),
                "loveconstell", f.get("loveconstell").getAsString(), "lucknum", f.get("lucknum").getAsInt(),
                "color", f.get("color").getAsString(), "healthnum", f.get("healthnum").getAsString(),
                "totalnum", f.get("totalnum").getAsString(), "createtime", time, "creattime", time,
                "smallimge", Store.API + sign.get("image").getAsString(),
                "shareuri", Store.API + "fate/page?tid=" + typeid + "&date=" + date,
                "sharecontent", constell + (day == 0 ? "今日" : "明日") + "运势");
    }

    /** fate/change: tid (the sign shown) and sign (1 next, 0 previous); the neighbour's two days. */
    private static Object changeSign(Store st, Req q) {
        int tid = q.num("tid", 1);
        if (st.sign(tid) == null) throw new Fail("星座不存在");
        int n = st.seed.getAsJsonArray("signs").size();
        int next = q.num("sign", 1) == 1 ? tid % n + 1 : (tid + n - 2) % n + 1;
        return o("toptoddate", fortune(st, next, 0), "toptomdate", fortune(st, next, 1));
    }

    private static Object fortunePage(Store st, Req q) {
        int tid = q.num("tid", 1);
        JsonObject sign = st.sign(tid);
        if (sign == null) throw new Fail("星座不存在");
        LocalDate date;
        try {
            date = LocalDate.parse(q.p.getOrDefault("date", ""));
        } catch (RuntimeException e) {
            date = LocalDate.now();
        }
        JsonObject f = fortune(st, tid, (int) (date.toEpochDay() - LocalDate.now().toEpochDay()));
        return StubServer.html(sign.get("constell").getAsString() + " " + date + " 运势", Arrays.asList(
                f.get("content").getAsString(), "综合指数：" + f.get("totalnum").getAsString(),
                "幸运数字：" + f.get("lucknum").getAsInt() + "　幸运颜色：" + f.get("color").getAsString(),
                "幸运水晶：" + f.get("healthnum").getAsString() + "　速配星座：" + f.get("loveconstell").getAsString()), "");
    }

    // ---- articles ----

    private static Store.Article article(Store st, Req q) {
        Store.Article a = st.articles.get(q.num("inid", -1));
        if (a == null) throw new Fail("文章不存在");
        return a;
    }

    private static JsonObject article(Store st, Store.Article a) {
        return o("inid", a.inid, "title", a.title, "topimg", a.topimg, "shareurl", Store.API + "info/page?inid=" + a.inid,
                "replynum", comments(st, a).size(), "userid", a.userid, "content", a.content,
                "createtime", a.createtime, "type", a.type);
    }

    /**
     * info/infolist: page; the articles, newest first, and on page 0 also today's and tomorrow's
     * fortune of the first sign.
     */
    private static Object articleList(Store st, Req q) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Article a : st.articles.values()) all.add(0, article(st, a));
        List<JsonObject> rows = page(all, q.page());
        if (q.page() > 0) return o("infoJsonList", rows(rows));
        int first = st.seed.getAsJsonArray("signs").get(0).getAsJsonObject().get("typeid").getAsInt();
        return o("toptoddate", fortune(st, first, 0), "toptomdate", fortune(st, first, 1), "infoJsonList", rows);
    }

    /** info/detail: inid (uid for iscol); the article with its first page of comments. */
    private static Object articleDetail(Store st, Req q) {
        Store.Article a = article(st, q);
        JsonObject d = article(st, a);
        Integer uid = q.integer("uid");
        if (uid != null) d.addProperty("iscol", QuesApi.collected(st, uid, 1, a.inid) ? 1 : 0);
        d.add("replyList", StubServer.GSON.toJsonTree(page(comments(st, a), 0)));
        return d;
    }

    /** An article's comments, newest first, as InfoReplyJson rows. */
    private static List<JsonObject> comments(Store st, Store.Article a) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.ArticleReply c : st.articleReplies.values()) {
            if (c.inid != a.inid) continue;
            Store.User u = st.users.get(c.uid);
            Store.ArticleReply to = c.torid == null ? null : st.articleReplies.get(c.torid);
            String content = to == null ? c.content : "回复@" + st.users.get(to.uid).username + "：" + c.content;
            all.add(o("rid", c.rid, "fid", c.fid, "flow", c.fid + "楼", "uid", c.uid, "ruid", c.ruid,
                    "username", u.username, "userhead", u.userhead, "createtime", c.createtime, "content", content,
                    "ulevel", UserApi.xzlevel(st, u), "type", u.type));
        }
        Collections.reverse(all);
        return all;
    }

    /**
     * info/addreply: uid, inid, con, ruid (the addressee, as the app names it), and rid (rfid) when answering a
     * comment; the refreshed first page.
     */
    private static Object addComment(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        Store.Article a = article(st, q);
        String con = q.need("con", "评论内容不能为空");
        Store.ArticleReply c = new Store.ArticleReply();
        Integer rid = q.integer("rid");
        if (rid != null) {
            Store.ArticleReply to = st.articleReplies.get(rid);
            if (to == null || to.inid != a.inid) throw new Fail("评论不存在");
            c.torid = rid;
            c.ruid = q.num("ruid", (int) to.uid);
        } else {
            c.ruid = q.num("ruid", (int) a.userid);
        }
        int floors = 0;
        for (Store.ArticleReply x : st.articleReplies.values()) if (x.inid == a.inid) floors++;
        c.rid = st.articleReplies.size() + 1;
        c.inid = a.inid;
        c.fid = floors + 1;
        c.uid = u.userid;
        c.content = con;
        c.createtime = Store.now();
        st.articleReplies.put(c.rid, c);
        return page(comments(st, a), 0);
    }

    private static Object articlePage(Store st, Req q) {
        Store.Article a = article(st, q);
        List<String> text = new ArrayList<>();
        text.add(a.type + " · " + a.createtime);
        text.addAll(Arrays.asList(a.content.split("\n")));
        return StubServer.html(a.title, text, "<img src=\"" + Store.API + a.topimg + "\" width=\"100%\">");
    }

    /** users/myinfocoll: uid, page; the collected articles, latest first. */
    private static Object collectedArticles(Store st, Req q) {
        long uid = user(st, q, "uid").userid;
        List<JsonObject> all = new ArrayList<>();
        for (Store.Collect c : st.collects) {
            if (c.uid != uid || c.type != 1) continue;
            Store.Article a = st.articles.get(c.cid);
            all.add(0, o("inid", a.inid, "cid", a.inid, "title", a.title, "replynum", comments(st, a).size(),
                    "type", a.type, "photo", a.topimg));
        }
        return rows(page(all, q.page()));
    }

    // ---- tests ----

    private static JsonObject section(Store st, JsonObject s, int page) {
        int type = s.get("type").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (Store.Test t : st.tests.values()) {
            if (t.section == type) {
                list.add(o("tid", t.tid, "title", t.title, "image", Store.API + t.image,
                        "shareurl", Store.API + "xztest/page?tid=" + t.tid, "tv", t.tv, "hv", t.hv));
            }
        }
        return o("type", type, "title", s.get("title").getAsString(), "list", page(list, page));
    }

    /** xztest/list: page; the sections (0 banner, 1 and 2 lists) with their tests. */
    private static Object tests(Store st, Req q) {
        List<JsonObject> out = new ArrayList<>();
        if (q.page() == 0) {
            for (JsonElement s : st.seed.getAsJsonArray("testSections")) out.add(section(st, s.getAsJsonObject(), 0));
        }
        return rows(out);
    }

    /** xztest/more: type, page; a further page of one section. */
    private static Object moreTests(Store st, Req q) {
        for (JsonElement s : st.seed.getAsJsonArray("testSections")) {
            if (s.getAsJsonObject().get("type").getAsInt() == q.num("type", -1)) {
                JsonObject section = section(st, s.getAsJsonObject(), q.page());
                if (section.getAsJsonArray("list").size() == 0) throw new Fail(StubServer.EMPTY);
                return new ArrayList<>(Arrays.asList(section));
            }
        }
        throw new Fail("测试分类不存在");
    }

    /** xztest/page: tid; the test's page, which counts one more taker. */
    private static Object testPage(Store st, Req q) {
        Store.Test t = st.tests.get(q.num("tid", -1));
        if (t == null) throw new Fail("测试不存在");
        t.tv++;
        return StubServer.html(t.title, Arrays.asList(t.content.split("\n")),
                "<p>" + t.tv + "人测过</p><img src=\"" + Store.API + t.image + "\" width=\"100%\">");
    }
}
