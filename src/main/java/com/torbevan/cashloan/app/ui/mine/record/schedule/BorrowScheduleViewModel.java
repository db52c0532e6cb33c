/*
 * Fetches the schedule of one borrow record from LoanRepository and exposes it to the layout as
 * the amount field and the schedules adapter. setScheduleId and attachView must both run before
 * loadSchedules, which serves the first load and each pull-down refresh. Every OK reply replaces
 * the whole list; a failed reply shows its message and keeps the old rows.
 */
package com.torbevan.cashloan.app.ui.mine.record.schedule;

import android.app.Application;
import android.databinding.ObservableField;

import com.torbevan.cashloan.app.data.bean.BorrowSchedule;
import com.torbevan.cashloan.app.data.bean.BorrowScheduleList;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemBorrowScheduleModel;
import unnamed.LoanRepository;
import unnamed.BindingItemAdapter;
import unnamed.ListLoadListener;
import unnamed.LifecycleProvider;

public class BorrowScheduleViewModel extends BaseViewModel {
    public final BindingItemAdapter schedules = new BindingItemAdapter();
    /**
     * Stays unset until the first OK reply supplies an amount.
     */
    public ObservableField<String> amount = new ObservableField<>();
    private LoanRepository repository = LoanRepository.getInstance();
    private long scheduleId;
    private ListLoadListener view;
    /**
     * Unlike the record list, this turns false after the first load, whatever its result.
     */
    private boolean firstLoad = true;

    public BorrowScheduleViewModel(Application application) {
        super(application);
    }

    @SuppressWarnings("unchecked")
    void loadSchedules() {
        repository.getBorrowSchedule(scheduleId)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    view.onRefreshFinish();
                    if (firstLoad) {
                        firstLoad = false;
                        // Content is shown before the empty check so that, for an empty result,
                        // the empty view from onLoadEmpty is the one left on screen.
                        view.onFirstLoadFinish();
                    }
                    if (schedules.isEmpty()) {
                        view.onLoadEmpty("暂时没有借款进度!");
                    }
                })
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<BorrowScheduleList>) o);
                    }

                    public void handleResponse(BaseResponse<BorrowScheduleList> response) {
                        if (response.isOk()) {
                            amount.set(response.data.amount);
                            schedules.replaceAll(toItemViewModels(response.data.schedules));
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
     }

    void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    void attachView(ListLoadListener view) {
        this.view = view;
    }

    private List<ItemBorrowScheduleModel> toItemViewModels(List<BorrowSchedule> data) {
        List<ItemBorrowScheduleModel> itemViewModels = new ArrayList<>();
        for (BorrowSchedule schedule : data) {
            // Each item gets the adapter it is added to and the schedule it shows.
            ItemBorrowScheduleModel item = new ItemBorrowScheduleModel().setAdapter(schedules).setSchedule(schedule);
            item.setModel(item);
            itemViewModels.add(item);
        }
        return itemViewModels;
    }
}
