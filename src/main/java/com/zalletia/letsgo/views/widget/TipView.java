/*
 * Rotates a list of banner tips through two stacked copies of one inflated layout, showing each
 * banner's title and subtitle. Setting the list binds the first banner and, when there are at
 * least two, posts showNextTip after three seconds. Each showNextTip binds the next banner into
 * the view chosen by tipIndex's parity and plays the set that slides that view up into place while
 * the other fades out upward. The end of each set calls updateTipWithCheck, which starts the next
 * transition, so the loop runs until cancelAnimations strips the listeners.
 */
package com.zalletia.letsgo.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.CommonUtils;

import java.util.List;

import logging.Logger;

public class TipView extends FrameLayout{

    public List<Banner> tips;

    /**
     * Counts tips bound so far; getNextTip reads it modulo the list size, and its parity after
     * binding decides which view showNextTip fills next.
     */
    public int tipIndex = 0;

    public View firstView;
    public View secondView;

    public AnimatorSet toSecondAnimator;
    public AnimatorSet toFirstAnimator;
    /**
     * Wall-clock time in milliseconds of the last transition accepted by updateTipWithCheck; zero
     * until the first one.
     */
    public long lastUpdateTime;

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The views must exist before buildAnimators, because each ObjectAnimator captures its
        // target view when it is built.
        initViews();
        buildAnimators();
    }

    private Banner getNextTip() {
        if (isListEmpty(tips)){
            return null;
        }
        // Post-increment with wraparound: with three tips, indexes 0, 1, 2, 3 pick tips 0, 1, 2,
        // 0.
        Banner tip = tips.get(tipIndex++ % tips.size());
        return tip;
    }

    public static boolean isListEmpty(List l) {
        return l == null || l.isEmpty();
    }

    public void cancelAnimations() {
        if (toFirstAnimator != null) {
            // Listeners are removed before cancel because cancelling a set also reports its end,
            // which would otherwise start the next tip.
            toFirstAnimator.removeAllListeners();
            toFirstAnimator.cancel();
        }
        if (toSecondAnimator != null) {
            toSecondAnimator.removeAllListeners();
            toSecondAnimator.cancel();
        }
    }

    public final void buildAnimators() {
        //animate first to second
        float fromY1 = 120.0f;
        float toY1 = 0.0f;
        ObjectAnimator animFrom1 = ObjectAnimator.ofFloat(secondView, "alpha", 0.0f, 1.0f);
        // The incoming view moves from y 120 to 0 in parent pixels while the outgoing one moves
        // from 0 to -120, so tips scroll upward.
        ObjectAnimator animSecond1 = ObjectAnimator.ofFloat(secondView, "y", fromY1, toY1);

        ObjectAnimator animReverse1 = ObjectAnimator.ofFloat(firstView, "alpha", 1.0f, 0.0f);
        ObjectAnimator animReverse11 = ObjectAnimator.ofFloat(firstView, "y", 0.0f, -fromY1);

        ObjectAnimator animTo1 = ObjectAnimator.ofFloat(secondView, "alpha", 1.0f, 1.0f);
        animTo1.setDuration(3000);
        toSecondAnimator = new AnimatorSet();
        // The set's duration overrides every child's, so animTo1's 3000 also becomes 2000: a 2000
        // ms slide and fade, then a 2000 ms hold at full alpha before the end callback fires.
        toSecondAnimator.setDuration(2000);
        toSecondAnimator.play(animFrom1).with(animSecond1)
                .with(animReverse1).with(animReverse11)
                .before(animTo1);
        attachAnimationListener(toSecondAnimator);


        // animate second to first
        float fromY2 = 120.0f;
        float toY2 = 0.0f;
        ObjectAnimator animFrom2 = ObjectAnimator.ofFloat(firstView, "alpha", 0.0f, 1.0f);
        ObjectAnimator animSecond2 = ObjectAnimator.ofFloat(firstView, "y", fromY2, toY2);
        ObjectAnimator animReverse2 = ObjectAnimator.ofFloat(secondView, "alpha", 1.0f, 0.0f);
        ObjectAnimator animReverse22 = ObjectAnimator.ofFloat(secondView, "y", 0.0f, -fromY2);
        ObjectAnimator animTo2 = ObjectAnimator.ofFloat(firstView, "alpha", 1.0f, 1.0f);

        toFirstAnimator = new AnimatorSet();
        toFirstAnimator.setDuration(2000);
        toFirstAnimator.play(animFrom2).with(animSecond2)
                .with(animReverse2).with(animReverse22)
                .before(animTo2);

        attachAnimationListener(toFirstAnimator);
    }

    public final void initViews() {
        firstView = createTipView();
        secondView = createTipView();
        // secondView is added first, so firstView draws on top of it.
        addView(secondView);
        addView(firstView);
    }

    public final View createTipView() {
        // attachToRoot is false so that initViews can add the view itself, using the centred
        // params set below.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_tip, this, false);
        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        v.setLayoutParams(p);
        return v;
    }

    public void startTipRotation(){
        tipIndex  = 0;
        bindTipToView(firstView);
        if (CommonUtils.isNotEmptyList(tips) && tips.size() > 1){
            // These add a second listener to each set alongside the one from buildAnimators, so
            // each end calls updateTipWithCheck twice; the second call arrives within one second
            // and returns early.
            attachAnimationListener(toSecondAnimator);
            attachAnimationListener(toFirstAnimator);
            postDelayed(this::showNextTip, 3000);
        }
    }

    public final void bindTipToView(View view){
        Banner tip = getNextTip();
        if (!CommonUtils.isPresent(tip)){
            return;
        }
        TextView text = ((TextView) view.findViewById(R.id.tip_text));
        TextView num = view.findViewById(R.id.tip_num);
        text.setText(tip.getTitle());
        num.setText(tip.getSubTitle());
    }

    public final void showNextTip(){
        // Trace with tips A, B: binding A leaves tipIndex 1, so the odd branch binds B into
        // secondView and tipIndex becomes 2; the next call takes the even branch and binds A into
        // firstView.
        if (tipIndex%2 == 0) {
            bindTipToView(firstView);
            toFirstAnimator.start();

        } else {
            bindTipToView(secondView);
            toSecondAnimator.start();
        }
    }

    public final void updateTipWithCheck() {
        Logger.log("update Tip updateTipAndPlayAnimationWithCheck ");
        // Calls less than 1000 ms after the last accepted one are dropped, so duplicate end
        // callbacks start only one transition.
        if (System.currentTimeMillis() - lastUpdateTime < 1000) {
            Logger.log("update Tip"+lastUpdateTime);
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        Logger.log("update Tip updateTipAndPlayAnimation start");
        showNextTip();
    }

    public void setTipList(List<Banner> tips) {
        this.tips = tips;
        tipIndex = 0;
        bindTipToView(firstView);
        if (CommonUtils.isNotEmptyList(tips) && tips.size() > 1){
            // Unlike startTipRotation, this does not reattach listeners, so after cancelAnimations
            // only one transition plays.
            postDelayed(this::showNextTip, 3000);
        }
    }

    public final void attachAnimationListener(Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The next transition is chained from here, which keeps the rotation going.
                updateTipWithCheck();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
    }
}
