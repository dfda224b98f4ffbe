/*
 * Ids that the bindings use to name layout variables. Apart from _all, the numbers follow the
 * names' alphabetical order, starting at 1.
 */
package com.dalsatix.wallet.android;

/**
 * Ids of the layouts' binding variables, as DataBinderMapperImpl names them (convertBrIdToString).
 */
public class BR {
    /**
     * 0 is the id for all variables at once, used when every binding expression must be refreshed.
     */
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int advert = 2;
    public static final int authType = 3;
    public static final int balanceCoin = 4;
    public static final int bean = 5;
    public static final int canDel = 6;
    public static final int coin = 7;
    public static final int coinManage = 8;
    public static final int fragment = 9;
    public static final int helper = 10;
    public static final int info = 11;
    public static final int item = 12;
    public static final int live = 13;
    public static final int search_history = 14;
    public static final int selectCoinType = 15;
    public static final int selected = 16;
    public static final int tick = 17;
    public static final int topic = 18;
    public static final int userStatus = 19;
}
