/*
 * Part of the backend stand-in (see BackendServer): the deposit's payment orders. /payment/ali/
 * createOrderByApp and /payment/wechat/createOrderByApp open a payment order for the deposit still
 * owed (consumType 16) and answer with what the payment SDK takes (the signed Alipay order string,
 * the WeChat prepay request); /freeze/createFreezeOrder opens the Zhima credit pre-authorisation
 * of the deposit and answers with the signed auth string, /cz/createAppOrderYj the same for the
 * deposit of the account's order (appOrderId). The orders wait for the payment
 * provider's notice, which no one sends here, so the deposit stays as it was: nothing but this
 * state makes it paid.
 */
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class PayApi {
    /** One payment or pre-authorisation order, waiting for the provider's notice. */
    public static class Order {
        public String outTradeNo;
        public String userId;
        public String channel;
        public String consumType;
        public String carId;
        public String amount;
        public String status = "WAIT_BUYER_PAY";
    }

    /** Every order opened so far, by its trade number. */
    public static final Map<String, Order> orders = new LinkedHashMap<>();

    private static final String ALI_APP_ID = "2021000000000000";
    private static final String WX_PARTNER_ID = "1900000000";
    private static KeyPair aliKey;
    private static String wxKey;

    static void register(final BackendServer backend) {
        try {
            // A fresh RSA pair is made on each start and its public half is given to no one, so
            // Alipay holds no key that could check the signed strings this answers with; a real
            // merchant signs with the private key whose public half it has registered with Alipay.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            aliKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // The WeChat merchant key is also random on each start, unlike the fixed API key a WeChat
        // Pay merchant sets, so the MD5 sign that wxSign makes matches no key WeChat holds.
        wxKey = UUID.randomUUID().toString().replace("-", "");

        backend.route("/payment/ali/createOrderByApp", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws Exception {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Order order = open(backend, r, "alipay");
                if (order == null) {
                    return fail("ic0003", "押金已缴纳，无需支付");
                }
                Map<String, String> biz = new LinkedHashMap<>();
                biz.put("out_trade_no", order.outTradeNo);
                biz.put("total_amount", order.amount);
                biz.put("subject", "押金");
                biz.put("product_code", "QUICK_MSECURITY_PAY");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderSignInfo", aliSigned("alipay.trade.app.pay", biz));
                return ok(data);
            }
        });
        backend.route("/payment/wechat/createOrderByApp", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws Exception {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Order order = open(backend, r, "wechat");
                if (order == null) {
                    return fail("ic0003", "押金已缴纳，无需支付");
                }
                Map<String, String> req = new TreeMap<>();
                req.put("appid", "YOUR_WX_APP_ID");
                req.put("partnerid", WX_PARTNER_ID);
                req.put("prepayid", "wx" + order.outTradeNo);
                req.put("package", "Sign=WXPay");
                req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("partnerId", req.get("partnerid"));
                data.put("prepayId", req.get("prepayid"));
                data.put("packageValue", req.get("package"));
                data.put("nonceStr", req.get("noncestr"));
                data.put("timeStamp", req.get("timestamp"));
                data.put("sign", wxSign(req));
                return ok(data);
            }
        });
        final BackendServer.Route freeze = new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws Exception {
                if (r.account == null) {
                    return notLoggedIn();
                }
                if ("1".equals(r.account.zmStatus)) {
                    return fail("ic0003", "芝麻信用已免押");
                }
                Order order = new Order();
                order.outTradeNo = tradeNo();
                order.userId = r.account.userId;
                order.channel = "zhima";
                order.amount = backend.data.get("deposit").getAsString();
                orders.put(order.outTradeNo, order);
                Map<String, String> biz = new LinkedHashMap<>();
                biz.put("out_order_no", order.outTradeNo);
                biz.put("out_request_no", order.outTradeNo);
                biz.put("order_title", "押金预授权");
                biz.put("amount", order.amount);
                biz.put("product_code", "PRE_AUTH_ONLINE");
                return ok(aliSigned("alipay.fund.auth.order.app.freeze", biz));
            }
        };
        backend.route("/freeze/createFreezeOrder", freeze);
        backend.route("/cz/createAppOrderYj", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws Exception {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, Object> order = backend.state.orders.get(r.account.userId);
                if (order == null || !order.get("orderId").equals(r.get("appOrderId"))) {
                    return fail("ic0003", "订单不存在");
                }
                return freeze.handle(r);
            }
        });
    }

    /** Opens an order for what the account still owes of the deposit, or null when nothing is owed. */
    private static Order open(BackendServer backend, Request r, String channel) {
        double owed = Double.parseDouble(backend.data.get("deposit").getAsString())
                - Double.parseDouble(r.account.depositPaid);
        if (owed <= 0 || "1".equals(r.account.zmStatus)) {
            return null;
        }
        Order order = new Order();
        order.outTradeNo = tradeNo();
        order.userId = r.account.userId;
        order.channel = channel;
        order.consumType = r.get("consumType");
        order.carId = r.get("carId");
        order.amount = String.format("%.2f", owed);
        orders.put(order.outTradeNo, order);
        return order;
    }

    private static String tradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1);
    }

    /** An Alipay app request: the sorted parameters, signed RSA2 (SHA256withRSA), values URL-encoded. */
    private static String aliSigned(String method, Map<String, String> biz) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ALI_APP_ID);
        params.put("method", method);
        params.put("charset", "utf-8");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        params.put("biz_content", new com.google.gson.Gson().toJson(biz));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(aliKey.getPrivate());
        signature.update(join(params, false).getBytes(StandardCharsets.UTF_8));
        params.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return join(params, true);
    }

    /** WeChat's APP pay sign: MD5 of the sorted parameters with the merchant key, upper case. */
    private static String wxSign(Map<String, String> params) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((join(params, false) + "&key=" + wxKey).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static String join(Map<String, String> params, boolean encode) throws Exception {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return out.toString();
    }
}
