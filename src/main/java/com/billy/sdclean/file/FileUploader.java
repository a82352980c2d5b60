/*
 * Uploads one file to the server's uploadservlet endpoint as a single multipart/form-data POST,
 * and reports byte progress and the path returned by the server to an UploadCallback. startUpload
 * resets the shared counters and posts an UploadTask holding this uploader. uploadFile then
 * streams the file in 1024-byte chunks and parses the JSON reply into RspFileUploadEntity. The
 * singleton keeps the file, the byte counters and the listener in shared fields, so each
 * startUpload call overwrites the state of the previous upload. setListener must be called before
 * the upload runs for any callback to fire.
 */
package com.billy.sdclean.file;

import android.text.TextUtils;

import app.core.AppGlobals;
import app.http.protocol.HttpEngine;
import app.util.LogUtil;

import com.billy.sdclean.callback.UploadCallback;
import com.billy.sdclean.http.rsp.RspFileUploadEntity;
import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * 功能:文件上传
 *
 */
public class FileUploader {
    /**
     * Created lazily by getInstance; every caller shares this one uploader, and with it the
     * counters and the listener.
     */
    private static FileUploader instance;

    private FileUploader() {
    }

    public static final FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    private final String tag = "";

    private File file;
    private long uploadedSize;// 已上传的文件大小
    private long totalSize;// 文件总大小

    /**
     * Incremented once per startUpload call and never reset in this class.
     */
    private int uploadCount = 0;
    // 上传回调
    UploadCallback uploadListener;

    /**
     * Performs the blocking network upload: it builds the request, streams the body, then reads
     * and parses the reply. It adds to uploadedSize without zeroing it, so it relies on
     * startUpload having reset the counter first. Failures of any kind are logged and end the
     * method without calling the listener.
     */
    final void uploadFile(File sourceFile, String uid) {
        if (sourceFile != null) {
            // totalSize is the file length at this moment; the loop below stops once that many
            // bytes are sent, even if the file has grown since.
            totalSize = sourceFile.length();
        }

        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        // The same boundary string appears in the Content-Type header and in the body delimiters,
        // so both must change together or the server cannot split the parts.
        String boundary = "*****";
        int bytesRead, bufferSize;
        byte[] buffer;
        // Chunk size for reading the file; progress is reported once per chunk.
        int maxBufferSize = 1024;
        try {

            // 创建一个URL对象
            URL url = new URL(HttpEngine.getInstance().getBaseUrl() + "uploadservlet");
            // 1.创建连接对象
            conn = (HttpURLConnection) url.openConnection();
            // 2.准备连接对象
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // 3.设置连接的相关属性
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // The uid travels as a custom request header, not as a form field in the body.
            conn.setRequestProperty("uid", uid);
            // -------写数据(文件二进制流), 按请求头声明的 multipart 格式放在一个文件段里
            dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes("--" + boundary + "\r\n");
            // The blank line that ends this header separates the part headers from the raw file
            // bytes written next.
            dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + sourceFile.getName() + "\"\r\n\r\n");
            FileInputStream fileInputStream = new FileInputStream(sourceFile);

            // create a buffer of maximum size
            bufferSize = maxBufferSize;
            buffer = new byte[bufferSize];

            // read file and write it into form...
            bytesRead = fileInputStream.read(buffer);
            // Example with a 2500-byte file where each read fills the buffer: chunks of 1024, 1024
            // and 452 bytes give onProgress(1024, 2500), then (2048, 2500), then (2500, 2500).
            while (bytesRead != -1) {
                dos.write(buffer, 0, bytesRead);
                uploadedSize += bytesRead;
                if (uploadListener != null) {
                    uploadListener.onProgress(uploadedSize, totalSize);
                }
                // Ends the loop as soon as the byte count measured at the start has been sent,
                // without waiting for read to return -1.
                if (uploadedSize >= totalSize) {
                    break;
                }
                bytesRead = fileInputStream.read(buffer);
            }
            // Closing delimiter: the CRLF before it ends the file data, and the trailing -- marks
            // this as the last part.
            dos.writeBytes("\r\n--" + boundary + "--\r\n");
            dos.flush();

            // close streams
            fileInputStream.close();

            // Getting the input stream completes the request and waits for the server's reply.
            InputStream is = conn.getInputStream();// 4.读取得到数据
            StringBuffer sb = new StringBuffer();
            int ss;
            // Reads one byte at a time and appends each as a char, so every byte of the reply
            // becomes one char.
            while ((ss = is.read()) != -1) {
                sb.append((char) ss);
            }
            String str = sb.toString();
            // An empty reply is only logged; the listener gets no call.
            if (TextUtils.isEmpty(str)) {
                LogUtil.logDebug(tag, "[uploadFile] upload error...");
                return;
            }
            // The reply is URL-decoded as UTF-8 before Gson parses it as JSON.
            String decodeStr = URLDecoder.decode(new String(str.getBytes(), "UTF-8"), "UTF-8");
            RspFileUploadEntity rsp = new Gson().fromJson(decodeStr, RspFileUploadEntity.class);
            // A missing body or any nonzero code ends the upload silently, with no listener
            // callback.
            if (rsp == null || rsp.code != 0) {
                return;
            }
            // Success is reported only when a listener is set, and rsp.data.path is the value
            // passed to onUploaded.
            if (uploadListener != null) {
                String filePath = rsp.data.path;
                uploadListener.onUploaded(filePath);
                LogUtil.logDebug(tag, "[uploadFile]上传成功...str:" + decodeStr + " rsp:" + rsp + " filePath:" + filePath);
            }
        } catch (Exception e) {
            LogUtil.logError(tag, "[uploadFile]上传失败...", e);
        } finally {
            // Runs on both success and failure to close the request stream; an error while closing
            // is only logged.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    LogUtil.logException(tag, e);
                }
            }
        }
    }
    /**
     * Replaces any previous listener; passing null stops callbacks, since every call site here
     * checks for null.
     */
    public void setListener(UploadCallback listener) {
        uploadListener = listener;
    }

    /**
     * Prepares shared state for a new upload, then posts an UploadTask holding this uploader and
     * the file through AppGlobals.postTask.
     */
    public void startUpload(File sourceFile, String uid) {
        file = sourceFile;
        // If the file does not exist, totalSize keeps its value from the previous upload, and the
        // task is still posted.
        boolean exist = sourceFile.exists();
        if (exist) {
            totalSize = sourceFile.length();
        }
        // Zeroing here is what lets uploadFile report progress from 0 for each new upload.
        uploadedSize = 0L;
        uploadCount++;

        LogUtil.logDebug(tag, "[uploadFile] exist:" + exist);

        AppGlobals.postTask(new UploadTask(this, sourceFile));
    }
}
