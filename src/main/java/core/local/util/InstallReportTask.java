/*
 * Sends one install report as an HTTP GET on a background thread. doInBackground expects three
 * strings, dtId, spId and content, and the request adds the hashed device id, a fixed app name and
 * the platform. Once the request returns without an exception, the stored referrer is cleared; a
 * failed request leaves it in place and only logs the error.
 */
package core.local.util;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2dx.lib.Cocos2dxHelper;

final class InstallReportTask extends AsyncTask<String, Integer, Void>
{
	private static Void sendInstallRequest(String... parameters)
	{
		// Fewer than three parameters throws here, outside the try.
		String dtId = parameters[0];
		String spId = parameters[1];
		String content = parameters[2];
		try
		{
			HttpClient httpClient = new DefaultHttpClient();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("dtId", dtId));
			params.add(new BasicNameValuePair("spId", spId));
			params.add(new BasicNameValuePair("deviceId", GameActivity.getHashedDeviceId()));
			params.add(new BasicNameValuePair("appName", "bia"));
			params.add(new BasicNameValuePair("platform", "android"));
			// Only content is encoded, as URL-safe Base64. The other values enter the query as they are.
			params.add(new BasicNameValuePair("content", Base64.encodeBase64URLSafeString(content.getBytes())));
			String paramString = "";
			for (NameValuePair param : params)
			{
				// Every pair gets a leading &, and substring(1) below drops the first one.
				paramString += "&" + param.getName() + "=" + param.getValue();
			}
			HttpGet httpGet = new HttpGet("http://affiliate.gamestudio.example:8820/app/launch?" + paramString.substring(1));
			System.out.println(httpGet.getURI());
			// The response is ignored; only an exception counts as failure.
			httpClient.execute(httpGet);
			Cocos2dxHelper.setStringForKey("referrer", "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Void doInBackground(String... parameters)
	{
		return sendInstallRequest(parameters);
	}
}
