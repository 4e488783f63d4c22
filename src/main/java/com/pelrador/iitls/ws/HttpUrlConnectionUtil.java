/*
 * Sends POST requests with HttpURLConnection and returns the status code with the body decoded as
 * UTF-8. A code of 400 or more reads the error stream instead of the input stream, so an error
 * answer becomes a normal JsonResponse. Only network failures throw IOException. Each connection
 * is disconnected in a finally block, whatever the outcome.
 */
package com.pelrador.iitls.ws;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Plain HttpURLConnection calls. An unreachable server throws, so the caller can tell it from an
 * error answer.
 */
public class HttpUrlConnectionUtil {

    private static final String UTF_8 = "UTF-8";

    /**
     * Posts the body as UTF-8 with the given Content-Type and Accept headers and each param as a
     * further header. Returns the code and the body, which is the error body for an error code.
     */
    public static JsonResponse post(String url, String body, String contentType, String accept,
                                    ArrayList<CustomHttpParams> params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Must be set before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Accept", accept);
            // Set after the standard headers, so a param with the same name replaces Content-Type
            // or Accept.
            for (CustomHttpParams param : params) {
                connection.setRequestProperty(param.getName(), param.getValue());
            }
            // Closing the stream in finally finishes the body before the code is read.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes(UTF_8));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // The cut-off is 400: for example, 302 reads the input stream and 404 reads the error
            // stream.
            InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream();
            return new JsonResponse(code, readFully(in));
        } finally {
            // Runs on both return and throw, so no connection is left open.
            connection.disconnect();
        }
    }

    private static String readFully(InputStream in) throws IOException {
        if (in == null) {
            // getErrorStream can return null when the server sends no body, and that becomes an
            // empty string.
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // Decodes only after every byte has arrived, so a multi-byte character split between
            // two reads still decodes whole.
            return bytes.toString(UTF_8);
        } finally {
            in.close();
        }
    }
}
