/*
 * A caller builds one of these per activity, and each startForResult call gets its own request
 * code and PublishSubject. A headless fragment launches the activity once the Observable is
 * subscribed. When the result comes back, its onActivityResult finds the subject by request code,
 * emits one ActivityForResult and completes the subject. The subjects and the counter live in the
 * fragment, so every AvoidOnResult made on the same activity shares them.
 */
package com.dalsatix.wallet.android.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.dalsatix.wallet.android.data.model.ActivityForResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Starts an activity for a result and hands the result back as an Observable, through a
 * headless fragment, so the caller needs no onActivityResult.
 */
class AvoidOnResult(activity: Activity) {
    private val fragment: ResultFragment

    init {
        val manager = (activity as FragmentActivity).supportFragmentManager
        // Reusing the tagged fragment keeps one holder per activity. Adding it with commitNow
        // attaches it at once, so requireContext and startActivityForResult work right after
        // construction.
        fragment = manager.findFragmentByTag(TAG) as? ResultFragment ?: ResultFragment().also {
            manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
        }
    }

    fun startActivity(clazz: Class<out Activity>): Observable<ActivityForResult> =
        startForResult(Intent(fragment.requireContext(), clazz))

    fun startForResult(intent: Intent): Observable<ActivityForResult> {
        val subject = PublishSubject.create<ActivityForResult>()
        // Pre-increment means the codes start at 1 and rise by one for each call on this fragment.
        val requestCode = ++fragment.lastRequestCode
        fragment.results.put(requestCode, subject)
        // Launching inside doOnSubscribe starts the activity only after someone subscribes, so the
        // observer is in place before any result can arrive.
        return subject.doOnSubscribe { fragment.startActivityForResult(intent, requestCode) }
    }

    class ResultFragment : Fragment() {
        val results = android.util.SparseArray<PublishSubject<ActivityForResult>>()
        var lastRequestCode = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Retaining the instance keeps the same fragment, with its pending subjects and
            // counter, across configuration changes.
            retainInstance = true
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Codes not registered here are ignored. Removing the code before emitting means each
            // code is delivered at most once.
            val subject = results[requestCode] ?: return
            results.remove(requestCode)
            subject.onNext(ActivityForResult(requestCode, resultCode, data))
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "AvoidOnResult"
    }
}
