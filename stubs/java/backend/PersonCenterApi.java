/*
 * Part of the backend stand-in (see BackendServer): what the H5 personal centre and its plugin
 * reach. The H5 pages under /h5/ (another product, not rebuilt: a plain page naming its route);
 * the pay sign info of an order the page pays (/payment/{ali,wechat}/createOrderByApp with an
 * orderId; without one, a payment is the deposit's, answered by the area registered before this
 * one where there is one); the order detail the deposit screen reads for an order's deposit
 * (/xcx/order/newOrderDetailV2) where no other area serves it.
 * Registered after the other areas.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class PersonCenterApi {
    /** Pay orders issued (out_trade_no to what it pays); unpaid, as no provider ever reports here. */
    public static final Map<String, Map<String, String>> payOrders = new LinkedHashMap<>();

    static void register(final BackendServer backend) {
        backend.routeUnder("/h5/", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                String route = r.path.substring("/h5/".length());
                return "<html><head><title>" + route + "</title></head><body><h3>个人中心</h3><p>" + route
                        + "</p></body></html>";
            }
        });
        final BackendServer.Route aliDeposit = backend.routeOf("/payment/ali/createOrderByApp");
        backend.route("/payment/ali/createOrderByApp", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws Exception {
                if (r.get("orderId") == null && aliDeposit != null) {
                    return aliDeposit.handle(r);
                }
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, String> order = payOrder(backend, r, "ali");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderSignInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content={\"out_trade_no\":\"" + order.get("outTradeNo") + "\",\"total_amount\":\""
                        + order.get("amount") + "\",\"subject\":\"" + order.get("subject") + "\"}"
                        + "&sign_type=RSA2&sign=" + order.get("sign"));
                return ok(data);
            }
        });
        final BackendServer.Route wechatDeposit = backend.routeOf("/payment/wechat/createOrderByApp");
        backend.route("/payment/wechat/createOrderByApp", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws Exception {
                if (r.get("orderId") == null && wechatDeposit != null) {
                    return wechatDeposit.handle(r);
                }
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, String> order = payOrder(backend, r, "wechat");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("partnerId", "1900000109");
                data.put("prepayId", "wx" + order.get("outTradeNo"));
                data.put("packageValue", "Sign=WXPay");
                data.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("sign", order.get("sign"));
                return ok(data);
            }
        });
        if (backend.routeOf("/xcx/order/newOrderDetailV2") == null) {
            // the detail of the user's order, with the deposit it asks (yj) and the Zhima score that waives it
            backend.route("/xcx/order/newOrderDetailV2", new BackendServer.Route() {
                @Override
                public Object handle(Request r) {
                    if (r.account == null) {
                        return notLoggedIn();
                    }
                    Map<String, Object> order = backend.state.orders.get(r.account.userId);
                    if (order == null || !String.valueOf(order.get("orderId")).equals(r.get("orderId"))) {
                        return fail("ic0003", "订单不存在");
                    }
                    Map<String, Object> data = new LinkedHashMap<>(order);
                    data.put("yj", backend.data.get("deposit").getAsString());
                    data.put("clxyf", backend.data.getAsJsonObject("company").get("zmScore").getAsInt());
                    return ok(data);
                }
            });
        }
    }

    /** Issues an unpaid pay order for what the request pays: an order, or the deposit. */
    private static Map<String, String> payOrder(BackendServer backend, Request r, String provider) {
        String orderId = r.get("orderId");
        Map<String, Object> current = backend.state.orders.get(r.account.userId);
        Map<String, String> order = new LinkedHashMap<>();
        order.put("outTradeNo", System.currentTimeMillis() + String.valueOf(payOrders.size() + 1));
        order.put("provider", provider);
        order.put("userId", r.account.userId);
        order.put("consumType", r.get("consumType"));
        order.put("orderId", orderId);
        if (orderId == null) {
            order.put("amount", backend.data.get("deposit").getAsString());
        } else if (r.get("amount") != null) {
            order.put("amount", r.get("amount"));
        } else if ("27".equals(r.get("consumType")) && current != null && orderId.equals(current.get("orderId"))) {
            // the deposit the order asks (yj of newOrderDetailV2)
            order.put("amount", backend.data.get("deposit").getAsString());
        } else if (current != null && orderId.equals(current.get("orderId")) && current.get("orderAmount") != null) {
            order.put("amount", String.valueOf(current.get("orderAmount")));
        } else {
            order.put("amount", "0.00");
        }
        order.put("subject", orderId == null ? "押金" : "订单" + orderId);
        order.put("sign", UUID.randomUUID().toString().replace("-", ""));
        order.put("paid", "false");
        payOrders.put(order.get("outTradeNo"), order);
        return order;
    }
}
