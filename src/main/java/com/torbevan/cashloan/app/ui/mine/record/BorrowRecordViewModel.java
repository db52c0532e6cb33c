/*
 * Loads borrow records page by page from LoanRepository into the records adapter and reports the
 * outcome to the attached ListLoadListener. Both refresh and loadMore go through loadPage. Its
 * reply handler updates page and the list, and its final step tells the listener to finish
 * refreshing or loading, and whether the list is empty or at its last page. attachView must run
 * before any load, since that final step calls the listener directly.
 */
package com.torbevan.cashloan.app.ui.mine.record;

import android.app.Application;

import com.torbevan.cashloan.app.data.bean.BorrowRecord;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveEvent;
import unnamed.ItemBorrowRecordModel;
import unnamed.LoanRepository;
import unnamed.BindingItemAdapter;
import unnamed.ListLoadListener;
import unnamed.LifecycleProvider;

public class BorrowRecordViewModel extends BaseViewModel {
    public final BindingItemAdapter records = new BindingItemAdapter();
    LiveEvent<Long> scheduleIdEvent = new LiveEvent<>();
    private LoanRepository repository = LoanRepository.getInstance();
    /**
     * This is the last page loaded with an OK reply; it moves only on success, so a failed load
     * keeps the old value.
     */
    private int page = 1;
    private ListLoadListener view;
    /**
     * Stays true until a load ends with a non-empty list, so every load before that can report the
     * empty state again.
     */
    private boolean firstLoad = true;

    public BorrowRecordViewModel(Application application) {
        super(application);
    }

    public void onRecordClick(BorrowRecord record) {
        // only statuses divisible by 11 open the schedule page
        if (record.status % 11 == 0) {
            scheduleIdEvent.setValue(record.id);
        }
    }

    void attachView(ListLoadListener view) {
        this.view = view;
    }

    void refresh() {
        repository.resetBorrowRecordPage();
        page = 1;
        loadPage(page);
     }

    void loadMore() {
        int maxPage = repository.getBorrowRecordMaxPage();
        // With max page 3, page 2 leads to a request for page 3, and page 3 requests nothing.
        if (page < maxPage) {
            loadPage(page + 1);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadPage(final int pageNum) {
        repository.getBorrowRecords(pageNum)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    // This runs after success or error; only a page-1 load ends a pull-down
                    // refresh.
                    if (pageNum == 1) {
                        view.onRefreshFinish();
                     }
                    if (firstLoad) {
                        if (records.isEmpty()) {
                            view.onLoadEmpty("暂时没有借款记录!");
                        } else {
                            firstLoad = false;
                            view.onFirstLoadFinish();
                        }
                    }
                    // This uses page, not pageNum: if page 3 fails while page is 2, isLastPage(2)
                    // with max 3 is false, and load-more stays on for a retry.
                    view.onLoadMoreFinish(isLastPage(page));
                })
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<BorrowRecord>>) o);
                    }

                    public void handleResponse(BaseResponse<List<BorrowRecord>> response) {
                        if (response.isOk()) {
                            page = pageNum;
                            // A non-empty list on page 1 means a refresh, so the old rows are
                            // replaced; on the first load the list is empty, so appending gives
                            // the same result.
                            if (pageNum == 1 && !records.isEmpty()) {
                                records.replaceAll(toItemViewModels(response.data));
                            } else {
                                records.addAll(toItemViewModels(response.data));
                            }
                        } else if (!"暂无数据".equals(response.msg)){
                            showMessage(response.msg);
                        }
                    }
                });
    }

    private List<ItemBorrowRecordModel> toItemViewModels(List<BorrowRecord> data) {
        List<ItemBorrowRecordModel> itemViewModels = new ArrayList<>();
        for (BorrowRecord record : data) {
            itemViewModels.add(new ItemBorrowRecordModel().withId(record.id).setViewModel(this).setRecord(record));
        }
        return itemViewModels;
    }

    private boolean isLastPage(int pageNum) {
         // With max page 3, page 3 counts as last; so does any page while the max is unknown (-1)
         // or 0 after a failed load, as loadMore then asks for nothing.
         return pageNum >= repository.getBorrowRecordMaxPage();
    }
}
