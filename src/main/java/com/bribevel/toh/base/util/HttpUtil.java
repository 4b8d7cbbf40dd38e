/*
 * Performs a blocking HTTP GET with a fresh Apache DefaultHttpClient and returns the response body
 * as a string, or "-1" if anything fails. Android forbids network calls on the main thread, so
 * HttpAsyncTask calls this from doInBackground.
 */
package com.bribevel.toh.base.util;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 
 * @ClassName: HttpUtil
 */
public class HttpUtil {
	public static String getJSONData(String url) throws ClientProtocolException, IOException {
		// Stays "-1" when the request or the body read throws, so callers get "-1" instead of an
		// exception.
		String str = "-1";
		HttpResponse resp;
		HttpGet get = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		try {
			// Sets 8000 ms to connect and 8000 ms as the socket read timeout.
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 8000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 8000);
			resp = client.execute(get);
			// The body is returned whatever the status code, so an error page comes back as a
			// normal result.
			str = EntityUtils.toString(resp.getEntity());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call creates its own client, so its connection manager is shut down every time,
			// on success or failure.
			client.getConnectionManager().shutdown();
		}
		return str;
	}
}
