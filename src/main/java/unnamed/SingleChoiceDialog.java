/*
 * Keeps the items, and the listener set before show. Every show builds a fresh alert from them and
 * maps the clicked index back to its item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.tuanshang.cjsd.app.R;

/**
 * 单选对话框，选中一项后关闭并回调该项文字
 */
public class SingleChoiceDialog {

    private final Context context;
    private final String[] items;
    private OnItemSelectedListener listener;

    public SingleChoiceDialog(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A list alert built with setItems dismisses itself on click, so no explicit dismiss is
        // needed.
        new AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setItems(items, (dialog, which) -> listener.onItemSelected(items[which]))
                .show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }
}
