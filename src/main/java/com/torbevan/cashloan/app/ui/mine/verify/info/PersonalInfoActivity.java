/*
 * Shows the user's real name, ID number and three ID images, and lets the user submit them, with
 * the screen's mode taken from the "state" intent extra. After data binding, onBoundDataBinding
 * gets the PersonalInfoViewModel and registers itself as the loading callback and lifecycle
 * observer. It also wires observers that load image URLs into the three ImageViews and leave the
 * screen once a save succeeds. On ON_CREATE, onLoadData fetches saved info from the server and/or
 * fills the fields from an OCR result extra. The toolbar menu submits, and selectImage opens a
 * full preview of one image's URL.
 */
package com.torbevan.cashloan.app.ui.mine.verify.info;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.torbevan.cashloan.app.data.bean.OCRResult;
import com.torbevan.cashloan.app.ui.ImageActivity;
import com.torbevan.cashloan.app.ui.mine.verify.contact.EmergencyContactActivity;
import com.tuanshang.cjsd.app.R;

import unnamed.PersonalInfoBinding;
import unnamed.BindInfoUpdatedEvent;
import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class PersonalInfoActivity extends AppCompatActivity implements LifecycleObserver, DataBindingCallback<PersonalInfoBinding>, LayoutProvider,
        LoadingView, TitleProvider, LoadingHelper.LoadingCallback {

    /**
     * Set in onBoundDataBinding; onLoadData, the menu listener and openImagePreview all read it,
     * so none of them may run before the binding callback.
     */
    private PersonalInfoViewModel viewModel;

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        // Any menu item click submits, and returning true marks the click as handled.
        return item -> {
            viewModel.submitPersonalInfo();
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(PersonalInfoBinding dataBinding) {
        dataBinding.setActivity(this);
        // The ViewModel is stored in the field before addObserver below, because the ON_CREATE
        // handler reads it.
        dataBinding.setViewModel(viewModel = ViewModelProviders.of(this).get(PersonalInfoViewModel.class));

        // Created before the observer is added: onLoadData may call loadPersonalInfo, which
        // reaches setLoading and needs this helper to exist.
        progressDialog = new LoadingHelper(this);

        viewModel.setLoadingCallback(this);

        // If the activity is already in the created state, adding the observer delivers ON_CREATE
        // at once, so onLoadData runs right here through the generated adapter.
        getLifecycle().addObserver(this);

        viewModel.saveSuccess.observe(this, saveSuccess -> {
            // The value is a boxed Boolean, so null is checked before unboxing; only true opens
            // the emergency contact screen, posts the update event for other subscribers and
            // closes this one.
            if (saveSuccess != null && saveSuccess) {
                IntentBuilder.startActivity(this, EmergencyContactActivity.class);
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                finish();
            }
        });

        viewModel.frontImage.observe(this, url -> {
            // Each new URL builds a fresh target; Glide hands the loaded image to setResource,
            // which casts it to Drawable and shows it over a black background.
            class FrontImageTarget extends ImageViewTarget {
                FrontImageTarget(ImageView view) {
                    super(view);
                }

                @Override
                protected void setResource(Object o) {
                    showDrawable((Drawable) o);
                }

                protected void showDrawable(Drawable drawable) {
                    ((ImageView) view).setBackgroundColor(Color.BLACK);
                    ((ImageView) view).setImageDrawable(drawable);
                }
            }
            Glide.with(this)
                    .load(url)
                    .into(new FrontImageTarget(findViewById(R.id.iv_front_image)));
        });

        viewModel.reverseImage.observe(this, url -> {
            // Same handling as the front target, aimed at the reverse image view.
            class ReverseImageTarget extends ImageViewTarget {
                ReverseImageTarget(ImageView view) {
                    super(view);
                }

                @Override
                protected void setResource(Object o) {
                    showDrawable((Drawable) o);
                }

                protected void showDrawable(Drawable drawable) {
                    ((ImageView) view).setBackgroundColor(Color.BLACK);
                    ((ImageView) view).setImageDrawable(drawable);
                }
            }
            Glide.with(this)
                    .load(url)
                    .into(new ReverseImageTarget(findViewById(R.id.iv_reverse_image)));

        });

        viewModel.obverseImage.observe(this, url -> {
            // Same handling again, aimed at the obverse image view.
            class ObverseImageTarget extends ImageViewTarget {
                ObverseImageTarget(ImageView view) {
                    super(view);
                }

                @Override
                protected void setResource(Object o) {
                    showDrawable((Drawable) o);
                }

                protected void showDrawable(Drawable drawable) {
                    ((ImageView) view).setBackgroundColor(Color.BLACK);
                    ((ImageView) view).setImageDrawable(drawable);
                }
            }
            Glide.with(this)
                    .load(url)
                    .into(new ObverseImageTarget(findViewById(R.id.iv_obverse_image)));
        });
    }

    /**
     * setLoading uses this without a null check, so it must be assigned before any request starts.
     */
    private LoadingHelper progressDialog;

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * The type uses the same codes as openImagePreview.
     */
    public void selectImage(int type) {
        openImagePreview(type);
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_ocr;
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_next;
    }

    @Override
    public String thisTitle() {
        return "个人信息";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        // A missing extra gives -1, so neither branch below runs and the form starts empty. For
        // example, state 1 clears the toolbar menu, removing the submit action, and loads saved
        // info; state 2 keeps the menu and also loads.
        int state = getIntent().getIntExtra("state", -1);
        viewModel.state.set(state);
        if (state == 1) {
            ((Toolbar) findViewById(R.id.toolbar)).getMenu().clear();
        }

        if (state >= 1) {
            viewModel.loadPersonalInfo();
        }

        // OCR values fill the fields at once; when state is 1 or more, the asynchronous server
        // reply may later overwrite them. The OCR faceImageUrl goes to frontImage.
        OCRResult ocr = getIntent().getParcelableExtra("ocr");
        if (ocr != null) {
            viewModel.frontImage.setValue(ocr.faceImageUrl);
            viewModel.reverseImage.setValue(ocr.reverseImageUrl);
            viewModel.obverseImage.setValue(ocr.obverseImageUrl);
            viewModel.realName.set(ocr.realName);
            viewModel.idCard.set(ocr.idCard);
        }
    }

    /**
     * Index 1 previews the front image, 2 the reverse, and any other value the obverse; the URL is
     * null if that image was never set.
     */
    private void openImagePreview(int index) {
        IntentBuilder.from(this).target(ImageActivity.class)
                .putString("url", index == 1 ? viewModel.frontImage.getValue() : index == 2 ? viewModel.reverseImage.getValue() : viewModel.obverseImage.getValue())
                .start();
    }
}
