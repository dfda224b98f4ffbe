/*
 * Shows a two-pane market table for one coin: a fixed left column and a horizontally scrolling
 * content list, both fed from one shared, sorted list of ticks. Data comes from a one-off load
 * when the view is created and from a polling stream that runs only between onFragmentResume and
 * onFragmentPause. Both sources, and every currency-unit event from RxBus, end in
 * updateMarketData. That method stores the data, preprocesses it with the coin tag and legal
 * tender, and calls refreshList. refreshList has SortHelper order the ticks and find the highest
 * and lowest last price, then refreshes both adapters and the header binding, while header taps go
 * through onSortClick to change the sort type and re-sort in place.
 */
package com.dalsatix.wallet.android.features.main.market;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsatix.wallet.android.ChainApp;
import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.market.MarketData;
import com.dalsatix.wallet.android.data.remote.ChainApi;
import com.dalsatix.wallet.android.databinding.FragmentCoinInfoBinding;
import com.dalsatix.wallet.android.features.base.BaseFragment;
import com.dalsatix.wallet.android.features.base.DBViewHolder;
import com.dalsatix.wallet.android.util.ArithUtil;
import com.dalsatix.wallet.android.util.CtxUtil;
import com.dalsatix.wallet.android.util.PrefsUtil;
import com.dalsatix.wallet.android.util.RxUtil;
import com.dalsatix.wallet.android.util.StringUtil;
import com.dalsatix.wallet.android.widget.LinkedHorizontalScrollView;
import com.dalsatix.wallet.base.RxBus;
import com.dalsatix.wallet.base.event.CurrencyUnit;
import com.lzy.okgo.cache.CacheMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CoinInfoFragment extends BaseFragment {
    private static final String TAG = "CoinInfoFragment";

    /**
     * Read from the "coin_tag" argument in onCreateView, passed to every market request and to
     * preproccess, and set on each tick by the content adapter.
     */
    public String coinTag = "";
    /**
     * Name of the selected currency unit: read from preferences in onViewCreated and replaced by
     * the enum name on each CurrencyUnit event.
     */
    public String legalTender = "";
    public SortHelper sortHelper;
    public FragmentCoinInfoBinding binding;
    private BaseQuickAdapter<MarketData.Tick, DBViewHolder> contentAdapter, leftAdapter;

    /**
     * The same list instance goes to both adapters, so left-column rows and content rows stay
     * aligned one for one; null or empty means there is no data.
     */
    private List<MarketData.Tick> ticks;
    /**
     * Last data passed to updateMarketData, kept so a currency change can reprocess it without a
     * new request; may be null.
     */
    private MarketData marketData;
    /**
     * Polling subscription, set only while the fragment is resumed, which lets startAutoRefresh
     * avoid starting a second poller.
     */
    private Disposable disposable;
    /**
     * Holds the one-off load and the currency subscription; cleared when the view is destroyed so
     * neither callback reaches a destroyed binding.
     */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        viewDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coin_info, container, false);
        coinTag = getArguments().getString("coin_tag", "");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setFragment(this);

        sortHelper = new SortHelper();
        // Registers the last-price header so its colour and weight follow the active sort; other
        // headers are registered the first time they are tapped.
        sortHelper.bindSortView(SORT_BY_LAST, binding.tvSortLast);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(CtxUtil.INSTANCE.getDrawable(R.drawable.base_divider_gray_1));

        contentAdapter = new BaseQuickAdapter<MarketData.Tick, DBViewHolder>(R.layout.adapter_coininfo_content) {
            @Override
            protected void convert(DBViewHolder helper, MarketData.Tick item) {
                bindTick(helper, item);
            }

            protected void bindTick(DBViewHolder holder, MarketData.Tick item) {
                // Only content rows get the coin tag; the left column binds the tick unchanged.
                item.setCointag(coinTag);
                holder.setVariable(17, item);
            }
        };
        LinearLayoutManager contentLayout = new LinearLayoutManager(activity);
        binding.rvContent.setLayoutManager(contentLayout);
        binding.rvContent.setAdapter(contentAdapter);
        binding.rvContent.addItemDecoration(itemDecoration);
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setNestedScrollingEnabled(false);

        leftAdapter = new BaseQuickAdapter<MarketData.Tick, DBViewHolder>(R.layout.adapter_coininfo_left_item) {
            @Override
            protected void convert(DBViewHolder helper, MarketData.Tick item) {
                bindTick(helper, item);
            }

            protected void bindTick(DBViewHolder holder, MarketData.Tick item) {
                holder.setVariable(17, item);
            }
        };
        LinearLayoutManager leftLayout = new LinearLayoutManager(activity);
        binding.rvLeft.setLayoutManager(leftLayout);
        binding.rvLeft.setAdapter(leftAdapter);
        binding.rvLeft.addItemDecoration(itemDecoration);
        binding.rvLeft.setHasFixedSize(true);
        binding.rvLeft.setNestedScrollingEnabled(false);

        // keep the header scroll position in step with the content
        binding.hsvContent.setOnScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onScrollChanged(LinkedHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                binding.hsvHeader.scrollTo(x, y);
            }
        });

        // A saved preference wins, and the settings manager's value is used only when none is
        // stored.
        legalTender = PrefsUtil.INSTANCE.getString("legal_tender", ChainApp.getInstance().getApplicationComponent().getSettingManager().getLegalTender());
        viewDisposables.add(RxBus.INSTANCE.toObservable(CurrencyUnit.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((currencyUnit) -> {
                    onCurrencyUnitChanged(currencyUnit);
                }));

        loadCoinInfo();
    }

    private void onCurrencyUnitChanged(CurrencyUnit currencyUnit) throws Exception {
        legalTender = currencyUnit.name();
        // Reprocesses the held data with the new unit; if nothing has loaded yet, the null data
        // just clears the list.
        updateMarketData(marketData);
    }

    public void loadCoinInfo() {
        // One-off load that uses cached data when present and sends a request only otherwise.
        viewDisposables.add(ChainApi.INSTANCE
                .getMarketData(coinTag, CacheMode.IF_NONE_CACHE_REQUEST)
                .doOnSubscribe((loading) -> {
                    onLoadStarted(loading);
                })
                .doOnTerminate(() -> {
                    onLoadTerminated();
                })
                .compose(RxUtil.applySchedulers())
                .subscribe((data) -> {
                    onMarketDataLoaded(data);
                }, e -> logError(e)));
    }

    private void onLoadStarted(Disposable loading) throws Exception {
        activity.runOnUiThread(this::showLoading);
    }

    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    private void onLoadTerminated() throws Exception {
        activity.runOnUiThread(this::hideLoading);
    }

    private void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    private void onMarketDataLoaded(MarketData data) throws Exception {
        updateMarketData(data);
    }

    private static void logError(Throwable e) throws Exception {
        Timber.e(e);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        startAutoRefresh();
    }

    /**
     * Polls the same endpoint, reading the cache only when the request fails. On an error the list
     * is cleared and a toast shown, then retryWhen resubscribes five seconds later, so polling
     * continues until onFragmentPause disposes it.
     */
    private void startAutoRefresh() {
        if (disposable == null || disposable.isDisposed()) {
            disposable = ChainApi.INSTANCE
                    .getMarketData(coinTag, CacheMode.REQUEST_FAILED_READ_CACHE)
                    .repeatWhen(RxUtil.repeatDelay(5))
                    .filter(RxUtil.pauseWhen(!isVisibleToUser()))
                    .compose(RxUtil.applySchedulers())
                    .doOnError((error) -> onLoadError(error))
                    .retryWhen((errors) -> errors.delay(5, TimeUnit.SECONDS))
                    .subscribe((data) -> onAutoRefreshData(data), (error) -> onLoadError(error));
        }
    }

    private void onAutoRefreshData(MarketData data) throws Exception {
        updateMarketData(data);
    }

    private void onLoadError(Throwable e) throws Exception {
        // Clears both lists so stale prices are not left on screen after a failure.
        updateMarketData(null);
        Log.w(TAG, "failed! load MarketData ticks, Reason: " + e.getMessage());
        Toast.makeText(activity, R.string.sys_error_retry, Toast.LENGTH_SHORT).show();
    }

    private void updateMarketData(final MarketData data) {
        this.marketData = data;
        // Null data, null ticks and an empty tick list all take this path: the ticks are reset and
        // sorting falls back to none.
        if (data == null || data.getTicks() == null || data.getTicks().isEmpty()) {
            this.ticks = null;
            refreshList(SORT_BY_NONE);
        } else {
            data.preproccess(coinTag, legalTender);

            this.ticks = data.getTicks();
            // pre-flip so that setSortType keeps the current direction
            sortHelper.ascending = !sortHelper.ascending;
            // Trace: a descending last-price sort has ascending false; the flip makes it true, and
            // setSortType with the unchanged type toggles it back to false. After an empty load
            // sortType is SORT_BY_NONE, so later data stays in server order until a header is
            // tapped.
            refreshList(sortHelper.sortType);
        }
    }

    /**
     * Reached from both loads, from currency events and from header taps. Sorts the shared list in
     * place, hands it to both adapters, then rebinds the fragment and header so sort icons,
     * colours and the price difference are re-evaluated.
     */
    public synchronized void refreshList(int sortType) {
        if (ticks == null || ticks.isEmpty()) {
            // A null list becomes an empty one, so the adapters are never given null.
            if (ticks == null) {
                ticks = new ArrayList<>();
            }

            // SORT_BY_NONE also resets the direction to descending, and sortTicks clears the min
            // and max ticks.
            sortHelper.setSortType(SORT_BY_NONE);
            sortHelper.sortTicks(ticks);

            contentAdapter.replaceData(ticks);
            leftAdapter.replaceData(ticks);
        } else {
            sortHelper.setSortType(sortType);
            sortHelper.sortTicks(ticks);

            contentAdapter.replaceData(ticks);
            leftAdapter.replaceData(ticks);
        }

        binding.setFragment(this);
        binding.layoutHeader.setFragment(this);
        binding.layoutHeader.setSortHelper(sortHelper);
    }

    public String getLegalTender() {
        return legalTender;
    }

    public Drawable getSortIcon(int mSortType) {
        // Header icon for one column: neutral unless that column is active, then up or down by
        // direction.
        return ContextCompat.getDrawable(getActivity(), this.sortHelper.getSortIconRes(mSortType));
    }

    public void onSortClick(View v) {
        // Each sortable header carries its sort type as its view tag; a tag equal to SORT_BY_NONE
        // is ignored.
        int type = StringUtil.toInt(v.getTag());
        if (v instanceof TextView && type != SORT_BY_NONE) {
            // Registering on tap lets refreshSortViews style this header from now on; tapping the
            // same type again just replaces its entry.
            sortHelper.bindSortView(type, (TextView) v);
            refreshList(type);
        }
    }

    public static final int SORT_BY_LAST = 1; /* 最新价 */
    public static final int SORT_BY_RATE = 2; /* 涨跌幅 */
    public static final int SORT_BY_VOL = 3; /* 总量 */
    private static final int SORT_BY_NONE = 0; /* none */

    /**
     * Sort state shared by the fragment and the header binding: active type, direction, registered
     * header views and the extreme ticks found by the last sort.
     */
    public static class SortHelper {
        public Map<Integer, TextView> sortViews = new WeakHashMap<Integer, TextView>();
        public int sortType = SORT_BY_LAST;
        public boolean ascending = false; //false: 降序-down, true: 升序-up;
        public MarketData.Tick minTick, maxTick;

        public void setSortType(int type) {
            final int oldType = this.sortType;
            this.sortType = type;

            if (SORT_BY_LAST <= sortType && sortType <= SORT_BY_VOL) {
                // Choosing the active type again toggles the direction, and a new type starts
                // ascending. Example: with last price descending, setSortType(SORT_BY_RATE) gives
                // rate ascending, and a second call gives rate descending. Any value outside 1 to
                // 3 becomes SORT_BY_NONE, descending.
                this.ascending = (oldType == this.sortType) ? !this.ascending : true;
            } else {
                this.ascending = false;
                this.sortType = SORT_BY_NONE;
            }

            refreshSortViews();
        }

        public void sortTicks(List<MarketData.Tick> ticks) {
            // Reset first so an empty or single-tick list leaves both null; the comparator is not
            // called for fewer than two ticks, and getPriceDiff then returns an empty string.
            this.minTick = this.maxTick = null;

            if (ticks == null || ticks.isEmpty()) {
                return;
            }

            Collections.sort(ticks, new Comparator<MarketData.Tick>() {
                @Override
                public int compare(MarketData.Tick t0, MarketData.Tick t1) {
                    // With SORT_BY_NONE every pair compares equal, and because Collections.sort is
                    // stable, the incoming order is kept.
                    int result = 0;
                    if (sortType == SORT_BY_LAST) {
                        result = ArithUtil.compare(t0.getLastSortKey(), t1.getLastSortKey());
                    } else if (sortType == SORT_BY_RATE) {
                        result = ArithUtil.compare(t0.getRate(), t1.getRate());
                    } else if (sortType == SORT_BY_VOL) {
                        result = ArithUtil.compare(t0.getVol(), t1.getVol());
                    }

                    // also track the ticks with the highest and lowest last price
                    MarketData.Tick m0 = t0.getLastSortKey() >= t1.getLastSortKey() ? t0 : t1;
                    MarketData.Tick m1 = t0.getLastSortKey() <= t1.getLastSortKey() ? t0 : t1;
                    // Example: last keys 3, 7 and 5 end with maxTick at 7 and minTick at 3, so
                    // getPriceDiff formats 4. On ties the tick already held is kept.
                    maxTick = maxTick != null && maxTick.getLastSortKey() >= m0.getLastSortKey() ? maxTick : m0;
                    minTick = minTick != null && minTick.getLastSortKey() <= m1.getLastSortKey() ? minTick : m1;

                    // Negating the result turns the ascending comparison into a descending one.
                    return result * (ascending ? 1 : -1);
                }
            });
        }

        public boolean isSortType(int type) {
            return type == this.sortType;
        }

        public int getSortIconRes(int type) {
            // Non-active columns get the neutral icon; the active column shows up when ascending,
            // down otherwise.
            return (type != this.sortType) ? R.mipmap.ic_sort_normal : (this.ascending ? R.mipmap.ic_sort_up : R.mipmap.ic_sort_down);
        }

        public int getSortColorRes(int type) {
            return (type == this.sortType) ? R.color.market_title_ordering : R.color.market_title_normal;
        }

        /**
         * Colours every registered header and bolds only the active one; runs after each type
         * change.
         */
        private void refreshSortViews() {
            Iterator<Map.Entry<Integer, TextView>> entries = sortViews.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Integer, TextView> entry = entries.next();

                entry.getValue().setTextColor(CtxUtil.INSTANCE.getColor(getSortColorRes(entry.getKey())));
                entry.getValue().setTypeface(Typeface.DEFAULT, isSortType(entry.getKey()) ? Typeface.BOLD : Typeface.NORMAL);
            }
        }

        public String getPriceDiff() {
            // Formatted with the currency of the highest-priced tick.
            return (this.maxTick == null || this.minTick == null ? "" : CtxUtil.INSTANCE.formatPrice(this.maxTick.getLastSortKey() - this.minTick.getLastSortKey(), this.maxTick.getCurrency()));
        }

        public void bindSortView(int type, TextView view) {
            sortViews.put(type, view);
        }
    }
}
