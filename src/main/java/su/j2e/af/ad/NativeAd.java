/*
 * Drives a NativeExpressAdView through the base class lifecycle. onPostConstruct wires a listener
 * and hides the layout, loadAdDelegate requests an ad, and the listener sets visibility from the
 * outcome. Pause, resume and destroy pass straight to the view.
 */
package su.j2e.af.ad;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAd extends AbsBannerAd {

    // private

    /** Построитель запросов рекламы. */
    private RequestBuilder mRequestBuilder;

    /** Рекламный блок. */
    private NativeExpressAdView mNativeAdView;

    /** Флаг: имеет ли баннер загруженное объявление. */
    private boolean mHasAd;

    /** Флаг: первая ли загрузка? */
    private boolean mFirstLoad;

    // ==================================

    // constructors

    public NativeAd() {
        mHasAd = false;
        mFirstLoad = true;
    }

    // ==================================

    // overrides

    @Override
    protected boolean hasAd() {
        // Set on onAdLoaded and never cleared, so the base class stops requesting after one
        // success.
        return mHasAd;
    }

    // ==================================

    @Override
    protected void onPostConstruct() {
        // Needs construct to have set mAdLayout and mAdView; the cast fails for any other view
        // type.
        mRequestBuilder = new RequestBuilder(mAdLayout.getContext());
        mNativeAdView = (NativeExpressAdView) mAdView;
        mNativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A network failure hides the layout only while no ad has loaded; other errors
                // leave visibility unchanged.
                if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR && !mHasAd)
                    mAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                mAdLayout.setVisibility(View.VISIBLE);
                mHasAd = true;
            }
        });
        // Stays hidden until the first load request.
        mAdLayout.setVisibility(View.GONE);
    }

    // ==================================

    @Override
    protected void loadAdDelegate(boolean testMode) {
        // Only the first request shows the layout early; later, only onAdLoaded shows it again.
        if (mFirstLoad) {
            mAdLayout.setVisibility(View.VISIBLE);
            mFirstLoad = false;
        }
        mNativeAdView.loadAd(mRequestBuilder.build(testMode));
    }

    // ==================================

    @Override
    protected boolean isLoadingDelegate() {
        return mNativeAdView.isLoading();
    }

    // ==================================

    @Override
    protected void onPause() {
        mNativeAdView.pause();
    }

    // ==================================

    @Override
    protected void onResume() {
        mNativeAdView.resume();
    }

    // ==================================

    @Override
    protected void onDestroy() {
        mNativeAdView.destroy();
    }

    // ==================================
}
