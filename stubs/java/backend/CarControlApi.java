/*
 * Part of the backend stand-in (see BackendServer): /carControl/* commands on the car of the account's current
 * order (open, close, horn, find, the return-area check) and the running fee of that order. The car is a device
 * commanded by the server: here it is the order's "doorClosed" (which /carControl/returnCar checks, ReturnApi), and
 * the horn count and where the car stands below. Opening the door of a placed order that may be picked up starts its
 * use (status "2"). Also the running order's fee (getRealTimeBalance) and overdraft (getAppOrderOverdraft).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class CarControlApi {
    /** Each commanded car's horn count and position (lat, lng), by carId. */
    public static final Map<String, Integer> horns = new HashMap<>();
    public static final Map<String, double[]> positions = new HashMap<>();
    /** When each order's use started (orderId to ms). */
    public static final Map<String, Long> useStart = new HashMap<>();

    static void register(final BackendServer backend) {
        horns.clear();
        positions.clear();
        useStart.clear();
        overdraft(backend);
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
                order.put("doorClosed", false);
                return ok(null);
            }
        });
        backend.route("/carControl/closeDoor", new Command(backend) {
            @Override
            Object run(Request r, Map<String, Object> order, String carId) {
                if (!"2".equals(order.get("status"))) {
                    return fail("ic0003", "车辆未在使用中");
                }
                order.put("doorClosed", true);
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
                JsonObject station = LocationApi.station(backend, (String) order.get("returnStationId"));
                if (!ReturnApi.inFences(station, r.get("latitude"), r.get("longitude"))) {
                    return fail("ic0003", "请将车辆停放在还车网点区域内");
                }
                positions.put(carId, new double[]{Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude"))});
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

    /** The account's order that used more than its balance: its id and the amount owed (none: orderId 0). */
    static void overdraft(final BackendServer backend) {
        backend.route("/xcx/order/getAppOrderOverdraft", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, Object> order = backend.state.orders.get(r.account.userId);
                Object owed = order == null ? null : order.get("overdraft");
                boolean overdrawn = owed instanceof Number && ((Number) owed).doubleValue() > 0;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderId", overdrawn ? Integer.parseInt((String) order.get("orderId")) : 0);
                data.put("arrearsAmount", overdrawn ? String.format("%.2f", ((Number) owed).doubleValue()) : "0.00");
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
