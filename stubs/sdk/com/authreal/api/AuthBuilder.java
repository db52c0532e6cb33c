package com.authreal.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the face/ID verification SDK's AuthBuilder (no registry serves the SDK). The SDK
 * reads an ID card and a face with the camera; this stand-in asks the user for what the card
 * would show, writes pictures in place of the photos the SDK takes, and answers with the SDK's
 * result JSON.
 */
public class AuthBuilder {

    private static final String CODE_OK = "000000";
    private static final String CODE_CANCELED = "900001";
    private static final String CODE_INCOMPLETE = "900002";
    private static final String CODE_IO_ERROR = "900003";

    private final String orderId;
    private final OnResultListener listener;
    private FVSdk.FVSafeMode safeMode;

    public AuthBuilder(String orderId, String appKey, String notifyUrl, OnResultListener listener) {
        this.orderId = orderId;
        this.listener = listener;
    }

    public void setFVSafeMode(FVSdk.FVSafeMode safeMode) {
        this.safeMode = safeMode;
    }

    public void faceAuth(Activity activity) {
        EditText nameInput = new EditText(activity);
        nameInput.setHint("姓名");
        EditText idInput = new EditText(activity);
        idInput.setHint("身份证号");
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(nameInput);
        form.addView(idInput);

        new AlertDialog.Builder(activity)
                .setTitle("身份认证")
                .setMessage("请输入身份证上的信息")
                .setView(form)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> fail(CODE_CANCELED, "用户取消认证"))
                .setPositiveButton("确定", (dialog, which) -> {
                    String name = nameInput.getText().toString().trim();
                    String idNo = idInput.getText().toString().trim();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
                        fail(CODE_INCOMPLETE, "请输入姓名和身份证号");
                    } else {
                        pass(activity, name, idNo);
                    }
                })
                .show();
    }

    private void pass(Activity activity, String name, String idNo) {
        File dir = new File(activity.getCacheDir(), "authreal");
        dir.mkdirs();
        try {
            JSONObject result = new JSONObject()
                    .put("ret_code", CODE_OK)
                    .put("ret_msg", "认证成功")
                    .put("result_auth", "T")
                    .put("id_name", name)
                    .put("id_no", idNo)
                    .put("url_photoliving", writePhoto(new File(dir, orderId + "_face.jpg"), 0xFFB3E5FC, "人像", name))
                    .put("url_frontcard", writePhoto(new File(dir, orderId + "_front.jpg"), 0xFFFFE0B2, "身份证正面", name))
                    .put("url_backcard", writePhoto(new File(dir, orderId + "_back.jpg"), 0xFFC8E6C9, "身份证反面", name));
            listener.onResult(result.toString());
        } catch (IOException | JSONException e) {
            fail(CODE_IO_ERROR, "照片保存失败");
        }
    }

    private void fail(String code, String msg) {
        try {
            listener.onResult(new JSONObject().put("ret_code", code).put("ret_msg", msg).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Draws the label and the typed name on a plain background and saves it as a JPEG.
     */
    private static String writePhoto(File file, int color, String label, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
        canvas.drawText(label, 320, 170, paint);
        paint.setTextSize(56);
        canvas.drawText(name, 320, 260, paint);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
