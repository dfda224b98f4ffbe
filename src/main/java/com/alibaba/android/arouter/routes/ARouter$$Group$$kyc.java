/*
 * Registers the two activity routes of the "kyc" group. Each path starts with /kyc/, matching the
 * group name that the kyc route root maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalsatix.wallet.kyc.IdentityInfoActivity;
import com.dalsatix.wallet.kyc.KycMainActivity;

import java.util.Map;

/**
 * Route table of the "kyc" group.
 */
public class ARouter$$Group$$kyc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/kyc/main", RouteMeta.build(RouteType.ACTIVITY, KycMainActivity.class, "/kyc/main", "kyc", null, -1, -2147483648));
    // Each key must equal its path argument. Otherwise a lookup by path misses the activity.
    atlas.put("/kyc/commit_idinfo", RouteMeta.build(RouteType.ACTIVITY, IdentityInfoActivity.class, "/kyc/commit_idinfo", "kyc", null, -1, -2147483648));
  }
}
