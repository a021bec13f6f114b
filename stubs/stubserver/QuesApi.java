// Stand-in for the app's own server (the backend behind the *.example:8081 host names, which no
// registry serves): questions, answers and their replies, consultation records, collections,
// profiles and search.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Raw;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;
import static stubserver.StubServer.rows;
import static stubserver.StubServer.user;

/**
 * Registers handlers for questions, answers, replies under answers, consultation records,
 * collections, profiles and search, all reading and changing the shared Store. An answer is a
 * Reply whose parent is null. A reply under an answer carries the answer's rid as parent and the
 * rid it answers as srid, and its floor is its index among the answer's children plus 2, so the
 * first child is floor 2. Asking with a reward takes the gold from the asker at once; accept marks
 * the question and the answer as status 1, pays that gold to the answerer and sends a notice, and
 * each of these actions adds experience. New questions and replies take the map size plus one as
 * their id, while records take st.nextId(). The user's own type-1 record is created from the
 * profile the first time records builds that user's list.
 */
final class QuesApi {

    /** Experience for asking, answering, replying and for an accepted answer. */
    private static final int EMP_ASK = 5, EMP_ANSWER = 3, EMP_REPLY = 1, EMP_ACCEPTED = 10;

    private QuesApi() {
    }

    static void routes(Map<String, StubServer.Api> r) {
        r.put("ques/queslist", (st, q) -> Raw.json(StubServer.GSON.toJson(page(questions(st, 0), q.page()))));
        r.put("ques/myques", (st, q) -> rows(page(questions(st, user(st, q, "uid").userid), q.page())));
        r.put("ques/quedetail", QuesApi::detail);
        r.put("ques/replylist", (st, q) -> rows(page(answers(st, ques(st, q)), q.page())));
        r.put("ques/childreplylist", QuesApi::childReplies);
        r.put("ques/addques", QuesApi::addQuestion);
        r.put("ques/addreply", QuesApi::addReply);
        r.put("ques/accept", QuesApi::accept);
        r.put("ques/page", QuesApi::questionPage);
        r.put("ques/testlist", (st, q) -> records(st, user(st, q, "uid")));
        r.put("ques/addtestuser", (st, q) -> saveRecord(st, q, false));
        r.put("ques/updatetest", (st, q) -> saveRecord(st, q, true));
        r.put("ques/deletetest", QuesApi::deleteRecord);
        r.put("users/collect", QuesApi::collect);
        r.put("users/myquescoll", QuesApi::collectedQuestions);
        r.put("users/getmyanswer", QuesApi::myAnswers);
        r.put("users/toreply", QuesApi::repliesToMe);
        r.put("users/getotheruser", QuesApi::otherUser);
        r.put("users/search", QuesApi::search);
    }

    // ---- questions ----

    private static Store.Ques ques(Store st, Req q) {
        Store.Ques x = st.questions.get(q.num("qid", -1));
        if (x == null) throw new Fail("问题不存在");
        return x;
    }

    /** Questions (of uid, or all when 0), newest first, as XzQuesJson rows. */
    private static List<JsonObject> questions(Store st, long uid) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Ques x : st.questions.values()) {
            if (uid == 0 || x.userid == uid) all.add(0, question(st, x));
        }
        return all;
    }

    static JsonObject question(Store st, Store.Ques x) {
        Store.User u = st.users.get(x.userid);
        int answers = 0;
        for (Store.Reply r : st.replies.values()) if (r.qid == x.qid && r.parent == null) answers++;
        return o("qid", x.qid, "userid", x.userid, "title", x.title, "content", x.content, "username", u.username,
                "userhead", u.userhead, "createtime", x.createtime, "gold", x.gold, "replynum", answers,
                "imgurl", x.imgurl, "status", x.status, "type", u.type, "xzlevel", UserApi.xzlevel(st, u));
    }

    /** ques/quedetail: qid (uid for isCol): the question with its first page of answers and records. */
    private static Object detail(Store st, Req q) {
        Store.Ques x = ques(st, q);
        JsonObject d = question(st, x);
        d.add("replyList", StubServer.GSON.toJsonTree(page(answers(st, x), 0)));
        if (x.auid != null && st.askUsers.containsKey(x.auid)) d.add("myuser", record(st, st.askUsers.get(x.auid)));
        if (x.oauid != null && st.askUsers.containsKey(x.oauid)) d.add("otheruser", record(st, st.askUsers.get(x.oauid)));
        Integer uid = q.integer("uid");
        if (uid != null) d.addProperty("isCol", collected(st, uid, 0, x.qid) ? 1 : 0);
        d.addProperty("shareuri", Store.API + "ques/page?qid=" + x.qid);
        String img = x.imgurl != null ? x.imgurl.split("#")[0] : st.users.get(x.userid).userhead;
        if (img != null) d.addProperty("shareimg", img);
        d.addProperty("sharecontent", x.title);
        return d;
    }

    /** The answers to a question, oldest first, as ReplyJson rows. */
    private static List<JsonObject> answers(Store st, Store.Ques x) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Reply r : st.replies.values()) {
            if (r.qid == x.qid && r.parent == null) all.add(reply(st, r, null, null));
        }
        return all;
    }

    private static List<Store.Reply> children(Store st, int rid) {
        List<Store.Reply> all = new ArrayList<>();
        for (Store.Reply r : st.replies.values()) if (r.parent != null && r.parent == rid) all.add(r);
        return all;
    }

    private static JsonObject reply(Store st, Store.Reply r, String flow, String info) {
        Store.User u = st.users.get(r.uid);
        return o("rid", r.rid, "uid", r.uid, "username", u.username, "userhead", u.userhead, "createtime", r.createtime,
                "content", r.content, "photos", r.photos, "replynum", r.parent == null ? children(st, r.rid).size() : 0,
                "status", r.status, "flow", flow, "info", info, "ulevel", UserApi.xzlevel(st, u), "type", u.type);
    }

    /** The floor of a reply under an answer: the answer is floor 1, its replies 2, 3, … */
    private static String floor(List<Store.Reply> children, Store.Reply r) {
        return (children.indexOf(r) + 2) + "楼";
    }

    /** ques/childreplylist: rid (the answer), page: its replies with floors, oldest first. */
    private static Object childReplies(Store st, Req q) {
        Store.Reply answer = st.replies.get(q.num("rid", -1));
        if (answer == null || answer.parent != null) throw new Fail("回答不存在");
        List<Store.Reply> all = children(st, answer.rid);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Reply r : all) {
            Store.Reply to = r.srid != null && r.srid != answer.rid ? st.replies.get(r.srid) : null;
            String info = to == null ? null : "回复" + floor(all, to) + "@" + st.users.get(to.uid).username;
            out.add(reply(st, r, floor(all, r), info));
        }
        return rows(page(out, q.page()));
    }

    /** ques/addques: tt, con, gd (reward, paid from the gold), uid, auid, oauid, p1..p3. */
    private static Object addQuestion(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        String title = q.need("tt", "请输入问题标题");
        String content = q.need("con", "请输入问题内容");
        int gold = Math.max(0, q.num("gd", 0));
        if (gold > u.gold) throw new Fail("金币不足，请先充值");
        Integer auid = q.integer("auid"), oauid = q.integer("oauid");
        for (Integer id : Arrays.asList(auid, oauid)) {
            if (id != null && (!st.askUsers.containsKey(id) || st.askUsers.get(id).userid != u.userid)) {
                throw new Fail("咨询档案不存在");
            }
        }
        String images = images(st, q, "ques");
        Store.Ques x = new Store.Ques();
        x.qid = st.questions.size() + 1;
        x.userid = u.userid;
        x.title = title;
        x.content = content;
        x.gold = gold;
        x.auid = auid;
        x.oauid = oauid;
        x.imgurl = images;
        x.createtime = Store.now();
        st.questions.put(x.qid, x);
        if (gold > 0) st.gold(u, -gold, "提问悬赏");
        u.emp += EMP_ASK;
        return "提问成功";
    }

    /** Stores p1..p3 (Base64) and joins their paths with '#', or null without images. */
    private static String images(Store st, Req q, String kind) {
        List<String> paths = new ArrayList<>();
        for (String key : Arrays.asList("p1", "p2", "p3")) {
            if (q.str(key) == null) continue;
            String path = st.saveImage(q.str(key), kind);
            if (path == null) throw new Fail("图片上传失败");
            paths.add(path);
        }
        return paths.isEmpty() ? null : String.join("#", paths);
    }

    /**
     * ques/addreply: an answer (qid, uid, ruid, con, p1..p3) or, with rid (the answer) and srid
     * (the reply answered), a reply under an answer.
     */
    private static Object addReply(Store st, Req q) {
        Store.Ques x = ques(st, q);
        Store.User u = user(st, q, "uid");
        String con = q.need("con", "回复内容不能为空");
        Store.Reply r = new Store.Reply();
        r.qid = x.qid;
        r.uid = u.userid;
        r.content = con;
        Integer rid = q.integer("rid");
        if (rid != null) {
            Store.Reply answer = st.replies.get(rid);
            if (answer == null || answer.parent != null || answer.qid != x.qid) throw new Fail("回答不存在");
            Store.Reply to = st.replies.get(q.num("srid", rid));
            if (to == null || (to.rid != rid && (to.parent == null || to.parent.intValue() != rid))) throw new Fail("评论不存在");
            r.parent = rid;
            r.srid = to.rid;
            r.ruid = to.uid;
        } else {
            r.ruid = x.userid;
            r.photos = images(st, q, "reply");
        }
        r.rid = st.replies.size() + 1;
        r.createtime = Store.now();
        st.replies.put(r.rid, r);
        u.emp += rid == null ? EMP_ANSWER : EMP_REPLY;
        return rid == null ? "回答成功" : "评论成功";
    }

    /** ques/accept: qid, rid, uid (the asker): the answer is accepted and the reward paid to it. */
    private static Object accept(Store st, Req q) {
        Store.Ques x = ques(st, q);
        Store.User u = user(st, q, "uid");
        if (x.userid != u.userid) throw new Fail("只有提问者才能采纳回答");
        if (x.status != 0) throw new Fail("该问题已经采纳过回答了");
        Store.Reply r = st.replies.get(q.num("rid", -1));
        if (r == null || r.parent != null || r.qid != x.qid) throw new Fail("回答不存在");
        if (r.uid == u.userid) throw new Fail("不能采纳自己的回答");
        r.status = 1;
        x.status = 1;
        Store.User answerer = st.users.get(r.uid);
        answerer.emp += EMP_ACCEPTED;
        if (x.gold > 0) st.gold(answerer, x.gold, "回答被采纳");
        st.notice(answerer.userid, 0, x.qid, "回答被采纳", "您对问题“" + x.title + "”的回答被采纳了"
                + (x.gold > 0 ? "，获得" + x.gold + "金币。" : "。"), "问题通知");
        return "采纳成功";
    }

    private static Object questionPage(Store st, Req q) {
        Store.Ques x = ques(st, q);
        List<String> text = new ArrayList<>();
        text.add(st.users.get(x.userid).username + " 提问于 " + x.createtime + "，悬赏" + x.gold + "金币");
        text.add(x.content);
        for (Store.Reply r : st.replies.values()) {
            if (r.qid == x.qid && r.parent == null) text.add(st.users.get(r.uid).username + "：" + r.content);
        }
        return StubServer.html(x.title, text, "");
    }

    // ---- consultation records ----

    private static JsonObject record(Store st, Store.AskUser a) {
        return o("auid", a.auid, "userid", a.userid, "username", a.username, "sex", a.sex, "sign", a.sign,
                "birthday", a.birthday, "incunabulum", a.incunabulum, "address", a.address, "userhead", a.userhead,
                "createtime", a.createtime, "starsign", st.starsign(a.birthday), "type", a.type);
    }

    /** The user's records, the own one (type 1, made from the profile when missing) first. */
    private static List<JsonObject> records(Store st, Store.User u) {
        Store.AskUser own = null;
        for (Store.AskUser a : st.askUsers.values()) if (a.userid == u.userid && a.type == 1) own = a;
        if (own == null) {
            own = new Store.AskUser();
            own.auid = st.nextId();
            own.userid = u.userid;
            own.type = 1;
            own.username = u.username;
            own.sex = u.sex;
            own.sign = "自己";
            own.birthday = u.birthday;
            own.userhead = u.userhead;
            own.createtime = Store.now();
            st.askUsers.put(own.auid, own);
        }
        List<JsonObject> out = new ArrayList<>();
        out.add(record(st, own));
        for (Store.AskUser a : st.askUsers.values()) if (a.userid == u.userid && a != own) out.add(record(st, a));
        return out;
    }

    /**
     * ques/addtestuser and ques/updatetest: the record's fields under XzAskUser's names (userid,
     * username, sex, sign, birthday, incunabulum, address, userhead as Base64, auid to update).
     * Answers all the user's records.
     */
    private static Object saveRecord(Store st, Req q, boolean update) {
        Store.User u = user(st, q, q.str("userid") != null ? "userid" : "uid");
        Store.AskUser a;
        if (update) {
            a = st.askUsers.get(q.num("auid", -1));
            if (a == null || a.userid != u.userid) throw new Fail("档案不存在");
        } else {
            a = new Store.AskUser();
            a.auid = st.nextId();
            a.userid = u.userid;
            a.createtime = Store.now();
        }
        String name = q.need("username", "请输入昵称");
        String head = null;
        if (q.str("userhead") != null) {
            head = st.saveImage(q.str("userhead"), "record");
            if (head == null && !update) throw new Fail("头像上传失败");
        }
        a.username = name;
        a.sex = q.num("sex", a.sex);
        if (q.p.containsKey("sign")) a.sign = q.str("sign");
        if (q.p.containsKey("birthday")) a.birthday = q.str("birthday");
        if (q.p.containsKey("incunabulum")) a.incunabulum = q.str("incunabulum");
        if (q.p.containsKey("address")) a.address = q.str("address");
        if (head != null) a.userhead = head;
        st.askUsers.put(a.auid, a);
        return records(st, u);
    }

    /** ques/deletetest: auid; the own record stays. */
    private static Object deleteRecord(Store st, Req q) {
        Store.AskUser a = st.askUsers.get(q.num("auid", -1));
        if (a == null) throw new Fail("档案不存在");
        if (a.type == 1) throw new Fail("不能删除自己的档案");
        st.askUsers.remove(a.auid);
        return "删除成功";
    }

    // ---- collections ----

    static boolean collected(Store st, long uid, int type, int cid) {
        for (Store.Collect c : st.collects) if (c.uid == uid && c.type == type && c.cid == cid) return true;
        return false;
    }

    /** users/collect: type (0 question, 1 article), cid, iscol (0 collect, 1 uncollect), uid. */
    private static Object collect(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        int type = q.num("type", -1), cid = q.num("cid", -1);
        if (type == 0 ? !st.questions.containsKey(cid) : type == 1 ? !st.articles.containsKey(cid) : true) {
            throw new Fail(type == 1 ? "文章不存在" : "问题不存在");
        }
        if (q.num("iscol", 0) == 1) {
            st.collects.removeIf(c -> c.uid == u.userid && c.type == type && c.cid == cid);
            return "已取消收藏";
        }
        if (!collected(st, u.userid, type, cid)) {
            Store.Collect c = new Store.Collect();
            c.uid = u.userid;
            c.type = type;
            c.cid = cid;
            st.collects.add(c);
        }
        return "收藏成功";
    }

    /** users/myquescoll: uid, page; the collected questions, latest first. */
    private static Object collectedQuestions(Store st, Req q) {
        long uid = user(st, q, "uid").userid;
        List<JsonObject> all = new ArrayList<>();
        for (Store.Collect c : st.collects) {
            if (c.uid != uid || c.type != 0) continue;
            JsonObject x = question(st, st.questions.get(c.cid));
            all.add(0, o("qid", c.cid, "cid", c.cid, "title", x.get("title"), "content", x.get("content"),
                    "replynum", x.get("replynum"), "gold", x.get("gold"), "username", x.get("username"), "userhead", x.get("userhead")));
        }
        return rows(page(all, q.page()));
    }

    // ---- a user's answers, replies to a user, profiles, search ----

    /** users/getmyanswer: uid, page; the user's answers, newest first. */
    private static Object myAnswers(Store st, Req q) {
        long uid = user(st, q, "uid").userid;
        List<JsonObject> all = new ArrayList<>();
        for (Store.Reply r : st.replies.values()) {
            if (r.uid != uid || r.parent != null) continue;
            JsonObject x = question(st, st.questions.get(r.qid));
            all.add(0, o("qid", r.qid, "title", x.get("title"), "content", r.content,
                    "answertxt", x.get("replynum").getAsInt() + "个回答", "createtime", r.createtime));
        }
        return rows(page(all, q.page()));
    }

    /** users/toreply: uid, page; answers to the user's questions and replies to the user, newest first. */
    private static Object repliesToMe(Store st, Req q) {
        long uid = user(st, q, "uid").userid;
        List<JsonObject> all = new ArrayList<>();
        for (Store.Reply r : st.replies.values()) {
            if (r.ruid != uid || r.uid == uid) continue;
            Store.User from = st.users.get(r.uid);
            all.add(0, o("id", r.qid, "userid", st.questions.get(r.qid).userid,
                    "tips", r.parent == null ? "回答了你的问题" : "回复了你的评论", "creattime", r.createtime,
                    "username", from.username, "content", r.content, "userhead", from.userhead));
        }
        return rows(page(all, q.page()));
    }

    /** users/getotheruser: uid; the profile with all answers and questions. */
    private static Object otherUser(Store st, Req q) {
        Store.User u = user(st, q, "uid");
        List<JsonObject> answers = new ArrayList<>();
        int accepted = 0;
        for (Store.Reply r : st.replies.values()) {
            if (r.uid != u.userid || r.parent != null) continue;
            if (r.status == 1) accepted++;
            answers.add(0, o("qid", r.qid, "createtime", r.createtime, "content", r.content,
                    "tips", "回答了：" + st.questions.get(r.qid).title, "replynum", children(st, r.rid).size(), "status", r.status));
        }
        List<JsonObject> asks = questions(st, u.userid);
        return o("sex", u.sex, "info", u.info, "answercount", answers.size(), "adpcount", accepted, "askcount", asks.size(),
                "xzlevel", UserApi.xzlevel(st, u), "createtime", u.birthday != null ? u.birthday : u.createtime,
                "answerList", answers, "askList", asks);
    }

    /** users/search: con, page, type (0 questions by title or content, 1 users by name). */
    private static Object search(Store st, Req q) {
        String con = q.need("con", "请输入搜索内容").trim();
        List<JsonObject> all = new ArrayList<>();
        if (q.num("type", 0) == 1) {
            for (Store.User u : st.users.values()) {
                if (u.username != null && u.username.contains(con)) {
                    all.add(o("uid", u.userid, "username", u.username, "userhead", u.userhead, "info", u.info));
                }
            }
        } else {
            for (Store.Ques x : st.questions.values()) {
                if (x.title.contains(con) || x.content.contains(con)) {
                    JsonObject j = question(st, x);
                    all.add(0, o("qid", x.qid, "uid", x.userid, "username", j.get("username"), "userhead", j.get("userhead"),
                            "title", x.title, "content", x.content, "replynum", j.get("replynum"), "info", st.users.get(x.userid).info));
                }
            }
        }
        return rows(page(all, q.page()));
    }
}
