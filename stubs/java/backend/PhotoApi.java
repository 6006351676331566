/*
 * Part of the backend stand-in (see BackendServer): the car photos of a pick-up or return check.
 * /file/uploadPicture keeps a multipart picture (JPEG or PNG) and answers its relative path;
 * /car/newUpCarPic records an order's check photos (type "1" pick-up, "2" return), the comma-
 * separated paths the uploads answered; /order/isUploadPic answers success when the order's
 * photos of that type are on record (the app then opens the check at its damage page).
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class PhotoApi {

    static void register(final BackendServer backend) {
        /* The uploaded pictures by relative path. */
        final Map<String, byte[]> pictures = new HashMap<>();
        backend.route("/file/uploadPicture", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Request.Part part = r.files.get("file");
                if (part == null || !isPicture(part.bytes)) {
                    return fail("ic0003", "图片格式有误");
                }
                String type = UserApi.empty(r.get("type")) ? "0" : r.get("type").replaceAll("[^0-9A-Za-z_]", "");
                String path = "upload/" + type + "/" + (pictures.size() + 1) + "-" + part.fileName.replaceAll("[^0-9A-Za-z_.]", "");
                pictures.put(path, part.bytes);
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("relativePath", path);
                List<Object> data = new ArrayList<>();
                data.add(picture);
                return ok(data);
            }
        });
        backend.route("/car/newUpCarPic", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> order = OrderApi.order(backend, r);
                if (order == null) {
                    return r.account == null ? notLoggedIn() : fail("ic0003", "订单不存在");
                }
                String type = r.get("type");
                if (!"1".equals(type) && !"2".equals(type)) {
                    return fail("ic0003", "检查类型有误");
                }
                String carPics = r.get("carPics");
                if (UserApi.empty(carPics)) {
                    return fail("ic0003", "请上传车辆照片");
                }
                order.put("carPics" + type, carPics);
                return ok(null);
            }
        });
        backend.route("/order/isUploadPic", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> order = OrderApi.order(backend, r);
                if (order == null) {
                    return r.account == null ? notLoggedIn() : fail("ic0003", "订单不存在");
                }
                if (order.get("carPics" + r.get("type")) == null) {
                    return fail("ic0003", "未上传车辆照片");
                }
                return ok(null);
            }
        });
    }

    private static boolean isPicture(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }
}
