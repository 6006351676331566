/*
 * Part of the backend stand-in (see BackendServer): /campaign/getAppAd, the ad slots of a city (adKey names the
 * slots asked for, e.g. "1,4,6,7") from stubs/backend/campaign.json. adiType 1 carries a campaign id, 2 a web URL.
 * The campaign share's thumbnail path answers stubs/backend/placeholder.png.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.BackendServer.ok;

public class CampaignApi {

    static void register(final BackendServer backend) throws java.io.IOException {
        InputStream in = CampaignApi.class.getResourceAsStream("/backend/campaign.json");
        final JsonObject data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        in.close();
        backend.route("/campaign/getAppAd", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                List<String> keys = Arrays.asList(String.valueOf(r.get("adKey")).split(","));
                List<Object> ads = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject();
                    if (keys.contains(ad.get("adiKey").getAsString()) && ad.get("cityId").getAsString().equals(r.get("cityId"))) {
                        ads.add(ad);
                    }
                }
                return ok(ads);
            }
        });
        // the thumbnail the campaign share (YwxHomeActivity) fetches from its image host: a plain placeholder
        backend.routeUnder("/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws java.io.IOException {
                InputStream image = CampaignApi.class.getResourceAsStream("/backend/placeholder.png");
                try {
                    return Request.readAll(image);
                } finally {
                    image.close();
                }
            }
        });
    }
}
