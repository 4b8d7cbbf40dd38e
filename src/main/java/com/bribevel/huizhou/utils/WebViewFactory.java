/*
 * Sets up a WebView with JavaScript, DOM storage and wide-viewport layout, then loads a URL
 * through a client that caches some responses. Requests whose URL contains ver are answered from a
 * DatabaseManager cache of Base64 text. On a cache miss they are fetched with Ion, stored, and
 * returned. Other requests are left to the WebView's own loading. Load errors switch to a bundled
 * error page and show a toast.
 */
package com.bribevel.huizhou.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.bribevel.toh.http.DatabaseManager;
import com.bribevel.toh.road.bean.WebCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

public class WebViewFactory {
	private final DatabaseManager dbManager;

	public WebViewFactory() {
		dbManager = new DatabaseManager();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void init(WebView webView, String url) {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings setting = webView.getSettings();
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true);
		setting.setJavaScriptEnabled(true);
		setting.setDomStorageEnabled(true);
		setting.setBuiltInZoomControls(false); // 放大缩小
		setting.setSupportZoom(false);
		setting.setSavePassword(false);
		setting.setSaveFormData(false);
		setting.setAllowFileAccess(true);
		// Built only to install the chrome and view clients on webView; it must run before loadUrl
		// so that the first load is intercepted.
		new webCache(webView);
		webView.loadUrl(url);
	}

	class webCache {

		public webCache(final WebView webView) {

			webView.setWebChromeClient(new WebChromeClient() {
			});
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView webView, String url) {
					// Reveals the view once any page finishes loading, including the error page.
					webView.setVisibility(View.VISIBLE);
					super.onPageFinished(webView, url);
				}

				/**
				 * 网络出现异常时
				 */
				@Override
				public void onReceivedError(WebView webView, int errorCode,
						String description, String failingUrl) {
					webView.loadUrl("file:///android_asset/html/error.htm");// 在assets/html/文件夹里添加error页面
					Toast.makeText(webView.getContext(), "网络不给力",
							Toast.LENGTH_SHORT).show();
				}

				@Override
				@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
				public WebResourceResponse shouldInterceptRequest(
						WebView webView, String url) {
					WebResourceResponse response = null;
					Context context = webView.getContext();
					String mimeType = getMimeType(url);
					// This is a plain substring test, so a URL with ver anywhere in its path or
					// query goes through the cache. Returning null for other URLs lets the WebView
					// load them normally.
					if (url.contains("ver")) {

						WebCache webCache = dbManager.getWebCache(url);
						String strContent = "";
						if (webCache != null) {
							strContent = webCache.getContent();
							byte[] byteContent = Base64.decode(strContent,
									Base64.DEFAULT);

							// The decoded bytes are re-encoded only for the log line; the response
							// body is the decoded bytes.
							String byteString = Base64.encodeToString(
									byteContent, Base64.DEFAULT);
							Log.i("bytestring", byteString);
							ByteArrayInputStream is = new ByteArrayInputStream(
									byteContent);
							response = new WebResourceResponse(mimeType,
									"utf-8", is);
							Log.i("webcached ok", url);
						} else {
							ByteArrayOutputStream data = new ByteArrayOutputStream();
							try {
								// Blocks until Ion finishes or its 8000 ms timeout ends. On
								// failure the response stays null, so the WebView loads the URL
								// itself and nothing is cached.
								Ion.with(context)
										.load(url)
										.setTimeout(8000)
										.write(data)
										.get();
								byte[] btContent = data.toByteArray();
								strContent = Base64.encodeToString(btContent,
										Base64.DEFAULT);
								WebCache _webCache = new WebCache();
								_webCache.setUrl(url).setContent(strContent);
								dbManager.addWebCache(_webCache);

								ByteArrayInputStream bis = new ByteArrayInputStream(
										btContent);
								response = new WebResourceResponse(mimeType,
										"utf-8", bis);
								Log.i("webcached saved ok", url);
							} catch (InterruptedException e) {
								Log.e("InterruptedException", e.getMessage());
								Log.i("webcached failed", url);
							} catch (ExecutionException e) {
								Log.e("ExecutionException", e.getMessage());
								Log.i("webcached failed", url);
							}
						}
					}
					return response;
				}

				// The substring tests run first, so a URL such as x.json contains .js and gets
				// application/javascript. Other URLs use the extension lookup, which can return
				// null.
				private String getMimeType(String url) {
					String str = null;
					if (url == null) {
						return str;
					}
					if (url.contains(".js")) {
						str = "application/javascript";
					} else if (url.contains(".css")) {
						str = "text/css";
					} else {
						str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								MimeTypeMap.getFileExtensionFromUrl(url));
					}
					return str;
				}
			});
		}
	}

}
