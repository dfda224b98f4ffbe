// Part of the Fragmentation stand-in (me.yokeyword.fragmentation): the fragment transactions that
// SupportActivity and SupportFragment share. Each fragment is tagged with its class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

final class Transactions {
    private Transactions() {
    }

    /** Puts the fragment in the container in place of what it held; an added one is only shown. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.replace(containerId, fragment, fragment.getClass().getName());
        }
        commit(ft);
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            if (fragment == null) {
                continue;
            }
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        commit(ft);
    }

    /** Shows one fragment and hides the other; with no other given, hides all the rest. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        Fragment showFragment = (Fragment) show;
        if (showFragment == null || showFragment == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hide == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment != showFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hide);
        }
        commit(ft);
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> cls) {
        Fragment found = fm.findFragmentByTag(cls.getName());
        if (found == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment.getClass() == cls) {
                    found = fragment;
                }
            }
        }
        return (T) found;
    }

    /** The last added fragment that is shown, or null. */
    static Fragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Opens the fragment over from (or the top one), in its container, and records it for pop. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to, FragmentAnimator animator) {
        Fragment fragment = (Fragment) to;
        if (from == null) {
            from = top(fm);
        }
        if (fragment == null || from == null) {
            return;
        }
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(from.getId(), fragment, tag).hide(from).addToBackStack(tag);
        commit(ft);
    }

    private static void commit(FragmentTransaction ft) {
        try {
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            ExceptionHandler handler = Fragmentation.getDefault().getHandler();
            if (handler == null) {
                throw e;
            }
            handler.onException(e);
        }
    }
}
