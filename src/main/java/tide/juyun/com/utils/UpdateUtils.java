/*
 * Shows an update prompt. Choosing update opens a non-cancellable progress dialog, downloads the
 * package with OkGo and hands the file to the system installer. getInstance builds a fresh object
 * on every call, and the fields hold the URL, the force flag and the progress dialog.
 * showUpdateDialog must run first, because it sets mForce, and its click handler creates
 * mDialogUpdating before downloadApk and its callbacks read it.
 */
package tide.juyun.com.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;
import tide.app.zstl.R;
import tide.juyun.com.http.NetApi;

/**
 * 版本更新提示: "立即更新" 显示不能取消的更新中对话框, 下载安装包 (相对地址接在 getHomeURL 后) 后安装;
 * 强制更新 (forceupdate 为 "1") 没有 "以后再说", 也不能取消
 */
public class UpdateUtils {

    private Context mContext;
    private String mDownLoadUrl;
    private String mVersion;
    private AlertDialog mDialogUpdating;
    private boolean mForce;

    /**
     * Private, so instances come only from getInstance.
     */
    private UpdateUtils(Context context, String downLoadUrl, String version) {
        mContext = context;
        mDownLoadUrl = downLoadUrl;
        mVersion = version;
    }

    public static UpdateUtils getInstance(Context context, String downLoadUrl, String version) {
        return new UpdateUtils(context, downLoadUrl, version);
    }

    public void showUpdateDialog(String message, String forceupdate) {
        // Only the exact string "1" forces the update; null or any other value leaves it optional.
        mForce = "1".equals(forceupdate);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The prompt cannot be cancelled, so the back key and outside taps do not close it; only a
        // button does.
        builder.setCancelable(false);
        builder.setTitle("新版本" + mVersion);
        builder.setMessage(message);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog.Builder builderUpdating = new AlertDialog.Builder(mContext);
                builderUpdating.setCancelable(false);
                builderUpdating.setView(R.layout.dialog_updating);
                // Stored before the download starts, because both download callbacks dismiss this
                // dialog.
                mDialogUpdating = builderUpdating.show();
                downloadApk();
            }
        });
        // A forced update gets no negative button, which leaves update as the only choice.
        if (!"1".equals(forceupdate)) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void downloadApk() {
        // A URL that does not contain "http" is treated as relative and prefixed with the home
        // URL; the field itself is overwritten.
        if (!mDownLoadUrl.contains("http")) {
            mDownLoadUrl = NetApi.getHomeURL() + mDownLoadUrl;
        }
        // FileCallback writes the response body to a file and passes that file to onSuccess.
        OkGo.get(mDownLoadUrl).execute(new FileCallback() {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                Utils.showToast(mContext, "下载成功");
                // 强制更新时更新中对话框留着, 不装新版就用不了
                if (!mForce) {
                    mDialogUpdating.dismiss();
                }
                intallApk(file);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Utils.showToast(mContext, "下载失败");
                // The updating dialog is dismissed here in both modes, unlike in onSuccess.
                mDialogUpdating.dismiss();
            }
        });
    }

    private void intallApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext.getApplicationContext(), "tide.app.zstl.fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                // Below API 24 the raw file URI works; NEW_TASK is set only in this branch.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no activity handling the install intent, are only printed.
            e.printStackTrace();
        }
    }
}
