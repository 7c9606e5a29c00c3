package su.j2e.af.ad;

import android.view.View;

import su.j2e.af.base.event.ActivityEvent;
import su.j2e.af.function.IntEventConsumer;

/**
 * Base banner block. It loads an ad only after activate(). Activity events then pause, resume and
 * destroy it, and retry loading on start.
 */
public abstract class AbsBannerAd implements BannerAd {

    // private

    /** Показ рекламы в пробном режиме. */
    private boolean mTestMode;

    /** Флаг: рекламный блок был активирован. */
    private boolean mActivated;

    // ==================================

    // protected and friendly

    protected View mAdLayout;

    protected View mAdView;

    // ==================================

    // constructors

    public AbsBannerAd() {
        // Test mode stays on until construct() supplies the real value.
        mTestMode = true;
        mActivated = false;
    }

    // ==================================

    // overrides

    @Override
    public BannerAd construct(View root, int adLayoutId, int adViewId, boolean testMode, ActivityEvent.Source actEvSrc) {
        // A start event loads nothing before activate(). It also loads nothing while a load is
        // running or an ad is present.
        actEvSrc.addActivityEventConsumer(new IntEventConsumer() {
            @Override
            public void accept(int event, Object... extData) {
                // коды событий активности: 3 - пауза, 5 - уничтожение, 2 - возобновление, 1 - старт
                if (event == 3)
                    onPause();
                else if (event == 5)
                    onDestroy();
                else if (event == 2)
                    onResume();
                else if (event == 1)
                    load();
            }
        });
        mTestMode = testMode;
        mAdView = root.findViewById(adViewId);
        mAdLayout = root.findViewById(adLayoutId);
        // Runs after mAdView and mAdLayout are assigned, so subclasses can use both here.
        onPostConstruct();
        return this;
    }

    @Override
    public void activate() {
        // Set before load(), because load() returns at once while this flag is false.
        mActivated = true;
        load();
    }

    // ==================================

    // private methods

    private void load() {
        if (!mActivated)
            return;
        // загрузка объявления
        if (!isLoadingDelegate() && !hasAd())
            loadAdDelegate(mTestMode);
    }

    // ==================================

    // protected methods

    /** Вызывается после построения рекламного блока. */
    protected abstract void onPostConstruct();

    /** Действие по загрузке рекламы конкретного рекламного блока. */
    protected abstract void loadAdDelegate(boolean testMode);

    /** Флаг: происходит загрузка рекламы? */
    protected abstract boolean isLoadingDelegate();

    /** Флаг: рекламный блок имеет загруженное объявление? */
    protected abstract boolean hasAd();

    /** Вызывается при замирании активности. */
    protected abstract void onPause();

    /** Вызывается при возобновлении активности. */
    protected abstract void onResume();

    /** Вызывается при уничтожении активности. */
    protected abstract void onDestroy();

    // ==================================
}
