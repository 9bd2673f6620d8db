/*
 * Supplies the layout id to inflate for a banner item and creates the Holder bound to that
 * inflated view.
 */
package holder;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;

public interface ViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
