/*
 * Part of the backend stand-in (see BackendServer): /carControl/* commands on the car of the account's current
 * order (open, close, horn, find, the return-area check) and the running fee of that order. The car is a device
 * commanded by the server: here it is the state below (door, horn count, where it stands). Opening the door of a
 * placed order that may be picked up starts its use (status "2"). /carControl/returnCar belongs to the return area.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class CarControlApi {
    /** Each commanded car's door ("open" / "closed"), horn count and position (lat, lng), by carId. */
    public static final Map<String, String> doors = new HashMap<>();
    public static final Map<String, Integer> horns = new HashMap<>();
    public static final Map<String, double[]> positions = new HashMap<>();
    /** When each order's use started (orderId to ms). */
    static final Map<String, Long> useStart = new HashMap<>();

    static void register(final BackendServer backend) {
        backend.route("/carControl/openDoor", new Command(backend) {
            @Override
            Object run(Request r, Map<String, Object> order, String carId) {
                if ("0".equals(order.get("status"))) {
                    if (!"1".equals(order.get("orderPayStatus"))) {
                        return fail("ic0003", "订单未支付");
                    }
                    order.put("status", "2");
                    useStart.put((String) order.get("orderId"), System.currentTimeMillis());
                }
                doors.put(carId, "open");
                return ok(null);
            }
        });
        backend.route("/carControl/closeDoor", new Command(backend) {
            @Override
            Object run(Request r, Map<String, Object> order, String carId) {
                if (!"2".equals(order.get("status"))) {
                    return fail("ic0003", "车辆未在使用中");
                }
                doors.put(carId, "closed");
                return ok(null);
            }
        });
        backend.route("/carControl/whistled", new Command(backend) {
            @Override
            Object run(Request r, Map<String, Object> order, String carId) {
                horns.put(carId, horns.containsKey(carId) ? horns.get(carId) + 1 : 1);
                return ok(null);
            }
        });
        backend.route("/carControl/findCar", new Command(backend) {
            @Override
            Object run(Request r, Map<String, Object> order, String carId) {
                double[] at = position(backend, order, carId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("latitude", String.valueOf(at[0]));
                data.put("longitude", String.valueOf(at[1]));
                return ok(data);
            }
        });
        backend.route("/carControl/checkReturnCarArea", new Command(backend) {
            @Override
            Object run(Request r, Map<String, Object> order, String carId) {
                if (!"2".equals(order.get("status"))) {
                    return fail("ic0003", "车辆未在使用中");
                }
                double lat = Double.parseDouble(r.get("latitude"));
                double lng = Double.parseDouble(r.get("longitude"));
                JsonObject station = LocationApi.station(backend, (String) order.get("returnStationId"));
                if (!inFence(station, lat, lng)) {
                    return fail("ic0003", "请将车辆停放在还车网点区域内");
                }
                positions.put(carId, new double[]{lat, lng});
                return ok(null);
            }
        });
        backend.route("/xcx/order/getRealTimeBalance", new Command(backend) {
            @Override
            Object run(Request r, Map<String, Object> order, String carId) {
                Long start = useStart.get((String) order.get("orderId"));
                long minutes = start == null ? 0 : (System.currentTimeMillis() - start + 59999) / 60000;
                JsonObject price = backend.data.getAsJsonObject("priceTemplates").getAsJsonObject("city");
                double fee = minutes == 0 ? 0 : Math.max(price.get("startingPrice").getAsDouble(),
                        minutes * price.get("durationPrice").getAsDouble());
                fee = Math.min(fee, price.get("cappedPrice").getAsDouble());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("drivingTime", String.valueOf(minutes));
                data.put("vehicleExpenses", String.format("%.2f", fee));
                return ok(data);
            }
        });
    }

    /** Where the car stands: where it was last left, else at the order's pick-up station. */
    static double[] position(BackendServer backend, Map<String, Object> order, String carId) {
        double[] at = positions.get(carId);
        if (at == null) {
            JsonObject station = LocationApi.station(backend, (String) order.get("takeStationId"));
            at = new double[]{station.get("latitude").getAsDouble(), station.get("longitude").getAsDouble()};
        }
        return at;
    }

    /** Inside one of the station's return fences: type 1 a circle (radius in metres), type 2 a polygon. */
    static boolean inFence(JsonObject station, double lat, double lng) {
        for (JsonElement f : station.getAsJsonArray("fences")) {
            JsonObject fence = f.getAsJsonObject();
            JsonArray points = fence.getAsJsonArray("coordVOs");
            if (fence.get("type").getAsInt() == 1) {
                JsonObject c = points.get(0).getAsJsonObject();
                if (metres(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble())
                        <= fence.get("radius").getAsDouble()) {
                    return true;
                }
            } else {
                boolean inside = false;
                for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
                    JsonObject a = points.get(i).getAsJsonObject();
                    JsonObject b = points.get(j).getAsJsonObject();
                    double alat = a.get("lat").getAsDouble(), alng = a.get("lng").getAsDouble();
                    double blat = b.get("lat").getAsDouble(), blng = b.get("lng").getAsDouble();
                    if ((alat > lat) != (blat > lat) && lng < (blng - alng) * (lat - alat) / (blat - alat) + alng) {
                        inside = !inside;
                    }
                }
                if (inside) {
                    return true;
                }
            }
        }
        return false;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A command on the car of the current order that the request names. */
    abstract static class Command implements BackendServer.Route {
        private final BackendServer backend;

        Command(BackendServer backend) {
            this.backend = backend;
        }

        @Override
        public Object handle(Request r) {
            Map<String, Object> order = OrderApi.order(backend, r);
            if (order == null) {
                return r.account == null ? notLoggedIn() : fail("ic0003", "订单不存在");
            }
            return run(r, order, (String) order.get("carId"));
        }

        abstract Object run(Request r, Map<String, Object> order, String carId);
    }
}
