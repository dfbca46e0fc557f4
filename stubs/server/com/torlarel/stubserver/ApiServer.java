// Stand-in for the app's API server: a small working one on loopback (JDK HTTP server + fastjson), its state in
// memory, seeded from stubs/server/data.json (or the file the system property stub.data names). It also takes the
// uploads, serves them back with the pictures, pages and the app download, and stands in for the SMS gateway by
// printing each code it "sends".
package com.torlarel.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer implements HttpHandler {

    private static final int PAGE = 10;
    private final HttpServer server;
    private final String base;
    /**
     * Every change lives only in this object and is never written back to the data file, so each
     * start begins again from the seed.
     */
    private final JSONObject d;
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;
    private Map<String, String> params;
    private JSONObject me;

    /** Starts the server on 127.0.0.1 (port 0: a free one). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))), UTF_8);
        d = JSON.parseObject(data.replace("{base}", base));
        for (String k : new String[] {"course", "article"}) {
            for (JSONObject o : list(k + "s")) {
                o.putIfAbsent("upfile_cover", base + "/img/" + k + o.getString("id") + ".png");
            }
        }
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value of the app's api.host. */
    public String host() {
        return base + "/v1/";
    }

    /** The value of the app's online-config UploadPicture (a query, so the app's appended params stay params). */
    public String uploadUrl() {
        return base + "/upload?m=upload";
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String telephone) {
        return sms.get(telephone);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API server: " + s.host() + "  uploads: " + s.uploadUrl());
    }

    @Override
    public synchronized void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            params = new HashMap<>();
            form(x.getRequestURI().getRawQuery());
            String type = x.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> uploaded = new TreeMap<>();
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, uploaded);
            } else {
                form(new String(body, UTF_8));
            }
            if (path.startsWith("/v1")) {
                json(x, api());
            } else if (path.startsWith("/upload")) {
                JSONObject r = auth();
                json(x, r != null ? r : uploaded.isEmpty() ? no("请选择图片")
                        : ok("上传成功", String.join(",", uploaded.values())));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                String name = path.substring(7);
                send(x, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", files.get(name));
            } else if (path.startsWith("/img/")) {
                send(x, 200, "image/png", png(0x808080 | (path.hashCode() & 0x7f7f7f)));
            } else if (path.startsWith("/page/")) {
                Matcher m = Pattern.compile("/page/article/(\\d+)\\.html").matcher(path);
                JSONObject a = m.matches() ? find("articles", "id", m.group(1)) : null;
                String text = a != null ? "<h3>" + a.getString("title") + "</h3><p>" + a.getString("description") + "</p>"
                        : "<p>" + path + "</p>";
                send(x, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>资讯</title></head><body>"
                        + text + "</body></html>").getBytes(UTF_8));
            } else if (path.startsWith("/download/")) {
                send(x, 200, "application/vnd.android.package-archive", "stub download, not an app package".getBytes(UTF_8));
            } else if (path.startsWith("/alipay/")) {
                // Every request here gets the text success, the reply Alipay's notify protocol
                // expects, and nothing is checked or recorded.
                send(x, 200, "text/plain", "success".getBytes(UTF_8));
            } else {
                send(x, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /** 400 when user_id / auth_token are sent and match no live login; sets me. */
    private JSONObject auth() {
        me = null;
        String token = p("auth_token");
        if (token == null) {
            return null;
        }
        me = find("users", "id", p("user_id"));
        if (me == null || !token.equals(me.getString("auth_token"))) {
            me = null;
            return r(400, "登录已失效，请重新登录", null);
        }
        return null;
    }

    private JSONObject api() {
        JSONObject expired = auth();
        if (expired != null) {
            return expired;
        }
        String a = p("c") + "/" + p("a");
        boolean open = a.startsWith("index/") || a.startsWith("course/") || a.startsWith("article/")
                || a.startsWith("special/") || a.startsWith("shop_products/") || a.equals("notice/index")
                || a.equals("api/open_area") || a.equals("api/version_update")
                || (a.startsWith("user/") && !a.startsWith("user/edit") && !a.equals("user/get_info_mine"));
        if (!open && me == null) {
            return r(400, "登录已失效，请重新登录", null);
        }
        String city = p("city_id");
        switch (a) {
            case "user/sendsms": {
                String tel = p("telephone");
                boolean known = find("users", "telephone", tel) != null;
                if (tel == null) {
                    return no("请输入手机号");
                } else if ("register".equals(p("type")) && known) {
                    return no("该手机号已注册");
                } else if (!"register".equals(p("type")) && !known) {
                    return no("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(tel, code);
                System.out.println("SMS " + tel + " " + code);
                return ok("验证码已发送", null);
            }
            case "user/register": {
                String tel = p("telephone");
                if (tel == null || find("users", "telephone", tel) != null) {
                    return no("该手机号已注册");
                } else if (p("captcha") == null || !p("captcha").equals(sms.get(tel))) {
                    return no("验证码错误");
                } else if (p("password") == null) {
                    return no("请输入密码");
                }
                sms.remove(tel);
                JSONObject u = new JSONObject();
                u.put("id", ++seq);
                u.put("telephone", tel);
                u.put("password", p("password"));
                u.put("nickname", "用户" + tel.substring(Math.max(0, tel.length() - 4)));
                u.put("sex", 0);
                u.put("birthday", "");
                u.put("upfile_head", "");
                u.put("notice_read_time", "0");
                u.put("mayi_integral", 0);
                String code;
                do {
                    code = Integer.toString(60466176 + random.nextInt(Integer.MAX_VALUE - 60466176), 36).toUpperCase();
                } while (find("users", "share_code", code) != null);
                u.put("share_code", code);
                u.put("share_code_exist", 0);
                list("users").add(u);
                for (JSONObject t : list("new_user_coupons")) {
                    JSONObject c = pick(t, "title", "price_deductible", "content");
                    c.put("id", "" + (++seq));
                    c.put("user_id", u.get("id"));
                    c.put("validity_time", now() + t.getLongValue("days") * 86400);
                    c.put("used", 0);
                    list("user_coupons").add(c);
                }
                return ok("注册成功", null);
            }
            case "user/login": {
                JSONObject u = find("users", "telephone", p("telephone"));
                if (u == null || !u.getString("password").equals(p("password"))) {
                    return no("手机号或密码错误");
                }
                byte[] token = new byte[16];
                random.nextBytes(token);
                u.put("auth_token", new java.math.BigInteger(1, token).toString(16));
                return ok("登录成功", account(u));
            }
            case "user/logout":
                if (me != null) {
                    me.remove("auth_token");
                }
                return ok("已退出登录", null);
            case "user/password_reset": {
                JSONObject u = find("users", "telephone", p("telephone"));
                if (u == null) {
                    return no("该手机号未注册");
                } else if (p("captcha") == null || !p("captcha").equals(sms.get(p("telephone")))) {
                    return no("验证码错误");
                } else if (p("password") == null) {
                    return no("请输入密码");
                }
                sms.remove(p("telephone"));
                u.put("password", p("password"));
                return ok("密码修改成功", null);
            }
            case "user/get_info_mine":
                return ok("", account(me));
            case "user/edit_info":
                for (String k : new String[] {"nickname", "birthday", "upfile_head"}) {
                    if (p(k) != null) {
                        me.put(k, p(k));
                    }
                }
                if (p("sex") != null) {
                    me.put("sex", Integer.parseInt(p("sex")));
                }
                return ok("保存成功", account(me));
            case "user/edit_children_add":
            case "user/edit_children_edit":
            case "user/edit_children_delete":
            case "user/edit_address_add":
            case "user/edit_address_edit":
            case "user/edit_address_delete": {
                boolean child = a.contains("children");
                String key = child ? "children_id" : "address_id";
                List<JSONObject> items = arr(me, child ? "children" : "address");
                JSONObject item;
                if (a.endsWith("_add")) {
                    item = new JSONObject();
                    item.put(key, "" + (++seq));
                    items.add(item);
                } else {
                    item = items.stream().filter(i -> i.getString(key).equals(p(key))).findFirst().orElse(null);
                    if (item == null) {
                        return no(child ? "孩子信息不存在" : "地址不存在");
                    } else if (a.endsWith("_delete")) {
                        items.remove(item);
                        return ok("删除成功", account(me));
                    }
                }
                for (String k : child ? new String[] {"nickname", "sex", "birthday"}
                        : new String[] {"province", "city", "area", "street", "address"}) {
                    if (p(k) != null) {
                        item.put(k, k.equals("sex") ? (Object) Integer.parseInt(p(k)) : p(k));
                    }
                }
                return ok("保存成功", account(me));
            }
            case "index/data": {
                JSONObject o = new JSONObject();
                o.put("focus", where("focus", "city_id", city).stream()
                        .map(f -> pick(f, "upfile_cover", "type", "link")).collect(Collectors.toList()));
                List<JSONObject> articles = newest(where("articles", "city_id", city));
                o.put("article", articles.subList(0, Math.min(4, articles.size())).stream().map(this::article)
                        .collect(Collectors.toList()));
                List<JSONObject> courses = where("courses", "city_id", city);
                List<JSONObject> specials = where("specials", "city_id", city);
                List<JSONObject> mixed = new ArrayList<>();
                for (int i = 0; i < Math.min(6, courses.size()); i++) {
                    JSONObject c = course(courses.get(i), false);
                    c.put("type", "2");
                    mixed.add(c);
                    if (i % 3 == 2 && i / 3 < specials.size()) {
                        JSONObject s = pick(specials.get(i / 3), "id", "title", "upfile_cover");
                        s.put("type", "3");
                        mixed.add(s);
                    }
                }
                o.put("list", mixed);
                return ok("", o);
            }
            case "api/open_area":
                return ok("", page(list("cities"), 1));
            case "api/version_update":
                return ok("", d.get("version"));
            case "api/share_invited_user": {
                JSONObject owner = p("share_code") == null ? null : find("users", "share_code", p("share_code"));
                if (me.getIntValue("share_code_exist") == 1) {
                    return no("您已填写过邀请码");
                } else if (owner == me) {
                    return no("不能填写自己的邀请码");
                } else if (owner == null) {
                    return no("邀请码不存在");
                }
                me.put("share_code_exist", 1);
                owner.put("mayi_integral", owner.getLongValue("mayi_integral") + d.getLongValue("invite_reward"));
                return ok("填写成功，邀请人获得" + d.getLongValue("invite_reward") + "积分", null);
            }
            case "course/index": {
                List<JSONObject> courses = where("courses", "city_id", city);
                for (String k : new String[] {"order_hot", "order_time", "order_price", "order_distance"}) {
                    if (p(k) != null) {
                        Comparator<JSONObject> by = Comparator.comparingDouble(c -> sortKey(k, c));
                        courses.sort("desc".equals(p(k)) ? by.reversed() : by);
                        break;
                    }
                }
                return ok("", page(courses(courses), pageNum()));
            }
            case "course/recommend": {
                List<JSONObject> courses = where("courses", "city_id", city);
                courses.removeIf(c -> !c.getBooleanValue("recommend"));
                return ok("", page(courses(courses), 1));
            }
            case "course/article": {
                JSONObject c = find("courses", "id", p("id"));
                return c == null ? no("课程不存在") : ok("", course(c, true));
            }
            case "course_collection/add":
            case "course_collection/delete":
            case "article_collection/add":
            case "article_collection/delete": {
                boolean course = a.startsWith("course");
                String id = p(course ? "course_id" : "article_id");
                if (find(course ? "courses" : "articles", "id", id) == null) {
                    return no(course ? "课程不存在" : "资讯不存在");
                }
                List<Object> collected = arr(me, course ? "course_collect" : "article_collect");
                collected.remove(id);
                if (a.endsWith("/add")) {
                    collected.add(id);
                    return ok("收藏成功", null);
                }
                return ok("已取消收藏", null);
            }
            case "course_order/add": {
                JSONObject c = find("courses", "id", p("course_id"));
                if (c == null) {
                    return no("课程不存在");
                } else if (ended(c)) {
                    return no("课程已结束");
                } else if (c.getIntValue("coming") == 1) {
                    return no("课程暂未开放报名");
                }
                double price = c.getDoubleValue("price");
                if (p("user_coupon_id") != null) {
                    JSONObject coupon = coupons().stream().filter(k -> k.getString("id").equals(p("user_coupon_id")))
                            .findFirst().orElse(null);
                    if (coupon == null) {
                        return no("优惠券不可用");
                    }
                    coupon.put("used", 1);
                    price = Math.max(0, price - coupon.getDoubleValue("price_deductible"));
                }
                JSONObject order = new JSONObject();
                order.put("order_id", "" + (++seq));
                order.put("user_id", me.get("id"));
                order.put("course_id", c.getString("id"));
                order.put("price", price);
                order.put("create_time", now());
                list("orders").add(order);
                c.put("count_registration", c.getIntValue("count_registration") + 1);
                JSONObject o = order(order);
                if (price > 0) {
                    o.putAll(wechatPay());
                }
                return ok(price == 0 ? "报名成功" : "订单已创建，请尽快支付", o);
            }
            case "personal/user_coupon":
                return ok("", page(coupons().stream().map(k -> pick(k, "id", "validity_time", "title", "price_deductible",
                        "content")).collect(Collectors.toList()), pageNum()));
            case "personal/course_collection":
            case "personal/article_collection": {
                boolean course = a.contains("course");
                List<JSONObject> items = new ArrayList<>();
                for (Object id : arr(me, course ? "course_collect" : "article_collect")) {
                    JSONObject i = find(course ? "courses" : "articles", "id", id);
                    items.add(0, course ? course(i, false) : article(i));
                }
                return ok("", page(items, pageNum()));
            }
            case "personal/course_order":
                return ok("", page(newest(mine("orders")).stream().map(this::order).collect(Collectors.toList()), pageNum()));
            case "personal/shop_order": {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject o : newest(mine("shop_orders"))) {
                    JSONObject g = find("goods", "id", o.get("products_id"));
                    JSONObject i = pick(o, "products_id", "create_time");
                    i.put("title", g.get("title"));
                    i.put("upfile_cover", g.get("upfile_cover"));
                    i.put("mayi_integral_need", o.getString("mayi_integral_need"));
                    items.add(i);
                }
                return ok("", page(items, pageNum()));
            }
            case "personal/growth_record": {
                if (!myChild()) {
                    return no("孩子信息不存在");
                }
                return ok("", page(newest(where("growth_records", "children_id", p("children_id"))).stream()
                        .map(this::record).collect(Collectors.toList()), pageNum()));
            }
            case "personal/growth_course_available": {
                List<JSONObject> courses = new ArrayList<>();
                for (JSONObject o : newest(mine("orders"))) {
                    JSONObject c = find("courses", "id", o.get("course_id"));
                    if (!courses.contains(c)) {
                        courses.add(c);
                    }
                }
                return ok("", page(courses(courses), pageNum()));
            }
            case "article/index":
                return ok("", page(newest(where("articles", "city_id", city)).stream().map(this::article)
                        .collect(Collectors.toList()), pageNum()));
            case "special/index":
                return ok("", page(where("specials", "city_id", city).stream().map(s -> pick(s, "id", "title", "upfile_cover"))
                        .collect(Collectors.toList()), pageNum()));
            case "special/article": {
                JSONObject s = find("specials", "id", p("special_id"));
                if (s == null) {
                    return no("专题不存在");
                }
                List<JSONObject> courses = new ArrayList<>();
                for (Object id : s.getJSONArray("courses")) {
                    courses.add(find("courses", "id", id));
                }
                JSONObject o = page(courses(courses), pageNum());
                o.put("upfile_top", s.get("upfile_top"));
                return ok("", o);
            }
            case "growth_record/add": {
                if (!myChild()) {
                    return no("请选择孩子");
                } else if (p("content") == null) {
                    return no("请输入内容");
                }
                JSONObject rec = new JSONObject();
                rec.put("id", "" + (++seq));
                rec.put("user_id", me.get("id"));
                rec.put("children_id", p("children_id"));
                rec.put("course_id", p("course_id"));
                rec.put("content", p("content"));
                rec.put("list_upfile", p("upfile_list") == null ? new ArrayList<>() : Arrays.asList(p("upfile_list").split(",")));
                rec.put("create_time", now());
                list("growth_records").add(rec);
                JSONObject o = new JSONObject();
                o.put("growth_record_id", rec.get("id"));
                return ok("发布成功", o);
            }
            case "notice/index":
                if (me != null) {
                    me.put("notice_read_time", "" + now());
                }
                return ok("", page(newest(list("notices")), 1));
            case "notice/unread_count": {
                long read = Long.parseLong(me.getString("notice_read_time"));
                JSONObject o = new JSONObject();
                o.put("count", "" + list("notices").stream().filter(n -> n.getLongValue("create_time") > read).count());
                return ok("", o);
            }
            case "shop_products/index":
                return ok("", page(list("goods").stream().map(g -> {
                    JSONObject o = pick(g, "id", "title", "upfile_cover");
                    o.put("mayi_integral_need", g.getString("mayi_integral_need"));
                    return o;
                }).collect(Collectors.toList()), pageNum()));
            case "shop_products/article": {
                JSONObject g = find("goods", "id", p("products_id"));
                if (g == null) {
                    return no("商品不存在");
                }
                JSONObject o = pick(g, "id", "title", "upfile", "mayi_integral_need", "description");
                o.put("count_inventory", g.getString("count_inventory"));
                return ok("", o);
            }
            case "shop_order/add": {
                JSONObject g = find("goods", "id", p("products_id"));
                if (g == null) {
                    return no("商品不存在");
                } else if (g.getIntValue("count_inventory") <= 0) {
                    return no("商品库存不足，无法兑换");
                } else if (me.getLongValue("mayi_integral") < g.getLongValue("mayi_integral_need")) {
                    return no("积分不足，无法兑换");
                }
                me.put("mayi_integral", me.getLongValue("mayi_integral") - g.getLongValue("mayi_integral_need"));
                g.put("count_inventory", g.getIntValue("count_inventory") - 1);
                JSONObject o = new JSONObject();
                o.put("user_id", me.get("id"));
                o.put("products_id", g.getString("id"));
                o.put("mayi_integral_need", g.getLongValue("mayi_integral_need"));
                o.put("create_time", now());
                list("shop_orders").add(o);
                return ok("兑换成功", null);
            }
            case "report/add": {
                if (p("content") == null) {
                    return no("请输入反馈内容");
                }
                JSONObject o = new JSONObject();
                o.put("user_id", me.get("id"));
                o.put("content", p("content"));
                o.put("create_time", now());
                list("reports").add(o);
                return ok("感谢您的反馈", null);
            }
            default:
                return no("接口不存在");
        }
    }

    private JSONObject account(JSONObject u) {
        arr(u, "children");
        arr(u, "address");
        return pick(u, "id", "telephone", "nickname", "auth_token", "sex", "birthday", "upfile_head", "notice_read_time",
                "mayi_integral", "share_code", "share_code_exist", "children", "address");
    }

    private JSONObject course(JSONObject c, boolean full) {
        JSONObject o = pick(c, "id", "title", "classify_name", "upfile_cover", "price", "tags", "crowd", "class_time_start",
                "class_time_end", "latitude", "longitude", "address", "telephone");
        String id = c.getString("id");
        o.put("course_id", id);
        o.put("count_registration", c.getString("count_registration"));
        o.put("distance_for_me", distance(c));
        o.put("is_collection", me != null && arr(me, "course_collect").contains(id) ? 1 : 0);
        // 0: not open yet, 1: open for sign-up, 2: ended (as CourseDetailActivity reads it)
        o.put("is_buy", ended(c) ? 2 : c.getIntValue("coming") == 1 ? 0 : 1);
        if (full) {
            o.putAll(d.getJSONObject("course_about"));
            o.put("course_about_upfile", base + "/img/about" + id + ".png");
            o.put("course_about_html", base + "/page/course/" + id + ".html");
            List<JSONObject> orgs = new ArrayList<>();
            for (Object org : c.getJSONArray("organizations")) {
                orgs.add(find("organizations", "organization_id", org));
            }
            o.put("list_organization", orgs);
            List<JSONObject> records = newest(where("growth_records", "course_id", id));
            o.put("count_growth_record", records.size());
            o.put("list_growth_record", records.subList(0, Math.min(5, records.size())).stream().map(this::record)
                    .collect(Collectors.toList()));
        }
        return o;
    }

    private List<JSONObject> courses(List<JSONObject> courses) {
        return courses.stream().map(c -> course(c, false)).collect(Collectors.toList());
    }

    private JSONObject article(JSONObject a) {
        JSONObject o = pick(a, "id", "title", "description", "upfile_cover");
        o.put("html_link", base + "/page/article/" + a.getString("id") + ".html");
        o.put("is_collection", me != null && arr(me, "article_collect").contains(a.getString("id")) ? 1 : 0);
        return o;
    }

    private JSONObject order(JSONObject order) {
        JSONObject c = find("courses", "id", order.get("course_id"));
        JSONObject o = pick(c, "title", "upfile_cover", "class_time_start", "class_time_end", "address");
        o.putAll(pick(order, "order_id", "course_id", "price"));
        o.put("is_expired", ended(c) ? 1 : 0);
        return o;
    }

    /** A new order's WeChat pay request: new prepay id, nonce and time, signed with the merchant key as WeChat's pay docs describe. */
    private JSONObject wechatPay() {
        JSONObject wx = d.getJSONObject("wechat_pay");
        Map<String, String> f = new TreeMap<>();
        f.put("appid", wx.getString("appid"));
        f.put("partnerid", wx.getString("partnerid"));
        // The prepay id is made up here from the current time and seq rather than got from
        // WeChat's unified order call, so it only has the shape of a real one, and the WeChat
        // client will not accept it.
        f.put("prepayid", "wx" + now() + (++seq));
        f.put("noncestr", Long.toHexString(random.nextLong()));
        f.put("timestamp", "" + now());
        f.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        f.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        StringBuilder sign = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest((text + "key=" + wx.getString("key")).getBytes(UTF_8))) {
                sign.append(String.format("%02X", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JSONObject o = new JSONObject();
        o.put("partner_id", f.get("partnerid"));
        o.put("prepay_id", f.get("prepayid"));
        o.put("nonce_str", f.get("noncestr"));
        o.put("time_stamp", f.get("timestamp"));
        o.put("package_value", f.get("package"));
        o.put("sign", sign.toString());
        return o;
    }

    private JSONObject record(JSONObject rec) {
        JSONObject u = find("users", "id", rec.get("user_id"));
        JSONObject o = pick(rec, "id", "content", "create_time", "list_upfile");
        o.put("upfile_head", u.get("upfile_head"));
        o.put("nickname", u.get("nickname"));
        return o;
    }

    /** The logged-in user's unused coupons that are still valid. */
    private List<JSONObject> coupons() {
        return mine("user_coupons").stream().filter(k -> k.getIntValue("used") == 0 && k.getLongValue("validity_time") > now())
                .collect(Collectors.toList());
    }

    private boolean myChild() {
        return ApiServer.<JSONObject>arr(me, "children").stream().anyMatch(i -> i.getString("children_id").equals(p("children_id")));
    }

    private boolean ended(JSONObject c) {
        return c.getString("class_time_end").compareTo(LocalDate.now().toString()) < 0;
    }

    private double sortKey(String key, JSONObject c) {
        switch (key) {
            case "order_hot":
                return c.getDoubleValue("count_registration");
            case "order_time":
                return LocalDate.parse(c.getString("class_time_start")).toEpochDay();
            case "order_price":
                return c.getDoubleValue("price");
            default:
                return distance(c);
        }
    }

    /** Metres from current_latitude / current_longitude (0 when not sent or 0). */
    private double distance(JSONObject c) {
        double lat = p("current_latitude") == null ? 0 : Double.parseDouble(p("current_latitude"));
        double lng = p("current_longitude") == null ? 0 : Double.parseDouble(p("current_longitude"));
        if (lat == 0 || lng == 0) {
            return 0;
        }
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(c.getDoubleValue("latitude"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(c.getDoubleValue("longitude") - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private JSONObject page(List<?> all, int pageNum) {
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * PAGE));
        JSONObject o = new JSONObject();
        o.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
        return o;
    }

    private int pageNum() {
        return p("page_num") == null ? 1 : Integer.parseInt(p("page_num"));
    }

    /** Wall-clock seconds (java.time: Robolectric's fake clock doesn't reach it). */
    private static long now() {
        return Instant.now().getEpochSecond();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<JSONObject> list(String key) {
        if (!d.containsKey(key)) {
            d.put(key, new JSONArray());
        }
        return (List) d.getJSONArray(key);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> List<T> arr(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) {
            o.put(key, new JSONArray());
        }
        return (List) o.getJSONArray(key);
    }

    private JSONObject find(String key, String field, Object value) {
        return list(key).stream().filter(o -> String.valueOf(o.get(field)).equals(String.valueOf(value))).findFirst()
                .orElse(null);
    }

    private List<JSONObject> where(String key, String field, Object value) {
        return list(key).stream().filter(o -> String.valueOf(o.get(field)).equals(String.valueOf(value)))
                .collect(Collectors.toList());
    }

    private List<JSONObject> mine(String key) {
        return where(key, "user_id", me.get("id"));
    }

    private static List<JSONObject> newest(List<JSONObject> items) {
        List<JSONObject> sorted = new ArrayList<>(items);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
        return sorted;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            if (src.containsKey(k)) {
                o.put(k, src.get(k));
            }
        }
        return o;
    }

    /** A request parameter, null when absent or empty. */
    private String p(String key) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? null : v;
    }

    private static JSONObject r(int status, String tips, Object info) {
        JSONObject o = new JSONObject(true);
        o.put("RESPONSE_STATUS", status);
        o.put("Tips", tips);
        o.put("RESPONSE_INFO", info);
        return o;
    }

    private static JSONObject ok(String tips, Object info) {
        return r(100, tips, info);
    }

    private static JSONObject no(String tips) {
        return r(101, tips, null);
    }

    private void form(String text) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    /** Stores each file part (by field name, in name order) and puts the other fields into params. */
    private void multipart(byte[] b, String type, Map<String, String> uploaded) {
        byte[] sep = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(ISO_8859_1);
        int i = indexOf(b, sep, 0);
        while (i >= 0) {
            int start = i + sep.length + 2;
            int next = indexOf(b, sep, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(b, start, headEnd - start, UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find() && file.find()) {
                String ext = file.group(1).contains(".") ? file.group(1).substring(file.group(1).lastIndexOf('.')) : ".jpg";
                String stored = "u" + (++seq) + ext;
                files.put(stored, data);
                uploaded.put(name.group(1), base + "/files/" + stored);
            } else if (name.find(0)) {
                params.put(name.group(1), new String(data, UTF_8));
            }
            i = next;
        }
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void json(HttpExchange x, JSONObject o) throws IOException {
        send(x, 200, "application/json; charset=utf-8",
                JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(b);
        }
    }

    /** A plain one-colour PNG picture. */
    private static byte[] png(int rgb) throws IOException {
        int w = 320, h = 200;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) {
            int col = i % (1 + w * 3);
            raw[i] = col == 0 ? 0 : (byte) (rgb >> (8 * (2 - (col - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(z)) {
            out.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
