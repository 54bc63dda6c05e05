/*
 * Fetches content over HttpURLConnection in two ways. One method returns a text body as a single
 * buffer, and the other streams a file to disk while reporting progress to an Android Handler.
 * Both methods are synchronized on the instance, so one DownloadUtils object runs only one
 * transfer at a time.
 */
package com.miviro.wchu.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DownloadUtils {

    // 下载文本内容并按行拼接
    public synchronized StringBuffer downloadTxt(String getUrl) throws IOException {
        StringBuffer sb = new StringBuffer();
        URL url = new URL(getUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.connect();
        InputStream is = urlConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String temp = null;
        while ((temp = reader.readLine()) != null) {
            // readLine strips line endings and nothing is added between lines, so a body of a,
            // newline, b comes back as ab.
            sb.append(temp);
        }
        reader.close();
        urlConnection.disconnect();
        return sb;
    }

    public synchronized void download(String downloadUrl, String savedDir, String fileName, Handler mHandler) throws IOException {
        File dirFile = new File(savedDir);
        if (!dirFile.exists()) {
            // mkdir creates only the last path element, so the parent of savedDir must already
            // exist or the FileOutputStream below throws.
            dirFile.mkdir();
            Log.d(DownloadUtils.class.getName(), "Create dir " + savedDir);
        }
        File file = new File(savedDir, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        URL url = new URL(downloadUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.connect();
        InputStream is = urlConnection.getInputStream();
        //获取文件大小
        float fileSize = (float) urlConnection.getContentLength();
        int count = 0;
        // 当前文本大小
        float progressSize = 0;
        byte[] buffer = new byte[1024];
        while ((count = is.read(buffer)) != -1) {
            fos.write(buffer, 0, count);
            progressSize += count;
            Message message = new Message();
            message.what = 1;
            // Rounds to two decimals with a US-locale format so the decimal point parses back,
            // then truncates. For 512 of 2048 bytes this gives 25.00, so message.obj is 25.
            message.obj = (int) Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(progressSize / fileSize * 100));
            // A what=1 message goes out after every read of up to 1024 bytes, and one what=2
            // message follows after the streams close.
            mHandler.sendMessage(message);
        }
        fos.flush();
        fos.close();
        is.close();
        urlConnection.disconnect();
        mHandler.sendEmptyMessage(2);// 当下载完毕触发
        Log.d(DownloadUtils.class.getName(), "文件下载完毕，保存在" + savedDir);
    }
}
