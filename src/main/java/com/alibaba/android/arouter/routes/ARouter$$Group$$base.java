/*
 * Adds the three activity routes of the "base" group to a map the caller passes in, keyed by path,
 * so an existing entry with the same key is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalsatix.wallet.android.features.area.SelectAreaActivity;
import com.dalsatix.wallet.android.features.web.CommonWebActivity;
import com.dalsatix.wallet.android.features.web.DappControlActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the "base" group.
 */
public class ARouter$$Group$$base implements IRouteGroup {
  /**
   * Registers the route metas of this group.
   *
   * @param atlas metas
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The area route declares no parameters, so null stands in the parameter-map slot.
    atlas.put("/base/area", RouteMeta.build(RouteType.ACTIVITY, SelectAreaActivity.class, "/base/area", "base", null, -1, -2147483648));
    // The double-brace map declares walletType as this route's only parameter, paired with an
    // integer type code.
    atlas.put("/base/dappError", RouteMeta.build(RouteType.ACTIVITY, DappControlActivity.class, "/base/dapperror", "base", new HashMap<String, Integer>() {{put("walletType", 8); }}, -1, -2147483648));
    // The web route declares six named parameters, each paired with an integer type code.
    atlas.put("/base/web", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/base/web", "base", new HashMap<String, Integer>() {{put("imgUrl", 8); put("showTitle", 0); put("detail", 8); put("title", 8); put("type", 3); put("url", 8); }}, -1, -2147483648));
  }
}
