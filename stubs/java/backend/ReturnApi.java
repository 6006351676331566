/*
 * Part of the backend stand-in (see BackendServer): /carControl/returnCar ends the account's current
 * order (the app offers it for an order in use) and puts its car at the order's return station, or
 * refuses while the car can't be returned:
 * a door open (the order's "doorClosed" is false: the door commands set it; an order that never had
 * its door opened has it closed) or the phone's position outside the return station's fences.
 * Either answer carries the checked items as CloseDoolBean reads them: accUrl, lightUrl and
 * gearStatus are empty (ignition, lights and gear are off on every car here), doorUrlList names the
 * open doors.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class ReturnApi {

    static void register(final BackendServer backend) {
        backend.route("/carControl/returnCar", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> order = OrderApi.order(backend, r);
                if (order == null) {
                    return r.account == null ? notLoggedIn() : fail("ic0003", "订单不存在");
                }
                List<String> openDoors = new ArrayList<>();
                if (Boolean.FALSE.equals(order.get("doorClosed"))) {
                    openDoors.add("车门");
                }
                Map<String, Object> items = new LinkedHashMap<>();
                items.put("accUrl", "");
                items.put("lightUrl", "");
                items.put("doorUrlList", openDoors);
                items.put("gearStatus", "");
                String returnStationId = (String) order.get("returnStationId");
                Map<String, Object> answer;
                if (!openDoors.isEmpty()) {
                    answer = fail("ic0003", "车门未关闭");
                } else if (!inFences(LocationApi.station(backend, returnStationId), r.get("latitude"), r.get("longitude"))) {
                    answer = fail("ic0003", "车辆不在还车网点范围内");
                } else {
                    backend.state.orders.remove(r.account.userId);
                    backend.state.carStation.put((String) order.get("carId"), returnStationId);
                    answer = ok(null);
                }
                answer.put("data", items);
                return answer;
            }
        });
    }

    /** Whether the position lies in one of the station's fences: a circle (type 2, radius in metres, as the app draws it) or a polygon. */
    static boolean inFences(JsonObject station, String latitude, String longitude) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (RuntimeException e) {
            return false;
        }
        for (JsonElement e : station.getAsJsonArray("fences")) {
            JsonObject fence = e.getAsJsonObject();
            List<double[]> points = new ArrayList<>();
            for (JsonElement c : fence.getAsJsonArray("coordVOs")) {
                points.add(new double[]{c.getAsJsonObject().get("lat").getAsDouble(), c.getAsJsonObject().get("lng").getAsDouble()});
            }
            if (fence.get("type").getAsInt() == 2) {
                double[] centre = points.get(0);
                if (metres(lat, lng, centre[0], centre[1]) <= fence.get("radius").getAsDouble()) {
                    return true;
                }
            } else if (inPolygon(points, lat, lng)) {
                return true;
            }
        }
        return false;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Ray casting along the latitude line. */
    private static boolean inPolygon(List<double[]> points, double lat, double lng) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            double[] a = points.get(i);
            double[] b = points.get(j);
            if ((a[0] > lat) != (b[0] > lat) && lng < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
