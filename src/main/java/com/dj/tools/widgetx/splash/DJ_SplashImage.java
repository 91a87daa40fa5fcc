/*
 * Fades a splash layout in from fully transparent to opaque over a given time, then sets the
 * layout's final visibility and notifies a callback. playSplash stores the callback, attaches a
 * listener to the animation built by getAnimation and starts it on the layout. The callback fires
 * from the animation's end event, which is how a caller chains several splash images one after
 * another.
 */
package com.dj.tools.widgetx.splash;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.dj.tools.utils.DJ_Log;

public class DJ_SplashImage
{
    public interface SplashCallback
    {
        public void onFinish();
    }

    private SplashCallback mListener;
    private View mLayout;
    private ImageView mImageView;

    public DJ_SplashImage(View layout, ImageView imageView)
    {
        mLayout = layout;
        mImageView = imageView;
    }

    /**
     * time is the fade length in milliseconds; show decides whether the layout stays visible or
     * turns invisible once the fade ends.
     */
    public void playSplash(Activity activity, SplashCallback info, long time, final boolean show)
    {
        mListener = info;
        Animation animationSet = getAnimation(time);
        animationSet.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                DJ_Log.d("animation start");
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                DJ_Log.d("animation repeat");
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                DJ_Log.d("animation end");
                if (show)
                {
                    mLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    mLayout.setVisibility(View.INVISIBLE);
                }
                // The callback runs after visibility is set, so the next step sees the layout in
                // its final state.
                mListener.onFinish();
            }
        });
        DJ_Log.d("start animat ion");
        mLayout.startAnimation(animationSet);
        // Visibility is forced on right after starting the animation so the fade is drawn even if
        // the layout was hidden.
        mLayout.setVisibility(View.VISIBLE);
    }

    private Animation getAnimation(long time)
    {
        //透明渐显动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        // Duration is in milliseconds, so 2000 makes the fade last two seconds.
        alphaAnimation.setDuration(time);

        //动画集合
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }
}
