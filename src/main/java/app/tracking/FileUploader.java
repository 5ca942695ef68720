package app.tracking;

import android.content.Context;

import com.alvavo.passim.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class FileUploader {
    private AsyncHttpClient client;
    public String baseUrl;
    private boolean busy = false;

    /**
     * Appends a trailing slash when it is missing, so "host/api" becomes "host/api/" and upload
     * posts to "host/api/upload".
     */
    public FileUploader(String baseUrl) {
        this.baseUrl = baseUrl;
        if (!baseUrl.endsWith("/")) {
            this.baseUrl += "/";
        }
        client = new AsyncHttpClient();
    }

    /**
     * Line endings are normalized to "\n", and a final newline is added even when the input had
     * none.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = bufReader.readLine()) != null) {
            builder.append(line).append("\n");
        }
        bufReader.close();
        return builder.toString();
    }

    public String getNoInternetMessage(Context context) {
        return context.getResources().getString(R.string.no_internet);
    }

    public String getServerFailMessage(Context context) {
        return context.getString(R.string.file_sending_server_fail_message);
    }

    public void post(String path, RequestParams params, AsyncHttpResponseHandler responseCallback) {
        client.post(path, params, responseCallback);
    }

    public void upload(String login, String password, File file, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        try {
            FileInputStream fin = new FileInputStream(file);
            // Reads the whole file before sending; a file that is missing or unreadable stops the
            // upload here, and the callback gets the failure with no status and no body.
            readStream(fin);
            fin.close();
            params.put("file", file);
            // The login and password are set on the shared client rather than in params, so they
            // apply to later requests from this uploader too.
            client.setBasicAuth(login, password);
            post(this.baseUrl+"upload", params, callback);
        } catch (FileNotFoundException e) {
            callback.onFailure(0, null, null, e);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(0, null, null, e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
