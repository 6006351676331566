/*
 * Part of the backend stand-in (see BackendServer): what the H5 car choice of a reserved (long- or short-term)
 * rental does on the server. The app opens that H5 page ("changeCar?countDate&cityId&pickCarDate…", another
 * product) with the booking's parameters; the page adds the car chosen there and books. The app itself never
 * calls this path; it reads the booked order back through currentOrder with businessType "6".
 * The order is kept in State.orders like the instant ones (one current order per account), with businessType
 * "6": status "0" and orderPayStatus "0" until paid; returnViolationStatus "3" once the company has confirmed
 * it; carId "-" until a car is dispatched to it. Paying, confirming and dispatching happen outside the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class ReservationApi {
    /** The businessType the reserved tab asks currentOrder for. */
    static final String RESERVED = "6";
    private static int nextOrderId = 7001;

    static void register(final BackendServer backend) {
        backend.route("/h5/reservation/submit", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                if (backend.state.orders.containsKey(r.account.userId)) {
                    return fail("ic0003", "您有未完成的订单");
                }
                // The car chosen on the page, or none: the company dispatches one later (carId "-").
                String carId = r.get("carId");
                JsonObject car = carId == null ? null : CarApi.car(backend, carId);
                if (carId != null && (car == null || !backend.state.carStation.containsKey(carId)
                        || !backend.state.carStation.get(carId).equals(r.get("pickStationId")))) {
                    return fail("ic0003", "车辆已被预订");
                }
                JsonObject pick = LocationApi.station(backend, r.get("pickStationId"));
                JsonObject back = LocationApi.station(backend, r.get("returnStationId"));
                if ((pick == null && r.get("pickLocation") == null) || (back == null && r.get("returnLocation") == null)) {
                    return fail("ic0003", "请选择取还车地点");
                }
                long pickTime = Long.parseLong(r.get("pickCarDate"));
                long returnTime = Long.parseLong(r.get("returnCarDate"));
                if (returnTime <= pickTime) {
                    return fail("ic0003", "还车时间不能早于取车时间");
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long now = System.currentTimeMillis();
                int id = nextOrderId++;
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderId", String.valueOf(id));
                order.put("orderNumber", "YWY" + id);
                order.put("status", "0");
                order.put("orderPayStatus", "0");
                order.put("returnViolationStatus", "0");
                order.put("orderChargeType", 0);
                order.put("businessType", RESERVED);
                order.put("allowCancle", "1");
                order.put("carId", car == null ? "-" : carId);
                if (car != null) {
                    order.put("carName", car.get("carName").getAsString());
                    order.put("license", car.get("license").getAsString());
                    order.put("capacity", car.get("capacity").getAsString());
                    order.put("electricVolume", car.get("electricPercent").getAsString());
                    order.put("mileLeft", car.get("mileLeft").getAsString());
                    order.put("carTypePic", car.get("carBigPic").getAsString());
                }
                order.put("companyContact", backend.data.getAsJsonObject("company").get("companyContact").getAsString());
                order.put("takeStationId", pick != null ? r.get("pickStationId") : "-");
                order.put("returnStationId", back != null ? r.get("returnStationId") : "-");
                place(order, "pick", pick, r.get("pickCarAddress"), r.get("pickLocation"));
                place(order, "return", back, r.get("returnCarAddress"), r.get("returnLocation"));
                order.put("pickCarDate", format.format(new Date(pickTime)));
                order.put("returnCarDate", format.format(new Date(returnTime)));
                order.put("countDate", r.get("countDate"));
                order.put("orderTime", String.valueOf(now));
                order.put("payTime", now + 15 * 60 * 1000L);
                order.put("leaseTime", pickTime);
                order.put("serverTime", now);
                order.put("overdraft", 0);
                backend.state.orders.put(r.account.userId, order);
                if (car != null) {
                    backend.state.carStation.remove(carId);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderId", order.get("orderId"));
                return ok(data);
            }
        });
    }

    /** The pick-up or return place: a station, or the address and "lng,lat" of a delivery or collection. */
    private static void place(Map<String, Object> order, String side, JsonObject station, String address, String location) {
        if (station != null) {
            order.put(side + "CarAddress", station.get("stationName").getAsString());
            order.put(side + "CarStationAddress", station.get("address").getAsString());
            order.put(side + "CarLatitude", station.get("latitude").getAsString());
            order.put(side + "CarLongitude", station.get("longitude").getAsString());
        } else {
            String[] lngLat = location.split(",");
            order.put(side + "CarAddress", address);
            order.put(side + "CarLatitude", lngLat[1]);
            order.put(side + "CarLongitude", lngLat[0]);
        }
    }
}
