package dialog;

import butterknife.Unbinder;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.RxDialogFragment;

/**
 * Base of the app's dialog fragments, shown with the activity's fragment manager: what BaseFragment
 * offers a fragment (the view unbinder, the page name), for a dialog.
 */
public abstract class BaseDialogFragment extends RxDialogFragment {
    public Unbinder unbinder;

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Ends a stream when this dialog reaches the end of the lifecycle step it was bound in.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }
}
