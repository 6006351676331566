/*
 * Part of the backend stand-in (see BackendServer): /xcx/order/* — the account's current order from its submit on.
 * An order is kept as the fields that currentOrder answers (DangqianOrderBean.DataBean); the other areas change it
 * through State.orders (pick-up, use, return, the return station).
 * Order status: "0" placed (to pay when orderPayStatus is "0", else to pick up), "2" in use; an ended or cancelled
 * order is no longer current. orderChargeType 1 is the time-share order paid afterwards, 0 a package or day lease
 * paid first.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class OrderApi {
    private static int nextOrderId = 9001;

    static void register(final BackendServer backend) {
        backend.route("/xcx/order/newOrderSubmitOfPostpaid", submit(backend, 1, "1"));
        backend.route("/xcx/order/newOrderSubmit", submit(backend, 0, "1"));
        backend.route("/xcx/order/newRzOrderSubmit", submit(backend, 0, "0"));
        backend.route("/xcx/order/currentOrder", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, Object> order = backend.state.orders.get(r.account.userId);
                // The reserved tab asks for businessType "6" (ReservationApi's orders), the instant tab for "3".
                if (order != null && ReservationApi.RESERVED.equals(order.get("businessType"))
                        != ReservationApi.RESERVED.equals(r.get("businessType"))) {
                    order = null;
                }
                if (order != null) {
                    order.put("serverTime", System.currentTimeMillis());
                    // a placed order may still be cancelled (cancleOrder); one in use no more
                    order.put("allowCancle", "0".equals(order.get("status")) ? "1" : "0");
                    // a package order in use is due back when its package's hours from the start of use run out
                    Long start = CarControlApi.useStart.get((String) order.get("orderId"));
                    JsonObject combo = combo(backend, (String) order.get("comboId"));
                    if (start != null && combo != null) {
                        order.put("returnCarDate", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                .format(new Date(start + combo.get("durationVal").getAsLong() * 3600000L)));
                    }
                    // answered as a copy: the stored overdraft stays the amount getAppOrderOverdraft answers
                    order = new LinkedHashMap<>(order);
                    // the order card shows its car's displacement and seats, also of a car the company dispatched later
                    JsonObject car = CarApi.car(backend, (String) order.get("carId"));
                    if (car != null) {
                        order.put("sweptVolume", car.get("sweptVolume").getAsString());
                        order.put("capacity", car.get("capacity").getAsString());
                    }
                    // DangqianOrderBean reads the overdraft as an int: the amount owed, rounded up to whole yuan
                    order.put("overdraft", (int) Math.ceil(((Number) order.get("overdraft")).doubleValue()));
                }
                return ok(order);
            }
        });
        backend.route("/xcx/order/getOrderMsg", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> order = order(backend, r);
                if (order == null) {
                    return r.account == null ? notLoggedIn() : fail("ic0003", "订单不存在");
                }
                JsonObject car = CarApi.car(backend, (String) order.get("carId"));
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("bluetoothMac", car.get("bluetoothMac").getAsString().replace(":", ""));
                msg.put("deviceNo", car.get("deviceNo").getAsString());
                msg.put("securityCode", car.get("securityCode").getAsString());
                return ok(msg);
            }
        });
        backend.route("/xcx/order/cancleOrder", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> order = order(backend, r);
                if (order == null) {
                    return r.account == null ? notLoggedIn() : fail("ic0003", "订单不存在");
                }
                if (!"0".equals(order.get("status"))) {
                    return fail("ic0003", "用车中的订单不能取消");
                }
                backend.state.orders.remove(r.account.userId);
                backend.state.carStation.put((String) order.get("carId"), (String) order.get("takeStationId"));
                return ok(null);
            }
        });
    }

    /** The package (data "combos") of that id, null for none. */
    static JsonObject combo(BackendServer backend, String comboId) {
        for (JsonElement e : backend.data.getAsJsonArray("combos")) {
            if (e.getAsJsonObject().get("comboId").getAsString().equals(comboId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The logged-in account's current order when the request names it (orderId) or names none. */
    static Map<String, Object> order(BackendServer backend, Request r) {
        if (r.account == null) {
            return null;
        }
        Map<String, Object> order = backend.state.orders.get(r.account.userId);
        String orderId = r.get("orderId");
        if (order == null || (orderId != null && !orderId.isEmpty() && !orderId.equals(order.get("orderId")))) {
            return null;
        }
        return order;
    }

    private static BackendServer.Route submit(final BackendServer backend, final int chargeType, final String businessType) {
        return new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                if (backend.state.orders.containsKey(r.account.userId)) {
                    return fail("ic0003", "您有未完成的订单");
                }
                String carId = r.get("carId");
                JsonObject car = carId == null ? null : CarApi.car(backend, carId);
                String pickStationId = r.get("pickStationId");
                if (car == null || !backend.state.carStation.containsKey(carId)
                        || !backend.state.carStation.get(carId).equals(pickStationId)) {
                    return fail("ic0003", "车辆已被预订");
                }
                String returnStationId = r.get("returnStationId");
                if (returnStationId == null || returnStationId.isEmpty()) {
                    returnStationId = pickStationId;
                }
                JsonObject pick = LocationApi.station(backend, pickStationId);
                JsonObject back = LocationApi.station(backend, returnStationId);
                if (back == null) {
                    return fail("ic0003", "请选择还车网点");
                }
                long now = System.currentTimeMillis();
                Map<String, Object> order = new LinkedHashMap<>();
                int id = nextOrderId++;
                order.put("orderId", String.valueOf(id));
                order.put("orderNumber", "YWX" + id);
                order.put("status", "0");
                order.put("orderPayStatus", chargeType == 1 ? "1" : "0");
                order.put("orderChargeType", chargeType);
                order.put("businessType", businessType);
                order.put("comboId", r.get("comboId"));
                order.put("useBx", r.get("useBx"));
                order.put("carId", carId);
                order.put("carName", car.get("carName").getAsString());
                order.put("license", car.get("license").getAsString());
                order.put("electricVolume", car.get("electricPercent").getAsString());
                order.put("batteryKm", car.get("mileLeft").getAsString());
                order.put("mileLeft", car.get("mileLeft").getAsString());
                order.put("carTypePic", car.get("carBigPic").getAsString());
                order.put("takeStationId", pickStationId);
                order.put("returnStationId", returnStationId);
                order.put("pickCarAddress", pick.get("stationName").getAsString());
                order.put("returnCarAddress", back.get("stationName").getAsString());
                order.put("pickCarStationAddress", pick.get("address").getAsString());
                order.put("returnCarStationAddress", back.get("address").getAsString());
                order.put("pickCarLatitude", pick.get("latitude").getAsString());
                order.put("pickCarLongitude", pick.get("longitude").getAsString());
                order.put("returnCarLatitude", back.get("latitude").getAsString());
                order.put("returnCarLongitude", back.get("longitude").getAsString());
                order.put("companyContact", backend.data.getAsJsonObject("company").get("companyContact").getAsString());
                order.put("orderTime", String.valueOf(now));
                order.put("payTime", now + 15 * 60 * 1000L);
                order.put("leaseTime", now + 15 * 60 * 1000L);
                order.put("serverTime", now);
                order.put("overdraft", 0);
                backend.state.orders.put(r.account.userId, order);
                backend.state.carStation.remove(carId);
                return ok(null);
            }
        };
    }
}
