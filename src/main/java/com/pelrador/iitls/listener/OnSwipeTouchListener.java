/*
 * Passes every touch event to a GestureDetector; on a fling, compares the horizontal and vertical
 * distance from the first touch to the last and calls one of four swipe hooks. The larger distance
 * picks the axis and its sign picks the side.
 */
package com.pelrador.iitls.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on the view into a swipe in its main direction. The four callbacks do nothing
 * here; a user overrides the ones it needs.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Built once per listener and fed every event, since it needs the whole gesture from the down
     * event on.
     */
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the gesture, so the later events of it reach onFling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // With no starting event there is nothing to measure from, so the fling is left
                // unhandled.
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Ties go to the vertical branch. For example diffX = -120 and diffY = 40 gives a
                // left swipe, while diffX = 30 and diffY = -30 gives a top swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else if (diffY > 0) {
                    onSwipeBottom();
                } else {
                    onSwipeTop();
                }
                // Every measured fling counts as handled, even when the hook called does nothing.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's answer, so the view counts the touch as consumed whenever the
        // detector does.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
