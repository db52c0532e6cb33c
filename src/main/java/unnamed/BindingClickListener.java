/*
 * Lets one ClickHandler serve many views. Each listener keeps the fixed source id it was built
 * with and passes it, along with the clicked view, so the handler can switch on the id.
 */
package unnamed;

import android.view.View;

/**
 * A binding's click listener: hands each click to the binding with the id of the view's source.
 */
public class BindingClickListener implements View.OnClickListener {

    private final ClickHandler handler;
    private final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
