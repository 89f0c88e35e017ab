package com.chat.cutepet.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) on this machine. Its state lives in memory, seeded from
 * seed.json beside it (one table of JSON rows per key). Each endpoint checks the token header and
 * its inputs, works on that state and answers {"code": 200, "msg": ..., "data": ...}, or another
 * code with the reason in msg. Tests start it in-process on a free port with start(0); main starts
 * it alone: StubServer [port] [seed file].
 */
public class StubServer {
    public static final String SEED = "stubs/server/seed.json";
    public static final int PAGE_SIZE = 4;
    private static final String FILE = "\u0000file";
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** token -> user row */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** mobile -> the SMS code last sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** uploaded files by name */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** An endpoint's work for a logged-in user; what it returns is the answer's data. */
    interface Endpoint {
        Object answer(JsonObject user, Map<String, String> params);
    }

    /** Refuses a request with a code and the reason the app shows. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refused(String msg) {
            this(500, msg);
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, SEED);
    }

    public StubServer(int port, String seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                table.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
                tables.put(table.getKey(), rows);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/order/status", this::orderStatus);
        route("/user/searchByCode", this::searchByCode);
        route("/user/realPerson", this::realPerson);
        route("/home/data", this::homeData);
        route("/goods/page", this::goodsPage);
        route("/app/setting", this::appSetting);
        route("/app/version", (user, params) -> tables.get("versions").get(tables.get("versions").size() - 1));
        route("/friend/list", this::friendList);
        open("/login/sendCode", this::sendCode);
        open("/login/code", this::codeLogin);
        open("/login/password", this::passwordLogin);
        open("/login/weChat", (user, params) -> {
            throw new Refused("当前环境不支持微信登录");
        });
        open("/login/oneKey", (user, params) -> {
            throw new Refused("当前环境不支持一键登录");
        });
        open("/common/areas", (user, params) -> tables.get("areas"));
        route("/user/pushId", this::savePushId);
        route("/user/info", (user, params) -> publicUser(user));
        route("/wallet/balance", this::balance);
        route("/user/authInfo", this::authInfo);
        route("/user/realPersonToken", (user, params) -> {
            String token = UUID.randomUUID().toString();
            user.addProperty("realPersonToken", token);
            return token;
        });
        route("/user/realPersonResult", this::realPersonResult);
        route("/wallet/recordTypes", (user, params) -> tables.get("recordTypes"));
        route("/wallet/records", this::walletRecords);
        route("/group/members", (user, params) -> members(user, params.get("groupId")));
        route("/group/details", this::groupDetails);
        route("/group/name", (user, params) -> setGroup(user, params, "name", params.get("groupName")));
        route("/group/head", (user, params) -> setGroup(user, params, "groupHeadImg", params.get("url")));
        route("/group/cleanTime", (user, params) -> {
            setGroup(user, params, "cleanTime", String.valueOf(number(params, "cleanTime")));
            return number(params, "cleanTime");
        });
        route("/group/switch", (user, params) -> setGroup(user, params, params.get("type"), params.get("checked")));
        route("/group/nickName", (user, params) -> setMember(user, params, "nickName", params.get("nickName")));
        route("/group/memberSwitch", (user, params) -> setMember(user, params, params.get("type"), params.get("checked")));
        route("/group/out", this::leaveGroup);
        route("/group/dismiss", this::dismissGroup);
        route("/upload/image", this::upload);
        route("/red/setting", (user, params) -> redSetting(params.get("groupId")));
        route("/red/create", this::createRedPacket);
        route("/pay/list", this::payList);
        route("/friend/isFriend", (user, params) -> isFriend(user, params.get("friendId")));
        route("/user/addresses", (user, params) -> rowsOf("addresses", user));
        route("/order/create", this::createOrder);
        route("/pay/third", this::thirdPay);
        route("/pay/bankSms", (user, params) -> {
            unpaidOrder(user, params);
            return sendSms(text(card(user, params), "mobile"));
        });
        route("/pay/bankCardSms", (user, params) -> {
            unpaidOrder(user, params);
            spendCode(text(card(user, params), "mobile"), params.get("smsCode"));
            throw new Refused("银行暂不可用，支付未完成");
        });
        route("/pay/balance", this::payBalance);
        route("/pay/bankCard", (user, params) -> {
            unpaidOrder(user, params);
            throw new Refused("银行暂不可用，支付未完成");
        });
        http.createContext("/files/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (file != null) {
                    out.write(file);
                }
            }
        });
        route("/group/apply/detail", this::applyDetail);
        route("/group/apply/audit", (user, params) -> answerApply(user, params, true));
        route("/group/apply/refuse", (user, params) -> answerApply(user, params, false));
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests reached the path. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** A table of the state, for a test to change it. */
    public List<JsonObject> table(String name) {
        return tables.get(name);
    }

    /** Opens a session for the user with this mobile and password; its token, or null. */
    public String login(String mobile, String password) {
        for (JsonObject user : tables.get("users")) {
            if (mobile.equals(text(user, "mobile")) && password.equals(text(user, "password"))) {
                return session(user);
            }
        }
        return null;
    }

    /** The session's user as the app sees it, without the passwords. */
    public JsonObject userOf(String token) {
        return publicUser(sessions.get(token));
    }

    /** The SMS code last sent to the mobile (the stand-in is the SMS gateway too). */
    public String codeSentTo(String mobile) {
        return codes.get(mobile);
    }

    private String session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("payPassword");
        copy.remove("pushId");
        return copy;
    }

    private JsonObject loginAnswer(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", session(user));
        answer.add("user", publicUser(user));
        return answer;
    }

    private JsonObject registered(String mobile) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) {
            throw new Refused("该手机号未注册");
        }
        return user;
    }

    private Object sendCode(JsonObject nobody, Map<String, String> params) {
        registered(params.get("mobile"));
        return sendSms(params.get("mobile"));
    }

    /** Makes a random six-digit code for the mobile and logs it, as the SMS gateway would send it. */
    private Object sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** Refuses a code that is not the one last sent to the mobile; the right one is used up. */
    private void spendCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            throw new Refused("验证码错误");
        }
        codes.remove(mobile);
    }

    private Object codeLogin(JsonObject nobody, Map<String, String> params) {
        String mobile = params.get("mobile");
        JsonObject user = registered(mobile);
        spendCode(mobile, params.get("code"));
        return loginAnswer(user);
    }

    private Object passwordLogin(JsonObject nobody, Map<String, String> params) {
        JsonObject user = find("users", "mobile", params.get("mobile"));
        if (user == null || !text(user, "password").equals(params.get("password"))) {
            throw new Refused("账号或密码错误");
        }
        return loginAnswer(user);
    }

    private Object savePushId(JsonObject user, Map<String, String> params) {
        user.addProperty("pushId", params.get("pushId"));
        return null;
    }

    private Object balance(JsonObject user, Map<String, String> params) {
        JsonObject balance = new JsonObject();
        for (String field : new String[]{"balance", "realName", "idCard", "isRealNameAuth", "isSetPayPwd", "isPayWallet"}) {
            if (user.has(field)) {
                balance.add(field, user.get(field));
            }
        }
        return balance;
    }

    private Object orderStatus(JsonObject user, Map<String, String> params) {
        JsonObject trade = find("trades", "tradeNo", params.get("tradeNo"));
        if (trade == null || !text(trade, "userId").equals(text(user, "id"))) {
            throw new Refused("交易不存在");
        }
        return trade;
    }

    /** The user whose QR code holds this code (the account), as the add-friend pages show it. */
    private Object searchByCode(JsonObject user, Map<String, String> params) {
        JsonObject found = find("users", "account", params.get("code"));
        if (found == null || "4".equals(text(found, "friendAddType"))) {
            return null;
        }
        JsonObject result = new JsonObject();
        for (JsonObject friend : tables.get("friends")) {
            if (text(friend, "userId").equals(text(user, "id")) && text(friend, "friendUserId").equals(text(found, "id"))) {
                result.addProperty("friendId", text(friend, "id"));
            }
        }
        result.addProperty("uid", text(found, "id"));
        for (String field : new String[]{"account", "nickName", "headImg", "sex"}) {
            result.addProperty(field, text(found, field));
        }
        return result;
    }

    /** Records the outcome of a real-person verification. */
    private Object realPerson(JsonObject user, Map<String, String> params) {
        if (params.get("code") == null) {
            throw new Refused("缺少认证编号");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", text(user, "id"));
        record.addProperty("code", params.get("code"));
        record.addProperty("extend", params.get("extend"));
        tables.computeIfAbsent("realPersons", table -> new ArrayList<>()).add(record);
        return null;
    }

    /** The banners, menu entries and ads, each list from the rows of its place. */
    private Object homeData(JsonObject user, Map<String, String> params) {
        JsonObject home = new JsonObject();
        for (String place : new String[]{"headAdList", "menuList", "advList"}) {
            JsonArray list = new JsonArray();
            for (JsonObject ad : tables.get("homeAds")) {
                if (place.equals(text(ad, "place"))) {
                    list.add(ad);
                }
            }
            home.add(place, list);
        }
        return home;
    }

    /** One page of the goods on the market (not taken down). */
    private Object goodsPage(JsonObject user, Map<String, String> params) {
        int page = number(params, "page");
        List<JsonObject> onSale = new ArrayList<>();
        for (JsonObject goods : tables.get("goods")) {
            if (!"down".equals(text(goods, "goodsStatus"))) {
                onSale.add(goods);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("records", pageOf(onSale, page));
        answer.addProperty("total", onSale.size());
        answer.addProperty("size", PAGE_SIZE);
        return answer;
    }

    /** The app's settings; its H5 pages are on this server. */
    private Object appSetting(JsonObject user, Map<String, String> params) {
        JsonObject settings = tables.get("appSettings").get(0).deepCopy();
        settings.addProperty("h5Domain", url() + "h5");
        return settings;
    }

    /** The user's friends; friendName is the remark the user gave them. */
    private Object friendList(JsonObject user, Map<String, String> params) {
        JsonArray friends = new JsonArray();
        for (JsonObject row : tables.get("friends")) {
            if (text(row, "userId").equals(text(user, "id"))) {
                JsonObject friendUser = find("users", "id", text(row, "friendUserId"));
                JsonObject friend = new JsonObject();
                friend.addProperty("friendUserId", Long.parseLong(text(friendUser, "id")));
                friend.addProperty("friendNickName", text(friendUser, "nickName"));
                friend.addProperty("friendHead", text(friendUser, "headImg"));
                friend.addProperty("friendName", text(row, "mark"));
                friends.add(friend);
            }
        }
        return friends;
    }

    private Object authInfo(JsonObject user, Map<String, String> params) {
        JsonObject info = new JsonObject();
        for (String flag : new String[]{"isRealNameAuth", "isMobileVerify", "isRealPersonAuth"}) {
            info.addProperty(flag, user.has(flag) && user.get(flag).getAsBoolean());
        }
        info.add("isShowFace", tables.get("appSettings").get(0).get("isShowFace"));
        return info;
    }

    /**
     * A face verification has ended: the token it used is spent. Whether it passed is the
     * vendor's word, which no verification here gets, so the user's flag stays as it is.
     */
    private Object realPersonResult(JsonObject user, Map<String, String> params) {
        if (user.remove("realPersonToken") == null) {
            throw new Refused("认证未开始");
        }
        return null;
    }

    /** A page of the user's wallet records of a type ("" for all) in a month ("yyyy-MM"), latest first. */
    private Object walletRecords(JsonObject user, Map<String, String> params) {
        int page = number(params, "page");
        String type = params.getOrDefault("type", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : tables.get("walletRecords")) {
            if (text(record, "userId").equals(text(user, "id")) && (type.isEmpty() || type.equals(text(record, "tradeType")))
                    && text(record, "tradeTime").startsWith(params.getOrDefault("month", "") + "-")) {
                found.add(record);
            }
        }
        found.sort((a, b) -> text(b, "tradeTime").compareTo(text(a, "tradeTime")));
        JsonObject answer = new JsonObject();
        answer.add("records", pageOf(found, page));
        answer.addProperty("pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    private boolean isFriend(JsonObject user, String userId) {
        return tables.get("friends").stream().anyMatch(friend ->
                text(friend, "userId").equals(text(user, "id")) && text(friend, "friendUserId").equals(userId));
    }

    /** A group's members as the user sees them, with their role (myCreate, myManager, myJoin). */
    private JsonArray members(JsonObject user, String groupId) {
        JsonArray members = new JsonArray();
        for (JsonObject member : tables.get("groupMembers")) {
            if (text(member, "groupId").equals(groupId)) {
                JsonObject shown = publicUser(find("users", "id", text(member, "userId")));
                shown.addProperty("userId", text(member, "userId"));
                shown.addProperty("groupId", Integer.parseInt(groupId));
                shown.addProperty("userType", text(member, "userType"));
                shown.addProperty("isFriend", isFriend(user, text(member, "userId")));
                members.add(shown);
            }
        }
        return members;
    }

    private JsonObject member(String groupId, String userId) {
        for (JsonObject member : tables.get("groupMembers")) {
            if (text(member, "groupId").equals(groupId) && text(member, "userId").equals(userId)) {
                return member;
            }
        }
        return null;
    }

    /** The group as the user sees it, or null when the user is not in it. */
    private Object groupDetails(JsonObject user, Map<String, String> params) {
        String groupId = params.get("groupId");
        JsonObject group = find("groups", "id", groupId);
        JsonObject me = member(groupId, text(user, "id"));
        if (group == null || me == null) {
            return null;
        }
        JsonObject details = group.deepCopy();
        details.addProperty("id", Integer.parseInt(groupId));
        JsonArray members = members(user, groupId);
        details.add("members", members);
        details.addProperty("memberNum", members.size());
        details.addProperty("userType", text(me, "userType"));
        details.addProperty("nickName", text(me, "nickName"));
        details.addProperty("isDisturb", me.has("isDisturb") && me.get("isDisturb").getAsBoolean());
        details.addProperty("isMy", me.has("isMy") && me.get("isMy").getAsBoolean());
        return details;
    }

    /** The user's membership of the group in the request. */
    private JsonObject myMembership(JsonObject user, Map<String, String> params) {
        JsonObject me = member(params.get("groupId"), text(user, "id"));
        if (me == null) {
            throw new Refused("你不在该群中");
        }
        return me;
    }

    /** Changes a setting of the group: only its owner or a manager. Answers the new value. */
    private Object setGroup(JsonObject user, Map<String, String> params, String field, String value) {
        if ("myJoin".equals(text(myMembership(user, params), "userType"))) {
            throw new Refused("只有群主和管理员可以修改");
        }
        if (field == null || value == null || value.isEmpty()) {
            throw new Refused("参数错误");
        }
        JsonObject group = find("groups", "id", params.get("groupId"));
        if ("true".equals(value) || "false".equals(value)) {
            group.addProperty(field, Boolean.parseBoolean(value));
        } else {
            group.addProperty(field, value);
        }
        return value;
    }

    /** Changes the user's own setting in the group (nickname, mute switches). */
    private Object setMember(JsonObject user, Map<String, String> params, String field, String value) {
        JsonObject me = myMembership(user, params);
        if (field == null || value == null) {
            throw new Refused("参数错误");
        }
        if ("true".equals(value) || "false".equals(value)) {
            me.addProperty(field, Boolean.parseBoolean(value));
        } else {
            me.addProperty(field, value);
        }
        return null;
    }

    private Object leaveGroup(JsonObject user, Map<String, String> params) {
        JsonObject me = myMembership(user, params);
        if ("myCreate".equals(text(me, "userType"))) {
            throw new Refused("群主不能退出，请解散群聊");
        }
        tables.get("groupMembers").remove(me);
        return null;
    }

    private Object dismissGroup(JsonObject user, Map<String, String> params) {
        if (!"myCreate".equals(text(myMembership(user, params), "userType"))) {
            throw new Refused("只有群主可以解散群聊");
        }
        String groupId = params.get("groupId");
        tables.get("groups").removeIf(group -> text(group, "id").equals(groupId));
        tables.get("groupMembers").removeIf(member -> text(member, "groupId").equals(groupId));
        return null;
    }

    /** A group's red-packet setting; an id that names no group (a personal packet) has the row without a group. */
    private JsonObject redSetting(String groupId) {
        JsonObject setting = find("redSettings", "groupId", find("groups", "id", groupId) == null ? "" : groupId);
        if (setting == null) {
            throw new Refused("该群未开启红包");
        }
        return setting;
    }

    private static BigDecimal money(Map<String, String> params, String name) {
        try {
            return new BigDecimal(params.get(name)).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new Refused("参数错误");
        }
    }

    /**
     * Checks a packet against its group's limits and receivers (a personal packet: the default
     * limits), and opens its order and trade.
     */
    private Object createRedPacket(JsonObject user, Map<String, String> params) {
        boolean group = "group".equals(params.get("sessionType"));
        String groupId = group ? params.get("toId") : "";
        if (group && member(groupId, text(user, "id")) == null) {
            throw new Refused("你不在该群中");
        }
        JsonObject setting = redSetting(groupId);
        BigDecimal total = money(params, "totalPrice");
        BigDecimal single = money(params, "singlePrice");
        int num = number(params, "num");
        BigDecimal share = "random".equals(params.get("redType")) ? total.divide(BigDecimal.valueOf(num), 2, RoundingMode.DOWN) : single;
        if (num < 1 || num > setting.get("maxRedNum").getAsInt() || share.compareTo(setting.get("minRedPrice").getAsBigDecimal()) < 0
                || share.compareTo(setting.get("maxRedPrice").getAsBigDecimal()) > 0) {
            throw new Refused("红包金额或个数超出限制");
        }
        for (String receiver : params.getOrDefault("receiverIds", "").split(",")) {
            if (group && !receiver.isEmpty() && member(groupId, receiver) == null) {
                throw new Refused("领取人不在群中");
            }
        }
        String orderNo = "R" + System.nanoTime();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", text(user, "id"));
        order.addProperty("totalPrice", total.toPlainString());
        order.addProperty("status", "newCreate");
        tables.computeIfAbsent("orders", table -> new ArrayList<>()).add(order);
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNo", "T" + System.nanoTime());
        trade.addProperty("userId", text(user, "id"));
        trade.addProperty("orderNo", orderNo);
        trade.addProperty("tradePrice", total.toPlainString());
        trade.addProperty("tradeStatus", "newCreate");
        tables.get("trades").add(trade);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNo", orderNo);
        answer.addProperty("redTotalPrice", total.toPlainString());
        return answer;
    }

    private Object payList(JsonObject user, Map<String, String> params) {
        JsonObject list = new JsonObject();
        list.addProperty("balance", text(user, "balance"));
        JsonArray cards = rowsOf("bankCards", user);
        boolean bySms = false;
        for (JsonElement card : cards) {
            bySms |= "true".equals(text(card.getAsJsonObject(), "bySms"));
        }
        list.add("bankList", cards);
        list.addProperty("bankListHasSms", bySms);
        list.add("aliSdkPay", tables.get("appSettings").get(0).get("aliSdkPay"));
        list.add("wxPay", tables.get("appSettings").get(0).get("wxPay"));
        return list;
    }

    /** The user's bound card in the request; bySms: it confirms a payment by a code sent to its mobile. */
    private JsonObject card(JsonObject user, Map<String, String> params) {
        JsonObject card = find("bankCards", "id", params.get("bankId"));
        if (card == null || !text(card, "userId").equals(text(user, "id"))) {
            throw new Refused("银行卡不存在");
        }
        return card;
    }

    private JsonArray rowsOf(String table, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : tables.get(table)) {
            if (text(row, "userId").equals(text(user, "id"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Checks each line's goods (on the market, in stock) and the address, takes the stock, and opens
     * an unpaid order whose trade has the order's number. The total is the goods and their freight.
     */
    private Object createOrder(JsonObject user, Map<String, String> params) {
        JsonObject order = gson.fromJson(params.get("order"), JsonObject.class);
        if (order == null || !order.has("carList") || order.getAsJsonArray("carList").size() == 0) {
            throw new Refused("请选择商品");
        }
        String addressId = order.has("userAddressId") ? order.get("userAddressId").getAsString() : "";
        JsonObject address = find("addresses", "id", addressId);
        if (!addressId.isEmpty() && (address == null || !text(address, "userId").equals(text(user, "id")))) {
            throw new Refused("收货地址不存在");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : order.getAsJsonArray("carList")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = find("goods", "id", text(line, "goodsId"));
            int num = line.get("goodsNum").getAsInt();
            if (goods == null || "down".equals(text(goods, "goodsStatus"))) {
                throw new Refused("商品已下架");
            }
            if (goods.has("totalStoreNum") && goods.get("totalStoreNum").getAsInt() < num) {
                throw new Refused("库存不足");
            }
            if (goods.has("isOversea") && goods.get("isOversea").getAsBoolean() && text(order, "idCard").isEmpty()) {
                throw new Refused("请填写身份信息");
            }
            total = total.add(new BigDecimal(text(goods, "goodsPrice")).multiply(BigDecimal.valueOf(num)));
            if ("noFree".equals(text(goods, "deliveryType"))) {
                total = total.add(new BigDecimal(text(goods, "logisticsPrice")));
            }
        }
        for (JsonElement element : order.getAsJsonArray("carList")) {
            JsonObject goods = find("goods", "id", text(element.getAsJsonObject(), "goodsId"));
            if (goods.has("totalStoreNum")) {
                goods.addProperty("totalStoreNum", goods.get("totalStoreNum").getAsInt() - element.getAsJsonObject().get("goodsNum").getAsInt());
            }
        }
        String orderNo = "G" + System.nanoTime();
        JsonObject created = new JsonObject();
        created.addProperty("orderNo", orderNo);
        created.addProperty("userId", text(user, "id"));
        created.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        created.addProperty("status", "newCreate");
        tables.get("orders").add(created);
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNo", orderNo);
        trade.addProperty("userId", text(user, "id"));
        trade.addProperty("orderNo", orderNo);
        trade.addProperty("tradePrice", text(created, "totalPrice"));
        trade.addProperty("tradeStatus", "newCreate");
        tables.get("trades").add(trade);
        return orderNo;
    }

    /** The string a pay SDK takes to pay the order: Alipay's order string, WeChat's request as JSON. */
    private Object thirdPay(JsonObject user, Map<String, String> params) {
        JsonObject order = unpaidOrder(user, params);
        if ("aliSdkPay".equals(params.get("payType"))) {
            return "out_trade_no=" + text(order, "orderNo") + "&total_amount=" + text(order, "totalPrice") + "&subject=cutepet";
        }
        JsonObject request = new JsonObject();
        request.addProperty("partnerid", "stand-in");
        request.addProperty("prepayid", text(order, "orderNo"));
        request.addProperty("package", "Sign=WXPay");
        request.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        request.addProperty("sign", "");
        return gson.toJson(request);
    }

    private JsonObject unpaidOrder(JsonObject user, Map<String, String> params) {
        JsonObject order = find("orders", "orderNo", params.get("orderNo"));
        if (order == null || !text(order, "userId").equals(text(user, "id"))) {
            throw new Refused("订单不存在");
        }
        if (!"newCreate".equals(text(order, "status"))) {
            throw new Refused("订单已支付");
        }
        return order;
    }

    /** Pays an order from the balance: the pay password, then the balance, a wallet record, the trade. */
    private Object payBalance(JsonObject user, Map<String, String> params) {
        JsonObject order = unpaidOrder(user, params);
        if (!text(user, "payPassword").equals(params.get("payPwd")) || text(user, "payPassword").isEmpty()) {
            throw new Refused("支付密码错误");
        }
        BigDecimal total = new BigDecimal(text(order, "totalPrice"));
        BigDecimal balance = new BigDecimal(text(user, "balance"));
        if (balance.compareTo(total) < 0) {
            throw new Refused("余额不足");
        }
        user.addProperty("balance", balance.subtract(total).setScale(2, RoundingMode.HALF_UP).toPlainString());
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        boolean red = "redOrder".equals(params.get("orderType"));
        JsonObject record = new JsonObject();
        record.addProperty("id", "w" + System.nanoTime());
        record.addProperty("userId", text(user, "id"));
        record.addProperty("tradeType", red ? "redPacket" : "goods");
        record.addProperty("title", red ? "发出红包" : "购买商品");
        record.addProperty("amount", "-" + total.toPlainString());
        record.addProperty("tradeTime", now);
        tables.get("walletRecords").add(record);
        order.addProperty("status", "complete");
        JsonObject trade = find("trades", "orderNo", text(order, "orderNo"));
        trade.addProperty("tradeStatus", "complete");
        trade.addProperty("payTypeText", "余额支付");
        trade.addProperty("payTime", now);
        return null;
    }

    /** Keeps the multipart body's file and answers where it is served. */
    private Object upload(JsonObject user, Map<String, String> params) {
        byte[] file = params.containsKey(FILE) ? params.get(FILE).getBytes(StandardCharsets.ISO_8859_1) : null;
        if (file == null || file.length == 0) {
            throw new Refused("请选择文件");
        }
        String name = UUID.randomUUID() + ".jpg";
        files.put(name, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url() + "files/" + name);
        return answer;
    }

    /** A join request the user may answer: its group's owner or a manager. */
    private JsonObject apply(JsonObject user, Map<String, String> params) {
        JsonObject apply = find("joinApplies", "id", String.valueOf(number(params, "applyId")));
        if (apply == null) {
            throw new Refused("申请不存在");
        }
        JsonObject me = member(text(apply, "groupId"), text(user, "id"));
        if (me == null || "myJoin".equals(text(me, "userType"))) {
            throw new Refused("只有群主和管理员可以审核");
        }
        return apply;
    }

    private Object applyDetail(JsonObject user, Map<String, String> params) {
        JsonObject apply = apply(user, params);
        JsonObject detail = publicUser(find("users", "id", text(apply, "userId")));
        detail.addProperty("userId", text(apply, "userId"));
        detail.addProperty("groupId", Integer.parseInt(text(apply, "groupId")));
        detail.addProperty("auditStatus", text(apply, "auditStatus"));
        JsonArray invited = new JsonArray();
        for (JsonElement uid : apply.has("inviteUsers") ? apply.getAsJsonArray("inviteUsers") : new JsonArray()) {
            JsonObject friend = publicUser(find("users", "id", uid.getAsString()));
            friend.addProperty("uid", uid.getAsString());
            invited.add(friend);
        }
        detail.add("inviteUsers", invited);
        detail.addProperty("inviteCount", invited.size());
        if (apply.has("auditUserType")) {
            detail.addProperty("auditUserName", text(apply, "auditUserName"));
            detail.addProperty("userType", text(apply, "auditUserType"));
        }
        return detail;
    }

    /** Accepting adds the invited users (or the one who asked) to the group. */
    private Object answerApply(JsonObject user, Map<String, String> params, boolean accept) {
        JsonObject apply = apply(user, params);
        if (!"waite".equals(text(apply, "auditStatus"))) {
            throw new Refused("申请已处理");
        }
        if (accept) {
            JsonArray joining = apply.has("inviteUsers") ? apply.getAsJsonArray("inviteUsers") : new JsonArray();
            if (joining.size() == 0) {
                joining.add(text(apply, "userId"));
            }
            for (JsonElement uid : joining) {
                if (member(text(apply, "groupId"), uid.getAsString()) == null) {
                    JsonObject member = new JsonObject();
                    member.addProperty("groupId", text(apply, "groupId"));
                    member.addProperty("userId", uid.getAsString());
                    member.addProperty("userType", "myJoin");
                    tables.get("groupMembers").add(member);
                }
            }
        }
        apply.addProperty("auditStatus", accept ? "complate" : "refuse");
        apply.addProperty("auditUserName", text(user, "nickName"));
        apply.addProperty("auditUserType", text(member(text(apply, "groupId"), text(user, "id")), "userType"));
        return null;
    }

    private static JsonArray pageOf(List<JsonObject> rows, int page) {
        if (page < 1) {
            throw new Refused("参数错误");
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, rows.size()); i++) {
            records.add(rows.get(i));
        }
        return records;
    }

    private static int number(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new Refused("参数错误");
        }
    }

    private JsonObject find(String table, String field, String value) {
        for (JsonObject row : tables.get(table)) {
            if (text(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** An endpoint for logged-in users only. */
    private void route(String path, Endpoint endpoint) {
        handle(path, true, endpoint);
    }

    /** An endpoint open to anyone; the user is null when not logged in. */
    private void open(String path, Endpoint endpoint) {
        handle(path, false, endpoint);
    }

    private void handle(String path, boolean needsLogin, Endpoint endpoint) {
        http.createContext(path, exchange -> {
            hits.merge(path, 1, Integer::sum);
            JsonObject answer = new JsonObject();
            try {
                JsonObject user = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                if (user == null && needsLogin) {
                    throw new Refused(401, "登录已失效，请重新登录");
                }
                answer.add("data", gson.toJsonTree(endpoint.answer(user, params(exchange))));
                answer.addProperty("code", 200);
                answer.addProperty("msg", "success");
            } catch (Refused refused) {
                answer.addProperty("code", refused.code);
                answer.addProperty("msg", refused.getMessage());
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * The query's and the form body's parameters; of a multipart body, the first part's bytes (as
     * ISO-8859-1 text) under FILE.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)) + 4;
            params.put(FILE, body.substring(start, body.indexOf("\r\n" + boundary, start)));
            body = "";
        } else {
            body = new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
        System.out.println("stand-in server on " + server.url());
    }
}
