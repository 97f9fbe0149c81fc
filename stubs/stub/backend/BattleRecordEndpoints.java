// Stand-in for the SDK maker's battle-record storage: push.php keeps the file posted in the
// multipart field "video" under its file name for the game g_id; pull.php serves it back.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

final class BattleRecordEndpoints implements Backend.Area {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** File contents by "<g_id>/<file name>". */
    private final Map<String, byte[]> records = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.igg_storage_api_url, "/push.php", this::push);
        backend.serve(R.string.igg_storage_api_url, "/pull.php", this::pull);
    }

    private Object push(Backend.Request request) throws JSONException {
        Matcher boundary = Pattern.compile("boundary=(.+)").matcher(request.header("Content-Type"));
        if (!boundary.find()) {
            return Backend.json("errcode", "1", "msg", "not multipart");
        }
        // ISO-8859-1 keeps every byte as one char, so the file comes back unchanged.
        String body = new String(request.body(), StandardCharsets.ISO_8859_1);
        String gameId = "";
        String fileName = null;
        byte[] file = null;
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            Matcher name = NAME.matcher(headers);
            Matcher uploadName = FILE_NAME.matcher(headers);
            if (!name.find()) {
                continue;
            } else if (name.group(1).equals("g_id")) {
                gameId = content;
            } else if (name.group(1).equals("video") && uploadName.find()) {
                fileName = uploadName.group(1);
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (gameId.isEmpty() || file == null || fileName.isEmpty()) {
            return Backend.json("errcode", "2", "msg", "g_id and video are required");
        }
        records.put(gameId + "/" + fileName, file);
        return Backend.json("errcode", "0");
    }

    private Object pull(Backend.Request request) throws JSONException {
        byte[] file = records.get(request.param("g_id") + "/" + request.param("video"));
        return file != null ? file : Backend.json("errcode", "3", "msg", "no such record");
    }
}
