/*
 * Reads and writes key/value settings in a config.properties file in the working directory,
 * creating it empty when absent. The static block loads the file once into the shared Properties
 * object. getConfig checks the in-memory map first, then the Properties, and on a miss saves the
 * default through setConfig. setConfig updates both the Properties and the map, then rewrites the
 * whole file.
 */
package cn.com.dornelia.constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 配置信息读取
 */
public class ConfigRead {

    private static Map<String, String> map = new HashMap<String, String>();
    private static Properties pro = null;
    private static FileInputStream in = null;
    /**
     * Built from user.dir, so the file used depends on the directory the program is launched from.
     */
    private static String fileStr = System.getProperty("user.dir") + File.separator + "config.properties";

    static {
        try {
            pro = new Properties();
            File file = new File(fileStr);
            if (!file.exists()) {
                file.createNewFile();
            }
            in = new FileInputStream(fileStr);
            // 载入流文件
            pro.load(in);
        } catch (Exception e) {
            // If the file cannot be created or read, pro stays empty and every lookup falls back
            // to its default.
            e.printStackTrace();
        }
    }

    /**
     * The input stream opened by the static block stays open until this is called.
     */
    public static void close() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getConfig(String key, String defaultValue) {
        String value = map.get(key);
        if (value == null) {
            value = pro.getProperty(key);
            if (value == null) {
                value = defaultValue;
                // Example: a missing key with default "8080" returns "8080", and the pair is
                // written into the file.
                setConfig(key, defaultValue);
            }
            // After the first lookup the cached value is returned, and setConfig keeps it
            // current.
            map.put(key, value != null ? value : defaultValue);
        }

        return value;
    }

    public static boolean setConfig(String key, String value) {
        boolean re = true;
        FileOutputStream oFile = null;
        try {
            // 设置属性
            // A null value throws here, before the file is opened and emptied.
            pro.setProperty(key, value);
            map.put(key, value);
            // Opening the stream truncates the file; store then writes every property held in pro.
            oFile = new FileOutputStream(new File(fileStr));
            pro.store(oFile, "Comment");
        } catch (Exception e) {
            // Errors are not rethrown; the caller only sees false.
            re = false;
        } finally {
            if (oFile != null) {
                try {
                    oFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return re;
    }
}
