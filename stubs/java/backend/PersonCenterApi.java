/*
 * Part of the backend stand-in (see BackendServer): what the H5 personal centre and its plugin
 * reach — the H5 pages under /h5/ (a plain page naming its route; the real pages are another
 * product), the pay sign info for Alipay and WeChat (/payment/{ali,wechat}/createOrderByApp), and
 * the picture upload (/file/uploadPicture, multipart) that stores the file and returns its path.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class PersonCenterApi {
    /** Pay orders issued (out_trade_no to what it pays), unpaid until the provider reports. */
    public static final Map<String, Map<String, String>> payOrders = new LinkedHashMap<>();
    /** Uploaded pictures by the relative path the stand-in gave them. */
    public static final Map<String, byte[]> pictures = new HashMap<>();

    static void register(final BackendServer backend) {
        backend.routeUnder("/h5/", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                String route = r.path.substring("/h5/".length());
                return "<html><head><title>" + route + "</title></head><body><h3>个人中心</h3><p>" + route
                        + "</p></body></html>";
            }
        });
        backend.route("/payment/ali/createOrderByApp", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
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
        backend.route("/payment/wechat/createOrderByApp", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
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
        backend.route("/file/uploadPicture", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, String> fields = new HashMap<>();
                byte[] file = null;
                String fileName = null;
                for (Part part : parts(r)) {
                    if (part.fileName != null) {
                        file = part.content;
                        fileName = part.fileName;
                    } else {
                        fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
                    }
                }
                if (file == null || file.length == 0) {
                    return fail("ic0003", "请选择图片");
                }
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                String path = "/upload/" + fields.get("type") + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
                pictures.put(path, file);
                List<Object> data = new ArrayList<>();
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("relativePath", path);
                data.add(picture);
                return ok(data);
            }
        });
    }

    /** Issues an unpaid pay order for what the request pays: a car's deposit or an order. */
    private static Map<String, String> payOrder(BackendServer backend, Request r, String provider) {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("outTradeNo", String.valueOf(System.currentTimeMillis()) + (payOrders.size() + 1));
        order.put("provider", provider);
        order.put("userId", r.account.userId);
        order.put("consumType", r.get("consumType"));
        order.put("carId", r.get("carId"));
        order.put("orderId", r.get("orderId"));
        order.put("amount", r.get("orderId") == null ? backend.data.get("deposit").getAsString()
                : String.valueOf(r.get("amount")));
        order.put("subject", r.get("orderId") == null ? "deposit" : "order " + r.get("orderId"));
        order.put("sign", UUID.randomUUID().toString().replace("-", ""));
        order.put("paid", "false");
        payOrders.put(order.get("outTradeNo"), order);
        return order;
    }

    private static class Part {
        String name;
        String fileName;
        byte[] content;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> parts(Request r) {
        List<Part> parts = new ArrayList<>();
        if (r.type == null || !r.type.contains("boundary=") || r.body == null) {
            return parts;
        }
        String boundary = "--" + r.type.substring(r.type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the file bytes come back unchanged
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = chunk.substring(0, headEnd);
            String content = chunk.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Part part = new Part();
            part.name = attribute(head, "name");
            part.fileName = attribute(head, "filename");
            part.content = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.add(part);
        }
        return parts;
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }
}
