/*
 * Stand-in for the outside face-liveness service (the camera check that the backend's bizToken is
 * issued for). The real service films the user's face on the device and hands back a signed
 * result for the backend to check; no camera or service is reachable here, so this plain stand-in
 * lets FaceActivity run: it takes the bizToken, refuses an empty one, and otherwise answers that
 * the person is live, with a result blob built from that token for the backend's verify call.
 */
package liveness;

import java.nio.charset.Charset;
import java.util.Base64;

public class LivenessDetector {

    /** The check passed; data holds the result to send to the backend. */
    public static final int RESULT_OK = 1000;
    /** No bizToken was given, so no check could be started. */
    public static final int RESULT_NO_TOKEN = 1001;

    public interface Callback {
        void onResult(int code, String message, String data);
    }

    public void detect(String bizToken, Callback callback) {
        if (bizToken == null || bizToken.trim().length() == 0) {
            callback.onResult(RESULT_NO_TOKEN, "bizToken为空", null);
            return;
        }
        String raw = bizToken + ":" + System.currentTimeMillis();
        String data = Base64.getEncoder().encodeToString(raw.getBytes(Charset.forName("UTF-8")));
        callback.onResult(RESULT_OK, "活体检测通过", data);
    }
}
