/*
 * Contract for a banner ad block: construct binds it to views and activity events and returns
 * itself; activate starts loading.
 */
package su.j2e.af.ad;

import android.view.View;

import su.j2e.af.base.event.ActivityEvent;

public interface BannerAd {

    // public

    /** Постройка рекламного блока. */
    BannerAd construct(View root, int adLayoutId, int adViewId, boolean testMode, ActivityEvent.Source actEvSrc);

    /** Активировать рекламный блок. */
    void activate();

    // ==================================
}
