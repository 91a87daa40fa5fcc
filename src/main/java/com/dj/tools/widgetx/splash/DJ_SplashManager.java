/*
 * Shows a sequence of splash images read from an asset folder as the activity's content, then
 * reports completion. The constructor lists the folder and starts decoding its images on a
 * background task, while showSplash builds a full-screen layout and marks that display may start.
 * Whichever of these two finishes second calls play, which steps through the images one at a time,
 * each faded in by DJ_SplashImage, and calls Complete after the last. A stored not_splash flag,
 * set when the folder is empty, makes later instances skip straight to Complete.
 */
package com.dj.tools.widgetx.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DJ_SplashManager
{
    public interface DJ_SplashManagerListener
    {
        public void Complete();
    }

    private Activity mActivity;
    private List<Bitmap> mImageList = new ArrayList<Bitmap>();
    private String mFilePath;
    private RelativeLayout mSplashLayout;
    private ImageView mSplashImageView;
    private DJ_SplashManagerListener mListener;
    private boolean loadCompleted = false;
    private boolean canShow = false;
    /**
     * Fade length per image in milliseconds, read by playSplashPic for each image.
     */
    private long showTime = 2000;

    /**
     * Set when there is nothing to show; showSplash then completes at once without touching the
     * content view.
     */
    private boolean notSplash = false;

    private String[] assetPaths;

    private DJ_SplashImage showImage;

    private AsyncTask mAsyncTask;

    private DJ_SplashManager()
    {

    }

    public DJ_SplashManager(Activity activity, String filepath, DJ_SplashManagerListener listener)
    {
        this();
        mActivity = activity;
        mFilePath = filepath;
        mListener = listener;
        // Loading starts here, so the background decode can run before showSplash is called.
        loadSplashFiles();
    }

    public void setShowTime(long showtime){
        // Non-positive values are ignored, so setShowTime(0) keeps the 2000 ms default; the value
        // is read per image, so a change mid-sequence affects only the images after it.
        if(showtime > 0){
            showTime = showtime;
        }
    }

    private void buildContentView()
    {
        mSplashLayout = new RelativeLayout(mActivity);
        int background_color = getBackgroundColor();
        mSplashLayout.setBackgroundColor(background_color);
        mSplashLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mSplashImageView = new ImageView(mActivity);
        mSplashImageView.setScaleType(ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imagerllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSplashLayout.addView(mSplashImageView, imagerllp);

        // Replaces the activity's whole content with the splash layout; FIT_XY stretches each
        // image to fill it.
        mActivity.setContentView(mSplashLayout, rllp);
    }

    private int getBackgroundColor(){
        String splash_color = DJ_Utils.getManifestMeta(mActivity, "DJ_GAME_COLOR");
        if(!TextUtils.isEmpty(splash_color))
        {
            // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
            // text it cannot parse.
            return Color.parseColor(splash_color);
        }else{
            return Color.WHITE;
        }
    }

    private void loadSplashFiles()
    {
        // Persistent flag written below when the asset folder was found empty, letting later
        // instances skip the scan.
        boolean not_splash = DJ_Utils.getData(mActivity, "not_splash", false);
        if(not_splash)
        {
            DJ_Log.d("not_splash_0");
            notSplash = true;
            return;
        }

        // Starts empty so a failed listing falls through to the no-splash branch below.
        assetPaths = new String[0];

        try
        {
            assetPaths = mActivity.getAssets().list(mFilePath);
        }
        catch (IOException e)
        {
            DJ_Log.e("load assets splash error" + e.toString());
        }

        DJ_Log.d("assetsPaths size "+assetPaths.length);
        if (assetPaths.length <= 0)
        {
            DJ_Log.d("not_splash_1");
            // An empty or unreadable folder is remembered in storage, so later instances return
            // early at the check above.
            DJ_Utils.storageData(mActivity, "not_splash", true);
            notSplash = true;
            return;
        }

        DJ_Log.d("not_splash_2");
        final String assetDir = mFilePath + "/";

        //异步获取闪屏资源, 避免阻塞UI线程
        mAsyncTask = new AsyncTask()
        {
            @Override
            protected Object doInBackground(Object[] objects)
            {
                List<Bitmap> bitmaplist = new ArrayList<Bitmap>();

                for (String filepath : assetPaths)
                {
                    // try-with-resources closes each stream; a file that fails to open is logged
                    // and skipped, so the list can be shorter than assetPaths.
                    try (InputStream is = mActivity.getAssets().open(assetDir + filepath))
                    {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        bitmaplist.add(bitmap);
                    }
                    catch (IOException e)
                    {
                        DJ_Log.e("load asset splash failed : " + assetDir + filepath + e.toString());
                    }
                }
                return bitmaplist;
            }

            @Override
            protected void onPostExecute(Object o)
            {
                super.onPostExecute(o);
                // onPostExecute runs on the main thread; if showSplash already set canShow,
                // playback starts here, otherwise showSplash starts it later after seeing
                // loadCompleted.
                mImageList = (List<Bitmap>) o;
                loadCompleted = true;
                if (canShow)
                {
                    play();
                }
            }
        }.execute();
    }

    public void showSplash()
    {
        if (notSplash)
        {
            DJ_Log.d("无闪屏...");
            mListener.Complete();
            return;
        }
        buildContentView();
        // Setting canShow before checking loadCompleted pairs with onPostExecute: if this is
        // called while decoding is still running, it stops here and onPostExecute later calls
        // play.
        canShow = true;
        if (loadCompleted)
        {
            play(); //资源加载已完成
        }
    }

    private void cancelTask(){
        if(mAsyncTask != null){
            // Called once the images are no longer needed; clearing the field makes repeat calls
            // do nothing.
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
    }

    private void play()
    {
        // Reached when every file failed to open, so the caller is still released through
        // Complete.
        if (mImageList.size() <= 0)
        {
            DJ_Log.d("没有读取到img");
            cancelTask();
            mListener.Complete();
            return;
        }

        playSplashPic(0);
    }

    private void playSplashPic(final int index)
    {
        // Recursion ends here: with three images, indexes 0 to 2 are shown, and the callback for
        // index 2 calls with 3, which completes after about three times showTime, 6000 ms by
        // default.
        if (index >= mImageList.size())
        {
            DJ_Log.d("最后一张结束");
            cancelTask();
            mListener.Complete();
            return;
        }

        mSplashImageView.setImageBitmap(mImageList.get(index));
        // A new DJ_SplashImage per image, with show true so the layout stays visible between
        // images.
        showImage = new DJ_SplashImage(mSplashLayout, mSplashImageView);
        showImage.playSplash(mActivity, new DJ_SplashImage.SplashCallback()
        {
            @Override
            public void onFinish()
            {
                // Advances only when the fade ends, so images play strictly one after another.
                playSplashPic(index + 1);
            }
        }, showTime, true);
    }
}
