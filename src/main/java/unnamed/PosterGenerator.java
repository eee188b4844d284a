/*
 * Gets a poster's inputs ready before it is drawn: a background coordinator starts three tasks
 * that share one CountDownLatch and one PosterConfig, then waits up to 4 seconds. The short-URL
 * task runs on the pool, while the poster image and logo loads are posted to the main thread
 * because Picasso targets are loaded from there. Each task counts down when it finishes or is
 * skipped, and writes its result (QR jump URL, poster bitmap or logo bitmap) into the config.
 * After the wait ends, whether everything finished, the wait timed out or it was interrupted, the
 * completion callback is posted to the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.keymodule.shortURL.request.ShareShortUrlBean;
import com.sankuai.meituan.retrofit2.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import com.meituan.epassport.base.network.CompletionCallback;
import com.sankuai.ngboss.mainfeature.main.foodinformation.util.RoundedCornerTransformation;

/**
 * 生成海报前置准备任务
 */
public class PosterGenerator {

    /**
     * Runs the coordinator and, from inside it, the short-URL task, so while the coordinator
     * blocks on the latch the request runs on another pool thread.
     */
    private static final ExecutorService threadPool = Jarvis.newCachedThreadPool("share-poster");
    private static final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    /**
     * Picasso holds targets weakly, so pending targets are kept here until a callback fires.
     * Only touched on the main thread.
     */
    private static final Set<Target> pendingTargets = new HashSet<>();

    /**
     * 准备海报
     */
    public static void preparePoster(Context context, ShareBaseBean shareBaseBean, @NonNull CompletionCallback completionCallback) {
        // The coordinator goes to the pool so latch.await never blocks the caller; blocking the
        // main thread would stall the two image tasks queued there until the timeout.
        threadPool.execute(() -> executeTasks(context, shareBaseBean, completionCallback));
    }

    private static void executeTasks(Context context, ShareBaseBean shareBaseBean, CompletionCallback completionCallback) {
        // 等待三个前置异步任务执行完，最多等待 4 秒
        final CountDownLatch latch = new CountDownLatch(3);
        try {
            long startTime = System.currentTimeMillis();
            // 1.走网络，必须子线程
            threadPool.execute(new ShortUrlRequestTask(context, shareBaseBean, latch));
            // 2.走主线程
            mainExecutor.execute(new PosterImageRequestTask(context, shareBaseBean, latch));
            // 3.走主线程
            mainExecutor.execute(new LogoRequestTask(context, shareBaseBean, latch));
            // The boolean result is ignored, so on timeout completion proceeds with whatever the
            // config holds; tasks still running keep going and may still write into the same
            // PosterConfig afterwards.
            latch.await(4, TimeUnit.SECONDS);
            ShareLogger.logShare("总执行耗时：" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            // 出错时仍会在 finally 中回调完成
        } finally {
            // Posting rather than calling here makes complete() always run on the main thread,
            // whichever pool thread reaches this point.
            mainExecutor.execute(completionCallback::complete);
        }
    }

    public interface CompletionCallback {
        void complete();
    }

    /**
     * Posts each command to the main Looper's queue, so it runs later in post order and never
     * inline, even when execute is called from the main thread.
     */
    public static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }

    /**
     * Swaps the config's QR jump URL for a short URL using a blocking network call, so it has to
     * run off the main thread.
     */
    private static class ShortUrlRequestTask implements Runnable {

        private final Context context;
        private final ShareBaseBean bean;
        private final CountDownLatch latch;

        public ShortUrlRequestTask(Context context, ShareBaseBean shareBaseBean, CountDownLatch latch) {
            this.context = context;
            this.bean = shareBaseBean;
            this.latch = latch;
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            // Skipped, with the latch counted down, when there is no bean or config, QR codes are
            // disabled, or the jump URL is empty.
            if (bean == null || bean.getPosterConfig() == null || !bean.isQrCodeEnabled() || TextUtils.isEmpty(bean.getPosterConfig().getQrCodeJumpUrl())) {
                latch.countDown();
                return;
            }
            try {
                PosterConfig config = bean.getPosterConfig();
                ShareUtils2.preparePosterConfig(context, bean, config);
                // 2.申请短链
                Response<ShareShortUrlBean> response = ShortUrlClient
                        .getInstance(context.getApplicationContext())
                        .createShortUrl(config.getQrCodeJumpUrl())
                        .execute();
                // A missing response or body keeps the original jump URL; this return still passes
                // through finally, so the latch is counted down.
                if (response == null || response.body() == null) {
                    return;
                }
                String shortUrl = response.body().shortUrl;
                // An empty short URL leaves the long URL in place, so the QR code always has a
                // target.
                if (!TextUtils.isEmpty(shortUrl)) {
                    config.setQrCodeJumpUrl(shortUrl);
                }
            } catch (Throwable ignored) {
            } finally {
                // Being in finally, this counts down exactly once whether the request succeeded,
                // returned early or threw.
                latch.countDown();
                ShareLogger.logShare("RequestShort 执行耗时：" + (System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * Loads the poster image into the config; unlike the other two tasks it does not check whether
     * QR codes are enabled.
     */
    private static class PosterImageRequestTask implements Runnable {
        private final Context context;
        private final ShareBaseBean bean;
        private final CountDownLatch latch;

        public PosterImageRequestTask(Context context, ShareBaseBean shareBaseBean, CountDownLatch latch) {
            this.context = context;
            this.bean = shareBaseBean;
            this.latch = latch;
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            if (bean == null || bean.getPosterConfig() == null || TextUtils.isEmpty(bean.getPosterConfig().getPosterImageUrl())) {
                latch.countDown();
                return;
            }
            PosterConfig config = bean.getPosterConfig();
            Picasso.with(context)
                    .load(config.getPosterImageUrl())
                    .into(new Target() {
                        {
                            // Runs when the target is constructed, so it is strongly held before
                            // Picasso receives it, even if a callback fires at once.
                            pendingTargets.add(this);
                        }
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            pendingTargets.remove(this);
                            config.setPosterBitmap(bitmap);
                            latch.countDown();
                            ShareLogger.logShare("RequestPoster success 执行耗时：" + (System.currentTimeMillis() - start));
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            pendingTargets.remove(this);
                            // A failed load leaves an explicit null bitmap in the config, so the
                            // latch still counts down and no earlier bitmap lingers.
                            config.setPosterBitmap(null);
                            latch.countDown();
                            ShareLogger.logShare("RequestPoster fail 执行耗时：" + (System.currentTimeMillis() - start));
                        }

                        // Placeholder notification is not a completion, so the latch is left alone
                        // here.
                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        }
    }

    /**
     * Loads the logo with rounded corners; skipped, like the short-URL task, when QR codes are
     * disabled or the logo URL is empty.
     */
    private static class LogoRequestTask implements Runnable {
        private final Context context;
        private final ShareBaseBean bean;
        private final CountDownLatch latch;

        public LogoRequestTask(Context context, ShareBaseBean shareBaseBean, CountDownLatch latch) {
            this.context = context;
            this.bean = shareBaseBean;
            this.latch = latch;
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            if (bean == null || bean.getPosterConfig() == null || !bean.isQrCodeEnabled() || TextUtils.isEmpty(bean.getPosterConfig().getLogoImageUrl())) {
                latch.countDown();
                return;
            }
            PosterConfig config = bean.getPosterConfig();
            Picasso.with(context)
                    .load(config.getLogoImageUrl())
                    .transform(new RoundedCornerTransformation(context, ImageSaver.dpToPx(context, 10.0F), 0))
                    .into(new Target() {
                        {
                            pendingTargets.add(this);
                        }
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            pendingTargets.remove(this);
                            // Callbacks arrive on the main thread, the only thread that touches
                            // pendingTargets.
                            config.setLogoBitmap(bitmap);
                            latch.countDown();
                            ShareLogger.logShare("RequestLogo success 执行耗时：" + (System.currentTimeMillis() - start));
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            pendingTargets.remove(this);
                            config.setLogoBitmap(null);
                            latch.countDown();
                            ShareLogger.logShare("RequestLogo fail 执行耗时：" + (System.currentTimeMillis() - start));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
        }
    }
}
