/*
 * Builds folder paths under the external storage root and creates empty files in one of them. The
 * path constants are computed from getRoot when the class loads. createFile uses savePath: it
 * returns false unless storage is mounted, creates the folder tree if needed, then reports whether
 * it made a new file.
 */
package com.jaldalin.xingzuo.model.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class SdcardUtil {
    //保存文件路径
    public static final String savePath = SdcardUtil.getRoot()+"/movingoffice/file/";

    //下载apk保存路径
    public static final String saveApk = SdcardUtil.getRoot()+"/assistant/file/";

    //下载apk文件夹路径
    public static final String saveApkFile = SdcardUtil.getRoot()+"/assistant/file/akp/";

    //检测Sd卡是否存在
    public static boolean isSdcardExit(){
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    //获取Sd卡的根目录
    public static File getRoot(){
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 创建文件
     * @param fileName  文件名称
     * @return boolean
     */
    public static boolean createFile(String fileName)
    {
        boolean flag = false;
        //判断sd卡是否存在
        if(!isSdcardExit()){
            return flag;
        }
        //获取目录
        File path = new File(savePath);
        //如果目录不存在
        if(!path.exists()){
            //创建目录
            path.mkdirs();
        }
        //创建sd卡文件
        File file = new File(savePath+fileName);
        //如果不存在
        if(!file.exists()){
            //创建文件
            try {
                flag = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }
}
