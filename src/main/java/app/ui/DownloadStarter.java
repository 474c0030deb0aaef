/*
 * Starts a download: clears the service's stopped flag, gives the service a new OkHttp client and
 * enqueues an asynchronous GET for the first entry of DownloadService.urls, answered by a
 * DownloadCallback.
 */
package app.ui;

import common.DownloadCallback;
import lantevik.tamilaudiopro.activity.DownloadService;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DownloadStarter implements Runnable {

	public final DownloadService service;

	public DownloadStarter(DownloadService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.stopped = false;
		service.client = new OkHttpClient();
		Request.Builder builder = new Request.Builder();
		builder.url((String) DownloadService.urls.get(0));
		// Identity encoding asks the server for an uncompressed body.
		builder.addHeader("Accept-Encoding", "identity");
		builder.method("GET", null);
		builder.tag(Object.class, "c_tag");
		service.client.newCall(builder.build()).enqueue(new DownloadCallback(this, 9));
	}
}
