/*
 * Runs HttpUtils.send against a local HttpServer that is started before each test and stopped
 * after it. The server's handler records the request method and the decoded form fields in
 * received, and answers a fixed UTF-8 JSON body with the status held in status. The callbacks
 * store the answer and whether they ran on the main thread, and send waits until one of them has
 * run before the test checks.
 */
package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request of the app goes through HttpUtils.send with a PCRequestParams: the form body must reach
 * the server in UTF-8 (Chinese values), a URL ending in '?' must work, and the answer must come back on the
 * main thread (callers touch views and Handlers there), also when the request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	private HttpServer server;
	private final Map<String, String> received = new HashMap<String, String>();
	/**
	 * volatile because the server thread writes method and reads status, while the test thread
	 * does the opposite.
	 */
	private volatile String method;
	private volatile int status = 200;

	private String result;
	private String failure;
	private boolean onMainThread;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which send reads back from server.getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/airAlliance/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				method = exchange.getRequestMethod();
				for (String pair : read(exchange.getRequestBody()).split("&")) {
					// The limit of 2 keeps any later '=' inside the value, and a pair without '='
					// is stored with a null value; splitting on raw '&' is right because the '&'
					// inside 北京 & 上海 arrives encoded as %26.
					String[] nv = pair.split("=", 2);
					received.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : null);
				}
				byte[] reply = "{\"code\":\"1000\",\"message\":\"成功\",\"data\":\"北京\"}".getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				// The byte length, not the character count, since each of these Chinese characters
				// takes three bytes in UTF-8.
				exchange.sendResponseHeaders(status, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void send(String path) throws Exception {
		PCRequestParams params = new PCRequestParams(RuntimeEnvironment.getApplication());
		params.addBodyParameter("cityName", "北京 & 上海");
		// 6000 is the connect and read timeout in milliseconds.
		new HttpUtils(6000).send(HttpRequest.HttpMethod.POST,
				"http://127.0.0.1:" + server.getAddress().getPort() + path, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						onMainThread = Looper.myLooper() == Looper.getMainLooper();
						result = responseInfo.result;
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						onMainThread = Looper.myLooper() == Looper.getMainLooper();
						failure = msg;
					}
				});
		// Returns only after one callback has run, so the asserts below see its values.
		Jobs.until(() -> result != null || failure != null);
	}

	@Test
	public void postsUtf8FormAndAnswersOnMainThread() throws Exception {
		// A path ending in '?' must still reach the handler; deviceType and pageModel.limit,
		// checked below, come with PCRequestParams itself, since send adds only cityName.
		send("/airAlliance/flight/query1_2?");

		assertEquals("{\"code\":\"1000\",\"message\":\"成功\",\"data\":\"北京\"}", result);
		assertTrue(onMainThread);
		assertEquals("POST", method);
		assertEquals("北京 & 上海", received.get("cityName"));
		assertEquals("Android", received.get("deviceType"));
		assertEquals("15", received.get("pageModel.limit"));
	}

	@Test
	public void serverErrorAnswersFailureOnMainThread() throws Exception {
		// A 500 answer makes HttpUtils report failure, so result must stay null.
		status = 500;
		send("/airAlliance/flight/query1_2");

		assertNotNull(failure);
		assertTrue(onMainThread);
		assertEquals(null, result);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		// Decodes the raw body as text; each field is URL-decoded later in the handler.
		return new String(buf.toByteArray(), "UTF-8");
	}
}
