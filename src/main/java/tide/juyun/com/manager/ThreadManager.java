/*
 * Hands out one lazily created ThreadProxyPool sized from the CPU count; the pool builds its
 * ThreadPoolExecutor only on the first execute and builds a new one if the current one has been
 * shut down.
 */
package tide.juyun.com.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台线程池
 */
public class ThreadManager {

    private static ThreadProxyPool mThreadProxyPool;

    public static synchronized ThreadProxyPool getThreadProxyPool() {
        if (mThreadProxyPool == null) {
            int cpu = Runtime.getRuntime().availableProcessors();
            // Core and maximum sizes are equal, e.g. 4 processors give 9 threads; because the
            // queue is unbounded, extra tasks wait in it rather than being rejected.
            mThreadProxyPool = new ThreadProxyPool(cpu * 2 + 1, cpu * 2 + 1, 5000);
        }
        return mThreadProxyPool;
    }

    public static class ThreadProxyPool {
        private ThreadPoolExecutor mExecutor;
        private int mCorePoolSize;
        private int mMaximumPoolSize;
        private long mKeepAliveTime;

        ThreadProxyPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            mCorePoolSize = corePoolSize;
            mMaximumPoolSize = maximumPoolSize;
            mKeepAliveTime = keepAliveTime;
        }

        /**
         * synchronized so that two callers cannot both see a null or shut-down executor and each
         * create one.
         */
        public synchronized void execute(Runnable task) {
            if (mExecutor == null || mExecutor.isShutdown()) {
                mExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            }
            mExecutor.execute(task);
        }
    }
}
