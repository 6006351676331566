/*
 * Streams a response body into a file under a given folder and name, reporting progress as it
 * goes. saveFile copies the body in 2048-byte chunks, posts each running total to inProgress
 * through OkHttpUtils' delivery executor, and returns the written File, which becomes the
 * callback's parsed result. The finally block closes the body and both streams, ignoring errors
 * raised while closing.
 */
package com.ralsaria.wzc.callback;

import com.ralsaria.wzc.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;

    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response, id);
    }

    public File saveFile(Response response, final int id) throws IOException
    {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try
        {
            is = response.body().byteStream();
            // contentLength reports -1 when the server sends no length, which makes the progress
            // fraction negative.
            final long total = response.body().contentLength();

            long sum = 0;

            File file = new File(destFileDir, destFileName);
            // Creates any missing parent folders (also those inside destFileName) so the
            // FileOutputStream can be opened.
            File dir = file.getParentFile();
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1)
            {
                sum += len;
                fos.write(buf, 0, len);
                // The anonymous Runnable may only capture effectively final locals, so each chunk
                // copies sum; for a 5000-byte body read as 2048, 2048 and 904 bytes it reports
                // 0.41, 0.82 and 1.0.
                final long finalSum = sum;
                OkHttpUtils.getInstances().getDelivery().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        inProgress(finalSum * 1.0f / total, total, id);
                    }
                });
            }
            fos.flush();

            return file;

        } finally
        {
            try{
                response.body().close();
                if (is != null) is.close();
            }catch (IOException e){

            }
            try{
                if (fos != null) fos.close();
            }catch (IOException e)
            {

            }

        }
    }
}
