package com.welritro.hqeastertopicclockwidget.json;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a GET or POST request with form parameters and reads the reply as JSON.
 */
public class JSONParser {

    /**
     * Returns the reply as a JSONObject, also for an error status whose body is JSON, or null
     * when the server cannot be reached or the reply is not JSON.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            // Each name and value is URL-encoded as UTF-8, and the pairs are joined by '&'. An
            // empty list gives an empty form.
            for (NameValuePair param : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            if (method.equals("GET") && form.length() > 0) {
                // For GET the form goes into the query, joined with '&' when the URL already has
                // one. Example: "a?x=1" plus "y=2" gives "a?x=1&y=2".
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            if (method.equals("POST")) {
                // For POST the form is the body; an empty form sends an empty body.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // Status 400 and above is read from the error stream, so a JSON error body still
            // parses.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends and they are put back as '\n', which JSON parsing
                // ignores between tokens.
                body.append(line).append('\n');
            }
            reader.close();
            conn.disconnect();
            return new JSONObject(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
