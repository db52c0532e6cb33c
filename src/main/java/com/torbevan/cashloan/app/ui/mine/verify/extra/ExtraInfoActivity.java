/*
 * Runs the screen where the user supplies three photos, called work, life and chsi (types 1, 2 and
 * 3), and submits them. onBoundDataBinding gets the ExtraInfoViewModel, wires the loading dialog
 * and registers the activity as a lifecycle observer, so onLoadData runs on ON_CREATE and reads
 * the "state" extra. Tapping a photo either opens a full-size preview or stores the type and opens
 * the camera, asking for permissions with code 255 first if needed. The camera result (code 1) is
 * processed and handed to the view model for upload. The returned URLs come back through
 * LiveEvents and are drawn by Glide. The save menu item submits; success posts
 * BindInfoUpdatedEvent and closes the screen.
 */
package com.torbevan.cashloan.app.ui.mine.verify.extra;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbevan.cashloan.app.ui.ImageActivity;
import com.tuanshang.cjsd.app.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ExtraInfoBinding;
import unnamed.BindInfoUpdatedEvent;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.LoadingView;
import unnamed.TitleProvider;
import unnamed.IntentBuilder;
import unnamed.LoadingHelper;
import unnamed.ImageProcessor;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;

public class ExtraInfoActivity extends AppCompatActivity
    implements LifecycleObserver, DataBindingCallback<ExtraInfoBinding>,
    LayoutProvider, LoadingView, TitleProvider, LoadingHelper.LoadingCallback,
    PermissionHelper.PermissionCallbacks {
  /**
   * Both permissions must be granted before the camera opens, both in takePhoto and after a
   * permission grant.
   */
  private static final String[] storagePermissions = new String[] {
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA
  };

  private LoadingHelper progressDialog;

  private ExtraInfoViewModel viewModel;

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the system result so PermissionHelper can call back onPermissionsGranted or
    // onPermissionsDenied on this activity.
    PermissionHelper.onRequestPermissionsResult(requestCode, permissions,
        grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // 255 must match the request code passed in takePhoto(); other codes are ignored, and so is a
    // grant that leaves one of the two permissions missing.
    if (requestCode == 255 && PermissionHelper.hasPermissions(this, storagePermissions)) {
      PictureSelector.create(this)
          .openCamera(PictureMimeType.ofImage())
          .forResult(1);
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode,
                                  List<String> perms) {
    // The settings dialog appears only when a denial is permanent; after an ordinary denial
    // nothing happens and the next tap asks again.
    if (PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this)
          .setThemeResId(R.style.AlertDialogStyle)
          .build()
          .show();
    }
  }

  @Override
  public void onBoundDataBinding(ExtraInfoBinding binding) {
    binding.setActivity(this);
    // The viewModel field is assigned here, so every later use depends on this method having run
    // first.
    binding.setViewModel(viewModel = ViewModelProviders.of(this)
        .get(ExtraInfoViewModel.class));

    // The dialog must exist before the view model can call setLoading, so it is created before the
    // callback is registered.
    progressDialog = new LoadingHelper(this);
    viewModel.setLoadingCallback(this);    //  绑定进度条控制器

    // Registering here means onLoadData runs only after viewModel is set; the lifecycle brings a
    // new observer up to the current state, so ON_CREATE is still delivered even if the activity
    // is already created.
    getLifecycle().addObserver(this);

    ///////////////////////////////////////////////////////////////////////////
    // observe LiveEvent
    ///////////////////////////////////////////////////////////////////////////

    viewModel.submitSuccess.observe(this, success -> {
      // The null check guards the unboxing of the Boolean value.
      if (success != null && success) {
        EventBus.getDefault()
            .post(new BindInfoUpdatedEvent());
        finish();
      }
    });

    // A fresh target is built for each URL, so each upload or load replaces what the ImageView
    // shows.
    viewModel.workPhotoUrl.observe(this, url -> {
      PhotoTargetWork target = new PhotoTargetWork(
          findViewById(R.id.iv_work_photo));

      Glide.with(this)
          .load(url)
          .into(target);
    });

    viewModel.lifePhotoUrl.observe(this, url -> {
      PhotoTargetLife target = new PhotoTargetLife(
          findViewById(R.id.iv_life_photo));

      Glide.with(this)
          .load(url)
          .into(target);
    });

    viewModel.chsiPhotoUrl.observe(this, url -> {
      PhotoTargetChsi target = new PhotoTargetChsi(
          findViewById(R.id.iv_chsi_photo));

      Glide.with(this)
          .load(url)
          .into(target);
    });

  }

  @Override
  public int thisLayoutRes() {
    return R.layout.activity_extra_info;
  }

  @Override
  public void setLoading(boolean loading) {
    if (loading) {
      progressDialog.show();
    } else {
      progressDialog.dismiss();
    }
  }

  @Override
  public String thisTitle() {
    return "增额认证";
  }

  @Override
  public int thisMenuRes() {
    return R.menu.menu_save;
  }

  @Override
  public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
    return item -> {
      // Validation and the network call both happen in submit; the click is always reported as
      // handled.
      viewModel.submit();
      return true;
    };
  }

  public void selectImage(int type) {
    // In state 1 the photos can only be viewed, so a tap previews the current URL instead of
    // retaking it.
    if (viewModel.state.get() == 1) {
      openImagePreview(type);
      return;
    }
    // The type is stored before the camera opens because the upload result later reads it to pick
    // which photo it fills.
    viewModel.photoType = type;
    takePhoto();
  }

  @Override
  protected void onActivityResult(int requestCode,
                                  int resultCode,
                                  Intent data) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      try {
        List<LocalMedia> list =
            PictureSelector.obtainMultipleResult(data);
        // Only the first captured item is used; an empty or null list ends the method silently.
        if (list != null && !list.isEmpty()) {
          String path = list.get(0).getPath();  //  获取拍摄的照片路径

          ImageProcessor.Options options = new ImageProcessor.Options();

          //  处理拍摄的照片后上传
          ImageProcessor.getInstance()
              .load(path)
              .process()
              .setOptions(options)
              .start((success, result) -> {
                if (success) {
                  viewModel.uploadImage(Uri.parse("file://" + result));
                } else {
                  viewModel.showMessage("拍照出现错误，请检查权限后重试");
                }
              });
        }
      } catch (Exception e) {
        // Any exception while reading the result shows the same message as a processing failure.
        viewModel.showMessage("拍照出现错误，请检查权限后重试");
      }
    }
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
  protected void onLoadData() {
    // A missing extra gives -1, which skips both branches below: the save menu stays and nothing
    // is loaded.
    int state = getIntent().getIntExtra("state", -1);
    viewModel.state.set(state);

    // Clearing the toolbar menu removes the save action, so state 1 cannot submit.
    if (state == 1) {
      ((Toolbar) findViewById(R.id.toolbar))
          .getMenu()
          .clear();
    }
    // States 1 and above already have data on the server, so it is fetched to show the existing
    // photos.
    if (state >= 1) {
      viewModel.loadExtraInfo();
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  //  PRIVATE METHOD
  /////////////////////////////////////////////////////////////////////////////

  private void takePhoto() {
    if (PermissionHelper.hasPermissions(this, storagePermissions)) {
      PictureSelector.create(this)
          .openCamera(PictureMimeType.ofImage())
          .forResult(1);
    } else {
      PermissionHelper.requestPermissions(
          new PermissionRequest.Builder(this,
              255, storagePermissions)
              .setTheme(R.style.AlertDialogStyle)
              .build()
      );
    }
  }

  /**
   * Type 1 shows the work URL and type 2 the life URL; any other type falls through to the chsi
   * URL.
   */
  private void openImagePreview(int type) {
    IntentBuilder.from(this)
        .target(ImageActivity.class)
        .putString("url", (
            type == 1 ? viewModel.workPhotoUrl.getValue() :
                (type == 2 ? viewModel.lifePhotoUrl.getValue() :
                    viewModel.chsiPhotoUrl.getValue())))
        .start();
  }

  /**
   * The three targets are identical: each casts the loaded resource to a Drawable and shows it on
   * a black background.
   */
  private class PhotoTargetWork extends ImageViewTarget {       // 工作照
    PhotoTargetWork(ImageView view) {
      super(view);
    }

    @Override
    protected void setResource(Object resource) {
      showDrawable((Drawable) resource);
    }

    protected void showDrawable(Drawable drawable) {
      ((ImageView) view).setBackgroundColor(Color.BLACK);
      ((ImageView) view).setImageDrawable(drawable);
    }
  }

  private class PhotoTargetLife extends ImageViewTarget {       // 生活照
    PhotoTargetLife(ImageView view) {
      super(view);
    }

    @Override
    protected void setResource(Object resource) {
      showDrawable((Drawable) resource);
    }

    protected void showDrawable(Drawable drawable) {
      ((ImageView) view).setBackgroundColor(Color.BLACK);
      ((ImageView) view).setImageDrawable(drawable);
    }
  }

  private class PhotoTargetChsi extends ImageViewTarget {       // 学信网照
    PhotoTargetChsi(ImageView view) {
      super(view);
    }

    @Override
    protected void setResource(Object resource) {
      showDrawable((Drawable) resource);
    }

    protected void showDrawable(Drawable drawable) {
      ((ImageView) view).setBackgroundColor(Color.BLACK);
      ((ImageView) view).setImageDrawable(drawable);
    }
  }

}
