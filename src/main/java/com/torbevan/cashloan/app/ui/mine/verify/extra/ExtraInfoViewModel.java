/*
 * Holds the state of the three-photo screen and talks to LoanRepository for it. Each photo has two
 * values: a URL LiveEvent that the activity draws from, and a server path that submit sends.
 * loadExtraInfo fills only the URLs; uploadImage fills both for the type stored in photoType.
 * Every request shows the loading dialog through loadingCallback and hides it in doFinally, so
 * setLoadingCallback must be called before any request.
 */
package com.torbevan.cashloan.app.ui.mine.verify.extra;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.ExtraInfo;
import com.torbevan.cashloan.app.data.bean.ImageFile;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import unnamed.LiveEvent;
import unnamed.LoanRepository;
import unnamed.LoadingHelper;
import unnamed.LifecycleProvider;
import io.reactivex.Observable;

public class ExtraInfoViewModel extends BaseViewModel {
  /**
   * Set by the activity from the launch extra: 1 means view-only, 1 or more loads saved photos, 2
   * lets submit skip the missing-photo checks, and -1 means none was given.
   */
  public final ObservableInt state = new ObservableInt(-1);
  /**
   * Read only when the upload response arrives, so it must hold the type of the photo being
   * uploaded at that moment.
   */
  int photoType;  //  临时变量，拍照类型

  LiveEvent<Boolean> submitSuccess = new LiveEvent<>();

  LiveEvent<String> workPhotoUrl = new LiveEvent<>();
  LiveEvent<String> lifePhotoUrl = new LiveEvent<>();
  LiveEvent<String> chsiPhotoUrl = new LiveEvent<>();

  private final ObservableField<String> workPhotoPath = new ObservableField<>();
  private final ObservableField<String> lifePhotoPath = new ObservableField<>();
  private final ObservableField<String> chsiPhotoPath = new ObservableField<>();

  private LoanRepository repository;
  private LoadingHelper.LoadingCallback loadingCallback;

  public ExtraInfoViewModel(Application application) {
    super(application);
    repository = LoanRepository.getInstance();
  }

  void loadExtraInfo() {
    loadingCallback.setLoading(true);
    repository.getExtraInfo()
        .compose(LifecycleProvider.bindToLifecycle(this))
        .doFinally(() -> loadingCallback.setLoading(false))
        .subscribe(new ResponseSubscriber(getApplication()) {
          @Override
          public void onNext(Object r) {
            // The response is cast without a check; the subscriber relies on getExtraInfo emitting
            // BaseResponse of ExtraInfo.
            handleExtraInfo((BaseResponse<ExtraInfo>) r);
          }

          public void handleExtraInfo(BaseResponse<ExtraInfo> response) {
            if (response.isOk()) {
              workPhotoUrl.setValue(response.data.workPhotoUrl);
              lifePhotoUrl.setValue(response.data.lifePhotoUrl);
              chsiPhotoUrl.setValue(response.data.chsiPhotoUrl);
            } else {
              showMessage(response.msg);
            }
          }
        });
  }

  void submit() {
    String workPath = workPhotoPath.get();
    String lifePath = lifePhotoPath.get();
    String chsiPath = chsiPhotoPath.get();
    // The checks run in order work, life, chsi, and the first missing path stops with its message;
    // in state 2 they are all skipped, so empty paths are sent as they are.
    if (state.get() != 2 && TextUtils.isEmpty(workPath)) {
      showMessage("请上传工作照");
      return;
    }
    if (state.get() != 2 && TextUtils.isEmpty(lifePath)) {
      showMessage("请上传生活照");
      return;
    }

    if (state.get() != 2 && TextUtils.isEmpty(chsiPath)) {
      showMessage("请上传学信网照片");
      return;
    }

    loadingCallback.setLoading(true);
    repository.submitExtraInfo(
        workPath,
        lifePath,
        chsiPath
    )
        .compose(LifecycleProvider.bindToLifecycle(this))
        .doFinally(() -> loadingCallback.setLoading(false))
        .subscribe(new ResponseSubscriber(getApplication()) {
          @Override
          public void onNext(Object r) {
            handleSubmitResult((BaseResponse<Void>) r);
          }

          public void handleSubmitResult(BaseResponse<Void> response) {
            if (response.isOk()) {
              submitSuccess.setValue(true);
            }
            // The server message is shown whether or not the submit succeeded.
            showMessage(response.msg);
          }
        });
  }

  void uploadImage(Uri uri) {
    loadingCallback.setLoading(true);
    Observable.just(uri)
        .compose(LifecycleProvider.bindToLifecycle(this))
        .map(u -> new File(new URI(u.toString())))
        .map(File::getAbsolutePath)
        .flatMap(path -> repository.uploadImage(path))
        .doOnError(e -> {
          // Only a malformed URI gets this message here; other errors are just passed on to the
          // subscriber.
          if (e instanceof URISyntaxException)
            showMessage("选择了无效的图片");
        })
        .doFinally(() -> loadingCallback.setLoading(false))
        .subscribe(new ResponseSubscriber(getApplication()) {
          @Override
          public void onNext(Object o) {
            handleImageUpload((BaseResponse<ImageFile>) o);
          }

          public void handleImageUpload(BaseResponse<ImageFile> response) {
            if (response.isOk()) {
              // A type other than 1, 2 or 3 drops a successful response without storing anything.
              switch (photoType) {
                case 1:     //  工作照
                  workPhotoUrl.setValue(response.data.url);
                  workPhotoPath.set(response.data.path);
                  break;

                case 2:     //  生活照
                  lifePhotoUrl.setValue(response.data.url);
                  lifePhotoPath.set(response.data.path);
                  break;

                case 3:     //  学信网照
                  chsiPhotoUrl.setValue(response.data.url);
                  chsiPhotoPath.set(response.data.path);
                  break;
              }
            } else {
              showMessage(response.msg);
            }
          }
        });
  }

  void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
    this.loadingCallback = loadingCallback;
  }
}
