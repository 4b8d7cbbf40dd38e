// The stand-in server's answers for the city road state: camera snapshots, drivers' reports and
// their recordings.
package stubserver;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

class RoadRoutes {

	/** The file of the first part of a multipart/form-data body: {name, bytes}. */
	static Object[] firstFile(byte[] body) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = text.substring(0, text.indexOf("\r\n"));
		int nameAt = text.indexOf("filename=\"") + 10;
		String name = text.substring(nameAt, text.indexOf('"', nameAt));
		int start = text.indexOf("\r\n\r\n", nameAt) + 4;
		int end = text.indexOf("\r\n" + boundary, start);
		return new Object[] { name, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1) };
	}

	static void register() {
		StubServer.route("traffic.example", "/api/v1/videoSnapshot/getSnapshot",
				request -> new JSONObject().put("data", StubServer.array("snapshots.json")));
		StubServer.route("bus.transit.example", "/api/v1/userreport/AllUserReport", request -> {
			JSONArray all = StubServer.array("user_reports.json");
			JSONArray rows = new JSONArray();
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject report = new JSONObject(all.getJSONObject(i).toString());
				long minutes = report.has("postedAt")
						? (System.currentTimeMillis() - report.getLong("postedAt")) / 60000
						: report.getLong("minutesAgo");
				rows.put(report.put("time", String.valueOf(minutes)));
			}
			return StubServer.ok(rows);
		});
		StubServer.route("bus.transit.example", "/api/v1/userreport/UserReport", request -> {
			JSONArray all = StubServer.array("user_reports.json");
			String image = "/api/v1/userreport/image/U" + (all.length() + 1) + ".jpg";
			StubServer.stored.put("bus.transit.example" + image, Base64.decode(request.param("imagebase64data"), Base64.DEFAULT));
			String sound = request.param("speechsound");
			all.put(new JSONObject().put("imageurl", "http://bus.transit.example" + image)
					.put("type", request.param("type")).put("address", request.param("address").trim())
					.put("modified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
					.put("descri", request.param("descri").trim())
					.put("speechsound", StubServer.stored.containsKey("api.example/upload/" + sound)
							? "http://api.example/upload/" + sound : "")
					.put("postedAt", System.currentTimeMillis()).put("longitude", request.param("longitude"))
					.put("latitude", request.param("latitude")).put("nickyname", request.param("nickyname").trim())
					.put("phone", request.param("phone").trim()));
			return new JSONObject().put("status", "OK");
		});
		StubServer.route("api.example", "/api/v1/UserReport/FileUpload", request -> {
			Object[] file = firstFile(request.body);
			StubServer.stored.put("api.example/upload/" + file[0], (byte[]) file[1]);
			return new JSONObject().put("status", "OK");
		});
	}
}
