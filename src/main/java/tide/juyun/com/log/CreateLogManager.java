/*
 * Appends one entry per network request to a per-day log file, but only while a switch saved in
 * shared preferences is on. The single shared instance keeps that switch cached in a field, and
 * keeps the response text given through setRequest. Callers store the response first, then call
 * writeTxtToFile with the request's start time and URL. That method writes the entry and clears
 * the stored response. isCreate flips the saved switch and refreshes the cached copy.
 */
package tide.juyun.com.log;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tide.juyun.com.app.MyApplication;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/*
 * 记录网络日志管理类
 */
public class CreateLogManager {
    private static CreateLogManager manager;
    //是否记录日志
    private boolean isCreate = SharePreUtil.getBoolean(MyApplication.getContext(), "is_create_log", false);
    //请求结果
    private String request;

    private CreateLogManager() {
    }

    /*
     * 开启关闭保存到本地日志文件开关
     */
    public void isCreate() {
        // Writes the opposite of the currently stored switch value, so each call toggles logging.
        SharePreUtil.saveBoolean(MyApplication.getContext(), "is_create_log", !SharePreUtil.getBoolean(MyApplication.getContext(), "is_create_log", false));
        // Reloads the cached flag from preferences so that writeTxtToFile sees the new state at
        // once.
        isCreate = SharePreUtil.getBoolean(MyApplication.getContext(), "is_create_log", false);

        //最新日志文件名称
        Date nowtime = new Date();
        SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");
        String needWriteFiel = logfile.format(nowtime);
        // Builds the same "<package>_yyyy-MM-dd_api.log" name as writeTxtToFile, so the toast
        // names the file that today's entries go to.
        String fileName = MyApplication.getContext().getPackageName() + "_" + needWriteFiel + "_api.log";

        if (isCreate) {
            Toast.makeText(MyApplication.getContext(), "日志已开启" + fileName, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MyApplication.getContext(), "日志已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    public void setRequest(String request) {
        this.request = request;
    }

    /**
     * Creates the instance lazily on the first call and returns that same instance afterwards.
     */
    public static CreateLogManager getInstance() {
        if (manager == null) {
            manager = new CreateLogManager();
        }
        return manager;
    }

    /**
     * 生成文件
     */
    public void writeTxtToFile(long start, String url) {
        // When logging is off nothing is written, and the stored response is left in place.
        if (isCreate) {
            Date nowtime = new Date();
            long end = System.currentTimeMillis();
            long deltaT = end - start;//相差毫秒数
            SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");
            String needWriteFiel = logfile.format(nowtime);
            String fileName = MyApplication.getContext().getPackageName() + "_" + needWriteFiel + "_api.log";

            String FilePath;

            //创建日志文件目录
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 优先保存到SD卡中
                // External storage is used whenever its state is mounted; otherwise the log goes
                // under the app's internal files directory.
                FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Utils.getAppName(MyApplication.getContext()) + "//Log/";
            } else {// 如果SD卡不存在或无法使用，则进入手机内存目录
                FilePath = MyApplication.getContext().getFilesDir().getAbsolutePath() + "/" + Utils.getAppName(MyApplication.getContext()) + "//Log/";
            }

            File dirsFile = new File(FilePath);
            if (!dirsFile.exists()) {
                dirsFile.mkdirs();
            }

            //创建日志文件
            File file = new File(dirsFile.toString(), fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    Log.e("CreateLogManager", "Error on write File1:" + e);
                }
            }

            //请求接口
            String urlPath;
            //请求参数
            String requestParams;
            if (url.contains("?")) {
                urlPath = url.substring(0, url.indexOf("?"));
                requestParams = url.substring(url.indexOf("?")).replace("?", "");
            } else {
                // A URL without a query is logged wrapped in braces, with "{}" as its parameters.
                urlPath = "{" + url + "}";
                requestParams = "{}";
            }
            String strcontent;
            // Only durations strictly over one second switch units, so 1500 is logged as "1.5秒"
            // and 1000 as "1000毫秒".
            if (deltaT > 1000) {
                strcontent = "----------------\n请求连接：" + urlPath + ",请求参数" + requestParams + ",开始时间：" + Utils.stampToDate(start) + ",结束时间：" + Utils.stampToDate(end) + ",用时：" + (deltaT / 1000.0) + "秒" + "\n请求结果:" + request;
            } else {
                strcontent = "----------------\n请求连接：" + urlPath + ",请求参数" + requestParams + ",开始时间：" + Utils.stampToDate(start) + ",结束时间：" + Utils.stampToDate(end) + ",用时：" + deltaT + "毫秒" + "\n请求结果:" + request;
            }
            Log.d("CreateLogManager", "--:" + strcontent);
            //保存日志
            FileWriter filerWriter = null;
            BufferedWriter bufWriter = null;
            try {
                // Opens in append mode, so each call adds an entry to the day's file instead of
                // replacing it.
                filerWriter = new FileWriter(file, true);
                bufWriter = new BufferedWriter(filerWriter);
                bufWriter.write(strcontent);
                bufWriter.newLine();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("CreateLogManager", "Error on write File2:" + e);
            } finally {
                try {
                    // The buffered writer is closed first, which flushes its content before the
                    // underlying FileWriter is closed.
                    if (bufWriter != null) {
                        bufWriter.close();
                    }
                } catch (IOException e) {
                    Log.e("CreateLogManager", "Error on write File2:" + e);
                }
                try {
                    if (filerWriter != null) {
                        filerWriter.close();
                    }
                } catch (IOException e) {
                    Log.e("CreateLogManager", "Error on write File2:" + e);
                }
            }

            // Clears the response after each written entry, so the next entry does not repeat it
            // unless setRequest is called again.
            request = "";
        }
    }
}
