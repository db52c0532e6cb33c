/*
 * Loads withdrawal records page by page from LoanRepository and turns them into items in records,
 * which the activity binds. reload resets the repository's paging and starts at page 1.
 * loadNextPage asks for the next page only while below the repository's max page. After each
 * request, whether it succeeds or fails, the doFinally step reports through the ListLoadListener
 * set by setView, so setView must come before any load.
 */
package com.torbevan.cashloan.app.ui.mine.invite.bonus.record;

import android.app.Application;

import com.torbevan.cashloan.app.data.bean.WithdrawRecord;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingItemAdapter;
import unnamed.ItemWithdrawRecordModel;
import unnamed.LifecycleProvider;
import unnamed.ListLoadListener;
import unnamed.LoanRepository;

public class WithdrawRecordViewModel extends BaseViewModel {

    /**
     * Bound as the activity's adapter. A page-1 load replaces its rows, and later pages append to
     * them.
     */
    public final BindingItemAdapter records = new BindingItemAdapter();

    private LoanRepository repository = LoanRepository.getInstance();

    private ListLoadListener view;

    /**
     * 1-based number of the last page loaded.
     */
    private int page = 1;

    /**
     * Stays true until a finished load leaves records non-empty. While it is true, each finished
     * load shows either the empty view or the first content.
     */
    private boolean firstLoad = true;

    public WithdrawRecordViewModel(Application application) {
        super(application);
    }

    void setView(ListLoadListener view) {
        this.view = view;
    }

    void reload() {
        repository.resetWithdrawRecordPage();
        page = 1;
        loadPage(page);
    }

    void loadNextPage() {
        int maxPage = repository.getWithdrawRecordMaxPage();
        // Example: page 2 with max 3 requests page 3, while page 3 with max 3 requests nothing.
        if (page < maxPage) {
            loadPage(page + 1);
        }
    }

    private void loadPage(int page) {
        repository.getWithdrawRecords(page)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    // Only page-1 loads end a pull-to-refresh.
                    if (page == 1) view.onRefreshFinish();
                    // Chooses between the empty view and the list until rows first show. Empty
                    // pages loaded later do not show the empty view.
                    if (firstLoad) {
                        if (records.isEmpty()) {
                            view.onLoadEmpty("暂时没有提现记录!");
                        } else {
                            firstLoad = false;
                            view.onFirstLoadFinish();
                        }
                    }
                    // Uses the field, not the parameter, so after a failed request it still
                    // reflects the last page that did load.
                    view.onLoadMoreFinish(isLastPage(this.page));
                })
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<List<WithdrawRecord>> response) {
                        if (response.isOk()) {
                            // The field advances only on success, so the next loadNextPage asks
                            // for a failed page again.
                            WithdrawRecordViewModel.this.page = page;
                            // With an empty adapter, appending page 1 gives the same rows as
                            // replacing them.
                            if (page == 1 && !records.isEmpty()) {
                                records.replaceAll(toRecordItems(response.data));
                            } else {
                                records.addAll(toRecordItems(response.data));
                            }
                        } else {
                            // Server errors are shown as messages, except for one fixed no-data
                            // message, which stays silent so that the empty view covers it.
                            if (!"暂无数据".equals(response.msg)) {
                                showMessage(response.msg);
                            }
                        }
                    }
                });
    }

    private List<ItemWithdrawRecordModel> toRecordItems(List<WithdrawRecord> list) {
        ArrayList<ItemWithdrawRecordModel> items = new ArrayList<>();
        for (WithdrawRecord record : list) {
            // Each item takes the record's orderId as its string id.
            items.add(new ItemWithdrawRecordModel().withStringId(record.orderId).setRecord(record));
        }
        return items;
    }

    private boolean isLastPage(int page) {
        // True at the max, and while the max is unknown (-1) or 0 after a failed load, as
        // loadNextPage then asks for nothing.
        return page >= repository.getWithdrawRecordMaxPage();
    }
}
