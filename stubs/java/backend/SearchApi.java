/*
 * Part of the backend stand-in (see BackendServer): what the station and address search screens change
 * or ask. /location/changeStation moves the current order's return station (the one it is then returned
 * to); /cz/bookAmount prices a car delivered to an address: a base fee plus a fee per started kilometre
 * from the nearest station, refused beyond the delivery range (rules in stubs/backend/search.json).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class SearchApi {

    static void register(final BackendServer backend) throws IOException {
        InputStream in = SearchApi.class.getResourceAsStream("/backend/search.json");
        final JsonObject delivery = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
                .getAsJsonObject("delivery");
        in.close();

        backend.route("/location/changeStation", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, Object> order = OrderApi.order(backend, r);
                if (order == null) {
                    return fail("ic0003", "订单不存在");
                }
                JsonObject station = LocationApi.station(backend, r.get("stationId"));
                if (station == null) {
                    return fail("ic0003", "网点不存在");
                }
                JsonObject take = LocationApi.station(backend, (String) order.get("takeStationId"));
                if (take != null && !take.get("cityId").getAsString().equals(station.get("cityId").getAsString())) {
                    return fail("ic0003", "不能更改到其他城市的网点");
                }
                order.put("returnStationId", station.get("stationId").getAsString());
                order.put("returnCarAddress", station.get("stationName").getAsString());
                order.put("returnCarStationAddress", station.get("address").getAsString());
                order.put("returnCarLatitude", station.get("latitude").getAsString());
                order.put("returnCarLongitude", station.get("longitude").getAsString());
                return ok(null);
            }
        });
        backend.route("/cz/bookAmount", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                double lat;
                double lng;
                try {
                    lat = Double.parseDouble(r.get("lat"));
                    lng = Double.parseDouble(r.get("lng"));
                } catch (RuntimeException e) {
                    return fail("ic0003", "请选择送车地点");
                }
                double km = Double.MAX_VALUE;
                for (JsonObject station : LocationApi.stations(backend, null)) {
                    km = Math.min(km, distanceKm(lat, lng, station.get("latitude").getAsDouble(), station.get("longitude").getAsDouble()));
                }
                if (km > delivery.get("maxKm").getAsDouble()) {
                    return fail("ic0003", "该地点超出送车上门服务范围");
                }
                int amount = delivery.get("baseFee").getAsInt() + delivery.get("feePerKm").getAsInt() * (int) Math.ceil(km);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("amount", String.valueOf(amount));
                return ok(data);
            }
        });
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
