/*
 * Plays the app's server in memory. `call` maps each "app/..." path to a handler, which reads the
 * request's strings through `value`, `required` and `number` and changes the shared users,
 * records, articles and materials. A handler refuses by throwing `Refusal` from `check`,
 * `required`, `user`, `article` or `material`; `call` catches it and answers errorCode 1 with its
 * message. Ids come from counters that only grow, and records take the list size plus one. Uploads
 * and drawn pictures are written into `dir` and named by "files/" paths that `file` later looks
 * up. The constructor draws the default avatar and loads materials.json, so a missing resource or
 * an unwritable `dir` fails construction.
 */
package com.galrotia.cashou.stubs.server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The server's state for one run (users, SMS codes, measurements, points, the friend circle, the
 * materials, the feedback and the uploaded files) and its answer to each RequestServes call. An
 * answer is a map that Gson writes: errorCode (0 = success), errorMsg and the fields the app's beans
 * read. Paths in answers are relative to the base URL, without a leading "/". Callers hold the lock.
 */
final class KashouCalls {

    static final int PAGE_SIZE = 10;
    static final int SIGN_SCORE = 5;
    /** Each full SIGN_COUNTS days of a run of sign-ins earn SIGN_EXTRA more (days 7, 14, ...). */
    static final int SIGN_COUNTS = 7;
    static final int SIGN_EXTRA = 20;
    static final int SHARE_SCORE = 10;
    static final int SHARE_TOTAL = 3;
    /** Points for the first measurement of day 1..7 of a run of measured days. */
    static final int[] EVAL_SCORES = {5, 5, 10, 10, 15, 15, 20};
    /** Points once nickname, birthday and height are set (the profile screen promises 50). */
    static final int PROFILE_SCORE = 50;
    /** The measured items: the key the app uploads (BMI, LBM, BMR in capitals), name, unit. */
    static final String[][] ITEMS = {
            {"weight", "体重", "kg"}, {"sw", "标准体重", "kg"}, {"waterWeight", "水分", "kg"},
            {"muscleWeight", "肌肉重", "kg"}, {"boneMuscleWeight", "骨骼肌", "kg"}, {"boneWeight", "骨质", "kg"},
            {"visceralFatPer", "内脏脂肪指数", ""}, {"fatWeight", "脂肪", "kg"}, {"proteinWeight", "蛋白质", "kg"},
            {"fatPer", "体脂率", "%"}, {"score", "评分", "分"}, {"weightCon", "体重控制量", "kg"},
            {"fatCon", "脂肪控制量", "kg"}, {"muscleCon", "肌肉控制量", "kg"}, {"bodyAge", "身体年龄", "岁"},
            {"fatLevel", "脂肪等级", ""}, {"BMI", "BMI", ""}, {"LBM", "去脂体重", "kg"}, {"BMR", "新陈代谢", "kcal"}};
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A multipart part: a file when fileName is set, a text field otherwise. */
    static final class Upload {
        final String name;
        final String fileName;
        final byte[] data;

        Upload(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    static final class User {
        int id;
        int height;
        int scale;
        int score;
        int signDays;
        int shareCount;
        boolean profileRewarded;
        String mobile = "";
        String password = "";
        String uuid = "";
        String nickname = "";
        String weixinname = "";
        String gender = "";
        String birthday = "";
        /** A path relative to the base URL, or a WeChat avatar's absolute URL. */
        String headImg = "";
        String signDate = "";
        String shareDate = "";
    }

    static final class Record {
        int id;
        int userId;
        int scale;
        LocalDate day;
        String mesureDate;
        final Map<String, Double> values = new LinkedHashMap<>();
    }

    static final class Comment {
        int id;
        int userId;
        String replyNickname;
        String commentary;
        String date = LocalDateTime.now().format(MINUTE);
    }

    static final class Article {
        int id;
        int userId;
        int type;
        String content;
        String date = LocalDateTime.now().format(MINUTE);
        String vedioImg = "";
        String vedioUrl = "";
        final List<String> photos = new ArrayList<>();
        final Set<Integer> praises = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final Set<Integer> reporters = new HashSet<>();
    }

    /** One entry of materials.json; the transient fields are the run's own. */
    static final class Material {
        int materialID;
        String title;
        String author;
        String publicdate;
        String summary;
        String color;
        List<String> body;
        transient String cover;
        transient String authorImg;
        transient Set<Integer> praises = new HashSet<>();
        transient List<Comment> comments = new ArrayList<>();
    }

    /** Thrown to refuse a call; its message becomes errorMsg. */
    private static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    final Path dir;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Record> records = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();
    final List<Material> materials = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> suggestions = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** The avatar of a user who has none. */
    private final String defaultHeadImg;
    private int lastUser;
    private int lastArticle;
    private int lastComment;
    private int lastFile;

    KashouCalls(Path dir) {
        this.dir = dir;
        try {
            defaultHeadImg = picture("avatar.png", 96, 96, Color.WHITE, Color.LIGHT_GRAY);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loadMaterials();
    }

    /** An ordered map of the given keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> answer = map("errorCode", 0, "errorMsg", "成功");
        answer.putAll(map(keysAndValues));
        return answer;
    }

    static Map<String, Object> refused(String message) {
        return map("errorCode", 1, "errorMsg", message);
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    /** Answers one call; path is "app/..." and p the JSON object's strings (or the text parts). */
    Map<String, Object> call(String path, Map<String, String> p, List<Upload> uploads, String base) {
        try {
            switch (path) {
                case "app/searchMobile": return ok("isexist", byMobile(required(p, "mobile")) != null ? "1" : "0");
                case "app/isbind": return ok("isbind", byMobile(required(p, "mobile")) != null ? "1" : "0");
                case "app/sendSms": return sendSms(p);
                case "app/register": return register(p);
                case "app/login": return login(p);
                case "app/findPassword": return findPassword(p);
                case "app/wxlogin": return wxlogin(p);
                case "app/changeUserInfo": return changeUserInfo(p);
                case "app/updateheadimg": return updateHeadImg(p, uploads);
                case "app/bindMobile": return bindMobile(p);
                case "app/logout": return ok();
                case "app/userCenter": return userCenter(user(p));
                case "app/userscore": return userScore(user(p));
                case "app/sign": return sign(user(p));
                case "app/share": return share(user(p));
                case "app/autologin": return ok("autologinUrl", base + "app/shop.html?userId=" + user(p).id);
                case "app/obtianbill": return ok("obtainBillUrl", base + "app/bill.html?userId=" + user(p).id);
                case "app/bindUserInfo": return measure(p, 0);
                case "app/bindYunInfo": return measure(p, 1);
                case "app/infoList": return infoList(p);
                case "app/myTrendTable": return trendTable(p);
                case "app/uploadimg": return ok("imgUrl", save(first(uploads)));
                case "app/suggestion": return suggestion(p);
                case "app/addarticle": return addArticle(p, uploads);
                case "app/articlelist": return articleList(p);
                case "app/articledetail": return articleDetail(p);
                case "app/addpraise": return ok("ispraise", toggle(article(p.get("articleID")).praises, user(p).id));
                case "app/addcomment": return addComment(p);
                case "app/deletecomment": return deleteComment(p);
                case "app/deletearticle": return deleteArticle(p);
                case "app/addreport": return addReport(p);
                case "app/materiallist": return materialList(p, base);
                case "app/materialpraise": return ok("ispraise", toggle(material(p.get("materialID")).praises, user(p).id));
                // Declared by RequestServes but called by nothing: the material as in the list.
                case "app/materialdetial": return ok("data", materialJson(material(p.get("materialID")), base));
                default: return refused("未知接口 " + path);
            }
        } catch (Refusal r) {
            return refused(r.getMessage());
        }
    }

    // ---------------------------------------------------------------- users

    private Map<String, Object> sendSms(Map<String, String> p) {
        String mobile = required(p, "mobile");
        // No SMS leaves the host. The code is always five digits (10000 to 99999). It is printed,
        // stored as a system property and sent back in the answer itself. A new request for the
        // same phone replaces its previous code.
        String code = String.valueOf(10000 + random.nextInt(90000));
        smsCodes.put(mobile, code);
        System.out.println("KashouServer: SMS to " + mobile + ": 【卡瘦】您的验证码是 " + code);
        // The phone's inbox, for the start's "sms" step (the person reads the SMS)
        System.setProperty("kashou.sms." + mobile, code);
        return ok("smsCode", code);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String mobile = required(p, "mobile");
        check(byMobile(mobile) == null, "您的手机号已注册，不能重复注册");
        String password = password(p);
        useSmsCode(mobile, p);
        User user = newUser();
        user.mobile = mobile;
        user.password = password;
        return withUser(user);
    }

    private Map<String, Object> login(Map<String, String> p) {
        User user = byMobile(required(p, "mobile"));
        check(user != null, "该手机号未注册");
        check(!user.password.isEmpty() && user.password.equals(p.get("password")), "密码错误");
        return withUser(user);
    }

    private Map<String, Object> findPassword(Map<String, String> p) {
        String mobile = required(p, "mobile");
        User user = byMobile(mobile);
        check(user != null, "该手机号未注册，请先注册");
        String password = password(p);
        useSmsCode(mobile, p);
        user.password = password;
        return withUser(user);
    }

    /** A WeChat account is found by its uuid, or made with the name and avatar WeChat gave. */
    private Map<String, Object> wxlogin(Map<String, String> p) {
        String uuid = required(p, "uuid");
        for (User u : users.values()) {
            if (u.uuid.equals(uuid)) {
                return withUser(u);
            }
        }
        User user = newUser();
        user.uuid = uuid;
        user.nickname = value(p, "nickname");
        user.weixinname = user.nickname;
        user.headImg = value(p, "headimg");
        return withUser(user);
    }

    /** An empty value leaves its field as it was (the hardware screen sends only scale). */
    private Map<String, Object> changeUserInfo(Map<String, String> p) {
        User user = user(p);
        String gender = value(p, "gender");
        String birthday = value(p, "birthday");
        String height = value(p, "height");
        String scale = value(p, "scale");
        check(gender.matches("|MALE|FEMALE"), "性别有误");
        check(birthday.isEmpty() || date(birthday) != null, "生日有误");
        check(height.matches("|\\d{1,3}"), "身高有误");
        check(scale.matches("|0|1"), "设备类型有误");
        if (!value(p, "nickename").isEmpty()) user.nickname = value(p, "nickename");
        if (!value(p, "weixinname").isEmpty()) user.weixinname = value(p, "weixinname");
        if (!value(p, "headimg").isEmpty()) user.headImg = value(p, "headimg");
        if (!gender.isEmpty()) user.gender = gender;
        if (!birthday.isEmpty()) user.birthday = birthday;
        if (!height.isEmpty()) user.height = Integer.parseInt(height);
        if (!scale.isEmpty()) user.scale = Integer.parseInt(scale);
        if (complete(user) && !user.profileRewarded) {
            user.profileRewarded = true;
            user.score += PROFILE_SCORE;
        }
        return ok("data", map("nickname", user.nickname, "gender", user.gender, "heigth", user.height,
                "birthday", user.birthday, "age", age(user), "scale", user.scale));
    }

    private Map<String, Object> updateHeadImg(Map<String, String> p, List<Upload> uploads) {
        User user = user(p);
        user.headImg = save(first(uploads));
        return ok("url", user.headImg);
    }

    private Map<String, Object> bindMobile(Map<String, String> p) {
        User user = user(p);
        String mobile = required(p, "mobile");
        check(!mobile.equals(user.mobile), "不能绑正在使用的手机号");
        check(byMobile(mobile) == null, "该手机已绑定");
        useSmsCode(mobile, p);
        user.mobile = mobile;
        return ok();
    }

    private Map<String, Object> userCenter(User user) {
        return ok("data", map("headImg", headImg(user), "nickname", user.nickname, "birthday", user.birthday,
                "totalScore", user.score, "isSign", today().toString().equals(user.signDate) ? 1 : 0));
    }

    /** The data of LoginBean, RegisterBean, FindPswBean and WeinxinBindBean. */
    private Map<String, Object> withUser(User user) {
        return ok("data", map("nickname", user.nickname, "mobile", user.mobile, "userID", user.id,
                "gender", user.gender, "age", age(user), "heigth", user.height, "headImg", headImg(user),
                "dataCompletion", complete(user), "scale", user.scale));
    }

    private User newUser() {
        User user = new User();
        user.id = ++lastUser;
        users.put(user.id, user);
        return user;
    }

    private static String password(Map<String, String> p) {
        check(value(p, "password").length() >= 6, "密码长度不能小于六位");
        return value(p, "password");
    }

    /** The code sendSms gave this phone; it is used up once it matches. */
    private void useSmsCode(String mobile, Map<String, String> p) {
        check(smsCodes.containsKey(mobile), "请先获取验证码");
        check(smsCodes.get(mobile).equals(value(p, "smsCode")), "验证码错误");
        smsCodes.remove(mobile);
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user named by userId, userID or userid; refuses the call when there is none. */
    private User user(Map<String, String> p) {
        User user = users.get(number(p.getOrDefault("userId", p.getOrDefault("userID", p.get("userid")))));
        check(user != null, "请先登录");
        return user;
    }

    static boolean complete(User user) {
        return !user.nickname.isEmpty() && !user.birthday.isEmpty() && user.height > 0;
    }

    static int age(User user) {
        LocalDate birthday = date(user.birthday);
        return birthday == null ? 0 : Math.max(0, Period.between(birthday, today()).getYears());
    }

    /** A WeChat avatar is an absolute URL, but the app puts the base URL before it: a redirect. */
    String headImg(User user) {
        return user.headImg.isEmpty() ? defaultHeadImg
                : user.headImg.startsWith("http") ? "app/headimg?userId=" + user.id : user.headImg;
    }

    static String name(User user) {
        return user == null ? "" : user.nickname.isEmpty() ? user.mobile : user.nickname;
    }

    // ---------------------------------------------------------------- points

    private Map<String, Object> userScore(User user) {
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < EVAL_SCORES.length; i++) {
            days.add(map("evalScore", EVAL_SCORES[i], "days", i));
        }
        return ok("availScore", user.score,
                "signMap", map("extraScore", SIGN_EXTRA, "signDays", signRun(user), "signDate", user.signDate,
                        "signScore", SIGN_SCORE, "counts", SIGN_COUNTS),
                "shareMap", map("shareCount", today().toString().equals(user.shareDate) ? user.shareCount : 0,
                        "shareTotalNum", SHARE_TOTAL, "shareScore", String.valueOf(SHARE_SCORE)),
                "evalMap", map("evalDays", String.valueOf(evalDays(user)), "evaObjs", days));
    }

    private static Map<String, Object> sign(User user) {
        check(!today().toString().equals(user.signDate), "今天已签到");
        user.signDays = signRun(user) + 1;
        user.signDate = today().toString();
        int score = SIGN_SCORE + (user.signDays % SIGN_COUNTS == 0 ? SIGN_EXTRA : 0);
        user.score += score;
        return ok("data", map("signScore", score, "signDays", user.signDays));
    }

    /** Days signed in a row up to today, or up to yesterday when today is not signed yet. */
    private static int signRun(User user) {
        LocalDate last = date(user.signDate);
        return last != null && !last.isBefore(today().minusDays(1)) ? user.signDays : 0;
    }

    /** Every share is counted; the first SHARE_TOTAL of a day earn points (the app shows those). */
    private static Map<String, Object> share(User user) {
        if (!today().toString().equals(user.shareDate)) {
            user.shareDate = today().toString();
            user.shareCount = 0;
        }
        user.shareCount++;
        int score = user.shareCount <= SHARE_TOTAL ? SHARE_SCORE : 0;
        user.score += score;
        return ok("shareNum", user.shareCount, "shareTotalNum", SHARE_TOTAL, "shareScore", score);
    }

    /**
     * Measured days in a row, in cycles of EVAL_SCORES.length: the run ends today when today has a
     * measurement (today's slot is then taken), else yesterday (today's slot is the next one).
     */
    private int evalDays(User user) {
        Set<LocalDate> days = new HashSet<>();
        for (Record r : recordsOf(user)) {
            days.add(r.day);
        }
        boolean today = days.contains(today());
        int run = 0;
        for (LocalDate d = today ? today() : today().minusDays(1); days.contains(d); d = d.minusDays(1)) {
            run++;
        }
        return today ? (run - 1) % EVAL_SCORES.length + 1 : run % EVAL_SCORES.length;
    }

    // ---------------------------------------------------------------- measurements

    /** bindUserInfo (scale 0, TF) and bindYunInfo (scale 1, QN): keeps it, answers the one before. */
    private Map<String, Object> measure(Map<String, String> p, int scale) {
        User user = user(p);
        Record record = new Record();
        for (String[] item : ITEMS) {
            try {
                record.values.put(key(item[0]), value(p, item[0]).isEmpty() ? 0 : Double.parseDouble(value(p, item[0])));
            } catch (NumberFormatException e) {
                throw new Refusal(item[1] + "数据有误");
            }
        }
        check(record.values.get("weight") > 0, "体重数据有误");
        List<Record> before = recordsOf(user);
        record.id = records.size() + 1;
        record.userId = user.id;
        record.scale = scale;
        record.mesureDate = value(p, "mesureDate");
        LocalDate day = date(record.mesureDate.length() >= 10 ? record.mesureDate.substring(0, 10) : "");
        record.day = day == null ? today() : day;
        record.mesureDate = day == null ? record.day.toString() : record.mesureDate;
        boolean firstOfDay = before.stream().noneMatch(r -> r.day.equals(record.day));
        records.add(record);
        if (firstOfDay && record.day.equals(today())) {
            user.score += EVAL_SCORES[evalDays(user) - 1];
        }
        return before.isEmpty() ? ok() : ok("data", recordJson(before.get(0)));
    }

    /** Pages the user's measurements, newest first, grouped by month within the page. */
    private Map<String, Object> infoList(Map<String, String> p) {
        List<Record> all = recordsOf(user(p));
        int page = Math.max(1, number(p.get("page")));
        List<Map<String, Object>> months = new ArrayList<>();
        List<Object> month = null;
        for (Record r : page(all, page)) {
            String time = r.day.format(DateTimeFormatter.ofPattern("yyyy年MM月"));
            if (month == null || !time.equals(months.get(months.size() - 1).get("time"))) {
                month = new ArrayList<>();
                months.add(map("time", time, "infoData", month));
            }
            month.add(recordJson(r));
        }
        return ok("total", all.size(), "pageSize", PAGE_SIZE, "currenPage", page, "data", map("infolist", months));
    }

    /** One entry per day of the cycle; a day without a measurement has only its date and empty -1. */
    private Map<String, Object> trendTable(Map<String, String> p) {
        List<Object> data = new ArrayList<>();
        for (Map.Entry<LocalDate, Record> day : cycle(user(p), value(p, "cycle")).entrySet()) {
            data.add(day.getValue() != null ? recordJson(day.getValue())
                    : map("mesureDate", day.getKey().toString(), "empty", -1));
        }
        return ok("data", data);
    }

    /** The days of the cycle (7, or 15 for "fifteen") up to today, oldest first, each with its latest record or null. */
    Map<LocalDate, Record> cycle(User user, String cycle) {
        Map<LocalDate, Record> map = new LinkedHashMap<>();
        for (int i = "fifteen".equals(cycle) ? 14 : 6; i >= 0; i--) {
            map.put(today().minusDays(i), null);
        }
        for (Record r : recordsOf(user)) {
            if (map.containsKey(r.day) && map.get(r.day) == null) {
                map.put(r.day, r);
            }
        }
        return map;
    }

    /** The user's records, newest first. */
    List<Record> recordsOf(User user) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.userId == user.id) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((Record r) -> r.day).thenComparingInt(r -> r.id).reversed());
        return list;
    }

    private static Map<String, Object> recordJson(Record r) {
        Map<String, Object> json = map("id", r.id, "userid", r.userId, "mesureDate", r.mesureDate);
        json.putAll(r.values);
        json.putAll(map("scale", String.valueOf(r.scale), "empty", 0));
        return json;
    }

    /** An item's key in answers: the beans read bmi, lbm and bmr in small letters. */
    static String key(String item) {
        return item.matches("[A-Z]+") ? item.toLowerCase() : item;
    }

    private Map<String, Object> suggestion(Map<String, String> p) {
        check(!value(p, "content").trim().isEmpty(), "请输入标题和内容");
        suggestions.add(new LinkedHashMap<>(p));
        System.out.println("KashouServer: suggestion " + suggestions.size() + ": " + p);
        return ok();
    }

    // ---------------------------------------------------------------- friend circle

    /** Types: 1 text, 2 pictures, 3 video, 4 text and pictures, 5 text and video (thumbnail, then video). */
    private Map<String, Object> addArticle(Map<String, String> p, List<Upload> uploads) {
        User user = user(p);
        Article article = new Article();
        article.type = number(p.get("articleType"));
        article.content = value(p, "content").trim();
        boolean video = article.type == 3 || article.type == 5;
        check(article.type >= 1 && article.type <= 5, "动态类型有误");
        check(article.type == 2 || article.type == 3 || !article.content.isEmpty(), "文本内容不能为空");
        check(article.type != 1 || uploads.isEmpty(), "纯文本动态不带文件");
        check(article.type == 1 || video || !uploads.isEmpty() && uploads.size() <= 9, "请选择1到9张图片");
        check(!video || uploads.size() == 2, "视频动态需要缩略图和视频两个文件");
        article.id = ++lastArticle;
        article.userId = user.id;
        if (video) {
            article.vedioImg = save(uploads.get(0));
            article.vedioUrl = save(uploads.get(1));
        } else {
            for (Upload upload : uploads) {
                article.photos.add(save(upload));
            }
        }
        articles.add(0, article);
        return ok();
    }

    private Map<String, Object> articleList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Article a : page(articles, Math.max(1, number(p.get("page"))))) {
            Map<String, Object> item = articleJson(a, p);
            item.putAll(map("userID", a.userId, "nickname", name(users.get(a.userId)), "commentNum", a.comments.size()));
            list.add(item);
        }
        return ok("total", articles.size(), "pageSize", PAGE_SIZE, "allList", list);
    }

    private Map<String, Object> articleDetail(Map<String, String> p) {
        Article a = article(p.get("articleID"));
        List<Object> comments = new ArrayList<>();
        for (Comment c : a.comments) {
            comments.add(map("id", c.id, "userId", c.userId, "nickname", name(users.get(c.userId)),
                    "replyNickname", c.replyNickname, "commentDate", c.date, "commentary", c.commentary,
                    "commentheadimg", headImg(users.get(c.userId))));
        }
        Map<String, Object> detail = articleJson(a, p);
        detail.putAll(map("authorID", a.userId, "authornickname", name(users.get(a.userId)), "commentList", comments));
        return ok("articleDetail", detail);
    }

    /**
     * The fields the feed and the detail share. The app names no user in either request, so
     * isreport is 1 only when a request does name one who has reported the post.
     */
    private Map<String, Object> articleJson(Article a, Map<String, String> p) {
        int viewer = number(p.getOrDefault("userId", p.get("userID")));
        return map("articleID", String.valueOf(a.id), "headimg", headImg(users.get(a.userId)), "pulicdate", a.date,
                "content", a.content, "articleType", a.type, "photoList", a.photos, "vedioImg", a.vedioImg,
                "vedioUrl", a.vedioUrl, "praiseNum", a.praises.size(), "isreport", a.reporters.contains(viewer) ? 1 : 0);
    }

    /** flags "0": a comment or a reply on a post; flags "1": a comment on a material. */
    private Map<String, Object> addComment(Map<String, String> p) {
        User user = user(p);
        Comment comment = new Comment();
        comment.commentary = value(p, "commentary").trim();
        check(!comment.commentary.isEmpty(), "评论内容不能为空");
        List<Comment> list = "1".equals(p.get("flags")) ? material(p.get("articleId")).comments
                : article(p.get("articleId")).comments;
        User replyTo = users.get(number(p.get("replyUserID")));
        comment.replyNickname = replyTo != null ? name(replyTo) : value(p, "replyNickName");
        comment.id = ++lastComment;
        comment.userId = user.id;
        list.add(comment);
        return ok();
    }

    private Map<String, Object> deleteComment(Map<String, String> p) {
        User user = user(p);
        for (Article a : articles) {
            for (Comment c : a.comments) {
                if (c.id == number(p.get("commentID"))) {
                    check(c.userId == user.id, "只能删除自己的评论");
                    a.comments.remove(c);
                    return ok();
                }
            }
        }
        throw new Refusal("评论不存在");
    }

    private Map<String, Object> deleteArticle(Map<String, String> p) {
        User user = user(p);
        Article a = article(p.get("articleID"));
        check(a.userId == user.id, "只能删除自己的动态");
        articles.remove(a);
        return ok();
    }

    /** report "0": taken; "1": this user had already reported the post. */
    private Map<String, Object> addReport(Map<String, String> p) {
        User user = user(p);
        Article a = article(p.get("articleID"));
        check(number(p.get("reportType")) >= 1 && number(p.get("reportType")) <= 7, "举报类型有误");
        boolean added = a.reporters.add(user.id);
        if (added) {
            System.out.println("KashouServer: post " + a.id + " reported by user " + user.id
                    + ", type " + p.get("reportType") + ": " + value(p, "reason"));
        }
        return ok("report", added ? "0" : "1");
    }

    private Article article(String id) {
        for (Article a : articles) {
            if (a.id == number(id)) {
                return a;
            }
        }
        throw new Refusal("该动态不存在");
    }

    /** Adds the user, or removes one who was in: answers 1 when now in, 0 when now out. */
    private static int toggle(Set<Integer> set, int userId) {
        if (set.remove(userId)) {
            return 0;
        }
        set.add(userId);
        return 1;
    }

    // ---------------------------------------------------------------- materials

    private Map<String, Object> materialList(Map<String, String> p, String base) {
        List<Object> list = new ArrayList<>();
        for (Material m : page(materials, Math.max(1, number(p.get("page"))))) {
            list.add(materialJson(m, base));
        }
        return ok("total", materials.size(), "pageSize", PAGE_SIZE, "allList", list);
    }

    /** detailURL is absolute and has a query already: the app loads it and appends "&isShare=1". */
    private static Map<String, Object> materialJson(Material m, String base) {
        return map("materialID", m.materialID, "detailURL", base + "app/material.html?materialID=" + m.materialID,
                "authorheadimg", m.authorImg, "author", m.author, "publicdate", m.publicdate, "summary", m.summary,
                "photoURL", m.cover, "commentNum", m.comments.size(), "praiseNum", m.praises.size());
    }

    Material material(String id) {
        for (Material m : materials) {
            if (m.materialID == number(id)) {
                return m;
            }
        }
        throw new Refusal("该素材不存在");
    }

    /** Reads materials.json beside this class and draws each one's cover and author picture. */
    private void loadMaterials() {
        try (InputStream in = KashouCalls.class.getResourceAsStream("materials.json")) {
            check(in != null, "materials.json is not on the class path");
            for (Material m : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Material[].class)) {
                Color color = Color.decode(m.color);
                m.cover = picture("material" + m.materialID + "-cover.png", 640, 360, color, color.brighter());
                m.authorImg = picture("material" + m.materialID + "-author.png", 96, 96, Color.WHITE, color.darker());
                materials.add(m);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A plain picture: a disc on a background. */
    private String picture(String name, int width, int height, Color background, Color disc) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(disc);
        int d = Math.min(width, height) * 3 / 4;
        g.fillOval((width - d) / 2, (height - d) / 2, d, d);
        g.dispose();
        ImageIO.write(image, "png", dir.resolve(name).toFile());
        return "files/" + name;
    }

    // ---------------------------------------------------------------- files and helpers

    /** Keeps an uploaded file in the run's folder; answers its path relative to the base URL. */
    private String save(Upload upload) {
        String name = (++lastFile) + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.write(dir.resolve(name), upload.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "files/" + name;
    }

    private static Upload first(List<Upload> uploads) {
        check(!uploads.isEmpty(), "请选择图片");
        return uploads.get(0);
    }

    /** The stored file with that name, or null. */
    Path file(String name) {
        Path file = dir.resolve(name);
        return name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") && Files.isRegularFile(file) ? file : null;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static LocalDate date(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String value(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    private static String required(Map<String, String> p, String key) {
        check(!value(p, key).trim().isEmpty(), "缺少 " + key);
        return value(p, key).trim();
    }
}
