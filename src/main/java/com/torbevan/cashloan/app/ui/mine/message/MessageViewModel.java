package com.torbevan.cashloan.app.ui.mine.message;

import android.app.Application;

import com.torbevan.cashloan.app.data.bean.Message;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingItemAdapter;
import unnamed.ItemMessageModel;
import unnamed.LifecycleProvider;
import unnamed.ListLoadListener;
import unnamed.LoanRepository;

/**
 * Description: MessageViewModel
 */
public class MessageViewModel extends BaseViewModel {

    public final BindingItemAdapter items = new BindingItemAdapter();

    private ListLoadListener listener;

    private LoanRepository mRepository = LoanRepository.getInstance();

    private int page = 1;

    /**
     * Guards the choice between the content view and the empty view until rows first show. Later
     * empty pages never bring back the empty view.
     */
    private boolean firstLoad = true;

    public MessageViewModel(Application application) {
        super(application);
    }

    void setListener(ListLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新列表
     */
    void refresh() {
        // The repository's page state is reset together with the local counter, so both restart
        // from 1.
        mRepository.resetMessagePage();
        page = 1;
        loadPage(page);
    }

    /**
     * 加载下一页
     */
    void loadNextPage() {
        // The next page is asked for only while page is below maxPage. For example, page 2 of 3
        // loads page 3, and at page 3 nothing is requested. page advances once that page loads.
        final int maxPage = mRepository.getMessageMaxPage();
        final int nextPage = page + 1;
        if (page < maxPage) {
            loadPage(nextPage);
        }
    }

    /**
     * 加载某一页
     * @param pageNumber 页码
     */
    private void loadPage(final int pageNumber) {
        mRepository.getMessages(pageNumber)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    // Runs after both success and failure. Order matters: onRefreshFinish enables
                    // load more, and onLoadMoreFinish below sets the final state.
                    if (pageNumber == 1) {
                        listener.onRefreshFinish();
                    }
                    // A failed or empty load shows the empty view; this is cleared only once rows
                    // show, so a later load with rows brings the list back.
                    if (firstLoad) {
                        if (items.isEmpty()) {
                            listener.onLoadEmpty("暂时没有系统消息!");
                        } else {
                            firstLoad = false;
                            listener.onFirstLoadFinish();
                        }
                    }
                    listener.onLoadMoreFinish(isLastPage(page));
                })
                .subscribe(new ResponseSubscriber(getApplication()){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    /**
                     * 处理接口请求成功后的信息
                     * @param response 接口返回的具体信息
                     */
                    public void handleResponse(BaseResponse<List<Message>> response) {
                        if (response.isOk()) {
                            page = pageNumber;
                            // A page-1 reply replaces existing rows on refresh. On the very first
                            // load the list is still empty, so rows are appended.
                            if (pageNumber == 1 && !items.isEmpty()) {
                                items.replaceAll(convertMessages(response.data));
                            } else {
                                items.addAll(convertMessages(response.data));
                            }
                        } else {
                            // A "暂无数据" reply is not passed to showMessage; the empty view covers
                            // that case.
                            if (!"暂无数据".equals(response.msg)) {
                                showMessage(response.msg);
                            }
                        }
                    }
                });
    }

    /**
     * 将JavaBean转换为对应的数据结构
     */
    private List<ItemMessageModel> convertMessages(List<Message> list) {
        List<ItemMessageModel> result = new ArrayList<>();
        // response.data must not be null, because a for-each over null throws
        // NullPointerException.
        for (Message message : list) {
            result.add(new ItemMessageModel().setMessage(message));
        }
        return result;
    }

    /**
     * 判断是否是最后一页
     */
    private boolean isLastPage(int page) {
        // For example page 3 with max 3 gives true; so does any page while the max is unknown (-1)
        // or 0 after a failed load, as loadNextPage then asks for nothing.
        return page >= mRepository.getMessageMaxPage();
    }
}
