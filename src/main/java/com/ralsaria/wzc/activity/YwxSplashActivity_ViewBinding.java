/*
 * Fills the splash activity's image, enter-button and video fields from views found under a root
 * view, and fails if any id is missing. unbind clears them again. No click listeners are attached
 * here, because the activity sets its own in onCreate.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class YwxSplashActivity_ViewBinding implements Unbinder {
  private YwxSplashActivity target;

  @UiThread
  public YwxSplashActivity_ViewBinding(YwxSplashActivity target) {
    // Because this searches the decor view, setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YwxSplashActivity_ViewBinding(YwxSplashActivity target, View source) {
    this.target = target;

    target.imgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'imgSplash'", ImageView.class);
    target.tv_into = Utils.findRequiredViewAsType(source, R.id.tv_into, "field 'tv_into'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    YwxSplashActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSplash = null;
    target.tv_into = null;
    target.videoView = null;
  }
}
