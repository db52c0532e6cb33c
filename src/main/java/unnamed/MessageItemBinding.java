/*
 * Binds a message row by writing the message's time and content into two text views. setMessage
 * sets dirty bit 0x1, notifies property id 5 and requests a rebind. executeBindings copies and
 * clears the flags under the lock; when the message bit or the full-rebind bit 0x2 is set, it
 * reads both fields and writes them. The icon view is matched by id and exposed, but no value is
 * bound to it.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.Message;
import com.tuanshang.cjsd.app.R;

public class MessageItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv1 is matched by id at slot 3; the root (0), time text (1) and content text (2) come
        // from binding tags.
        sViewsWithIds.put(R.id.iv1, 3);
    }
    // views
    public final ImageView iconImage;
    private final RelativeLayout rootLayout;
    private final TextView contentText;
    public final TextView timeText;
    // variables
    private Message message;
    private long mDirtyFlags = -1L;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 is included in both 0x3 checks, so the first pass writes
                // both texts even without a message.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 is the message; any other id returns false, so callers can tell the variable is not
        // used here.
        if (5 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(Message message) {
        this.message = message;
        synchronized(this) {
            // Setters and the read-and-clear in executeBindings share this lock, so a bit set
            // while a pass is running is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final Message message = this.message;

        // value fields
        java.lang.String timeText1Time = null;
        java.lang.String messageContent = null;



        if ((dirtyFlags & 0x3L) != 0) {
            // A null message leaves both texts null, and they are still written because the same
            // mask guards the writes below.
            timeText1Time = (message != null) ? message.time : null;
            messageContent = (message != null) ? message.content : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.contentText, messageContent);
            BindingAdapters.setText(this.timeText, timeText1Time);
        }
    }
}
