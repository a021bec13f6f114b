/*
 * Reads an InputStream to its end in 1024-byte chunks and returns every byte as one array; an
 * empty stream gives an empty array, and the stream is left open.
 */
package com.jaldalin.xingzuo.model.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTools {
    public static byte[] isToData(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len = 0;
        while((len = inputStream.read(b))!=-1)
        {
            //输出
            outputStream.write(b,0,len);
        }
        return outputStream.toByteArray();
    }
}
