package tide.juyun.com.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新提示: "立即更新" 用浏览器打开下载地址 (相对地址接在 getHomeURL 后); 强制更新 (forceupdate 为 "1") 不能取消
 */
public class UpdateUtils {

    private Context mContext;
    private String mDownLoadUrl;
    private String mVersion;

    private UpdateUtils(Context context, String downLoadUrl, String version) {
        mContext = context;
        mDownLoadUrl = downLoadUrl;
        mVersion = version;
    }

    public static UpdateUtils getInstance(Context context, String downLoadUrl, String version) {
        return new UpdateUtils(context, downLoadUrl, version);
    }

    public void showUpdateDialog(String message, String forceupdate) {
        boolean force = "1".equals(forceupdate);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("新版本" + mVersion);
        builder.setMessage(message);
        builder.setCancelable(!force);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.checkUrl(mDownLoadUrl)));
                mContext.startActivity(intent);
            }
        });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
