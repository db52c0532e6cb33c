/*
 * Walks the area tree one level per request. Each click records the area's number and name, raises
 * the level and asks LoanRepository for that area's children. A district click, or an empty
 * district list, hands the names and three numbers to the listener. The list view, areas and the
 * adapter share one position index, and the single request handle is disposed when the dialog
 * stops.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torbevan.cashloan.app.data.bean.Area;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.util.ResponseSubscriber;
import com.tuanshang.cjsd.app.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 选择省市区: lists the provinces, then the cities of the chosen province, then its districts. A
 * city without districts ends the choice with an empty district.
 */
public class AreaPickerDialog extends Dialog {

    /**
     * Indexed by level (0 province, 1 city, 2 district); LEVEL_TYPES, TITLES and numbers must stay
     * the same length.
     */
    private static final String[] LEVEL_TYPES = {"province", "city", "district"};
    private static final String[] TITLES = {"请选择省份", "请选择城市", "请选择区县"};

    private final List<Area> areas = new ArrayList<>();
    private final String[] numbers = {"", "", ""};
    /**
     * Grows with each click and is never reset, e.g. clicks on A, then B, then C give "A B C".
     */
    private final StringBuilder areaText = new StringBuilder();
    private ArrayAdapter<String> adapter;
    private OnAreaSelectedListener listener;
    private Disposable request;
    private int level;

    public AreaPickerDialog(Context context) {
        super(context, R.style.AreaPickerDialogStyle);
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // position indexes areas directly, which works only because onNext fills areas and the
        // adapter in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> onAreaClick(areas.get(position)));
        setContentView(listView);
        // "0" asks for the top-level areas while level is still 0.
        loadLevel("0");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (request != null) {
            // Stops a pending reply from touching the list or calling finishChoice after the
            // dialog closes; the dismiss in finishChoice also ends up here.
            request.dispose();
        }
    }

    private void onAreaClick(Area area) {
        numbers[level] = area.no;
        areaText.append(areaText.length() == 0 ? "" : " ").append(area.name);
        // After a district click there is no deeper level, so the choice ends without another
        // request.
        if (level == LEVEL_TYPES.length - 1) {
            finishChoice();
        } else {
            level++;
            loadLevel(area.no);
        }
    }

    private void loadLevel(String parentNo) {
        setTitle(TITLES[level]);
        areas.clear();
        adapter.clear();
        // levelNo is level plus one, so the province, city and district requests send "1", "2" and
        // "3".
        request = LoanRepository.getInstance()
                .getAreaList(parentNo, String.valueOf(level + 1), LEVEL_TYPES[level])
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<Area>>>(getContext()) {

                    @Override
                    public void onNext(BaseResponse<List<Area>> response) {
                        // On a failed reply only the toast shows; areas stay empty at the current
                        // level.
                        if (!response.isOk()) {
                            ToastHelper.show(AreaPickerDialog.this, getContext(), response.msg);
                        } else if (response.data.isEmpty() && level == LEVEL_TYPES.length - 1) {
                            finishChoice();
                        } else {
                            areas.addAll(response.data);
                            for (Area area : response.data) {
                                adapter.add(area.name);
                            }
                        }
                    }
                });
    }

    private void finishChoice() {
        if (listener != null) {
            listener.onAreaSelected(areaText.toString(), numbers[0], numbers[1], numbers[2]);
        }
        dismiss();
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(String area, String province, String city, String district);
    }
}
