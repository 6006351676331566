/*
 * Part of the backend stand-in (see BackendServer): /company/* pages, /sys/* (server time, app
 * version, ad and guide pages, company info), the guide pages' pictures, /helpCenter/* and the
 * release download.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class CompanyApi {

    static void register(final BackendServer backend) {
        for (final String page : new String[]{"agreement", "privacy", "billingRules"}) {
            backend.route("/company/" + page, new BackendServer.Route() {
                @Override
                public Object handle(Request r) {
                    return backend.data.getAsJsonObject("pages").get(page).getAsString();
                }
            });
        }
        backend.route("/sys/getServerTime", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("time", System.currentTimeMillis());
                return ok(data);
            }
        });
        backend.route("/sys/updateAppVersion", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                // systemType 1: the Android release; no other system is published here
                if (!"1".equals(r.get("systemType"))) {
                    return fail("ic0003", "不支持的系统类型");
                }
                return ok(backend.data.get("serverVersion"));
            }
        });
        backend.route("/download/ywx.apk", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                // the published release's package file (a placeholder body naming its version)
                String version = backend.data.getAsJsonObject("serverVersion").get("versionCode").getAsString();
                return ("YWX release " + version).getBytes(StandardCharsets.UTF_8);
            }
        });
        backend.route("/sys/getAdPage", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                return ok(backend.data.get("adPage"));
            }
        });
        backend.route("/sys/getGuidePage", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                return ok(backend.data.get("guidePage"));
            }
        });
        backend.routeUnder(BackendServer.APP + "/guide/", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws IOException {
                // the guide pages' pictures: plain placeholder images (stubs/backend/guide/)
                InputStream in = CompanyApi.class.getResourceAsStream("/backend" + r.path.substring(BackendServer.APP.length()));
                if (in == null) {
                    return fail("ic0003", "图片不存在");
                }
                try {
                    return Request.readAll(in);
                } finally {
                    in.close();
                }
            }
        });
        backend.route("/sys/getComInfo", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                return ok(backend.data.get("company"));
            }
        });
        backend.route("/helpCenter/getHelpPhone", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                return ok(backend.data.get("helpPhone").getAsString());
            }
        });
    }
}
