/*
 * Streams a multipart/form-data POST. The constructor opens the connection and its output stream,
 * each add call writes one boundary-delimited part, and finish writes the closing boundary, sends
 * the request and reads the reply. Text goes through the PrintWriter in the chosen charset, while
 * file bytes go straight to the raw stream, so the writer is flushed before each switch between
 * them. finish closes the writer and disconnects, which ends the object's use.
 */
package com.zenvafen.tictalktutor.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST over HttpURLConnection: form fields and files are written in the
 * order they are added, and finish() sends the request and returns the response body's lines.
 */
public class MultiPartUtils {
    private static final String LINE_FEED = "\r\n";
    private final String boundary;
    private final String charset;
    private final HttpURLConnection httpConn;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    /**
     * Opens the connection; the request body is streamed as parts are added.
     */
    public MultiPartUtils(String requestURL, String charset) throws IOException {
        this.charset = charset;
        // Each part opens with "--" plus this boundary, and the body ends with the boundary
        // followed by "--". For example, a time of 1234 gives "===1234===".
        boundary = "===" + System.currentTimeMillis() + "===";

        URL url = new URL(requestURL);
        httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Getting the output stream connects, so every request property has to be set above this
        // line.
        outputStream = httpConn.getOutputStream();
        // Autoflush only acts on println, printf and format, not on append, which is why each
        // method flushes by hand.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile, String contentType) throws IOException {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(uploadFile.getName()).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(contentType).append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        // Headers still buffered in the writer must reach the stream before the raw bytes do, or
        // the file would come ahead of its own headers.
        writer.flush();

        FileInputStream inputStream = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            inputStream.close();
        }

        // The CRLF after the bytes puts the next boundary on a line of its own.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * Ends the body and sends it. Returns the response lines when the server answers 200;
     * any other status throws IOException.
     */
    public List<String> finish() throws IOException {
        List<String> response = new ArrayList<>();

        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        // Closing the writer closes the connection's output stream, which completes the body
        // before the status is asked for.
        writer.close();

        int status = httpConn.getResponseCode();
        if (status == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset));
            String line;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
            reader.close();
            httpConn.disconnect();
        } else {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        return response;
    }
}
