/*
 * On each broadcast it ignores the intent's contents, asks NetworkDetector for the current
 * connectivity and passes that boolean to the registered monitor; with no monitor set, the
 * broadcast is dropped.
 */
package tide.juyun.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tide.juyun.com.utils.NetworkDetector;

/**
 * 网络变化广播, 把是否有网通知给监听者
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    private NetStatusMonitor mStatusMonitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mStatusMonitor != null) {
            mStatusMonitor.onNetChange(NetworkDetector.detect(context));
        }
    }

    public void setStatusMonitor(NetStatusMonitor statusMonitor) {
        mStatusMonitor = statusMonitor;
    }

    public interface NetStatusMonitor {
        void onNetChange(boolean netStatus);
    }
}
