package com.dalsatix.wallet.android.features.main.dis

import com.dalsatix.wallet.android.features.main.discover.DiscoverPresenter

/**
 * The discover page presenter of DiscoverV2Fragment; it loads the same page.
 */
class DiscoverV2Presenter : DiscoverPresenter()
