/*
 * Part of the backend stand-in (see BackendServer): the car photos of a pick-up or return check, each
 * uploaded before through /file/uploadPicture (FileApi). /car/newUpCarPic records an order's check
 * photos (type "1" pick-up, "2" return), the comma-separated paths the uploads answered;
 * /order/isUploadPic answers success when the order's photos of that type are on record (the app
 * then opens the check at its damage page).
 */
package backend;

import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class PhotoApi {

    static void register(final BackendServer backend) {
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
}
