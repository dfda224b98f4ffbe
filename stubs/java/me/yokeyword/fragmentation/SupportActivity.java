// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation): an AppCompatActivity
// that loads, shows, hides, starts and pops its fragments. The one-letter members are the names
// the shrunk callers use: a(int, ...) loads a root fragment, a(Class) finds one, l_() is the back
// press and h_() makes the animator of started fragments.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Transactions.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public void a(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return Transactions.find(getSupportFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T a(Class<T> fragmentClass) {
        return findFragment(fragmentClass);
    }

    public void start(ISupportFragment toFragment) {
        Transactions.start(getSupportFragmentManager(), null, toFragment, h_());
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /** Animator of started fragments. */
    public FragmentAnimator h_() {
        return new DefaultHorizontalAnimator();
    }

    /** Back press: pops a started fragment, or finishes when none is left. */
    public void l_() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBackPressed() {
        l_();
    }
}
