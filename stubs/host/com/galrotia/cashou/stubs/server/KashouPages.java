package com.galrotia.cashou.stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

/**
 * The web pages under the base URL that the app opens in its web views: the three plain pages,
 * the trend table (app/mytrend.html), a material and its comments, and the two credit pages that
 * app/autologin and app/obtianbill point to. Built from the server's state on each request.
 */
final class KashouPages {

    private KashouPages() {
    }

    /** The page for the request, "redirect:URL", or null when there is none. */
    static String page(KashouCalls calls, String method, String path, Map<String, String> query, String body, String base) {
        switch (path) {
            case "kashou.html":
                return html("卡瘦", "<p>卡瘦陪你管理体重：站上蓝牙体脂秤，体重、体脂率、水分、肌肉等指标一次测完，"
                        + "每天的结果都记在历史和趋势里。</p><p>签到、评测和分享可以赚积分，积分能在商城兑换商品和话费。"
                        + "在卡友圈里发动态、看素材，和朋友一起坚持。</p>");
            case "shuoming.html":
                return rules();
            case "changjianwenti.html":
                return html("常见问题", "<h3>秤连不上怎么办？</h3><p>打开手机蓝牙和定位权限，赤脚站上秤，等数字稳定后再点\"开始检测\"。</p>"
                        + "<h3>清华同方和云康宝怎么选？</h3><p>按你手里的秤在\"我的 - 设备管理\"里选择，首页会换成对应的检测页。</p>"
                        + "<h3>为什么没有体脂数据？</h3><p>体脂靠脚底电极测量，请赤脚并保持脚底干燥，同时在个人信息里填好身高和生日。</p>"
                        + "<h3>积分怎么得？</h3><p>见\"积分说明\"：签到、评测、分享和完善个人信息都有积分。</p>");
            case "app/mytrend.html":
                return "POST".equals(method) ? trend(calls, body) : null;
            case "app/materialcomment":
                return materialComments(calls, query.get("materialID"));
            case "app/material.html":
                return material(calls, query.get("materialID"), "1".equals(query.get("isShare")), base);
            case "app/shop.html":
                return credits(calls, query.get("userId"), "积分商城", "积分可兑换商城里的商品。");
            case "app/bill.html":
                return credits(calls, query.get("userId"), "积分兑换话费", "积分可兑换手机话费。");
            case "app/headimg":
                KashouCalls.User user = calls.users.get(KashouCalls.number(query.get("userId")));
                return user != null && user.headImg.startsWith("http") ? "redirect:" + user.headImg : null;
            default:
                return null;
        }
    }

    private static String rules() {
        StringBuilder eval = new StringBuilder();
        for (int i = 0; i < KashouCalls.EVAL_SCORES.length; i++) {
            eval.append(i == 0 ? "" : "、").append("第").append(i + 1).append("天 ").append(KashouCalls.EVAL_SCORES[i]);
        }
        return html("积分说明", "<ul>"
                + "<li>每日签到 +" + KashouCalls.SIGN_SCORE + " 积分；连续签到每满 " + KashouCalls.SIGN_COUNTS
                + " 天，当天额外 +" + KashouCalls.SIGN_EXTRA + " 积分。</li>"
                + "<li>每天第一次评测按连续评测的天数得分（" + eval + "），满 " + KashouCalls.EVAL_SCORES.length
                + " 天后重新计算；中断一天则从第1天开始。</li>"
                + "<li>分享评测结果每次 +" + KashouCalls.SHARE_SCORE + " 积分，每天最多 " + KashouCalls.SHARE_TOTAL + " 次。</li>"
                + "<li>完善个人信息（昵称、生日、身高）一次性 +" + KashouCalls.PROFILE_SCORE + " 积分。</li></ul>");
    }

    /**
     * The body is "trendInfo=" and the JSON {userId, cycle, target, sign, time}, not URL-encoded
     * (a URL-encoded one is taken too): the user's values of target per day of the cycle.
     */
    private static String trend(KashouCalls calls, String body) {
        String json = body.startsWith("trendInfo=") ? body.substring("trendInfo=".length()) : body;
        if (!json.trim().startsWith("{")) {
            json = URLDecoder.decode(json, StandardCharsets.UTF_8);
        }
        Map<String, String> info;
        try {
            info = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null) {
            return html("趋势", "<p>请求有误。</p>");
        }
        KashouCalls.User user = calls.users.get(KashouCalls.number(info.get("userId")));
        if (user == null) {
            return html("趋势", "<p>请先登录。</p>");
        }
        String[] item = null;
        for (String[] it : KashouCalls.ITEMS) {
            if (it[0].equalsIgnoreCase(String.valueOf(info.get("target")))) {
                item = it;
            }
        }
        if (item == null) {
            return html("趋势", "<p>没有这一项：" + escape(info.get("target")) + "</p>");
        }
        Map<LocalDate, KashouCalls.Record> days = calls.cycle(user, info.get("cycle"));
        double max = 0;
        for (KashouCalls.Record r : days.values()) {
            max = r == null ? max : Math.max(max, Math.abs(r.values.get(KashouCalls.key(item[0]))));
        }
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<LocalDate, KashouCalls.Record> day : days.entrySet()) {
            KashouCalls.Record r = day.getValue();
            double value = r == null ? 0 : r.values.get(KashouCalls.key(item[0]));
            int width = r == null || max == 0 ? 0 : (int) Math.round(Math.abs(value) * 100 / max);
            rows.append("<tr><td>").append(day.getKey().toString().substring(5)).append("</td><td>")
                    .append(r == null ? "-" : String.format("%.1f", value)).append("</td><td class=\"bar\"><div style=\"width:")
                    .append(width).append("%\"></div></td></tr>");
        }
        String unit = item[2].isEmpty() ? "" : "（" + item[2] + "）";
        return html(item[1] + "趋势", "<p>近" + days.size() + "天" + item[1] + unit + "</p>"
                + "<table><tr><th>日期</th><th>" + item[1] + "</th><th></th></tr>" + rows + "</table>");
    }

    private static String materialComments(KashouCalls calls, String id) {
        KashouCalls.Material m = find(calls, id);
        if (m == null) {
            return html("评论", "<p>该素材不存在。</p>");
        }
        StringBuilder list = new StringBuilder();
        for (KashouCalls.Comment c : m.comments) {
            list.append("<div class=\"comment\"><b>").append(escape(KashouCalls.name(calls.users.get(c.userId))))
                    .append("</b> <small>").append(c.date).append("</small><p>").append(escape(c.commentary)).append("</p></div>");
        }
        return html("评论（" + m.comments.size() + "）", "<p>" + escape(m.title) + "</p>"
                + (m.comments.isEmpty() ? "<p>还没有评论，快来抢沙发。</p>" : list.toString()));
    }

    private static String material(KashouCalls calls, String id, boolean shared, String base) {
        KashouCalls.Material m = find(calls, id);
        if (m == null) {
            return html("素材", "<p>该素材不存在。</p>");
        }
        StringBuilder text = new StringBuilder();
        for (String paragraph : m.body) {
            text.append("<p>").append(escape(paragraph)).append("</p>");
        }
        return html(m.title, "<p><small>" + escape(m.author) + " · " + escape(m.publicdate) + "</small></p>"
                + "<img src=\"" + base + m.cover + "\" style=\"width:100%\">" + text
                + "<p><small>赞 " + m.praises.size() + " · 评论 " + m.comments.size() + "</small></p>"
                + (shared ? "<p><small>来自卡瘦的分享</small></p>" : ""));
    }

    private static String credits(KashouCalls calls, String userId, String title, String text) {
        KashouCalls.User user = calls.users.get(KashouCalls.number(userId));
        if (user == null) {
            return html(title, "<p>请先登录。</p>");
        }
        return html(title, "<p>" + escape(KashouCalls.name(user)) + "，你的可用积分：</p><p class=\"big\">" + user.score
                + "</p><p>" + text + "</p>");
    }

    private static KashouCalls.Material find(KashouCalls calls, String id) {
        for (KashouCalls.Material m : calls.materials) {
            if (m.materialID == KashouCalls.number(id)) {
                return m;
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + escape(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}table{border-collapse:collapse;width:100%}"
                + "td,th{border-bottom:1px solid #ddd;padding:6px;text-align:left}.bar{width:50%}"
                + ".bar div{background:#4caf50;height:10px}.big{font-size:32px;color:#4caf50}</style></head>"
                + "<body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
