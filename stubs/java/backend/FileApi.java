/*
 * Part of the backend stand-in (see BackendServer): /file/uploadPicture, the multipart upload of a
 * picture (an ID card or driving licence side, a car check photo). It keeps the picture under its
 * own folder and answers with the picture's relative path, which the app then sends on (e.g. as
 * idCardPic to /user/center/idCardUpload). A body without a file part, or whose file is not a
 * JPEG or PNG picture, is refused.
 */
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class FileApi {
    private static Path root;

    static void register(BackendServer backend) throws IOException {
        root = Files.createTempDirectory("backend-files");
        backend.route("/file/uploadPicture", new BackendServer.Route() {
            @Override
            public Object handle(Request r) throws IOException {
                Request.Part part = r.files.get("file");
                if (part == null) {
                    return fail("ic0003", "请选择图片");
                }
                String ext = isJpeg(part.bytes) ? ".jpg" : isPng(part.bytes) ? ".png" : null;
                if (ext == null) {
                    return fail("ic0003", "图片格式有误");
                }
                String type = UserApi.empty(r.get("type")) ? "0" : r.get("type").replaceAll("[^0-9A-Za-z_]", "");
                String relativePath = "upload/" + type + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
                Path file = root.resolve(relativePath);
                Files.createDirectories(file.getParent());
                Files.write(file, part.bytes);
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("relativePath", relativePath);
                List<Object> data = new ArrayList<>();
                data.add(picture);
                return ok(data);
            }
        });
    }

    /** The stored picture a relative path names (null before the stand-in started). */
    public static Path file(String relativePath) {
        return root == null ? null : root.resolve(relativePath);
    }

    private static boolean isJpeg(byte[] b) {
        return b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff;
    }

    private static boolean isPng(byte[] b) {
        return b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }
}
