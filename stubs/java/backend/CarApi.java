/*
 * Part of the backend stand-in (see BackendServer): /car/* — stations with their car counts, the
 * cars of a station, and a car's detail with its price templates and packages.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class CarApi {

    static void register(final BackendServer backend) {
        for (JsonElement e : backend.data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            backend.state.carStation.put(car.get("carId").getAsString(), car.get("stationId").getAsString());
        }

        backend.route("/car/findCompanyStation", new BackendServer.Route() {
            @Override
            public Object handle(final Request r) {
                String cityId = LocationApi.nearestCity(backend, r).get("cityId").getAsString();
                List<JsonObject> stations = LocationApi.stations(backend, cityId);
                Collections.sort(stations, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(LocationApi.distance(r, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()),
                                LocationApi.distance(r, b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble()));
                    }
                });
                List<Object> list = new ArrayList<>();
                for (JsonObject station : stations) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("stationId", station.get("stationId").getAsString());
                    item.put("stationName", station.get("stationName").getAsString());
                    item.put("stationAddress", station.get("address").getAsString());
                    item.put("baiduLatitude", station.get("latitude").getAsString());
                    item.put("baiduLongitude", station.get("longitude").getAsString());
                    item.put("avaliableCarNum", carsAt(backend, station.get("stationId").getAsString()).size());
                    item.put("parkingNum", station.get("parkingNum").getAsInt());
                    item.put("avaliableParkingNum", LocationApi.freeParking(backend, station));
                    list.add(item);
                }
                return ok(list);
            }
        });
        backend.route("/car/findCarsByStationId", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (LocationApi.station(backend, r.get("stationId")) == null) {
                    return fail("ic0003", "网点不存在");
                }
                List<Object> list = new ArrayList<>();
                for (JsonObject car : carsAt(backend, r.get("stationId"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String key : new String[]{"carId", "carName", "brandName", "seriesName", "license", "mileLeft",
                            "electricPercent", "power", "carBigPic", "logoPic", "capacity", "transmission",
                            "hourPrice", "dayPrice", "timePrice", "restrictionUrl"}) {
                        item.put(key, car.get(key).getAsString());
                    }
                    // the per-kilometre price of the car's price template
                    item.put("lcf", backend.data.getAsJsonObject("priceTemplates").getAsJsonObject(car.get("priceTemplate")
                            .getAsString()).get("mileagePrice").getAsString());
                    item.put("companyBrand", brand(backend, car));
                    list.add(item);
                }
                return ok(list);
            }
        });
        backend.route("/car/hr/newCarDetail", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject car = car(backend, r.get("carId"));
                if (car == null) {
                    return fail("ic0003", "车辆不存在");
                }
                String stationId = backend.state.carStation.get(car.get("carId").getAsString());
                // A car on an order stands at no station; it belongs to the order's pick-up station.
                for (Map<String, Object> order : backend.state.orders.values()) {
                    if (stationId == null && car.get("carId").getAsString().equals(order.get("carId"))) {
                        stationId = (String) order.get("takeStationId");
                    }
                }
                JsonObject station = LocationApi.station(backend, stationId);
                Map<String, Object> carInfo = new LinkedHashMap<>();
                carInfo.put("carName", car.get("carName").getAsString());
                carInfo.put("carPic", car.get("carBigPic").getAsString());
                carInfo.put("license", car.get("license").getAsString());
                carInfo.put("electricPercent", car.get("electricPercent").getAsString());
                carInfo.put("mileLeft", car.get("mileLeft").getAsString());
                carInfo.put("power", car.get("power").getAsString());
                carInfo.put("restrictionUrl", car.get("restrictionUrl").getAsString());
                carInfo.put("certificatePics", car.get("certificatePics"));
                carInfo.put("companyBrand", brand(backend, car));
                JsonObject templates = backend.data.getAsJsonObject("priceTemplates");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("carId", car.get("carId").getAsString());
                data.put("stationId", stationId);
                data.put("stationName", station == null ? "" : station.get("stationName").getAsString());
                data.put("returnStationNum", LocationApi.stations(backend, station == null ? null : station.get("cityId").getAsString()).size());
                data.put("carInfo", carInfo);
                data.put("priceTemplate", templates.get(car.get("priceTemplate").getAsString()));
                data.put("priceTemplateDailyRent", templates.get(car.get("dailyTemplate").getAsString()));
                data.put("comboInfoList", backend.data.get("combos"));
                return ok(data);
            }
        });
    }

    static JsonElement brand(BackendServer backend, JsonObject car) {
        return backend.data.getAsJsonObject("brands").get(car.get("brand").getAsString());
    }

    static JsonObject car(BackendServer backend, String carId) {
        for (JsonElement e : backend.data.getAsJsonArray("cars")) {
            if (e.getAsJsonObject().get("carId").getAsString().equals(carId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cars standing at the station now. */
    static List<JsonObject> carsAt(BackendServer backend, String stationId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (stationId != null && stationId.equals(backend.state.carStation.get(car.get("carId").getAsString()))) {
                list.add(car);
            }
        }
        return list;
    }
}
