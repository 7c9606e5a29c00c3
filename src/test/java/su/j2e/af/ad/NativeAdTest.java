/*
 * Robolectric tests of NativeAd. Each test replays activity event codes (1 start, 2 resume, 3
 * pause, 5 destroy) to every consumer the block registered. It switches the active network on the
 * shadow ConnectivityManager and runs the main looper so the ad view's posted load result arrives.
 * The checks are on ad layout visibility and on how many loadAd calls were made.
 */
package su.j2e.af.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.function.IntEventConsumer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    /** Рекламный вид, считающий запросы загрузки. */
    static class CountingAdView extends NativeExpressAdView {
        /**
         * This counter lets a test tell whether an event or activate() started a new load.
         */
        int mLoads;

        CountingAdView(Context context) {
            super(context);
        }

        @Override
        public void loadAd(AdRequest request) {
            mLoads++;
            super.loadAd(request);
        }
    }

    private final List<IntEventConsumer> mConsumers = new ArrayList<>();

    private final NativeAd mNativeAd = new NativeAd();

    private ConnectivityManager mConnectivity;

    private FrameLayout mAdLayout;

    private CountingAdView mAdView;

    private BannerAd mAd;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        FrameLayout root = new FrameLayout(context);
        mAdLayout = new FrameLayout(context);
        mAdLayout.setId(1);
        mAdView = new CountingAdView(context);
        mAdView.setId(2);
        mAdLayout.addView(mAdView);
        root.addView(mAdLayout);
        // Passing mConsumers::add as the event source collects each handler the block registers,
        // which is what send() notifies.
        mAd = mNativeAd.construct(root, 1, 2, true, mConsumers::add);
    }

    private void send(int event) {
        for (IntEventConsumer consumer : mConsumers)
            consumer.accept(event);
    }

    private void setNetwork(NetworkInfo network) {
        shadowOf(mConnectivity).setActiveNetworkInfo(network);
    }

    private void assertLayout(int visibility) {
        assertEquals(visibility, mAdLayout.getVisibility());
    }

    private static void idle() {
        // This runs every task posted to the main looper, so the ad view's deferred load result
        // reaches the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void constructHidesLayoutAndReturnsBlock() {
        assertLayout(View.GONE);
        assertSame(mNativeAd, mAd);
    }

    @Test
    public void activateShowsLayoutAndLoadsOnlyWhenNoLoadOrAd() {
        // A start event before activate() must not load anything.
        send(1);
        assertEquals(0, mAdView.mLoads);
        mAd.activate();
        assertLayout(View.VISIBLE);
        send(1);
        // The single load comes from activate(). This start finds that load still pending and adds
        // none.
        assertEquals(1, mAdView.mLoads);
        idle();
        assertLayout(View.VISIBLE);
        // With an ad already loaded, another start leaves the count at 1.
        send(1);
        assertEquals(1, mAdView.mLoads);
    }

    @Test
    public void networkErrorHidesLayoutUntilStartLoadsAnAd() {
        NetworkInfo up = mConnectivity.getActiveNetworkInfo();
        setNetwork(null);
        mAd.activate();
        idle();
        assertLayout(View.GONE);
        setNetwork(up);
        send(1);
        // There are two loads: the failed one from activate() and this one, made because no ad is
        // held.
        assertEquals(2, mAdView.mLoads);
        assertLayout(View.GONE);
        idle();
        assertLayout(View.VISIBLE);
    }

    @Test
    public void pauseHoldsResultUntilResumeAndDestroyEndsLoad() {
        setNetwork(null);
        mAd.activate();
        // Without a network the pending load would fail, but pause holds the delivery, so the
        // layout stays visible.
        send(3);
        idle();
        assertLayout(View.VISIBLE);
        // Resume reposts the held result, and the failure now hides the layout.
        send(2);
        idle();
        assertLayout(View.GONE);
        // This start reloads after the failure, and destroy must end that pending load.
        send(1);
        assertTrue(mAdView.isLoading());
        send(5);
        assertFalse(mAdView.isLoading());
    }
}
