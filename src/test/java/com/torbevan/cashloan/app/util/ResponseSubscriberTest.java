/*
 * Checks the toast that ResponseSubscriber shows for a failed request: a network IOException, an
 * HTTP error with its status code, and any other exception by its own message.
 */
package com.torbevan.cashloan.app.util;

import static com.torbevan.cashloan.app.TestApp.toast;

import com.torbevan.cashloan.app.data.response.BaseResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {

    private void failWith(Throwable error) {
        // onNext does nothing, because only onError is under test; the application is passed as
        // the context for the toast.
        new ResponseSubscriber<BaseResponse<Void>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onNext(BaseResponse<Void> response) {
            }
        }.onError(error);
    }

    @Test
    public void aFailedRequestIsReportedByItsCause() {
        failWith(new IOException("refused"));
        toast("网络连接失败，请检查网络");
        // Response.error needs a status of 400 or more and a body; here the status is 500, which
        // the toast includes.
        failWith(new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        toast("服务器异常(500)，请稍后重试");
        failWith(new IllegalArgumentException("文件为空"));
        toast("文件为空");
    }
}
