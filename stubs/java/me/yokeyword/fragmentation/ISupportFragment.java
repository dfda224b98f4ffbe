// Stand-in for Fragmentation's ISupportFragment: what the support activity and fragments load,
// show and start.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ISupportFragment {
    /** Called once, the first time the fragment is visible to the user. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);
}
