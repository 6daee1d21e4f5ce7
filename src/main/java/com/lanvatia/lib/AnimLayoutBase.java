/*
 * A relative layout that drives its own frame-by-frame drawing. A runnable posted on the view's
 * handler is the frame loop, and subclasses supply per-frame work by overriding update and
 * drawFrame. onDraw calls drawFrame after the normal layout drawing. start and attaching to a
 * window post the runnable; stop and detaching remove it and set the stopped or detached flag.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AnimLayoutBase extends RelativeLayout {
    public static final String TAG = AnimLayoutBase.class.getName();
    public Matrix matrix;
    boolean detached;
    boolean stopped;
    Runnable frameRunnable;
    Handler handler;

    public AnimLayoutBase(Context context) {
        super(context);
        this.matrix = new Matrix();
        this.detached = false;
        this.stopped = false;
        this.frameRunnable = new AnimFrameRunnable(this);
        // The no-argument handler binds to the looper of the thread that builds the view, normally
        // the UI thread, so frames run there.
        this.handler = new Handler();
        // A ViewGroup skips onDraw by default, so without this line drawFrame would never be
        // called.
        setWillNotDraw(false);
    }

    public AnimLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.matrix = new Matrix();
        this.detached = false;
        this.stopped = false;
        this.frameRunnable = new AnimFrameRunnable(this);
        this.handler = new Handler();
        setWillNotDraw(false);
    }

    public AnimLayoutBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.matrix = new Matrix();
        this.detached = false;
        this.stopped = false;
        this.frameRunnable = new AnimFrameRunnable(this);
        this.handler = new Handler();
        setWillNotDraw(false);
    }

    public final void start() {
        this.stopped = false;
        // Nothing removes an earlier post first, so calling start while a frame is already queued
        // queues the runnable a second time.
        this.handler.post(this.frameRunnable);
    }

    public void update() {
    }

    public void drawFrame(Canvas canvas) {
    }

    public final void stop() {
        this.stopped = true;
        this.handler.removeCallbacks(this.frameRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
        this.handler.post(this.frameRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.detached = true;
        // The flag is set and pending frames are removed before the superclass detach, so no
        // queued frame runs after the view has left the window.
        this.handler.removeCallbacks(this.frameRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas);
    }
}
