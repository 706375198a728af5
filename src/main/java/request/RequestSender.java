package request;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import config.MonitorConfig;
import exposer.MonitorTask;

/**
 * Sends one monitor URL as a GET request and tells the task how it went: any 2xx or 3xx answer is
 * a success, anything else a failure with the HTTP code, a network error a failure with code -1.
 */
public class RequestSender {

    private final MonitorConfig.NetworkConfig networkConfig;

    public RequestSender(MonitorConfig.NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void send(String url, MonitorTask task) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(networkConfig.connectTimeoutMs);
            connection.setReadTimeout(networkConfig.readTimeoutMs);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            if (code >= 200 && code < 400) {
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    while (in.read(buffer) != -1) {
                        // the body is not used; reading it lets the connection be reused
                    }
                } catch (IOException ignored) {
                    // the answer code is in already
                }
                task.notifySuccess();
            } else {
                task.notifyFailure(code, connection.getResponseMessage());
            }
        } catch (IOException | RuntimeException e) {
            task.notifyFailure(-1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
