package com.zenvafen.tictalktutor.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Convert Bitmap into a file.
     * @param bm the Bitmap to be converted.
     * @param mFile the file to be refered
     */
    public static boolean convertBitmap2File(Bitmap bm, File mFile) {
        boolean isCompleted = false;
        FileOutputStream fos = null;

        try {
            // The return value is ignored, so an existing file is overwritten by the stream below.
            mFile.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapData = bos.toByteArray();

            //write the bytes in file
            fos = new FileOutputStream(mFile);
            fos.write(bitmapData);
            fos.flush();
            fos.close();

            isCompleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A write that failed before close() still closes the stream.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isCompleted;
    }
}
