/*
 * Static helpers that bring a view into sight, either with a circular reveal growing from near its
 * right edge or with an alpha fade-in, and report progress through the nested callback interface.
 * The reveal forwards start, end and cancel to the callback and ignores what it returns. The fade
 * reads those return values to decide whether to toggle the view's drawing cache. Both make the
 * view visible before animating. The reveal reads the view's current size, so it must run after
 * layout; a view with zero width and height gets a radius of 0.
 */
package com.miguelcatalan.materialsearchview.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public class a_2 {

    public static int a = 150;
    public static int b = 400;
    public static int c = 800;

    @TargetApi(21)
    public static void a(final View view, final a_3 callback) {
        int cx = view.getWidth() - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources().getDisplayMetrics());
        int cy = view.getHeight() / 2;
        // The longer side always reaches the far corner from this center; for example, a 1080x168
        // view centered at (1008, 84) needs about 1011.5, below the radius of 1080.
        int finalRadius = Math.max(view.getWidth(), view.getHeight());
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
        // Made visible before start so the clip grows from radius 0 instead of the full view
        // appearing first.
        view.setVisibility(View.VISIBLE);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.a(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.b(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.c(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        reveal.start();
    }

    /**
     * Fades alpha from 0 to 1 over duration milliseconds; callback may be null, in which case no
     * listener is set.
     */
    public static void a(final View view, int duration, final a_3 callback) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);

        ViewPropertyAnimatorListener listener = null;
        if (callback != null) {
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    // Returning false keeps the default of enabling the drawing cache for the
                    // fade; returning true skips it.
                    if (!callback.a(view)) {
                        view.setDrawingCacheEnabled(true);
                    }
                }

                @Override
                public void onAnimationCancel(View view) {
                }

                @Override
                public void onAnimationEnd(View view) {
                    // Returning false disables the drawing cache again at the end; a true here
                    // leaves it enabled.
                    if (!callback.b(view)) {
                        view.setDrawingCacheEnabled(false);
                    }
                }
            };
        }

        // The compat animator starts on its own without a start call, and a null listener clears
        // any earlier listener on this view's animator.
        ViewCompat.animate(view).alpha(1f).setDuration(duration).setListener(listener);
    }

    /**
     * Neither method reads the value returned by c, and the fade never calls c at all.
     */
    public interface a_3 {
        /**
         * Called when the animation starts
         *
         * @return `true` to skip the default handling of the event
         */
        boolean a(View view);

        /**
         * Called when the animation ends
         *
         * @return `true` to skip the default handling of the event
         */
        boolean b(View view);

        /**
         * Called when the animation is canceled
         */
        boolean c(View view);
    }
}
