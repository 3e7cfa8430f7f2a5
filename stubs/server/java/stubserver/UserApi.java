// Stand-in for the app's backend, which can't be had: users and sessions, profile, certification,
// membership recharge and its pay parameters (payment never completes here), rewards, withdrawals,
// user search and follow, shop phone numbers and the version check.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.Api;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, Api> routes) {
        routes.put("user/login", UserApi::login);
        routes.put("user/personInfo", r -> profile(r.st, r.user()));
        routes.put("idCard/getStatus", r -> new JsonPrimitive("是".equals(s(r.user(), "is_check_card")) ? "y" : "n"));
        routes.put("user/getRechargeMoney", r -> {
            r.user();
            return new JsonPrimitive(s(r.st.config, "memberFee"));
        });
        routes.put("user/getRechargeCode", UserApi::rechargeCode);
        routes.put("payParams/getRechargeByAliPayParams", r -> {
            JsonObject o = recharge(r);
            return new JsonPrimitive(aliPay(r.st, s(o, "code"), s(o, "money"), "会员充值"));
        });
        routes.put("wXPayParams/getCodeForRechargePay", r -> {
            JsonObject o = recharge(r);
            return wxPay(r.st, s(o, "code"), s(o, "money"));
        });
        routes.put("payParams/getOrderByAliPayParams", r -> {
            JsonObject g = OrderApi.unpaidOrder(r, r.need("order_id", "缺少订单号"), "");
            return new JsonPrimitive(aliPay(r.st, s(g, "pay_code"), s(g, "total_money"), OrderApi.goodsInfo(r.st, g).get("title").getAsString()));
        });
        routes.put("wXPayParams/getCodeForOrderPay", r -> {
            JsonObject g = OrderApi.unpaidOrder(r, "", r.need("pay_code", "缺少支付编号"));
            if (Math.abs(num(r.get("total_money")) - num(s(g, "total_money"))) > 0.001) throw Fail.of("支付金额与订单不符");
            return wxPay(r.st, s(g, "pay_code"), s(g, "total_money"));
        });
        routes.put("spread/getRewards", r -> {
            String me = s(r.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : r.st.rewards) if (s(o, "user_id").equals(me)) rows.add(0, o);
            return Store.page(rows, r.num("no", 1), r.num("size", 10));
        });
        routes.put("cleanReserve/withdraw", UserApi::withdraw);
        // A withdrawal of part of the rewards to a bank card (account: the card number).
        routes.put("spreadAwards/apply", r -> {
            JsonObject u = r.user();
            String name = r.need("account_name", "请填写持卡人姓名"), card = r.need("account", "请填写银行卡号");
            if (!card.matches("\\d{12,19}")) throw Fail.of("银行卡号应为12到19位数字");
            double amount = num(r.get("money")), left = num(s(u, "spread_awards"));
            if (amount <= 0) throw Fail.of("请输入提现金额");
            if (amount > left) throw Fail.of("可提现奖励不足");
            r.st.withdrawals.add(obj("id", r.st.newId(), "user_id", s(u, "id"), "account_name", name, "account", card,
                    "account_type", "银行卡", "money", money(amount), "remark", r.get("remark"), "status", "审核中",
                    "create_time", Store.now()));
            u.addProperty("spread_awards", money(left - amount));
            return new JsonPrimitive("提现申请已提交，" + money(amount) + "元将转入银行卡" + card);
        });
        routes.put("favourites/searchUser", r -> {
            JsonObject me = r.user();
            JsonObject u = r.st.userByMobile(r.need("mobile", "请输入手机号"));
            if (u == null) throw Fail.of("未找到该用户");
            boolean followed = r.st.follows.contains(s(me, "id") + ">" + s(u, "id"));
            return obj("user_id", s(u, "id"), "nickname", s(u, "nickname"), "avatar", r.st.url(s(u, "avatar")),
                    "mobile", s(u, "mobile"), "relation", followed ? "已关注" : "未关注");
        });
        routes.put("favourites/attentionUser", r -> {
            String me = s(r.user(), "id"), other = r.need("user_id", "缺少用户");
            if (Store.find(r.st.users, other) == null) throw Fail.of("用户不存在");
            if (other.equals(me)) throw Fail.of("不能关注自己");
            if ("1".equals(r.get("type"))) {
                r.st.follows.add(me + ">" + other);
                return new JsonPrimitive("关注成功");
            }
            if ("0".equals(r.get("type"))) {
                r.st.follows.remove(me + ">" + other);
                return new JsonPrimitive("取消关注成功");
            }
            throw Fail.of("关注类型不正确");
        });
        routes.put("user/getMobileNumber", r -> {
            JsonObject shop = Store.find(r.st.shops, r.get("shop_id"));
            if (shop == null) throw Fail.of("店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement m : shop.getAsJsonArray("mobiles")) rows.add(obj("mobile", m.getAsString(), "title", s(shop, "name")));
            return Store.arr(rows);
        });
        routes.put("system/upgrade", r -> {
            JsonObject v = r.st.config.getAsJsonObject("version");
            if (!s(v, "target").equals(r.get("target"))) throw Fail.of("未知的客户端类型");
            if (r.num("version_code", 0) >= Store.i(v, "version_code")) throw Fail.of("已是最新版本");
            return obj("url", r.st.url(s(v, "url")), "comment", s(v, "comment"));
        });
    }

    private static JsonElement login(Req r) {
        String mobile = r.need("mobile", "请输入手机号"), password = r.need("password", "请输入密码");
        JsonObject u = r.st.userByMobile(mobile);
        if (u == null) throw Fail.of("该手机号尚未注册");
        if (!s(u, "password").equals(password)) throw Fail.of("密码错误");
        u.addProperty("token", new BigInteger(128, RANDOM).toString(16));
        JsonObject answer = profile(r.st, u);
        answer.addProperty("id", s(u, "id"));
        answer.addProperty("user_id", s(u, "id"));
        answer.addProperty("token", s(u, "token"));
        return answer;
    }

    /** The UserInfo fields (user/personInfo); login adds id and token. */
    static JsonObject profile(Store st, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"mobile", "nickname", "is_check_card", "is_member", "inviter_mobile", "invite_code",
                "online_shop_status", "line_shop_status", "level", "yesterday_money", "money", "spread_awards", "address"}) {
            o.addProperty(k, s(u, k));
        }
        o.addProperty("avatar", st.url(s(u, "avatar")));
        return o;
    }

    private static JsonElement rechargeCode(Req r) {
        JsonObject u = r.user();
        double fee = num(s(r.st.config, "memberFee")), money = num(r.get("money"));
        if ("是".equals(s(u, "is_member"))) throw Fail.of("您已经是会员，无需重复开通");
        if (!r.get("money").matches("\\d+(\\.\\d{1,2})?") || money <= 0) throw Fail.of("充值金额不正确");
        if (money < fee) throw Fail.of("开通会员需充值" + money(fee) + "元");
        int id = r.st.newId();
        r.st.recharges.add(obj("id", id, "user_id", s(u, "id"), "money", money(money), "status", "UNPAID",
                "code", "R" + System.currentTimeMillis() + id, "create_time", Store.now()));
        return new JsonPrimitive(String.valueOf(id));
    }

    private static JsonObject recharge(Req r) {
        String me = s(r.user(), "id");
        JsonObject o = Store.find(r.st.recharges, r.need("order_id", "缺少订单号"));
        if (o == null || !s(o, "user_id").equals(me)) throw Fail.of("充值订单不存在");
        if (!s(o, "status").equals("UNPAID")) throw Fail.of("该订单已支付");
        return o;
    }

    /** Alipay's order string, signed with a digest of its content (the app hands it to the pay stand-in). */
    private static String aliPay(Store st, String code, String amount, String subject) {
        String content = "app_id=" + s(st.config, "alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8"
                + "&biz_content={\"out_trade_no\":\"" + code + "\",\"total_amount\":\"" + money(num(amount))
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                + "&timestamp=" + Store.now();
        return content + "&sign=" + digest(content);
    }

    /** WeChat pay parameters for the app's pay stand-in. */
    private static JsonObject wxPay(Store st, String code, String amount) {
        String nonce = new BigInteger(64, RANDOM).toString(16), time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + digest(code + amount).substring(0, 28);
        JsonObject o = obj("appid", s(st.config, "wxAppId"), "partnerid", s(st.config, "wxPartnerId"),
                "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time);
        // WeChat Pay's own sign is an MD5 or HMAC-SHA256 over the key=value pairs sorted by name
        // plus the merchant key; this stub instead hashes the JSON text of the object with SHA-256
        // and upper-cases it, so WeChat would not accept these parameters.
        o.addProperty("sign", digest(o.toString()).toUpperCase());
        return o;
    }

    private static String digest(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement withdraw(Req r) {
        JsonObject u = r.user();
        String name = r.get("account_name"), account = r.get("account"), type = r.get("account_type");
        if (name.isEmpty() || account.isEmpty()) throw Fail.of("姓名和账户不能为空");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}|[A-Za-z][A-Za-z .]{1,29}")) throw Fail.of("请填写真实姓名");
        if (!"支付宝".equals(type)) throw Fail.of("暂只支持提现到支付宝");
        if (!account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) throw Fail.of("支付宝账户应为手机号或邮箱");
        double amount = num(s(u, "spread_awards"));
        if (amount <= 0) throw Fail.of("暂无可提现的奖励");
        r.st.withdrawals.add(obj("id", r.st.newId(), "user_id", s(u, "id"), "account_name", name, "account", account,
                "account_type", type, "money", money(amount), "status", "审核中", "create_time", Store.now()));
        u.addProperty("spread_awards", money(0));
        return new JsonPrimitive("提现申请已提交，" + money(amount) + "元将转入" + type + "账户" + account);
    }
}
