/*
 * Tests LoanRepository's message paging, which remembers the page count the server last reported
 * and answers pages beyond it without a request. Each test swaps in its own handler for GET
 * message/list and puts back the previous one in finally, so the shared test server is unchanged
 * for the other tests. resetMessagePage forgets the known maximum, which then reads -1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbevan.cashloan.app.TestApp;
import com.torbevan.cashloan.app.data.bean.Message;
import com.torbevan.cashloan.app.data.response.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import loanserver.LoanServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanRepositoryTest {

    /**
     * Subscribes, waits until the first response arrives and returns it.
     */
    private BaseResponse<List<Message>> page(LoanRepository repository, int page) {
        List<BaseResponse<List<Message>>> result = new ArrayList<>();
        repository.getMessages(page).subscribe(result::add);
        TestApp.waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void pagesAboveTheKnownMaxAreAnsweredLocallyUntilReset() {
        LoanServer server = TestApp.server();
        AtomicInteger requests = new AtomicInteger();
        // route returns the handler it replaces. This handler counts its calls, echoes the
        // requested page and always reports maxPage 2.
        LoanServer.Handler previous = server.route("GET", "message/list", request -> {
            requests.incrementAndGet();
            Map<String, Object> message = new HashMap<>();
            message.put("content", "第" + request.param("page") + "页");
            Map<String, Object> data = new HashMap<>();
            data.put("maxPage", 2);
            data.put("list", Collections.singletonList(message));
            return LoanServer.Reply.ok(data);
        });
        try {
            LoanRepository repository = LoanRepository.getInstance();
            repository.resetMessagePage();
            assertEquals(-1, repository.getMessageMaxPage());

            assertEquals("第1页", page(repository, 1).data.get(0).content);
            assertEquals(2, repository.getMessageMaxPage());
            assertEquals("第2页", page(repository, 2).data.get(0).content);

            // Page 3 is above maxPage 2, so the repository answers itself with code 1 and an empty
            // list, and the request count stays at 2.
            BaseResponse<List<Message>> beyond = page(repository, 3);
            assertEquals(1, beyond.code);
            assertTrue(beyond.data.isEmpty());
            assertEquals(2, requests.get());

            // After a reset the maximum is unknown again, so page 3 goes to the server.
            repository.resetMessagePage();
            page(repository, 3);
            assertEquals(3, requests.get());
        } finally {
            server.route("GET", "message/list", previous);
        }
    }

    @Test
    public void aPageWithoutDataStopsAllLaterPages() {
        LoanServer server = TestApp.server();
        // Every page request fails with a message.
        LoanServer.Handler previous = server.route("GET", "message/list", request -> LoanServer.Reply.fail("暂无数据"));
        try {
            LoanRepository repository = LoanRepository.getInstance();
            repository.resetMessagePage();
            assertEquals("暂无数据", page(repository, 1).msg);
            // A failed page sets the maximum to 0, so even page 1 is then answered locally with an
            // empty list.
            assertEquals(0, repository.getMessageMaxPage());
            assertTrue(page(repository, 1).data.isEmpty());
        } finally {
            server.route("GET", "message/list", previous);
        }
    }
}
