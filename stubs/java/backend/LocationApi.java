/*
 * Part of the backend stand-in (see BackendServer): /location/* — cities and districts, station
 * details with their return fences, parking counts, return stations by map and by district.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class LocationApi {

    static void register(final BackendServer backend) {
        backend.route("/location/cityInfo", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject city = nearestCity(backend, r);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cityId", city.get("cityId").getAsString());
                data.put("cityName", city.get("cityName").getAsString());
                return ok(data);
            }
        });
        backend.route("/location/cityList", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                return ok(cities(backend, false));
            }
        });
        backend.route("/location/hotCityList", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                return ok(cities(backend, true));
            }
        });
        backend.route("/location/districtInfo", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject city = nearestCity(backend, r);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cityId", city.get("cityId").getAsString());
                data.put("districts", city.get("districts"));
                return ok(data);
            }
        });
        backend.route("/location/stationDetail", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject station = station(backend, r.get("stationId"));
                if (station == null) {
                    return fail("ic0003", "网点不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("stationId", station.get("stationId").getAsString());
                data.put("stationName", station.get("stationName").getAsString());
                data.put("address", station.get("address").getAsString());
                data.put("stationAddress", station.get("address").getAsString());
                data.put("latitude", station.get("latitude").getAsDouble());
                data.put("longitude", station.get("longitude").getAsDouble());
                data.put("pictureList", station.get("pictureList"));
                data.put("appEnclosureVoList", station.get("fences"));
                return ok(data);
            }
        });
        backend.route("/location/availableParkingNum", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject station = station(backend, r.get("stationId"));
                if (station == null) {
                    return fail("ic0003", "网点不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("availableParkingNum", freeParking(backend, station));
                data.put("parkExpenses", station.get("parkExpenses").getAsString());
                return ok(data);
            }
        });
        BackendServer.Route mapStations = new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                List<Object> list = new ArrayList<>();
                for (JsonObject station : stations(backend, r.get("cityId"))) {
                    String name = r.get("name");
                    if (name != null && !station.get("stationName").getAsString().contains(name)) {
                        continue;
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("stationId", station.get("stationId").getAsString());
                    item.put("stationName", station.get("stationName").getAsString());
                    item.put("latitude", station.get("latitude").getAsDouble());
                    item.put("longitude", station.get("longitude").getAsDouble());
                    item.put("category", 1);
                    item.put("avaliableParkingNum", freeParking(backend, station));
                    item.put("overtopParkingNum", 0);
                    list.add(item);
                }
                return ok(list);
            }
        };
        backend.route("/location/returnCarStatByCityId", mapStations);
        backend.route("/location/returnCarStat", mapStations);
        BackendServer.Route districtStations = new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Map<String, List<Object>> byDistrict = new LinkedHashMap<>();
                for (JsonObject station : stations(backend, r.get("cityId"))) {
                    String district = station.get("districtName").getAsString();
                    if (!byDistrict.containsKey(district)) {
                        byDistrict.put(district, new ArrayList<Object>());
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("stationId", station.get("stationId").getAsString());
                    item.put("stationName", station.get("stationName").getAsString());
                    item.put("address", station.get("address").getAsString());
                    byDistrict.get(district).add(item);
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, List<Object>> entry : byDistrict.entrySet()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("districtName", entry.getKey());
                    item.put("stationList", entry.getValue());
                    list.add(item);
                }
                return ok(list);
            }
        };
        backend.route("/location/returnCarStatRegionListByCityId", districtStations);
        backend.route("/location/returnCarStatRegionList", districtStations);
    }

    static List<Object> cities(BackendServer backend, boolean hotOnly) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (hotOnly && !city.get("hot").getAsBoolean()) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cityId", city.get("cityId").getAsString());
            item.put("cityName", city.get("cityName").getAsString());
            item.put("latitude", city.get("latitude").getAsDouble());
            item.put("longitude", city.get("longitude").getAsDouble());
            list.add(item);
        }
        return list;
    }

    /** The city nearest the request's latitude/longitude (the first one when they are missing). */
    static JsonObject nearestCity(BackendServer backend, Request r) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : backend.data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            double d = distance(r, city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble());
            if (best == null || d < bestDistance) {
                best = city;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Squared degree distance from the request's position, 0 when it has none. */
    static double distance(Request r, double lat, double lng) {
        try {
            double dLat = Double.parseDouble(r.get("latitude")) - lat;
            double dLng = Double.parseDouble(r.get("longitude")) - lng;
            return dLat * dLat + dLng * dLng;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Stations of the city (all when cityId is missing). */
    static List<JsonObject> stations(BackendServer backend, String cityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            if (cityId == null || cityId.isEmpty() || cityId.equals(station.get("cityId").getAsString())) {
                list.add(station);
            }
        }
        return list;
    }

    static JsonObject station(BackendServer backend, String stationId) {
        for (JsonObject station : stations(backend, null)) {
            if (station.get("stationId").getAsString().equals(stationId)) {
                return station;
            }
        }
        return null;
    }

    static int freeParking(BackendServer backend, JsonObject station) {
        int cars = CarApi.carsAt(backend, station.get("stationId").getAsString()).size();
        return Math.max(0, station.get("parkingNum").getAsInt() - cars);
    }
}
