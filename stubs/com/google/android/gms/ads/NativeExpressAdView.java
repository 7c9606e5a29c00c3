// Stand-in for Google Mobile Ads (not served here): reaches no ad server; a load's result follows
// the network state.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mDeliver = this::deliver;

    private AdListener mAdListener;

    private boolean mLoading;

    private boolean mPaused;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * The request, including its test devices, is ignored here, whereas the library sends it along
     * when requesting an ad.
     */
    public void loadAd(AdRequest request) {
        mLoading = true;
        mHandler.post(mDeliver);
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
        mHandler.removeCallbacks(mDeliver);
        if (mLoading)
            mHandler.post(mDeliver);
    }

    public void destroy() {
        mHandler.removeCallbacks(mDeliver);
        mLoading = false;
    }

    // A paused view keeps the result until resume().
    private void deliver() {
        if (!mLoading || mPaused)
            return;
        mLoading = false;
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (mAdListener == null)
            return;
        if (network != null && network.isConnected())
            mAdListener.onAdLoaded();
        else
            mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
    }
}
