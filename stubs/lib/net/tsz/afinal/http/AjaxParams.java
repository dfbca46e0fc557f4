// Stand-in for the afinal library's AjaxParams (not served by any registry): a request's string
// values and files; FinalHttp sends them as a form, or multipart once a file is put.
package net.tsz.afinal.http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
    /**
     * The values are kept in the order they were put, while afinal keeps them in a
     * ConcurrentHashMap, so its parameter string does not follow insertion order.
     */
    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
    private final String boundary = "----AjaxParams" + System.nanoTime();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * Only the File is kept here and nothing is opened, so a missing file fails later when writeTo
     * copies it, while afinal opens a stream in put and throws FileNotFoundException there.
     */
    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    /** The string values, URL-encoded in UTF-8: a=1&b=2. */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /** For FinalHttp: a form, or multipart/form-data once a file was put. */
    public String getContentType() {
        return fileParams.isEmpty() ? "application/x-www-form-urlencoded; charset=UTF-8"
                : "multipart/form-data; boundary=" + boundary;
    }

    /** For FinalHttp: writes the body of getContentType()'s kind. */
    public void writeTo(OutputStream out) throws IOException {
        if (fileParams.isEmpty()) {
            out.write(getParamString().getBytes("UTF-8"));
            return;
        }
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            Files.copy(e.getValue().toPath(), out);
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append("=FILE");
        }
        return sb.toString();
    }
}
