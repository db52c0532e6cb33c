package com.torbevan.cashloan.app.util;

import static org.junit.Assert.assertEquals;

import com.torbevan.cashloan.app.data.response.BaseResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {

    private String failWith(Throwable error) {
        new ResponseSubscriber<BaseResponse<Void>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onNext(BaseResponse<Void> response) {
            }
        }.onError(error);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aFailedRequestIsReportedByItsCause() {
        assertEquals("网络连接失败，请检查网络", failWith(new IOException("refused")));
        assertEquals("服务器异常(500)，请稍后重试", failWith(new HttpException(
                Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")))));
        assertEquals("文件为空", failWith(new IllegalArgumentException("文件为空")));
    }
}
